/*
 * Adapts a three-argument function to the held ActionHandlerImpl. The first argument only goes to
 * ObjectChecks.check; the second and third are forwarded to ActionHandlerImpl.dispatch, with null
 * in the first slot.
 */
package app.interop;

import functions.TernaryFunction;

import android.support.v4.media.session.ObjectChecks;

public final class ProxyInvoker implements TernaryFunction {
    public final ActionHandlerImpl target;

    public ProxyInvoker(ActionHandlerImpl target) {
        this.target = target;
    }

    @Override // functions.TernaryFunction
    public final Object invoke2(Object obj, Object obj2, Object obj3) {
        ActionHandlerImpl actionHandlerImpl = this.target;
        ObjectChecks.check(obj);
        return ActionHandlerImpl.dispatch(actionHandlerImpl, null, obj2, obj3);
    }
}
