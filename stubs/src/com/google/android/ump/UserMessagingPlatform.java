// Stand-in for Google's User Messaging Platform (UMP) SDK, not the real library: only the members
// the app calls. No consent form is drawn; the form step records consent as given on this device.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** Shows the form when consent is required and not yet obtained; the listener runs on the main thread. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
                listener.onConsentFormDismissed(new FormError(FormError.ErrorCode.INVALID_OPERATION, "Consent info was not updated"));
                return;
            }
            if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                info.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
            }
            listener.onConsentFormDismissed(null);
        });
    }
}
