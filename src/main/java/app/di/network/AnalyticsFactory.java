/*
 * Supplies AnalyticsRemoteDataSource objects to the dependency graph. get() pulls an
 * AnalyticsService from the injected provider, passes it to ServicesModule.provideAnalytics and
 * returns the non-null result. The factory keeps no cache, so each get() asks the provider again
 * and the module builds a new data source.
 */
package app.di.network;

import remote.AnalyticsRemoteDataSource;
import app.network.services.AnalyticsService;

/**
 * Holds only the module and one provider, both fixed at construction.
 */
public final class AnalyticsFactory implements dagger.internal.Factory<AnalyticsRemoteDataSource> {
    private final ServicesModule module;

    private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;

    public AnalyticsFactory(ServicesModule module,
            javax.inject.Provider<AnalyticsService> analyticsServiceProvider) {
        this.module = module;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public AnalyticsRemoteDataSource get() {
        // The service is resolved at this call, not when the factory is built, so a provider that
        // is not ready yet is not touched until the first get().
        return proxyProvideAnalytics(module, analyticsServiceProvider.get());
    }

    public static AnalyticsFactory create(ServicesModule module,
            javax.inject.Provider<AnalyticsService> analyticsServiceProvider) {
        return new AnalyticsFactory(module, analyticsServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The value from provideAnalytics is passed
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AnalyticsRemoteDataSource proxyProvideAnalytics(ServicesModule instance,
            AnalyticsService analyticsService) {
        // If provideAnalytics returns null, this throws NullPointerException instead of passing
        // null on.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAnalytics(analyticsService));
    }
}
