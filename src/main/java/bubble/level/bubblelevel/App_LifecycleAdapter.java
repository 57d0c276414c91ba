package bubble.level.bubblelevel;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_LifecycleAdapter implements GeneratedAdapter {
    public final App app;

    public App_LifecycleAdapter(App app) {
        this.app = app;
    }

    /**
     * Only ON_START is forwarded, to onMoveToForeground. Calls with onAny set are ignored.
     */
    @Override public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) return;
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // 记录已调用的方法，已调用过则不再重复调用
                // Bit 1 marks onMoveToForeground as already called for this logger. A second
                // dispatch of the same event through the same logger is skipped.
                boolean alreadyCalled = !logger.approveCall("onMoveToForeground", 1);
                if (alreadyCalled) return;
            }
            app.onMoveToForeground();
        }
    }
}
