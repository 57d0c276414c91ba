package ui;

import android.content.DialogInterface;

import bubble.level.bubblelevel.fragment.BubbleLevelFragment;

/**
 * Closes the dialog whichever button was pressed.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int i2 = BubbleLevelFragment.DEFAULT_FLAG;
        dialog.dismiss();
    }

}
