// Stand-in for the mobile ads SDK's initialization listener: told once the SDK has started.
// This is a stand-in; the real SDK cannot be used here.
package i3;

public interface b_2 {

    void a(a_2 status);
}
