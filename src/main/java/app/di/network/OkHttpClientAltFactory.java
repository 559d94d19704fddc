/*
 * Supplies an OkHttpClient through NetworkModule.provideOkHttpClientAlt. The factory holds one
 * provider per input: the logging, header, error-mapping, authentication, availability, mock and
 * endpoint-override interceptors. get() reads all seven providers, in the order the module method
 * declares its parameters, and passes the instances straight through. The module then builds a new
 * client with its fixed interceptor chain and timeouts. Nothing is cached, so each get() creates a
 * new OkHttpClient with its own connection pool and dispatcher.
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

public final class OkHttpClientAltFactory implements dagger.internal.Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * The seven providers are stored unread. They are resolved only when get() runs, so an
     * interceptor whose dependencies are not ready is not built early.
     */
    private final javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    /**
     * In this factory the header provider comes before the error-mapping provider, the reverse of
     * OkHttpClientFactory. Constructor, create and proxy calls must follow this order.
     */
    private final javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider;

    private final javax.inject.Provider<ErrorMappingInterceptor> errorHandlingInterceptorProvider;

    private final javax.inject.Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

    private final javax.inject.Provider<SdkAvailabilityInterceptor> sdkAvailabilityInterceptorProvider;

    private final javax.inject.Provider<MockInterceptor> mockInterceptorProvider;

    private final javax.inject.Provider<EndpointOverrideInterceptor> endpointOverrideInterceptorProvider;

    /**
     * Arguments are positional and must match the field order above. Swapping two of them fails to
     * compile, because each provider has a distinct element type.
     */
    public OkHttpClientAltFactory(NetworkModule module,
            javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
            javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider,
            javax.inject.Provider<ErrorMappingInterceptor> errorHandlingInterceptorProvider,
            javax.inject.Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
            javax.inject.Provider<SdkAvailabilityInterceptor> sdkAvailabilityInterceptorProvider,
            javax.inject.Provider<MockInterceptor> mockInterceptorProvider,
            javax.inject.Provider<EndpointOverrideInterceptor> endpointOverrideInterceptorProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.headerInterceptorProvider = headerInterceptorProvider;
        this.errorHandlingInterceptorProvider = errorHandlingInterceptorProvider;
        this.authenticationInterceptorProvider = authenticationInterceptorProvider;
        this.sdkAvailabilityInterceptorProvider = sdkAvailabilityInterceptorProvider;
        this.mockInterceptorProvider = mockInterceptorProvider;
        this.endpointOverrideInterceptorProvider = endpointOverrideInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // Each provider.get() runs here, header before error mapping. The order of interceptors
        // inside the client does not come from this order; NetworkModule fixes it.
        return proxyProvideOkHttpClientAlt(module, loggingInterceptorProvider.get(), headerInterceptorProvider.get(), errorHandlingInterceptorProvider.get(), authenticationInterceptorProvider.get(), sdkAvailabilityInterceptorProvider.get(), mockInterceptorProvider.get(), endpointOverrideInterceptorProvider.get());
    }

    /**
     * Same as the constructor, with the same parameter order. It lets generated code build the
     * factory without naming the constructor.
     */
    public static OkHttpClientAltFactory create(NetworkModule module,
            javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
            javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider,
            javax.inject.Provider<ErrorMappingInterceptor> errorHandlingInterceptorProvider,
            javax.inject.Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
            javax.inject.Provider<SdkAvailabilityInterceptor> sdkAvailabilityInterceptorProvider,
            javax.inject.Provider<MockInterceptor> mockInterceptorProvider,
            javax.inject.Provider<EndpointOverrideInterceptor> endpointOverrideInterceptorProvider) {
        return new OkHttpClientAltFactory(module, loggingInterceptorProvider, headerInterceptorProvider, errorHandlingInterceptorProvider, authenticationInterceptorProvider, sdkAvailabilityInterceptorProvider, mockInterceptorProvider, endpointOverrideInterceptorProvider);
    }

    /**
     * Static form for callers that already hold all seven interceptors. It calls the module
     * directly.
     */
    public static OkHttpClient proxyProvideOkHttpClientAlt(NetworkModule instance,
            HttpLoggingInterceptor loggingInterceptor, HeaderInterceptor headerInterceptor,
            ErrorMappingInterceptor errorHandlingInterceptor,
            AuthenticationInterceptor authenticationInterceptor,
            SdkAvailabilityInterceptor sdkAvailabilityInterceptor, MockInterceptor mockInterceptor,
            EndpointOverrideInterceptor endpointOverrideInterceptor) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientAlt(loggingInterceptor, headerInterceptor, errorHandlingInterceptor, authenticationInterceptor, sdkAvailabilityInterceptor, mockInterceptor, endpointOverrideInterceptor));
    }
}
