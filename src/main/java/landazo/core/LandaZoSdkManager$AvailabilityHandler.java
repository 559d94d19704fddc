/*
 * Turns an availability check result into the result of a follow-up request and hands it to one
 * callback. A Success whose Boolean data is true becomes a Success wrapping a value built on
 * demand by valueProvider. A Success with false becomes an Error carrying NotAvailableError. An
 * Error passes its error through in a new Error.
 */
package landaZo.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ke.NotAvailableError;

import landaZo.core.data.remote.model.responses.LandaZoResponse;

final class LandaZoSdkManager$AvailabilityHandler extends Lambda implements Function1 {
    final Function1 callback;
    final Function0 valueProvider;

    LandaZoSdkManager$AvailabilityHandler(Function1 function1, Function0 function0) {
        super(1);
        this.callback = function1;
        this.valueProvider = function0;
    }

    public final void onResponse(LandaZoResponse<Boolean> availabilityResponse) {
        Intrinsics.checkNotNullParameter(availabilityResponse, "availabilityResponse");
        // A response that is neither Success nor Error matches no branch, so the callback is not
        // invoked for it.
        if (availabilityResponse instanceof LandaZoResponse.Success) {
            if (((Boolean) ((LandaZoResponse.Success) availabilityResponse).getData()).booleanValue()) {
                // The value provider runs only here, so nothing is built when the service is
                // unavailable or the check itself fails.
                this.callback.invoke(new LandaZoResponse.Success<>(this.valueProvider.invoke()));
            } else {
                this.callback.invoke(new LandaZoResponse.Error<>(new NotAvailableError()));
            }
        } else if (availabilityResponse instanceof LandaZoResponse.Error) {
            this.callback.invoke(new LandaZoResponse.Error<>(((LandaZoResponse.Error) availabilityResponse).getError()));
        }
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to LandaZoResponse, so any other type passed here ends in a
        // ClassCastException.
        onResponse((LandaZoResponse) obj);
        return Unit.INSTANCE;
    }
}
