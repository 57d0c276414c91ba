package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a level layout: the root frame, the frame the drop moves in (the root itself in all
 * three level layouts) and the water drop. Shared by the circle, horizontal and vertical views.
 */
public final class BubbleLevelCircleBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout frame;
    public final ImageView waterDrop;

    public BubbleLevelCircleBinding(FrameLayout root, FrameLayout frame, ImageView waterDrop) {
        this.root = root;
        this.frame = frame;
        this.waterDrop = waterDrop;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
