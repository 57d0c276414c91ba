/*
 * Shows saved level readings in a list and removes them one at a time or all at once. onCreate
 * inflates the layout and builds the adapter with the show_percentage setting and a per-item
 * delete callback that runs DeleteRecordCoroutine on the IO dispatcher. It then observes the DAO's
 * records LiveData, which refills the adapter on each change. Clearing all goes through
 * ClearHistoryJob into clearHistoryJob, which empties the table first and then, on the main
 * thread, the adapter.
 */
package bubble.level.bubblelevel.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.handlers.HistoryFinishListener
import app.ui.handlers.MultiActionClickListener
import util.ExceptionUtils
import bubble.level.bubblelevel.R
import bubble.level.bubblelevel.adapter.HistoryAdapter
import bubble.level.bubblelevel.dao.BubbleLevelDatabase
import bubble.level.bubblelevel.databinding.ActivityHistoryRecordBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryRecordActivity : AppCompatActivity() {

    val binding: ActivityHistoryRecordBinding by lazy {
        ActivityHistoryRecordBinding.inflate(layoutInflater)
    }

    private val database by lazy { BubbleLevelDatabase.getDatabase(this) }
    val dao by lazy { database.getBubbleLevelDao() }
    /**
     * Assigned in onCreate; calling clearHistoryJob before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var historyAdapter: HistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.historyRecyclerView.layoutManager = LinearLayoutManager(this)

        historyAdapter =
            HistoryAdapter(
                mutableListOf(),
                ExceptionUtils.getPreferences(this).sharedPreferences.getBoolean("show_percentage", false)
            ) { item ->
                // DeleteRecordUiCoroutine looks up and changes the list only on the main thread.
                // The index is -1 when the item is already gone, for example after the observer or
                // a clear-all has rebuilt the list, so nothing is removed twice.
                CoroutineScope(Dispatchers.IO).launch {
                    DeleteRecordCoroutine(this@HistoryRecordActivity, item).invokeSuspend()
                }
            }
        binding.historyRecyclerView.adapter = historyAdapter
        // The observer reads historyAdapter each time it fires, so it fills whichever adapter is
        // assigned at that moment, which after onCreate is the one built below; each emission
        // replaces the whole list.
        dao.records.observe(this) { records ->
            historyAdapter.records.clear()
            historyAdapter.records.addAll(records.toMutableList())
            historyAdapter.notifyDataSetChanged()
        }
        binding.historyBack.setOnClickListener(HistoryFinishListener(this))


        val isShowInPercentage =
            ExceptionUtils.getPreferences(this).sharedPreferences.getBoolean("show_percentage", false)
        // The LiveData value is null until its first emission, so the adapter then starts empty
        // and the observer fills it later.
        val records = dao.records.value ?: emptyList()
        historyAdapter = HistoryAdapter(
            records.toMutableList(),
            isShowInPercentage
        ) { data ->
            CoroutineScope(Dispatchers.IO).launch {
                DeleteRecordCoroutine(this@HistoryRecordActivity, data).invokeSuspend()
            }
        }

        binding.historyRecyclerView.adapter = historyAdapter
        binding.historyDeleteAll.setOnClickListener(MultiActionClickListener(DEFAULT_VALUE, this))

    }

    suspend fun clearHistoryJob() {
        // Runs on the caller's dispatcher; the adapter and toast are touched only after the table
        // is cleared, and on Main because views belong to the main thread.
        dao.clearAll()
        withContext(Dispatchers.Main) {
            historyAdapter.records.clear()
            historyAdapter.notifyDataSetChanged()
            Toast.makeText(
                this@HistoryRecordActivity,
                R.string.bubble_lever_delete_all_success,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /** The delete-all coroutine block, launched by HistoryClearConfirmListener. */
    class ClearHistoryJob(private val activity: HistoryRecordActivity) : suspend (CoroutineScope) -> Unit {
        /**
         * The scope argument is ignored; the work is the activity's own clearHistoryJob.
         */
        override suspend fun invoke(scope: CoroutineScope) = activity.clearHistoryJob()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
