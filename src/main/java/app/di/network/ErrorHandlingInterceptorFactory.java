package app.di.network;

import app.network.ErrorMappingInterceptor;
import app.util.ConnectivityMonitor;
import app.util.OwLogger;

/**
 * Supplies the error mapping interceptor from a connectivity monitor and a logger. Nothing is
 * cached, so both providers are asked again on every get().
 */
public final class ErrorHandlingInterceptorFactory implements G7.g_2<ErrorMappingInterceptor> {
    private final NetworkModule module;

    private final I7.a_2<ConnectivityMonitor> connectivityMonitorProvider;

    private final I7.a_2<OwLogger> owLoggerProvider;

    public ErrorHandlingInterceptorFactory(NetworkModule module,
            I7.a_2<ConnectivityMonitor> connectivityMonitorProvider,
            I7.a_2<OwLogger> owLoggerProvider) {
        this.module = module;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    @Override
    public ErrorMappingInterceptor get() {
        // Arguments are evaluated left to right, so the connectivity monitor is obtained before
        // the logger.
        return proxyProvideErrorHandlingInterceptor(module, connectivityMonitorProvider.get(), owLoggerProvider.get());
    }

    public static ErrorHandlingInterceptorFactory create(NetworkModule module,
            I7.a_2<ConnectivityMonitor> connectivityMonitorProvider,
            I7.a_2<OwLogger> owLoggerProvider) {
        return new ErrorHandlingInterceptorFactory(module, connectivityMonitorProvider, owLoggerProvider);
    }

    /**
     * Static form usable without a factory instance. The argument order must match
     * provideErrorHandlingInterceptor: monitor first, then logger.
     */
    public static ErrorMappingInterceptor proxyProvideErrorHandlingInterceptor(
            NetworkModule instance, ConnectivityMonitor connectivityMonitor, OwLogger owLogger) {
        return G7.f_2.d(instance.provideErrorHandlingInterceptor(connectivityMonitor, owLogger));
    }
}
