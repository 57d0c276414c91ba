package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.fragment.Ruler2dFragment;

import ui.CompletedWithLambda;

/** Click listener of the 2D ruler's unit button: lets the user pick cm, mm or in. */
public final class ChangeUnitClickListener implements View.OnClickListener {
    public final Ruler2dFragment fragment;

    public ChangeUnitClickListener(Ruler2dFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Codes and labels must stay in the same order: the dialog reports a tapped position, and
        // the item listener is handed the codes array.
        String[] units = {"cm", "mm", "in"};
        String[] labels = {fragment.getString(R.string.unit_cm), fragment.getString(R.string.unit_mm),
                fragment.getString(R.string.unit_in)};
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setItems(labels, new CompletedWithLambda(fragment, units));
        builder.create().show();
    }
}
