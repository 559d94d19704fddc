/*
 * Adapts a one-argument function into a LiveData Observer: each value given to onChanged goes to
 * the function, and getFunctionDelegate exposes that function. Equality and hash code come from
 * the wrapped function, not from the wrapper instance.
 */
package landaZo.core.presentation.flow.login;

import functions.UnaryFunction;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.Function;

final class LoginActivity$ObserverWrapper implements Observer, FunctionAdapter {
    private final UnaryFunction function;

    LoginActivity$ObserverWrapper(UnaryFunction function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Any Observer that is also a FunctionAdapter is equal when the delegates are equal, so
     * separate wrappers around one function match; hashCode hashes the same delegate to stay
     * consistent.
     */
    public final boolean equals(Object obj) {
        Observer observer;

        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            observer = (Observer) obj;
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) observer).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
