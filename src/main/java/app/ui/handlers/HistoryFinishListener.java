/*
 * Closes the history screen when the attached view is clicked, by finishing the activity it was
 * built with.
 */
package app.ui.handlers;

import android.view.View;

import bubble.level.bubblelevel.activity.HistoryRecordActivity;

public final class HistoryFinishListener implements View.OnClickListener {

    public final HistoryRecordActivity activity;

    public HistoryFinishListener(HistoryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
