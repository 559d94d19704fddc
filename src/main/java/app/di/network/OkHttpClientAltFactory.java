package app.di.network;

import app.network.AuthenticationInterceptor;
import app.network.EndpointOverrideInterceptor;
import app.network.ErrorMappingInterceptor;
import app.network.HeaderInterceptor;
import app.network.MockInterceptor;
import app.network.SdkAvailabilityInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientAltFactory implements G7.g_2<OkHttpClient> {
    private final NetworkModule module;

    private final I7.a_2<HttpLoggingInterceptor> loggingInterceptorProvider;

    private final I7.a_2<HeaderInterceptor> headerInterceptorProvider;

    private final I7.a_2<ErrorMappingInterceptor> errorHandlingInterceptorProvider;

    private final I7.a_2<AuthenticationInterceptor> authenticationInterceptorProvider;

    private final I7.a_2<SdkAvailabilityInterceptor> sdkAvailabilityInterceptorProvider;

    private final I7.a_2<MockInterceptor> mockInterceptorProvider;

    private final I7.a_2<EndpointOverrideInterceptor> endpointOverrideInterceptorProvider;

    /**
     * Unlike OkHttpClientFactory, the header provider comes before the error mapping provider
     * here. This order is kept in create(), get() and the static proxy to match
     * provideOkHttpClientAlt.
     */
    public OkHttpClientAltFactory(NetworkModule module,
            I7.a_2<HttpLoggingInterceptor> loggingInterceptorProvider,
            I7.a_2<HeaderInterceptor> headerInterceptorProvider,
            I7.a_2<ErrorMappingInterceptor> errorHandlingInterceptorProvider,
            I7.a_2<AuthenticationInterceptor> authenticationInterceptorProvider,
            I7.a_2<SdkAvailabilityInterceptor> sdkAvailabilityInterceptorProvider,
            I7.a_2<MockInterceptor> mockInterceptorProvider,
            I7.a_2<EndpointOverrideInterceptor> endpointOverrideInterceptorProvider) {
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
        // Each call resolves all seven providers once, left to right in the order listed, and
        // builds a new client through provideOkHttpClientAlt. No client is stored here, so reuse
        // depends on how the graph scopes this provider.
        return proxyProvideOkHttpClientAlt(module, loggingInterceptorProvider.get(), headerInterceptorProvider.get(), errorHandlingInterceptorProvider.get(), authenticationInterceptorProvider.get(), sdkAvailabilityInterceptorProvider.get(), mockInterceptorProvider.get(), endpointOverrideInterceptorProvider.get());
    }

    public static OkHttpClientAltFactory create(NetworkModule module,
            I7.a_2<HttpLoggingInterceptor> loggingInterceptorProvider,
            I7.a_2<HeaderInterceptor> headerInterceptorProvider,
            I7.a_2<ErrorMappingInterceptor> errorHandlingInterceptorProvider,
            I7.a_2<AuthenticationInterceptor> authenticationInterceptorProvider,
            I7.a_2<SdkAvailabilityInterceptor> sdkAvailabilityInterceptorProvider,
            I7.a_2<MockInterceptor> mockInterceptorProvider,
            I7.a_2<EndpointOverrideInterceptor> endpointOverrideInterceptorProvider) {
        return new OkHttpClientAltFactory(module, loggingInterceptorProvider, headerInterceptorProvider, errorHandlingInterceptorProvider, authenticationInterceptorProvider, sdkAvailabilityInterceptorProvider, mockInterceptorProvider, endpointOverrideInterceptorProvider);
    }

    /**
     * Static form usable without a factory instance. The provider types all differ, so mixing up
     * the header and error mapping positions is a compile error, not a silent swap.
     */
    public static OkHttpClient proxyProvideOkHttpClientAlt(NetworkModule instance,
            HttpLoggingInterceptor loggingInterceptor, HeaderInterceptor headerInterceptor,
            ErrorMappingInterceptor errorHandlingInterceptor,
            AuthenticationInterceptor authenticationInterceptor,
            SdkAvailabilityInterceptor sdkAvailabilityInterceptor, MockInterceptor mockInterceptor,
            EndpointOverrideInterceptor endpointOverrideInterceptor) {
        return G7.f_2.d(instance.provideOkHttpClientAlt(loggingInterceptor, headerInterceptor, errorHandlingInterceptor, authenticationInterceptor, sdkAvailabilityInterceptor, mockInterceptor, endpointOverrideInterceptor));
    }
}
