/*
 * Deletes a history record through the activity's dao on the caller's dispatcher, then switches to
 * the main dispatcher to update the list and show a toast.
 */
package bubble.level.bubblelevel.activity

import data.HistoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteRecordCoroutine(
    private val activity: HistoryRecordActivity,
    private val item: HistoryItem
) {
    suspend fun invokeSuspend() {
        activity.dao.deleteRecord(item)
        withContext(Dispatchers.Main) {
            DeleteRecordUiCoroutine(activity, item).invokeSuspend()
        }
    }
}
