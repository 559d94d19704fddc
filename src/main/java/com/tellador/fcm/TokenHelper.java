/*
 * Sends the push registration token to the server only when it differs from the token saved in
 * Prefs. The token is saved only in the success callback, so after a failed registration the saved
 * token still differs. The next call with the same token then tries to register again.
 */
package com.tellador.fcm;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.tellador.Prefs;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;

public final class TokenHelper {
    public static final TokenHelper INSTANCE = new TokenHelper();
    private static final String TAG = "TokenHelper";

    private TokenHelper() {
    }

    public final void sendTokenToServer(final String token) {
        if (token == null) {
            Log.w(TAG, "FCM Registration Token is NULL");
        } else {
            Log.i(TAG, "FCM Registration Token received");
            final String saved = Prefs.INSTANCE.getGcmToken();
            if (saved != null && Intrinsics.areEqual(saved, token)) {
                Log.i(TAG, "Token has not changed");
            } else {
                TellaDorApi.postPushRegistration(
                        token,
                        new BaseCallback<Void>() {
                            @Override
                            protected void handleResponse(Void response) {
                                Log.i(TAG, "Token registration success");
                                Prefs.INSTANCE.setGcmToken(token);
                            }
                        }
                );
            }
        }
    }
}
