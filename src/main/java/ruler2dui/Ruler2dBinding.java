/*
 * Holds the 2D ruler screen's views: the ConstraintLayout root, the unit-change TextView and the
 * Ruler2DView. The constructor stores them as given, with no checks, and getRoot returns the root
 * for attaching the screen.
 */
package ruler2dui;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bubble.level.bubblelevel.ruler.Ruler2DView;

/** Views of fragment_ruler2d: the unit button and the 2D ruler. */
public final class Ruler2dBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView buttonRuler2DChangeUnit;
    public final Ruler2DView ruler2DView;

    public Ruler2dBinding(ConstraintLayout root, TextView buttonRuler2DChangeUnit, Ruler2DView ruler2DView) {
        this.root = root;
        this.buttonRuler2DChangeUnit = buttonRuler2DChangeUnit;
        this.ruler2DView = ruler2DView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
