package listeners;

import android.view.View;

import bubble.level.bubblelevel.bubbleLevel.BubbleLevelHorizontalView;

/**
 * Computes the horizontal view's drop offsets once the view has been laid out, then stops
 * listening. Same formulas as the view's already-laid-out branch.
 */
public final class HorizontalLayoutChangeListener implements View.OnLayoutChangeListener {
    public final BubbleLevelHorizontalView view;

    public HorizontalLayoutChangeListener(BubbleLevelHorizontalView view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        // Half the root width minus 45, and half the drop width.
        view.offsetX = view.binding.root.getWidth() / 2 - 45;
        view.offsetY = view.binding.waterDrop.getWidth() / 2;
    }
}
