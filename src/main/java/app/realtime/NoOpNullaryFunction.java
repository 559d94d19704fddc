/*
 * Kotlin zero-argument function singleton whose invoke does nothing and returns Unit;
 * ViewableTimeTracker uses it as the default first-view callback.
 */
package app.realtime;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class NoOpNullaryFunction extends Lambda implements Function0 {
    public static final NoOpNullaryFunction INSTANCE = new NoOpNullaryFunction();

    NoOpNullaryFunction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeNoOp();
        return Unit.INSTANCE;
    }

    public final void invokeNoOp() {
    }
}
