/*
 * Moves the drops of three level views to match a TiltOffset: the circle drop on both axes, the
 * horizontal drop on X, and the vertical drop on Y. For each view, offsetX minus offsetY divided
 * by 9.8 gives the scale. The shift is clamped to that difference less a margin of 30 for the
 * circle and 45 for the bars. The view's running animator is then cancelled and replaced by a new
 * 66 ms animator, which is stored on the view and started. Nothing moves while the view model's
 * lock flag is true.
 */
package ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.widget.FrameLayout;

import app.viewmodel.BubbleLevelViewModel;

import bubble.level.bubblelevel.bubbleLevel.BubbleLevelCircleView;
import bubble.level.bubblelevel.bubbleLevel.BubbleLevelHorizontalView;
import bubble.level.bubblelevel.bubbleLevel.BubbleLevelVerticalView;
import bubble.level.bubblelevel.fragment.BubbleLevelFragment;

import databinding.FragmentBubbleLevelBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import math.RangeUtils;

import models.TiltOffset;

public final class BubbleLevelViewsUpdater extends Lambda implements Function1 {
    public final BubbleLevelFragment fragment;

    public BubbleLevelViewsUpdater(BubbleLevelFragment fragment) {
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
        // Throws if the view model is used before it is set.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        //check if lever is locked
        if(!Intrinsics.areEqual(viewModel.isLocked.getValue(), true))
        {
            //get the bubble level circle view
            FragmentBubbleLevelBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            BubbleLevelCircleView bubbleLevelCircleView = binding.circleView;

            // Example: offsetX 400 and offsetY 100 give 300 / 9.8 ≈ 30.6 px per unit, so a reading
            // of 9.8 maps to the full 300.
            float d = bubbleLevelCircleView.offsetX - bubbleLevelCircleView.offsetY;
            float x = (d / 9.8f);

            // X is not negated here, unlike in the angle label.
            float x2 = uiState.x * x;
            float x3 = uiState.y * x;

            Animator valueAnimator = bubbleLevelCircleView.animator;
            // Cancelling first stops overlapping animations. The new single-value animator starts
            // from the drop's current translation.
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }

            // limit value
            int i = bubbleLevelCircleView.offsetX - bubbleLevelCircleView.offsetY - 30;
            // When the difference is under 30 (for example 20 - 30 = -10), the bound is floored to
            // 0 and the drop stays at center, so the clamp never gets reversed bounds.
            if (i < 0)
                i = 0;

            float maxMove = i;

            // Example: with a difference of 300, maxMove is 270. A reading of 9 gives 9 × 30.6 ≈
            // 275, which is clamped to 270.
            float x4 = RangeUtils.clamp(x2, -maxMove, maxMove);
            float x5 = RangeUtils.clamp(x3, -maxMove, maxMove);

            PropertyValuesHolder translateX = PropertyValuesHolder.ofFloat(FrameLayout.TRANSLATION_X, x4);
            PropertyValuesHolder translateY = PropertyValuesHolder.ofFloat(FrameLayout.TRANSLATION_Y, x5);
            // One animator drives both translations, so X and Y move together.
            ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(
                    bubbleLevelCircleView.binding.waterDrop, translateX, translateY);

            // Stored on the view so the next update can cancel it.
            bubbleLevelCircleView.animator = ofPropertyValuesHolder;
            if (ofPropertyValuesHolder != null) {
                ofPropertyValuesHolder.setDuration(66);
            }

            ObjectAnimator valueAnimator1 = bubbleLevelCircleView.animator;
            if (valueAnimator1 != null) {
                valueAnimator1.start();
            }


            //get horizontal level view
            binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            BubbleLevelHorizontalView bubbleLevelHorizontalView = binding.horizontalView;

            float d2 = bubbleLevelHorizontalView.offsetX - bubbleLevelHorizontalView.offsetY;
            float x6 = (d2 / 9.8f);

            float x7 = 0f;
            // Subtracting 0 leaves uiState.x unchanged.
            float f = (uiState.x - x7) * x6;

            Animator valueAnimator2 = bubbleLevelHorizontalView.animator;
            if (valueAnimator2 != null) {
                valueAnimator2.cancel();
            }

            // limit value
            float maxMove2 = Math.max(bubbleLevelHorizontalView.offsetX - bubbleLevelHorizontalView.offsetY - 45, 0);

            float x8 = RangeUtils.clamp(f, -maxMove2, maxMove2);

            // The horizontal bar only moves along X.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(
                    bubbleLevelHorizontalView.binding.waterDrop, "translationX", x8);

            bubbleLevelHorizontalView.animator = ofFloat;

            if (ofFloat != null) {
                ofFloat.setDuration(66);
            }

            ObjectAnimator valueAnimator3 = bubbleLevelHorizontalView.animator;
            if (valueAnimator3 != null) {
                valueAnimator3.start();
            }

            // get vertical level view
            binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }



            BubbleLevelVerticalView bubbleLevelVerticalView = binding.verticalView;

            float d3 = bubbleLevelVerticalView.offsetX - bubbleLevelVerticalView.offsetY;
            float x10 = (d3 / 9.8f);

            float y = uiState.y * x10;

            Animator valueAnimator4 = bubbleLevelVerticalView.animator;
            if (valueAnimator4 != null) {
                valueAnimator4.cancel();
            }

            // limit value
            int i3 = bubbleLevelVerticalView.offsetX - bubbleLevelVerticalView.offsetY - 45;
            if (i3 < 0)
                i3 = 0;

            float maxMove3 = i3;

            float y11 = RangeUtils.clamp(y, -maxMove3, maxMove3);
            // The vertical bar only moves along Y.
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(
                    bubbleLevelVerticalView.binding.waterDrop, "translationY", y11);
            bubbleLevelVerticalView.animator = ofFloat2;


            if (ofFloat2 != null) {
                ofFloat2.setDuration(66);
            }

            ObjectAnimator valueAnimator5 = bubbleLevelVerticalView.animator;
            if (valueAnimator5 != null) {
                valueAnimator5.start();
            }
        }

        return Unit.INSTANCE;
    }
}
