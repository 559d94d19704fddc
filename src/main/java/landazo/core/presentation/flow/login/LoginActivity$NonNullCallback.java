/*
 * Guards a one-argument callback against null arguments: invoke delegates to invokeIfNotNull and
 * always returns Unit, so the callback's own result is dropped. LoginActivity places it under
 * ObserverWrapper for every observed stream.
 */
package landaZo.core.presentation.flow.login;

import kotlin.Unit;

import functions.UnaryFunction;

import kotlin.jvm.internal.Lambda;

// Forwards only non-null values to the wrapped callback.
final class LoginActivity$NonNullCallback extends Lambda implements UnaryFunction {
    final UnaryFunction callback;

    LoginActivity$NonNullCallback(UnaryFunction function) {
        super(1);
        this.callback = function;
    }

    public final void invokeIfNotNull(Object t) {
        if (t != null) {
            this.callback.invoke(t);
        }
    }

    @Override
    public Object invoke(Object p1) {
        invokeIfNotNull(p1);
        return Unit.INSTANCE;
    }
}
