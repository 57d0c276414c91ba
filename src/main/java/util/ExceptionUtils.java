package util;

import android.content.Context;

import preferences.AppPreferences;

/**
 * Shared helpers; getPreferences gives access to the app's settings store.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /**
     * Every call reads and writes the same settings file. The platform caches the
     * SharedPreferences per file name, so wrapping it anew each time is cheap.
     */
    public static AppPreferences getPreferences(Context context) {
        return new AppPreferences(context);
    }
}
