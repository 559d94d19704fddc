/*
 * Supplies ErrorMappingInterceptor instances to the dependency graph, built from a
 * ConnectivityMonitor and an OwLogger. get() reads both providers and passes them to
 * NetworkModule.provideErrorHandlingInterceptor, which constructs a new interceptor each time. The
 * factory keeps no instance, so each get() produces a new one.
 */
package app.di.network;

import app.network.ErrorMappingInterceptor;
import connectivity.ConnectivityMonitor;
import logging.OwLogger;

public final class ErrorHandlingInterceptorFactory implements dagger.internal.Factory<ErrorMappingInterceptor> {
    private final NetworkModule module;

    /**
     * Read lazily in get(), not in the constructor.
     */
    private final javax.inject.Provider<ConnectivityMonitor> connectivityMonitorProvider;

    private final javax.inject.Provider<OwLogger> owLoggerProvider;

    public ErrorHandlingInterceptorFactory(NetworkModule module,
            javax.inject.Provider<ConnectivityMonitor> connectivityMonitorProvider,
            javax.inject.Provider<OwLogger> owLoggerProvider) {
        this.module = module;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    @Override
    public ErrorMappingInterceptor get() {
        // The connectivity monitor is fetched before the logger, in the module method's argument
        // order.
        return proxyProvideErrorHandlingInterceptor(module, connectivityMonitorProvider.get(), owLoggerProvider.get());
    }

    public static ErrorHandlingInterceptorFactory create(NetworkModule module,
            javax.inject.Provider<ConnectivityMonitor> connectivityMonitorProvider,
            javax.inject.Provider<OwLogger> owLoggerProvider) {
        return new ErrorHandlingInterceptorFactory(module, connectivityMonitorProvider, owLoggerProvider);
    }

    /**
     * Static form that takes both dependencies directly and skips the providers.
     */
    public static ErrorMappingInterceptor proxyProvideErrorHandlingInterceptor(
            NetworkModule instance, ConnectivityMonitor connectivityMonitor, OwLogger owLogger) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideErrorHandlingInterceptor(connectivityMonitor, owLogger));
    }
}
