// Stand-in for the mobile ads SDK's full-screen content callback: told when a full-screen ad is
// shown, dismissed or fails to show. This is a stand-in; every method does nothing by default.
package a1;

public abstract class a_2 {

    /** The ad was dismissed. */
    public void p() {
    }

    /** The ad could not be shown. */
    public void v(d3.a_2 error) {
    }

    /** The ad was shown. */
    public void x() {
    }
}
