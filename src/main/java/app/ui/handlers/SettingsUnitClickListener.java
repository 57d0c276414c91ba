/*
 * Serves two clicks, chosen by kind: kind 0 closes the settings screen, and every other kind opens
 * a list dialog for choosing the ruler's length unit.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.activity.SettingsActivity;

import ui.CompletedWithLambda;

/**
 * kind 0 finishes the settings screen, and any other kind expects a RulerFragment or a
 * Ruler2dFragment target.
 */
public final class SettingsUnitClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SettingsUnitClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                SettingsActivity activity = (SettingsActivity) target;
                activity.finish();
                return;
            }
            default: {
                // Lets the user pick the ruler unit.
                Fragment fragment = (Fragment) target;
                // Both arrays list the same units in the same order: cm, mm, in. The dialog shows
                // labels and CompletedWithLambda receives units, so keep the two aligned when
                // changing either.
                String[] units = {"cm", "mm", "in"};
                String[] labels = {fragment.getString(R.string.unit_cm), fragment.getString(R.string.unit_mm),
                        fragment.getString(R.string.unit_in)};
                // requireContext() throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setItems(labels, new CompletedWithLambda(fragment, units));
                builder.create().show();
                return;
            }
        }
    }
}
