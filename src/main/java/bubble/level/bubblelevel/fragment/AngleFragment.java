/*
 * Shows an angle dial with a text label of its reading. The last angle is restored from private
 * preferences when the view is created, and each new angle the dial reports is saved. onCreateView
 * looks up three required child views, builds the binding, registers this fragment as the dial's
 * listener and wires the icon button. onAngleChanged then keeps the label and the stored value in
 * step.
 */
package bubble.level.bubblelevel.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.angle.AngleView;

import app.ui.handlers.PolicyOrDeveloperClickListener;

import angleui.AngleBinding;

public final class AngleFragment extends Fragment implements AngleView.AngleChangeListener {
    public AngleBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_angle, container, false);
        // i tracks the id currently being looked up, so the exception at the end can name the
        // first view that is missing.
        int i = R.id.angleTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.angleTextView);
        if (textView != null) {
            i = R.id.angleView;
            AngleView angleView = (AngleView) ViewBindings.findChildViewById(inflate, R.id.angleView);
            if (angleView != null) {
                i = R.id.btn_angle_ad;

                ImageView btnAngleAd = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_angle_ad);
                if (btnAngleAd != null) {
                    binding = new AngleBinding((ConstraintLayout) inflate, textView, angleView, btnAngleAd);
                    angleView.setOnAngleChangeListener(this);

                    SharedPreferences prefs = requireContext().getSharedPreferences("angle_prefs", Context.MODE_PRIVATE);
                    float savedAngle = prefs.getFloat("last_angle", 0f);

                    ((AngleView) binding.angleView).setAngle(savedAngle);
                    // Turns the raw dial angle a into the shown value 180 − ((90 + a) % 360),
                    // truncated toward zero. For a = 0 the label shows 90, for 45 it shows 45, and
                    // for 300 the sum is 390 % 360 = 30, so it shows 150. A negative sum stays
                    // negative under %: a = −100 gives −10 and shows 190.
                    float displayAngle = 90f + savedAngle;
                    displayAngle %= 360f;
                    int toShow = (int) (180 - displayAngle);

                    String angleLabel = getString(R.string.angle_label);

                    ((TextView) binding.angleTextView).setText(angleLabel + toShow + "°");

                    ((ImageView) binding.adButton).setOnClickListener(new PolicyOrDeveloperClickListener(1, this));
                    ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
                    return constraintLayout;
                }

            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onAngleChanged(float angle) {
        float displayAngle = 90f + angle;
        displayAngle %= 360f;
        // Same conversion as in onCreateView; both must change together, or the label would jump
        // on the first reported change.
        int i = (int) (180 - displayAngle);
        String angleLabel = getString(R.string.angle_label);

        ((TextView) binding.angleTextView).setText(angleLabel + i + "°");

        SharedPreferences prefs = requireContext().getSharedPreferences("angle_prefs", Context.MODE_PRIVATE);
        // The raw dial angle is stored, not the shown value, because onCreateView feeds it back
        // into setAngle. apply() updates memory at once and writes to disk in the background.
        prefs.edit().putFloat("last_angle", angle).apply();
    }
}
