package bubble.level.bubblelevel.dao;

import android.content.Context;

import n1.n_2;

import storage.BubbleLevelDao;

public abstract class BubbleLevelDatabase extends n_2 {
    public static volatile BubbleLevelDatabase INSTANCE;

    public static final Companion Companion = new Companion();

    public abstract BubbleLevelDao getBubbleLevelDao();

    public static final class Companion {
        /**
         * Reads the volatile INSTANCE once into a local, so a non-null result skips the lock and
         * is returned without a second volatile read.
         */
        public final BubbleLevelDatabase getDatabase(Context context) {
            BubbleLevelDatabase instance = BubbleLevelDatabase.INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    // The application context is passed instead of the caller's context, so the
                    // shared instance does not keep an Activity alive.
                    Context applicationContext = context.getApplicationContext();
                    instance = (BubbleLevelDatabase) a3.a_2.i(
                            applicationContext,
                            BubbleLevelDatabase.class,
                            "bubble_level_database"
                    ).b();
                    BubbleLevelDatabase.INSTANCE = instance;
                }
            }
            return instance;
        }
    }
}
