package app.ui.handlers;

import app.crypto.support.l0_2;
import app.crypto.support.z_2;

import android.content.DialogInterface;

import bubble.level.bubblelevel.activity.HistoryRecordActivity;
import bubble.level.bubblelevel.activity.HistoryRecordActivity.ClearHistoryJob;

import util.ExceptionUtils;

/**
 * Used as the positive button of the delete-all dialog, so clearing starts only after the user
 * confirms.
 */
public final class HistoryClearConfirmListener implements DialogInterface.OnClickListener {

    public final HistoryRecordActivity activity;

    public HistoryClearConfirmListener(HistoryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs the clearing job in a new coroutine scope.
        ExceptionUtils.launch(z_2.a(l0_2.b), null, new ClearHistoryJob(activity, null), 3);
    }
}
