/*
 * Tints the angle label's background to show whether the device is flat. Each Boolean it receives
 * picks the flat or the inclined color resource, which is applied to the GradientDrawable behind
 * binding.angleText. The fragment's binding is read on every call, so the callback must only run
 * while that binding is set. As a Kotlin Function1 it returns Unit.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.fragment.BubbleLevelFragment;

import databinding.FragmentBubbleLevelBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BubbleLevelBackgroundUpdater extends Lambda implements Function1 {
    public final BubbleLevelFragment fragment;

    public BubbleLevelBackgroundUpdater(BubbleLevelFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean isFlat = (Boolean) obj;
        // A null flag throws here instead of being treated as inclined.
        Intrinsics.checkNotNullExpressionValue(isFlat, "isFlat");

        boolean flat = isFlat.booleanValue();

        BubbleLevelFragment this$0 = fragment;

        int colorRes = flat ? R.color.flat_bubble_level_bill_board_background_color : R.color.inclined_bubble_level_bill_board_background_color;

        FragmentBubbleLevelBinding binding = this$0.binding;
        GradientDrawable gradientDrawable = null;
        if (binding == null) {
            // The call above always throws, so the throw null only satisfies the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Drawable background = binding.angleText.getBackground();
        // A background that is not a GradientDrawable, or no background, leaves gradientDrawable
        // null and nothing is recolored.
        if (background instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) background;
        }

        if (gradientDrawable != null) {
            // requireContext throws if the fragment is detached when the flag changes.
            Context context = this$0.requireContext();
            gradientDrawable.setColor(ContextCompat.getColor(context, colorRes));
        }

        return Unit.INSTANCE;
    }

}
