/*
 * Groups four views of the angle screen, already found by the caller, into one object. The
 * constructor only stores them, with no lookup or null check. getRoot hands the ConstraintLayout
 * root to whatever attaches the screen.
 */
package angleui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bubble.level.bubblelevel.angle.AngleView;

/** Views of fragment_angle: the angle label, the protractor and the ad button. */
public final class AngleBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView angleTextView;
    public final AngleView angleView;
    public final ImageView adButton;

    public AngleBinding(ConstraintLayout root, TextView angleTextView, AngleView angleView, ImageView adButton) {
        this.root = root;
        this.angleTextView = angleTextView;
        this.angleView = angleView;
        this.adButton = adButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
