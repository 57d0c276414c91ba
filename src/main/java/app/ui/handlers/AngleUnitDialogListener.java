/*
 * Handles a choice in the angle-unit list dialog. It stores whether slopes show as a percentage in
 * the shared preferences, then updates the settings screen's unit label to match.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.widget.TextView;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.activity.SettingsActivity;

import util.ExceptionUtils;

public final class AngleUnitDialogListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public AngleUnitDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 selects degrees, item 1 percentage.
        TextView unitView;
        int labelRes;
        // Any index other than 0 or 1 returns early and changes neither the preference nor the
        // label. For example, which = 1 writes show_percentage true and sets the label to the
        // percentage string.
        if (which != 0) {
            if (which != 1) {
                return;
            }
            ExceptionUtils.getPreferences(activity).sharedPreferences.edit().putBoolean("show_percentage", true).apply();
            unitView = activity.getBinding().showUnitText;
            labelRes = R.string.percentage;
        } else {
            ExceptionUtils.getPreferences(activity).sharedPreferences.edit().putBoolean("show_percentage", false).apply();
            unitView = activity.getBinding().showUnitText;
            labelRes = R.string.degree;
        }
        unitView.setText(activity.getString(labelRes));
    }
}
