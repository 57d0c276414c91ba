package storage;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import data.HistoryItem;

/**
 * Access to the saved readings in bubble_level_data. The write methods block, so they must be
 * called off the main thread.
 */
@Dao
public interface BubbleLevelDao {
    @Query("SELECT * FROM bubble_level_data")
    LiveData<List<HistoryItem>> getRecords();

    @Insert
    void insert(HistoryItem item);

    @Delete
    void deleteRecord(HistoryItem item);

    @Query("DELETE FROM bubble_level_data")
    void clearAll();
}
