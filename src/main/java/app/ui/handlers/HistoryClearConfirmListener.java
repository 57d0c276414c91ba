/*
 * Confirms clearing the history: a click on the dialog button starts the activity's
 * ClearHistoryJob as a coroutine on the IO dispatcher, off the main thread.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import bubble.level.bubblelevel.activity.HistoryRecordActivity;
import bubble.level.bubblelevel.activity.HistoryRecordActivity.ClearHistoryJob;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class HistoryClearConfirmListener implements DialogInterface.OnClickListener {

    public final HistoryRecordActivity activity;

    public HistoryClearConfirmListener(HistoryRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog and button index are ignored, and each click builds a scope that is not stored
     * here, so a second click starts a second job.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs the clearing job in a new coroutine scope.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ClearHistoryJob(activity));
    }
}
