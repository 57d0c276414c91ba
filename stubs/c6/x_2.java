// Stand-in for the Material text field's password visibility toggle (an end icon delegate kept
// private by the served library). This is a stand-in with only the edited field and the refresh.
package c6;

import android.widget.EditText;

public class x_2 {

    /** The text field's EditText, or null when there is none. */
    public EditText f;

    public x_2(EditText editText) {
        this.f = editText;
    }

    /** Refreshes after the toggle. The stand-in draws no end icon, so there is nothing to update. */
    public void q() {
    }
}
