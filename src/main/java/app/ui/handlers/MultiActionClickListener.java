/*
 * Routes one click listener to one of two unrelated actions, chosen by kind. Kind 0 asks before
 * clearing the history, and every other kind flips the input mode of a q_2 target. The target is
 * cast to the type its kind expects, so a mismatched pair throws ClassCastException on click.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.activity.HistoryRecordActivity;

import com.google.android.material.datepicker.q_2;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MultiActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Asks before deleting the whole history.
                HistoryRecordActivity activity = (HistoryRecordActivity) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.bubble_lever_delete_all_confirmation);
                builder.setPositiveButton(R.string.ok, new HistoryClearConfirmListener(activity));
                // Passing null for cancel leaves dismissal to the dialog itself, so only OK
                // reaches HistoryClearConfirmListener.
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();
                return;
            }
            default: {
                // Switches the date picker between calendar and text input.
                q_2 picker = (q_2) target;
                picker.P0.setEnabled(picker.V().j());
                picker.N0.toggle();
                int inputMode;
                // G0 flips between the two modes: 1 becomes 0, and any other value, 0 included,
                // becomes 1.
                if (picker.G0 == 1) {
                    inputMode = 0;
                } else {
                    inputMode = 1;
                }
                picker.G0 = inputMode;
                String description = picker.N0.getContext()
                        .getString(inputMode == 1 ? R.string.mtrl_picker_toggle_to_calendar_input_mode
                        : R.string.mtrl_picker_toggle_to_text_input_mode);
                picker.N0.setContentDescription(description);
                picker.Z();
                return;
            }
        }
    }
}
