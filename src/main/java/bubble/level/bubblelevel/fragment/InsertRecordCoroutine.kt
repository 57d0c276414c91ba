package bubble.level.bubblelevel.fragment

import bubble.level.bubblelevel.dao.BubbleLevelDatabase
import data.HistoryItem

class InsertRecordCoroutine(
    private val fragment: BubbleLevelFragment,
    private val item: HistoryItem
) {
    /**
     * The insert runs synchronously on the calling thread. requireActivity throws if the fragment
     * is detached.
     */
    fun invokeSuspend() {
        BubbleLevelDatabase.getInstance(fragment.requireActivity()).bubbleLevelDao.insert(item)
    }
}
