/*
 * Inserts a history record through the database's dao; as a suspend function type, an instance can
 * be passed straight to launch as its block.
 */
package bubble.level.bubblelevel.fragment

import bubble.level.bubblelevel.dao.BubbleLevelDatabase
import data.HistoryItem
import kotlinx.coroutines.CoroutineScope

class InsertRecordCoroutine(
    private val fragment: BubbleLevelFragment,
    private val item: HistoryItem
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs on the caller's thread; requireActivity throws if the fragment is detached.
     */
    fun invokeSuspend() {
        BubbleLevelDatabase.getDatabase(fragment.requireActivity()).bubbleLevelDao.insert(item)
    }

    /** Lets the insert be launched as a coroutine block. */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()
}
