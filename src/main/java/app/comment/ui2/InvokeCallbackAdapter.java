/*
 * Wraps a no-argument callback in a Function0 that calls it and returns Unit; bindModerationStatus
 * uses it for the debounced tap handler on the disabled overlay.
 */
package app.comment.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvokeCallbackAdapter extends Lambda implements Function0 {
    final Function0 callback;

    InvokeCallbackAdapter(Function0 callback) {
        super(0);
        this.callback = callback;
    }

    public final void invokeAction() {
        callback.invoke();
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
