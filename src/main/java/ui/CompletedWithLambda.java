package ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import bubble.level.bubblelevel.fragment.Ruler2dFragment;
import bubble.level.bubblelevel.fragment.RulerFragment;

/**
 * Unit dialog item listener: applies the picked unit code to the fragment's ruler and refreshes
 * the unit button label. The fragment is a RulerFragment or a Ruler2dFragment.
 */
public final class CompletedWithLambda implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final String[] units;

    public CompletedWithLambda(Fragment fragment, String[] units) {
        this.fragment = fragment;
        this.units = units;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped position, so units must be in the same order as the dialog labels.
        String unit = units[which];
        if (fragment instanceof RulerFragment) {
            RulerFragment rulerFragment = (RulerFragment) fragment;
            rulerFragment.binding.rulerView.setUnit(unit);
            rulerFragment.updateUnitText();
        } else if (fragment instanceof Ruler2dFragment) {
            Ruler2dFragment ruler2dFragment = (Ruler2dFragment) fragment;
            ruler2dFragment.binding.ruler2DView.setUnit(unit);
            ruler2dFragment.updateUnitText();
        }
    }
}
