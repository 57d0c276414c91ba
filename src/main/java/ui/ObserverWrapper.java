package ui;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a Function1 so it can be passed where an Observer is expected.
 */
public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 function;

    public ObserverWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        // Forward the observed value to the wrapped function.
        function.invoke(obj);
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate. hashCode uses the
     * same function, so equal wrappers hash alike.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other instanceof Observer && (other instanceof FunctionAdapter)) {
            Function<?> f = ((FunctionAdapter) other).getFunctionDelegate();
            result = Intrinsics.areEqual(this.function, f);
        } else {
            result = false;
        }
        return result;
    }
    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
