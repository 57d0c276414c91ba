/*
 * Serves two clicks, chosen by kind. Kind 0 shows the angle-unit list on the settings screen, and
 * AngleUnitDialogListener stores the choice. Every other kind asks the bubble level screen whether
 * to calibrate, reset calibration or cancel, and each button gets its own listener built from the
 * fragment. Each branch casts target to the type it needs, so target must match kind.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.activity.SettingsActivity;
import bubble.level.bubblelevel.fragment.BubbleLevelFragment;

import ui.CalibrationConfirmListener;
import ui.DismissDialogListener;
import ui.ResetCalibrationListener;

public final class UnitOrCalibrationClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public UnitOrCalibrationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Lets the user choose between degrees and percentage.
                SettingsActivity activity = (SettingsActivity) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.show_unit);
                // The order of these two items fixes the indices that AngleUnitDialogListener
                // branches on, so swapping them would swap what each choice saves.
                CharSequence[] items = new String[]{activity.getString(R.string.degree),
                        activity.getString(R.string.percentage)};
                builder.setItems(items, new AngleUnitDialogListener(activity));
                builder.create().show();
                return;
            }
            default: {
                // Offers to calibrate or reset the bubble level.
                BubbleLevelFragment fragment = (BubbleLevelFragment) target;
                // requireContext() throws IllegalStateException if the fragment is detached when
                // the click arrives.
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setMessage(R.string.bubble_lever_calibration_prompt);
                builder.setPositiveButton(R.string.bubble_lever_calibration, new CalibrationConfirmListener(fragment));
                builder.setNegativeButton(R.string.bubble_lever_reset, new ResetCalibrationListener(fragment));
                builder.setNeutralButton(R.string.cancel, new DismissDialogListener());
                builder.create().show();
                return;
            }
        }
    }
}
