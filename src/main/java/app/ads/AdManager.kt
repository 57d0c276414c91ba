package app.ads

import android.content.Context

/**
 * Holds the context used for ads. MainActivity keeps one shared instance in [instance].
 */
class AdManager(val context: Context) {

    companion object {
        @Volatile
        var instance: AdManager? = null
    }
}
