// Stand-in for the mobile ads SDK's initialization status, handed to the initialization listener.
// This is a stand-in; the real SDK cannot be used here. It carries no adapter details.
package i3;

public class a_2 {

    public a_2() {
    }
}
