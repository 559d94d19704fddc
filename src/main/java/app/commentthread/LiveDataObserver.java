/*
 * Adapts a one-argument function to a LiveData Observer, with onChanged handing each emitted value
 * to the function. Two adapters are equal, and hash alike, when their wrapped functions are equal.
 */
package app.commentthread;

import functions.UnaryFunction;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.Function;

final class LiveDataObserver implements Observer, FunctionAdapter {
    private final UnaryFunction function;

    LiveDataObserver(UnaryFunction unaryFunction) {
        Intrinsics.checkNotNullParameter(unaryFunction, "function");
        this.function = unaryFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both an Observer and a FunctionAdapter can compare equal, not only a
        // LiveDataObserver.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing the wrapped function alone.
        return getFunctionDelegate().hashCode();
    }
}
