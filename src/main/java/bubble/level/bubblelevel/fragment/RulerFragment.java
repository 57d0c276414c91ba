/*
 * Hosts a one-dimensional ruler view, a unit button that shows the ruler's current unit, and an
 * icon button. onCreateView needs all three child views, builds the binding, sets the unit label
 * through updateUnitText, then attaches a click listener to each button. updateUnitText is public
 * so the label can be refreshed after the unit changes.
 */
package bubble.level.bubblelevel.fragment;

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
import bubble.level.bubblelevel.ruler.RulerView;

import app.ui.handlers.PolicyOrDeveloperClickListener;
import app.ui.handlers.SettingsUnitClickListener;

import rulerui.RulerBinding;

public final class RulerFragment extends Fragment {
    public RulerBinding binding;

    public final void updateUnitText() {
        String updateUnitText;
        String unitValue = ((RulerView) binding.rulerView).getUnit$app_release();
        // Only "cm", "mm" and "in" are accepted; any other string throws IllegalArgumentException,
        // and a null unit makes the switch throw NullPointerException. Either throw inside
        // onCreateView stops the view from being created.
        switch (unitValue) {
            case "cm":
                updateUnitText = getString(R.string.unit_cm);
                break;
            case "mm":
                updateUnitText = getString(R.string.unit_mm);
                break;
            case "in":
                updateUnitText = getString(R.string.unit_in);
                break;
            default:
                throw new IllegalArgumentException(getString(R.string.unknown_unit) + ": " + unitValue);
        }
        Object[] objArr = new Object[1];
        objArr[0] = updateUnitText;


        // The localized unit name fills the single format argument of the change_unit string.
        String content = getResources().getString(R.string.change_unit, objArr);


        ((TextView) binding.changeUnitButton).setText(content);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_ruler, container, false);
        // i follows the lookup order (icon button, unit button, ruler), so the final exception
        // names the first view that was not found.
        int i = R.id.btn_ruler_ad;
        ImageView adButton = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_ruler_ad);
        if (adButton != null) {
            i = R.id.changeUnitButton;
            TextView changeUnitButton = (TextView) ViewBindings.findChildViewById(inflate, R.id.changeUnitButton);
            if (changeUnitButton != null) {
                i = R.id.rulerView;
                RulerView rulerView = (RulerView) ViewBindings.findChildViewById(inflate, R.id.rulerView);
                if (rulerView != null) {

                    binding = new RulerBinding((ConstraintLayout) inflate, adButton, changeUnitButton, rulerView);

                    // Must come after binding is assigned, because updateUnitText reads the ruler
                    // and the unit button through it.
                    updateUnitText();

                    ((TextView) binding.changeUnitButton).setOnClickListener(new SettingsUnitClickListener(1, RulerFragment.this));


                    ((ImageView) binding.adButton).setOnClickListener(new PolicyOrDeveloperClickListener(1, this));
                    ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
                    return constraintLayout;

                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
