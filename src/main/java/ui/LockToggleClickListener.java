package ui;

import android.view.View;
import android.widget.Toast;

import app.viewmodel.BubbleLevelViewModel;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.fragment.BubbleLevelFragment;

import component.ClickTarget;

import kotlin.jvm.internal.Intrinsics;

public final class LockToggleClickListener implements View.OnClickListener {
    /**
     * type decides how target is cast in onClick. A type and target that do not match throw
     * ClassCastException on click.
     */
    public final int type;
    public final Object target;

    /**
     * Pass 0 with a BubbleLevelFragment, or any other value with a ClickTarget.
     */
    public LockToggleClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                BubbleLevelFragment this$0 = (BubbleLevelFragment) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                BubbleLevelViewModel viewModel = this$0.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // A null flag counts as unlocked, so the first press locks.
                boolean currentState = Intrinsics.areEqual(viewModel.isLocked.getValue(), true);
                viewModel.isLocked.setValue(!currentState);

                // setValue changes the value immediately, so this reads back the state just
                // written.
                Boolean isLocked = viewModel.isLocked.getValue();
                if (Intrinsics.areEqual(isLocked, true)) {
                    // lockedOffset is copied from liveOffset only on locking, so it freezes
                    // the reading taken at the moment of locking.
                    viewModel.lockedOffset.setValue(viewModel.liveOffset.getValue());
                }

                viewModel = this$0.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // The message follows the state after the toggle: locked when it became true,
                // otherwise unlocked.
                int messageRes = Intrinsics.areEqual(viewModel.isLocked.getValue(), true)
                        ? R.string.bubble_lever_locked
                        : R.string.bubble_lever_unlocked;

                Toast.makeText(this$0.requireContext(), this$0.getString(messageRes), Toast.LENGTH_SHORT).show();

                return;
            // Any type other than 0 forwards the click unchanged.
            default:
                ((ClickTarget) target).handleClick();
                return;
        }
    }
}
