/*
 * Implements the saved-reading store over a RoomDatabase. Each write method runs its one statement
 * inside its own transaction, which commits only if no exception escapes. The insert, delete and
 * clear-all statement holders are created once in the constructor and shared by every call.
 * getRecords returns LiveData that reruns its SELECT when the table changes and maps each row to a
 * HistoryItem. The blocking write methods throw through assertNotSuspendingTransaction when called
 * inside a suspending transaction.
 */
package storage;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import data.HistoryItem;

/**
 * BubbleLevelDao over a RoomDatabase, laid out as Room's generated DAO code.
 */
public final class BubbleLevelDaoImpl implements BubbleLevelDao {
    /**
     * The database every statement runs against; it also owns the invalidation tracker that drives
     * getRecords.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<HistoryItem> __insertionAdapterOfHistoryItem;

    private final EntityDeletionOrUpdateAdapter<HistoryItem> __deletionAdapterOfHistoryItem;

    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    public BubbleLevelDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryItem = new EntityInsertionAdapter<HistoryItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so AUTOINCREMENT assigns the next id.
                return "INSERT OR ABORT INTO `bubble_level_data` (`id`,`timestamp`,`xValue`,`yValue`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final HistoryItem entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getTimestamp());
                // bindDouble widens the float readings. getRecords reads them back with getFloat,
                // so a stored value comes back as the same float.
                statement.bindDouble(3, entity.getXValue());
                statement.bindDouble(4, entity.getYValue());
            }
        };
        this.__deletionAdapterOfHistoryItem = new EntityDeletionOrUpdateAdapter<HistoryItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Rows are matched on id alone; timestamp and readings are not compared.
                return "DELETE FROM `bubble_level_data` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final HistoryItem entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // One shared statement for clearAll, handed out by acquire and returned by release; it has
        // no parameters to bind.
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM bubble_level_data";
            }
        };
    }

    @Override
    public void insert(final HistoryItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // INSERT OR ABORT means a duplicate non-zero id throws a constraint exception. The
            // success mark below is then skipped, and the finally rolls the transaction back.
            __insertionAdapterOfHistoryItem.insert(item);
            // Reached only when the insert returned normally; endTransaction in the finally
            // commits only when this mark was set.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRecord(final HistoryItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the item's id and runs the DELETE. Its count of removed rows is
            // dropped, so callers cannot tell whether any row matched.
            __deletionAdapterOfHistoryItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared statement. The outer finally returns it even when the
        // delete throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<HistoryItem>> getRecords() {
        final String _sql = "SELECT * FROM bubble_level_data";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs again on a background thread each time the table changes while the
        // LiveData is observed.
        return __db.getInvalidationTracker().createLiveData(new String[] {"bubble_level_data"}, false, new Callable<List<HistoryItem>>() {
            @Override
            @Nullable
            public List<HistoryItem> call() throws Exception {
                // Runs the SELECT each time call is invoked; the cursor is closed in the finally
                // even if a column lookup throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are found once by name before the loop, so the mapping does
                    // not depend on the table's column order; a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfXValue = CursorUtil.getColumnIndexOrThrow(_cursor, "xValue");
                    final int _cursorIndexOfYValue = CursorUtil.getColumnIndexOrThrow(_cursor, "yValue");
                    // Sized from the row count up front. An empty table yields an empty list, and
                    // call never returns null.
                    final List<HistoryItem> _result = new ArrayList<HistoryItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final HistoryItem _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTimestamp;
                        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                        final float _tmpXValue;
                        _tmpXValue = _cursor.getFloat(_cursorIndexOfXValue);
                        final float _tmpYValue;
                        _tmpYValue = _cursor.getFloat(_cursorIndexOfYValue);
                        _item = new HistoryItem(_tmpId, _tmpTimestamp, _tmpXValue, _tmpYValue);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is shared by every run of call, so it goes back to the pool
                // only when the LiveData's callable is collected.
                _statement.release();
            }
        });
    }
}
