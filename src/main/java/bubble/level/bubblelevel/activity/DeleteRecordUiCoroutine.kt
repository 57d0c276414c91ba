/*
 * Removes a deleted record from the history adapter's list and shows a toast with its timestamp;
 * it touches views, so it must run on the main thread.
 */
package bubble.level.bubblelevel.activity

import android.widget.Toast
import bubble.level.bubblelevel.R
import data.HistoryItem

class DeleteRecordUiCoroutine(
    private val activity: HistoryRecordActivity,
    private val item: HistoryItem
) {
    fun invokeSuspend() {
        val adapter = activity.historyAdapter
        val items = adapter.records

        val index = items.indexOf(item)
        // indexOf matches by equals; an item not in the list leaves the adapter untouched, but the
        // toast still shows.
        if (index != -1) {
            items.removeAt(index)
            adapter.notifyItemRemoved(index)
        }

        val msg = activity.getString(R.string.item_deleted, item.timestamp)
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }
}
