/*
 * Holds the ruler screen's views: the ConstraintLayout root, the ad ImageView, the unit-change
 * TextView and the RulerView. The constructor stores each one as given, with no lookup or null
 * check, and getRoot returns the root for attaching.
 */
package rulerui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bubble.level.bubblelevel.ruler.RulerView;

/** Views of fragment_ruler: the ad button, the unit button and the ruler. */
public final class RulerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView adButton;
    public final TextView changeUnitButton;
    public final RulerView rulerView;

    public RulerBinding(ConstraintLayout root, ImageView adButton, TextView changeUnitButton, RulerView rulerView) {
        this.root = root;
        this.adButton = adButton;
        this.changeUnitButton = changeUnitButton;
        this.rulerView = rulerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
