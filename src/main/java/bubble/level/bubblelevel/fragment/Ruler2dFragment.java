/*
 * Hosts a two-dimensional ruler view and a button whose text names the ruler's current unit.
 * onCreateView binds the two required views, fills in the button text through updateUnitText and
 * attaches a click listener to the button. updateUnitText is public so the label can be refreshed
 * after the unit changes.
 */
package bubble.level.bubblelevel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.ruler.Ruler2DView;

import ruler2dui.Ruler2dBinding;

import app.ui.handlers.SettingsUnitClickListener;

public final class Ruler2dFragment extends Fragment {
    public Ruler2dBinding binding;

    public final void updateUnitText() {
        String unitValue = ((Ruler2DView) binding.ruler2DView).getUnit$app_release();
        String unitText;
        // Only "cm", "mm" and "in" are accepted; any other string throws, and a null unit makes
        // the switch throw NullPointerException. A throw during onCreateView aborts creating the
        // view.
        switch (unitValue) {
            case "cm":
                unitText = getString(R.string.unit_cm);
                break;
            case "mm":
                unitText = getString(R.string.unit_mm);
                break;
            case "in":
                unitText = getString(R.string.unit_in);
                break;
            default:
                throw new IllegalArgumentException(getString(R.string.unknown_unit) + ": " + unitValue);
        }
        Object[] objArr = new Object[1];
        objArr[0] = unitText;


        // The localized unit name is the single format argument of the change_unit string.
        String content = getResources().getString(R.string.change_unit, objArr);


        ((TextView) binding.buttonRuler2DChangeUnit).setText(content);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_ruler2d, container, false);
        // i holds the id being looked up, so the exception at the end names the missing view.
        int i = R.id.buttonRuler2DChangeUnit;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.buttonRuler2DChangeUnit);
        if (textView != null) {
            i = R.id.ruler2DView;
            Ruler2DView ruler2DView = (Ruler2DView) ViewBindings.findChildViewById(inflate, R.id.ruler2DView);
            if (ruler2DView != null) {

                binding = new Ruler2dBinding((ConstraintLayout) inflate, textView, ruler2DView);

                // Must run after binding is assigned, because updateUnitText reads the ruler view
                // and the button through it.
                updateUnitText();


                ((TextView) binding.buttonRuler2DChangeUnit).setOnClickListener(new SettingsUnitClickListener(1, this));


                ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;

                return constraintLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
