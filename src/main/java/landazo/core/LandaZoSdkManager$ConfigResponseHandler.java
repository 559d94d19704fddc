/*
 * Forwards a config fetch response to an optional callback unchanged, whether it is a Success or
 * an Error. loadConfig builds it with the caller's callback, and the response itself must be
 * non-null before anything is forwarded.
 */
package landaZo.core;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import landaZo.core.data.remote.model.responses.LandaZoResponse;
import landaZo.core.domain.model.config.Config;

final class LandaZoSdkManager$ConfigResponseHandler extends Lambda implements Function1 {
    final Context context;
    final Function1 callback;

    LandaZoSdkManager$ConfigResponseHandler(Context context, Function1 function1) {
        super(1);
        this.context = context;
        this.callback = function1;
    }

    public final void onResponse(LandaZoResponse<Config> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (response instanceof LandaZoResponse.Error) {
        } else if (response instanceof LandaZoResponse.Success) {
        }
        Function1 function1 = this.callback;
        // With no callback the response is simply discarded and no error is raised.
        if (function1 != null) {
           function1.invoke(response);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onResponse((LandaZoResponse) obj);
        return Unit.INSTANCE;
    }
}
