/*
 * Builds a Handler on the main looper whose messages are asynchronous, so synchronization barriers
 * do not hold them back, choosing the mechanism by platform level.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandlers {

    /**
     * Any failure while building the handler, including reflection errors, leaves this null
     * instead of failing object initialization.
     */
    private val isMainThreadSupported: ThreadWrapper? = runCatching {
        createThreadWrapper()
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    private fun createThreadWrapper(): ThreadWrapper {
        val mainLooper = Looper.getMainLooper()
        return ThreadWrapper(createMainHandler(mainLooper))
    }

    @JvmStatic
    fun createMainHandler(mainLooper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            // Reached by reflection, so no compile-time reference to createAsync is needed.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, mainLooper) as Handler
        }
        // Older platforms: use the hidden async constructor when it exists
        val asyncConstructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE
            )
        } catch (e: NoSuchMethodException) {
            // Only a missing constructor falls back to an ordinary synchronous Handler; errors
            // from newInstance still propagate.
            return Handler(mainLooper)
        }
        return asyncConstructor.newInstance(mainLooper, null, true)
    }

}
