// Stand-in for the mobile ads SDK's ad error. This is a stand-in: it holds only a message.
package d3;

public class a_2 {

    public final String b;

    public a_2(String message) {
        this.b = message;
    }
}
