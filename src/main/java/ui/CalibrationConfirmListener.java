/*
 * Handles the calibration dialog's confirm button by writing the view model's current
 * displayOffset into tiltState, then shows a success toast.
 */
package ui;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import models.TiltOffset;

import app.viewmodel.BubbleLevelViewModel;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.fragment.BubbleLevelFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CalibrationConfirmListener implements DialogInterface.OnClickListener {
    public final BubbleLevelFragment fragment;

    public CalibrationConfirmListener(BubbleLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        BubbleLevelFragment this$0 = this.fragment;
        // Fails immediately if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        BubbleLevelViewModel viewModel = this$0.viewModel;
        // Throws before any value is written if the view model is unset.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Use the current raw reading as the new zero point.
        ((MutableLiveData<TiltOffset>) viewModel.tiltState).setValue(viewModel.displayOffset.getValue());

        // The value is written before requireContext runs, so a detached fragment still gets the
        // new zero point before this throws.
        Toast.makeText(this$0.requireContext(), R.string.bubble_lever_calibration_successful, Toast.LENGTH_SHORT).show();

    }
}
