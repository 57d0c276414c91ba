package bubble.level.bubblelevel.dao;

import android.content.Context;

import com.google.android.gms.internal.ads.z2_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n1.h_2;
import n1.o_2;

import storage.BubbleLevelDao;
import storage.BubbleLevelDaoImpl;

final public class BubbleLevelDatabase_Impl extends BubbleLevelDatabase {
  public volatile BubbleLevelDaoImpl _bubbleLevelDao;

  @Override
  public final r1.c_2 e(n1.c_2 configuration) {
    final o_2 _openCallback = new o_2(configuration, new o_2.a_2(1) {
      @Override
      public final void a(s1.c_2 db) {
        db.h("CREATE TABLE IF NOT EXISTS `bubble_level_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` TEXT NOT NULL, `xValue` REAL NOT NULL, `yValue` REAL NOT NULL)");
        db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The string in this row must stay equal to the first hash string passed to o_2 below. If
        // the schema changes, both must change together.
        db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '889860e5c6d34bf689ab9cfcd489838d')");
      }

      @Override
      public final void b(s1.c_2 db) {
        // Drops only bubble_level_data. Any rows stored in it are lost.
        db.h("DROP TABLE IF EXISTS `bubble_level_data`");
        final List _callbacks = BubbleLevelDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            BubbleLevelDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public final void c(s1.c_2 db) {
        final List _callbacks = BubbleLevelDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            BubbleLevelDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public final void d(s1.c_2 db) {
        // The db is stored in field a before m(db) and the g callbacks run.
        BubbleLevelDatabase_Impl.this.a = db;
        BubbleLevelDatabase_Impl.this.m(db);
        final List _callbacks = BubbleLevelDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            BubbleLevelDatabase_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public final void f(s1.c_2 db) {
        z2_2.c(db);
      }

      @Override
      public final void e() {
      }

      @Override
      public final o_2.b_2 g(s1.c_2 db) {
        // This map must agree with the CREATE TABLE above in column names, SQL types and NOT NULL.
        // Any difference makes the equals check below fail.
        final HashMap<String, p1.a_2.a_3> _columnsBubbleLevelData = new HashMap<String, p1.a_2.a_3>(4);
        _columnsBubbleLevelData.put("id", new p1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        _columnsBubbleLevelData.put("timestamp", new p1.a_2.a_3(0, 1, "timestamp", "TEXT", null, true));
        _columnsBubbleLevelData.put("xValue", new p1.a_2.a_3(0, 1, "xValue", "REAL", null, true));
        _columnsBubbleLevelData.put("yValue", new p1.a_2.a_3(0, 1, "yValue", "REAL", null, true));
        final HashSet _foreignKeysBubbleLevelData = new HashSet(0);
        final HashSet _indicesBubbleLevelData = new HashSet(0);
        final p1.a_2 _infoBubbleLevelData = new p1.a_2("bubble_level_data", _columnsBubbleLevelData, _foreignKeysBubbleLevelData, _indicesBubbleLevelData);
        final p1.a_2 _existingBubbleLevelData = p1.a_2.a(db, "bubble_level_data");
        // If the live table differs from the expected layout, this returns a result flagged false
        // whose message lists both layouts. Otherwise it returns null with true.
        if (! _infoBubbleLevelData.equals(_existingBubbleLevelData)) {
          return new o_2.b_2("bubble_level_data(bubble.level.bubblelevel.dao.BubbleLevelData).\n"
                  + " Expected:\n" + _infoBubbleLevelData + "\n"
                  + " Found:\n" + _existingBubbleLevelData, false);
        }
        return new o_2.b_2(null, true);
      }
    }, "889860e5c6d34bf689ab9cfcd489838d", "1b821695ef462f241a0806cd174618a7");
    final Context _context = configuration.a;
    final r1.c_2.b_2 _sqliteConfig = new r1.c_2.b_2(_context, configuration.b, _openCallback, false);
    final r1.c_2 _openHelper = configuration.c.b(_sqliteConfig);
    return _openHelper;
  }

  @Override
  public final h_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables and no views. bubble_level_data is the only table passed.
    return new h_2(this, _shadowTablesMap, _viewTables, "bubble_level_data");
  }

  @Override
  public final List g(LinkedHashMap autoMigrationSpecs) {
    // Always returns an empty list, whatever specs are passed in.
    return Arrays.asList(new o1.a_2[0]);
  }

  @Override
  public final Set<Class<Object>> i() {
    // Always empty: no auto-migration spec classes are declared.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // BubbleLevelDao is registered with an empty converter list.
    _typeConvertersMap.put(BubbleLevelDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final BubbleLevelDao getBubbleLevelDao() {
    // Created lazily under a lock, with a second null check inside it. Each database instance gets
    // one BubbleLevelDaoImpl.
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
