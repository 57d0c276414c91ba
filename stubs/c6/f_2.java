// Stand-in for the Material text field's clear-text end icon (an end icon delegate kept private by
// the served library). This is a stand-in with only the edited field and the refresh.
package c6;

import android.widget.EditText;

public class f_2 {

    /** The text field's EditText, or null when there is none. */
    public EditText i;

    public f_2(EditText editText) {
        this.i = editText;
    }

    /** Refreshes after the text was cleared. The stand-in draws no end icon, so there is nothing to update. */
    public void q() {
    }
}
