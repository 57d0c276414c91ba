/*
 * Gives the app one shared Room database, created on first request and reused afterwards. The
 * concrete subclass supplies the DAO accessor. Callers get the instance through getDatabase, which
 * uses double-checked locking on the volatile INSTANCE.
 */
package bubble.level.bubblelevel.dao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import storage.BubbleLevelDao;

public abstract class BubbleLevelDatabase extends RoomDatabase {
    public static volatile BubbleLevelDatabase INSTANCE;

    public static final Companion Companion = new Companion();

    public abstract BubbleLevelDao getBubbleLevelDao();

    /** The shared instance, for Kotlin callers. */
    public static BubbleLevelDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        public final BubbleLevelDatabase getDatabase(Context context) {
            BubbleLevelDatabase instance = BubbleLevelDatabase.INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    // Another thread may have built it while this one waited for the lock.
                    if (BubbleLevelDatabase.INSTANCE != null) return BubbleLevelDatabase.INSTANCE;
                    // The application context lets the long-lived database avoid holding on to an
                    // activity or fragment context.
                    Context applicationContext = context.getApplicationContext();
                    instance = (BubbleLevelDatabase) Room.databaseBuilder(
                            applicationContext,
                            BubbleLevelDatabase.class,
                            "bubble_level_database"
                    ).build();
                    // INSTANCE is set only after build() returns, so a thread reading it outside
                    // the lock never sees a partly built database.
                    BubbleLevelDatabase.INSTANCE = instance;
                }
            }
            return instance;
        }
    }
}
