package ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.lifecycle.e0_2;

import app.viewmodel.BubbleLevelViewModel;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.fragment.BubbleLevelFragment;

import kotlin.jvm.internal.Intrinsics;

import preferences.AppPreferences;

import state.BubbleLevelUiState;

import util.ExceptionUtils;

/**
 * Clears both stored calibration floats to 0, then sets zeroPoint to a (0, 0) state.
 */
public final class ResetCalibrationListener implements DialogInterface.OnClickListener {
    public final BubbleLevelFragment fragment;

    public ResetCalibrationListener(BubbleLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int i2 = BubbleLevelFragment.DEFAULT_FLAG;
        BubbleLevelFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        Context context = this$0.i();
        // If the fragment has no context or preferences, the write is skipped; the zero point
        // reset and the toast still happen.
        AppPreferences preferences = context != null ? ExceptionUtils.getPreferences(context) : null;
        if (preferences != null) {
            // apply() updates memory at once and writes to disk in the background.
            preferences.sharedPreferences.edit().putFloat("calibration_width", 0.0f).apply();
        }

        Context context2 = this$0.i();
        AppPreferences preferences2 = context2 != null ? ExceptionUtils.getPreferences(context2) : null;
        if (preferences2 != null) {
            preferences2.sharedPreferences.edit().putFloat("calibration_high", 0.0f).apply();
        }

        Context M = this$0.M();

        BubbleLevelViewModel viewModel = this$0.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.zeroPoint.k(new e0_2<>(new BubbleLevelUiState(0.0f, 0.0f)).d());

        String string = this$0.m(R.string.reset_success);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.reset_success)");

        Toast.makeText(M, string, Toast.LENGTH_SHORT).show();

    }

}
