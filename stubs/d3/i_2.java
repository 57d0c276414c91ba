// Stand-in for the mobile ads SDK's load error (an ad error raised while loading).
// This is a stand-in: it holds only a message.
package d3;

public class i_2 extends a_2 {

    public i_2(String message) {
        super(message);
    }
}
