/*
 * Supplies an OkHttpClient through NetworkModule.provideOkHttpClient. It keeps seven interceptor
 * providers and reads all of them on every get(), in the module method's parameter order. Here
 * error mapping comes before header, unlike OkHttpClientAltFactory. The instances go straight to
 * the module, which builds a new client with its fixed chain and 30-second timeouts. No client is
 * kept, so repeated get() calls create separate clients, each with its own connection pool.
 */
package app.di.network;

import app.network.AuthenticationInterceptor;
import app.network.EndpointOverrideInterceptor;
import app.network.ErrorMappingInterceptor;
import app.network.HeaderInterceptor;
import app.network.MockInterceptor;
import app.network.SdkAvailabilityInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * None of these providers is read until get() runs.
     */
    private final javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    /**
     * In this factory error mapping comes second and header third. Constructor, create and proxy
     * all use this order, the reverse of OkHttpClientAltFactory.
     */
    private final javax.inject.Provider<ErrorMappingInterceptor> errorHandlingInterceptorProvider;

    private final javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider;

    private final javax.inject.Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

    private final javax.inject.Provider<SdkAvailabilityInterceptor> sdkAvailabilityInterceptorProvider;

    private final javax.inject.Provider<MockInterceptor> mockInterceptorProvider;

    private final javax.inject.Provider<EndpointOverrideInterceptor> endpointOverrideInterceptorProvider;

    /**
     * Parameters must arrive in the field order above. Each provider has a different element type,
     * so a swap fails to compile instead of wiring the wrong interceptor.
     */
    public OkHttpClientFactory(NetworkModule module,
            javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
            javax.inject.Provider<ErrorMappingInterceptor> errorHandlingInterceptorProvider,
            javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider,
            javax.inject.Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
            javax.inject.Provider<SdkAvailabilityInterceptor> sdkAvailabilityInterceptorProvider,
            javax.inject.Provider<MockInterceptor> mockInterceptorProvider,
            javax.inject.Provider<EndpointOverrideInterceptor> endpointOverrideInterceptorProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.errorHandlingInterceptorProvider = errorHandlingInterceptorProvider;
        this.headerInterceptorProvider = headerInterceptorProvider;
        this.authenticationInterceptorProvider = authenticationInterceptorProvider;
        this.sdkAvailabilityInterceptorProvider = sdkAvailabilityInterceptorProvider;
        this.mockInterceptorProvider = mockInterceptorProvider;
        this.endpointOverrideInterceptorProvider = endpointOverrideInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // The providers are read left to right here, error mapping before header. That only
        // decides the order in which they are resolved; NetworkModule sets the order of
        // interceptors inside the client.
        return proxyProvideOkHttpClient(module, loggingInterceptorProvider.get(), errorHandlingInterceptorProvider.get(), headerInterceptorProvider.get(), authenticationInterceptorProvider.get(), sdkAvailabilityInterceptorProvider.get(), mockInterceptorProvider.get(), endpointOverrideInterceptorProvider.get());
    }

    /**
     * Same as the constructor with identical parameter order, so generated wiring can build the
     * factory through a static call.
     */
    public static OkHttpClientFactory create(NetworkModule module,
            javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
            javax.inject.Provider<ErrorMappingInterceptor> errorHandlingInterceptorProvider,
            javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider,
            javax.inject.Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
            javax.inject.Provider<SdkAvailabilityInterceptor> sdkAvailabilityInterceptorProvider,
            javax.inject.Provider<MockInterceptor> mockInterceptorProvider,
            javax.inject.Provider<EndpointOverrideInterceptor> endpointOverrideInterceptorProvider) {
        return new OkHttpClientFactory(module, loggingInterceptorProvider, errorHandlingInterceptorProvider, headerInterceptorProvider, authenticationInterceptorProvider, sdkAvailabilityInterceptorProvider, mockInterceptorProvider, endpointOverrideInterceptorProvider);
    }

    /**
     * Static form for callers holding the seven interceptors already. It calls the module without
     * any providers.
     */
    public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance,
            HttpLoggingInterceptor loggingInterceptor,
            ErrorMappingInterceptor errorHandlingInterceptor,
            HeaderInterceptor headerInterceptor,
            AuthenticationInterceptor authenticationInterceptor,
            SdkAvailabilityInterceptor sdkAvailabilityInterceptor, MockInterceptor mockInterceptor,
            EndpointOverrideInterceptor endpointOverrideInterceptor) {
        // Throws NullPointerException if provideOkHttpClient returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(loggingInterceptor, errorHandlingInterceptor, headerInterceptor, authenticationInterceptor, sdkAvailabilityInterceptor, mockInterceptor, endpointOverrideInterceptor));
    }
}
