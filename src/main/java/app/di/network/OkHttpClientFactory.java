package app.di.network;

import app.network.AuthenticationInterceptor;
import app.network.EndpointOverrideInterceptor;
import app.network.ErrorMappingInterceptor;
import app.network.HeaderInterceptor;
import app.network.MockInterceptor;
import app.network.SdkAvailabilityInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements G7.g_2<OkHttpClient> {
    private final NetworkModule module;

    private final I7.a_2<HttpLoggingInterceptor> loggingInterceptorProvider;

    private final I7.a_2<ErrorMappingInterceptor> errorHandlingInterceptorProvider;

    private final I7.a_2<HeaderInterceptor> headerInterceptorProvider;

    private final I7.a_2<AuthenticationInterceptor> authenticationInterceptorProvider;

    private final I7.a_2<SdkAvailabilityInterceptor> sdkAvailabilityInterceptorProvider;

    private final I7.a_2<MockInterceptor> mockInterceptorProvider;

    private final I7.a_2<EndpointOverrideInterceptor> endpointOverrideInterceptorProvider;

    /**
     * Parameter order follows provideOkHttpClient: logging, error mapping, header, authentication,
     * SDK availability, mock, endpoint override. The same order is used in create() and the static
     * proxy.
     */
    public OkHttpClientFactory(NetworkModule module,
            I7.a_2<HttpLoggingInterceptor> loggingInterceptorProvider,
            I7.a_2<ErrorMappingInterceptor> errorHandlingInterceptorProvider,
            I7.a_2<HeaderInterceptor> headerInterceptorProvider,
            I7.a_2<AuthenticationInterceptor> authenticationInterceptorProvider,
            I7.a_2<SdkAvailabilityInterceptor> sdkAvailabilityInterceptorProvider,
            I7.a_2<MockInterceptor> mockInterceptorProvider,
            I7.a_2<EndpointOverrideInterceptor> endpointOverrideInterceptorProvider) {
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
        // Each call resolves all seven providers once, left to right in the order listed, then
        // builds a new client through the module. This factory never holds a client, so sharing
        // one depends on how the graph scopes this provider.
        return proxyProvideOkHttpClient(module, loggingInterceptorProvider.get(), errorHandlingInterceptorProvider.get(), headerInterceptorProvider.get(), authenticationInterceptorProvider.get(), sdkAvailabilityInterceptorProvider.get(), mockInterceptorProvider.get(), endpointOverrideInterceptorProvider.get());
    }

    public static OkHttpClientFactory create(NetworkModule module,
            I7.a_2<HttpLoggingInterceptor> loggingInterceptorProvider,
            I7.a_2<ErrorMappingInterceptor> errorHandlingInterceptorProvider,
            I7.a_2<HeaderInterceptor> headerInterceptorProvider,
            I7.a_2<AuthenticationInterceptor> authenticationInterceptorProvider,
            I7.a_2<SdkAvailabilityInterceptor> sdkAvailabilityInterceptorProvider,
            I7.a_2<MockInterceptor> mockInterceptorProvider,
            I7.a_2<EndpointOverrideInterceptor> endpointOverrideInterceptorProvider) {
        return new OkHttpClientFactory(module, loggingInterceptorProvider, errorHandlingInterceptorProvider, headerInterceptorProvider, authenticationInterceptorProvider, sdkAvailabilityInterceptorProvider, mockInterceptorProvider, endpointOverrideInterceptorProvider);
    }

    /**
     * Static form usable without a factory instance. Every argument type is distinct, so passing
     * interceptors in the wrong position fails to compile instead of wiring the wrong interceptor.
     */
    public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance,
            HttpLoggingInterceptor loggingInterceptor,
            ErrorMappingInterceptor errorHandlingInterceptor,
            HeaderInterceptor headerInterceptor,
            AuthenticationInterceptor authenticationInterceptor,
            SdkAvailabilityInterceptor sdkAvailabilityInterceptor, MockInterceptor mockInterceptor,
            EndpointOverrideInterceptor endpointOverrideInterceptor) {
        return G7.f_2.d(instance.provideOkHttpClient(loggingInterceptor, errorHandlingInterceptor, headerInterceptor, authenticationInterceptor, sdkAvailabilityInterceptor, mockInterceptor, endpointOverrideInterceptor));
    }
}
