/*
 * Supplies ConfigRemoteDataSource objects. get() takes a ConfigService from the provider and hands
 * it to ServicesModule.provideConfig. The factory caches nothing, so each get() returns a newly
 * built data source.
 */
package app.di.network;

import remote.ConfigRemoteDataSource;
import app.network.services.ConfigService;

public final class ConfigFactory implements dagger.internal.Factory<ConfigRemoteDataSource> {
    private final ServicesModule module;

    private final javax.inject.Provider<ConfigService> configServiceProvider;

    public ConfigFactory(ServicesModule module,
            javax.inject.Provider<ConfigService> configServiceProvider) {
        this.module = module;
        this.configServiceProvider = configServiceProvider;
    }

    @Override
    public ConfigRemoteDataSource get() {
        // The service is fetched fresh from the provider on each call.
        return proxyProvideConfig(module, configServiceProvider.get());
    }

    public static ConfigFactory create(ServicesModule module,
            javax.inject.Provider<ConfigService> configServiceProvider) {
        return new ConfigFactory(module, configServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The module result is passed through Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    public static ConfigRemoteDataSource proxyProvideConfig(ServicesModule instance,
            ConfigService configService) {
        // A null from provideConfig makes this throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideConfig(configService));
    }
}
