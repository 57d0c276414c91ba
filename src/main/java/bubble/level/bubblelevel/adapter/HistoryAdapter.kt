package bubble.level.bubblelevel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bubble.level.bubblelevel.R
import bubble.level.bubblelevel.fragment.BubbleLevelFragment
import data.HistoryItem

/**
 * Shows one row per saved reading: its name and its X and Y values, in degrees or, when
 * showPercentage is set, in percent. The row's delete button hands the record to onDelete.
 */
class HistoryAdapter(
    val records: MutableList<HistoryItem>,
    private val showPercentage: Boolean,
    private val onDelete: (HistoryItem) -> Unit
) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.history_item_name)!!
        val xText: TextView = itemView.findViewById(R.id.history_item_x)!!
        val yText: TextView = itemView.findViewById(R.id.history_item_y)!!
        val deleteButton: View = itemView.findViewById(R.id.history_item_delete)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history, parent, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val record = records[position]
        holder.name.text = record.timestamp
        holder.xText.text = "X: " + formatValue(record.xValue)
        holder.yText.text = "Y: " + formatValue(record.yValue)
        // The record is captured here rather than looked up by position at click time, so a
        // click after the list changed still deletes the row that was shown.
        holder.deleteButton.setOnClickListener { onDelete(record) }
    }

    override fun getItemCount(): Int = records.size

    // Percent is of 90 degrees with the sign flipped, as on the level screen: 45° shows as -50%.
    private fun formatValue(value: Float): String =
        if (showPercentage) {
            BubbleLevelFragment.formatFloat(-value / 90f * 100f) + "%"
        } else {
            BubbleLevelFragment.formatFloat(value) + "°"
        }
}
