package listeners;

import android.view.View;

import bubble.level.bubblelevel.bubbleLevel.BubbleLevelVerticalView;

/**
 * Computes the vertical view's drop offsets once the view has been laid out, then stops
 * listening. Same formulas as the view's already-laid-out branch, both taken from heights.
 */
public final class VerticalLayoutChangeListener implements View.OnLayoutChangeListener {
    public final BubbleLevelVerticalView view;

    public VerticalLayoutChangeListener(BubbleLevelVerticalView view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        // Half the root height minus 45, and half the drop height.
        view.offsetX = view.binding.root.getHeight() / 2 - 45;
        view.offsetY = view.binding.waterDrop.getHeight() / 2;
    }
}
