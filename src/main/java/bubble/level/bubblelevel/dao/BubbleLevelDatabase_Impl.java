/*
 * Concrete Room database for a single table, bubble_level_data. createOpenHelper wraps a version-1
 * delegate in a RoomOpenHelper and passes it to the configured SQLite open helper factory; the
 * delegate creates, drops, validates and opens the schema. The invalidation tracker watches the
 * same table, and the DAO is built lazily against this instance. Room calls createOpenHelper and
 * createInvalidationTracker while it initializes the database; callers then reach data through
 * getBubbleLevelDao or wipe it through clearAllTables.
 */
package bubble.level.bubblelevel.dao;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import storage.BubbleLevelDao;
import storage.BubbleLevelDaoImpl;

final public class BubbleLevelDatabase_Impl extends BubbleLevelDatabase {
  /**
   * Volatile and filled at most once under this database's lock in getBubbleLevelDao, so all
   * callers share one DAO.
   */
  public volatile BubbleLevelDaoImpl _bubbleLevelDao;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; Room compares it with the version stored in the database file
    // to decide whether migrations must run.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `bubble_level_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` TEXT NOT NULL, `xValue` REAL NOT NULL, `yValue` REAL NOT NULL)");
        // room_master_table holds one row whose hash Room reads on open to detect a schema that
        // differs from the one this code expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The string in this row must stay equal to the first hash string passed to RoomOpenHelper below. If
        // the schema changes, both must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '889860e5c6d34bf689ab9cfcd489838d')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `bubble_level_data`");
        final List _callbacks = BubbleLevelDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            BubbleLevelDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        final List _callbacks = BubbleLevelDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            BubbleLevelDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored and the invalidation tracker is set up before the open callbacks
        // run, so they can already use the database through this instance.
        BubbleLevelDatabase_Impl.this.mDatabase = db;
        BubbleLevelDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List _callbacks = BubbleLevelDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            BubbleLevelDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes the full-text-search sync triggers Room manages before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected layout of the table: each column's SQL type, NOT NULL flag and primary-key
        // position (1 for id, 0 for the rest), with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsBubbleLevelData = new HashMap<String, TableInfo.Column>(4);
        _columnsBubbleLevelData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBubbleLevelData.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
        _columnsBubbleLevelData.put("xValue", new TableInfo.Column("xValue", "REAL", true, 0, null, 1));
        _columnsBubbleLevelData.put("yValue", new TableInfo.Column("yValue", "REAL", true, 0, null, 1));
        final HashSet _foreignKeysBubbleLevelData = new HashSet(0);
        final HashSet _indicesBubbleLevelData = new HashSet(0);
        final TableInfo _infoBubbleLevelData = new TableInfo("bubble_level_data", _columnsBubbleLevelData, _foreignKeysBubbleLevelData, _indicesBubbleLevelData);
        // Reads the real layout from the open database; any difference fails validation, and the
        // message prints both layouts for comparison.
        final TableInfo _existingBubbleLevelData = TableInfo.read(db, "bubble_level_data");
        if (! _infoBubbleLevelData.equals(_existingBubbleLevelData)) {
          return new RoomOpenHelper.ValidationResult(false, "bubble_level_data(bubble.level.bubblelevel.dao.BubbleLevelData).\n"
                  + " Expected:\n" + _infoBubbleLevelData + "\n"
                  + " Found:\n" + _existingBubbleLevelData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "889860e5c6d34bf689ab9cfcd489838d", "1b821695ef462f241a0806cd174618a7");
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openCallback, false, false);
    // The factory from the configuration decides which SQLite implementation backs the returned
    // helper.
    final SupportSQLiteOpenHelper _openHelper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _openHelper;
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only bubble_level_data is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bubble_level_data");
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, and the next method requires no auto-migration specs.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list because it needs no type converters.
    _typeConvertersMap.put(BubbleLevelDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final void clearAllTables() {
    // Fails on the main thread, because the delete, checkpoint and VACUUM all block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bubble_level_data`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run after the transaction ends even if the delete threw. VACUUM
      // is skipped while an outer transaction is still open, because SQLite refuses to run it
      // inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final BubbleLevelDao getBubbleLevelDao() {
    // The unsynchronized read serves the common case; the second check under the lock stops two
    // racing threads from each building a DAO.
    if (_bubbleLevelDao != null) {
      return _bubbleLevelDao;
    } else {
      synchronized(this) {
        if(_bubbleLevelDao == null) {
          _bubbleLevelDao = new BubbleLevelDaoImpl(this);
        }
        return _bubbleLevelDao;
      }
    }
  }
}
