/*
 * Writes the current tilt into the angle label on each TiltOffset, unless the view model's lock
 * flag is true, so the label keeps its last text while locked. Both axes are scaled by 10 and
 * clamped to ±90. X is negated before clamping and Y is not. The show_percentage preference
 * selects between degrees and percent of 90.
 */
package ui;

import android.content.Context;

import app.viewmodel.BubbleLevelViewModel;

import bubble.level.bubblelevel.fragment.BubbleLevelFragment;

import databinding.FragmentBubbleLevelBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import math.RangeUtils;

import preferences.AppPreferences;

import models.TiltOffset;

import util.ExceptionUtils;

public final class BubbleLevelTextUpdater extends Lambda implements Function1 {
    public final BubbleLevelFragment fragment;

    public BubbleLevelTextUpdater(BubbleLevelFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TiltOffset uiState = (TiltOffset) obj;

        Intrinsics.checkNotNullExpressionValue(
                uiState,
                "bubbleLevelUiState");
        BubbleLevelFragment this$0 = fragment;

        BubbleLevelViewModel viewModel = this$0.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // areEqual(null, true) is false, so a lock flag that is still null counts as unlocked.
        if(!Intrinsics.areEqual(viewModel.isLocked.getValue(), true))
        {
            Context context = this$0.getContext();
            AppPreferences preferences = context != null ? ExceptionUtils.getPreferences(context) : null;

            // Throws when the fragment has no context or getPreferences returns null.
            Intrinsics.checkNotNull(preferences);

            boolean showPercentage = preferences.sharedPreferences.getBoolean("show_percentage", false);
            // Example: x = -3.5 gives 35; x = 12 gives -120, which is clamped to -90.
            float angleX = RangeUtils.clamp(-uiState.x * 10.0f, -90.0f, 90.0f);
            float y = uiState.y * 10.0f;
            float angleY = RangeUtils.clamp(y, -90.0f, 90.0f);

            String displayText;
            FragmentBubbleLevelBinding binding;

            if (showPercentage) {
                // Percent negates again and divides by 90, so angleX 45 shows as 45° in degree
                // mode but -50% here.
                String percentX = BubbleLevelFragment.formatFloat(-angleX / 90.0f * 100.0f);
                String percentY = BubbleLevelFragment.formatFloat(-angleY / 90.0f * 100.0f);

                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Both numbers share one line, separated by four spaces.
                displayText = "X: " + percentX + "%    Y: " + percentY + '%';
            } else {
                String degreesX = BubbleLevelFragment.formatFloat(angleX);
                String degreesY = BubbleLevelFragment.formatFloat(angleY);

                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                displayText = "X: " + degreesX + "°    Y: " + degreesY + '°';
            }

            binding.angleText.setText(displayText);
        }

        return Unit.INSTANCE;
    }
}
