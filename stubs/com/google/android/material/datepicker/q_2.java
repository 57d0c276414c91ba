// Stand-in for the Material date picker's internal state, which the served library keeps private.
// This is a stand-in with only the confirm button, the header toggle, the input mode, the
// selection and the refresh after a mode change.
package com.google.android.material.datepicker;

import android.content.Context;
import android.widget.Button;

import com.google.android.material.internal.CheckableImageButton;

public class q_2 {

    /** Confirm button. */
    public Button P0;
    /** Header toggle between calendar and text input. */
    public CheckableImageButton N0;
    /** Input mode: 0 calendar, 1 text. */
    public int G0;

    private final Selection selection = new Selection();

    public q_2(Context context) {
        this.P0 = new Button(context);
        this.N0 = new CheckableImageButton(context);
        this.G0 = 0;
    }

    /** The current selection. */
    public Selection V() {
        return selection;
    }

    /** Refreshes after the input mode changed. The stand-in has no calendar or text views to swap. */
    public void Z() {
    }

    /** The picker's selection; nothing is selected in a fresh picker. */
    public static class Selection {

        private boolean complete;

        /** Whether the selection is complete. */
        public boolean j() {
            return complete;
        }
    }
}
