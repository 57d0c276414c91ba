package mainthread

import android.os.Handler

/**
 * Wraps the handler that posts work to the main thread.
 */
class ThreadWrapper(val handler: Handler)
