package app.di.network;

import app.data.remote.AnalyticsRemoteDataSource;
import app.network.services.AnalyticsService;

/**
 * Supplies the analytics data source. It holds only the module and the service provider and stores
 * no result, so each get() goes back through provideAnalytics.
 */
public final class AnalyticsFactory implements G7.g_2<AnalyticsRemoteDataSource> {
    private final ServicesModule module;

    private final I7.a_2<AnalyticsService> analyticsServiceProvider;

    public AnalyticsFactory(ServicesModule module,
            I7.a_2<AnalyticsService> analyticsServiceProvider) {
        this.module = module;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public AnalyticsRemoteDataSource get() {
        return proxyProvideAnalytics(module, analyticsServiceProvider.get());
    }

    public static AnalyticsFactory create(ServicesModule module,
            I7.a_2<AnalyticsService> analyticsServiceProvider) {
        return new AnalyticsFactory(module, analyticsServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The value from provideAnalytics is passed
     * through G7.f_2.d before it is returned.
     */
    public static AnalyticsRemoteDataSource proxyProvideAnalytics(ServicesModule instance,
            AnalyticsService analyticsService) {
        return G7.f_2.d(instance.provideAnalytics(analyticsService));
    }
}
