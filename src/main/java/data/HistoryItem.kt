package data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved reading, stored as one row of bubble_level_data. The timestamp doubles as the record's
 * name. An id of 0 lets the database assign the next one on insert.
 */
@Entity(tableName = "bubble_level_data")
data class HistoryItem(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val timestamp: String,
    val xValue: Float,
    val yValue: Float
)
