/*
 * Each preference write is skipped when the fragment has no context. In that case the later
 * requireContext call throws, so tiltState is left unchanged and no toast appears. The preferences
 * are written before the view model, so a failure on the view model step still leaves both stored
 * floats at 0.
 */
package ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BubbleLevelViewModel;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.fragment.BubbleLevelFragment;

import kotlin.jvm.internal.Intrinsics;

import preferences.AppPreferences;

import models.TiltOffset;

import util.ExceptionUtils;

/**
 * Clears both stored calibration floats to 0, then sets the zero point (tiltState) to (0, 0).
 */
public final class ResetCalibrationListener implements DialogInterface.OnClickListener {
    public final BubbleLevelFragment fragment;

    public ResetCalibrationListener(BubbleLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        BubbleLevelFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        Context context = this$0.getContext();
        // When getContext is null, the write is skipped without any error.
        AppPreferences preferences = context != null ? ExceptionUtils.getPreferences(context) : null;
        if (preferences != null) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            preferences.sharedPreferences.edit().putFloat("calibration_width", 0.0f).apply();
        }

        Context context2 = this$0.getContext();
        AppPreferences preferences2 = context2 != null ? ExceptionUtils.getPreferences(context2) : null;
        if (preferences2 != null) {
            preferences2.sharedPreferences.edit().putFloat("calibration_high", 0.0f).apply();
        }

        // Taken before tiltState is written, so a detached fragment throws before the zero point
        // changes.
        Context toastContext = this$0.requireContext();

        BubbleLevelViewModel viewModel = this$0.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The temporary MutableLiveData only carries the new TiltOffset, so tiltState receives (0,
        // 0).
        viewModel.tiltState.setValue(new MutableLiveData<>(new TiltOffset(0.0f, 0.0f)).getValue());

        String string = this$0.getString(R.string.reset_success);
        // Throws if the resource lookup gave null.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.reset_success)");

        Toast.makeText(toastContext, string, Toast.LENGTH_SHORT).show();

    }

}
