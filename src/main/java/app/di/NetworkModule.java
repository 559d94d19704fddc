/*
 * Creates a new NetworkConnectivityMonitor from the given Context on each provideConnectivity
 * call, after the Kotlin parameter check rejects a null context.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import connectivity.ConnectivityMonitor;
import connectivity.NetworkConnectivityMonitor;

public final class NetworkModule {

    public final ConnectivityMonitor provideConnectivity(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        return new NetworkConnectivityMonitor(context);

    }

}
