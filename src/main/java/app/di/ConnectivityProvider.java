/*
 * Dagger factory that builds a ConnectivityMonitor from NetworkModule and a Context supplied by
 * another provider. get resolves the context and calls the static provideConnectivity, which
 * rejects a null result through checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;

import connectivity.ConnectivityMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectivityProvider implements Factory {

    private final NetworkModule module;

    private final Provider contextProvider;

    public ConnectivityProvider(NetworkModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ConnectivityProvider create(NetworkModule module, Provider contextProvider) {
        return new ConnectivityProvider(module, contextProvider);
    }

    public static ConnectivityMonitor provideConnectivity(NetworkModule module, Context context) {
        return (ConnectivityMonitor) Preconditions.checkNotNullFromProvides(module.provideConnectivity(context));
    }

    @Override
    public ConnectivityMonitor get() {
        // The context is fetched on every get, and NetworkModule constructs a new
        // NetworkConnectivityMonitor per call, so each get yields a separate monitor.
        return provideConnectivity(module, (Context) contextProvider.get());
    }

}
