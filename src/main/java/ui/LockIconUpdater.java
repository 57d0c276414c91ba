/*
 * Swaps the lock button's image to match the lock flag, showing the locked icon when it is true
 * and the unlocked icon when it is false. The binding is read from the fragment on every call, so
 * a call made before the binding is set throws.
 */
package ui;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.fragment.BubbleLevelFragment;

import databinding.FragmentBubbleLevelBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockIconUpdater extends Lambda implements Function1 {
    public final BubbleLevelFragment fragment;

    public LockIconUpdater(BubbleLevelFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean isLocked = (Boolean) obj;
        // A null flag throws here, whereas the areEqual checks elsewhere treat null as unlocked.
        Intrinsics.checkNotNullExpressionValue(isLocked, "isLocked");

        if (isLocked.booleanValue()) {
            FragmentBubbleLevelBinding binding = this.fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                // Only satisfies the compiler; the call above always throws.
                throw null;
            }
            binding.btnLock.setImageResource(R.drawable.ic_locked);
        } else {
            FragmentBubbleLevelBinding binding2 = this.fragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.btnLock.setImageResource(R.drawable.ic_unlocked);
        }

        return Unit.INSTANCE;
    }

}
