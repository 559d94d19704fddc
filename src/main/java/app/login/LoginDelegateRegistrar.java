/*
 * Installs the given login delegate on the SdkManager singleton, then records a
 * CONFIGURE_LOGIN_DELEGATE analytics event.
 */
package app.login;

import app.analytics.EventTracker;

import app.res.SdkManager;

import app.sdk.LoginDelegate;
import app.sdk.LoginRegistrar;

import landaZo.core.data.remote.model.analytics.AnalyticEventType;

import kotlin.jvm.internal.Intrinsics;

public final class LoginDelegateRegistrar implements LoginRegistrar {
    @Override // app.sdk.LoginRegistrar
    public void register(LoginDelegate loginDelegate) {
        Intrinsics.checkNotNullParameter(loginDelegate, "loginDelegate");
        SdkManager.Companion.getInstance().setLoginDelegate(loginDelegate);
        // Mask 2 tells the defaults helper to use the second parameter's default value instead of
        // the null passed here.
        EventTracker.track$default(AnalyticEventType.CONFIGURE_LOGIN_DELEGATE, null, 2, null);
    }
}
