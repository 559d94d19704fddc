/*
 * Bridges a one-argument function to a LiveData Observer, so each change notification passes the
 * new value to the function. Equality and hashing follow the wrapped function, so two adapters
 * around equal functions count as the same observer.
 */
package app.viewmodel2;

import functions.UnaryFunction;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.Function;

final class LiveDataObserver implements Observer, FunctionAdapter {
    private final UnaryFunction function;

    LiveDataObserver(UnaryFunction function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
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
        // Any Observer that is also a FunctionAdapter with an equal delegate compares equal, even
        // when it is a different adapter class.
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }


    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
