/*
 * Adapts a logout result to the caller's callback. invoke casts its argument to LandaZoResponse,
 * onResponse rejects null and passes the same response on unchanged, and the Kotlin Unit is
 * returned.
 */
package landaZo.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import landaZo.core.data.remote.model.responses.LandaZoResponse;

final class LandaZoSdkManager$LogoutCallback extends Lambda implements Function1 {
    final Function1 callback;

    LandaZoSdkManager$LogoutCallback(Function1 function1) {
        super(1);
        this.callback = function1;
    }

    public final void onResponse(LandaZoResponse<Unit> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.callback.invoke(response);
    }

    @Override
    public Object invoke(Object obj) {
        onResponse((LandaZoResponse) obj);
        return Unit.INSTANCE;
    }
}
