package app.di.network;

import app.data.remote.ConfigRemoteDataSource;
import app.network.services.ConfigService;

/**
 * Supplies the config data source. It stores no result, so every get() asks the config service
 * provider again and calls provideConfig again.
 */
public final class ConfigFactory implements G7.g_2<ConfigRemoteDataSource> {
    private final ServicesModule module;

    private final I7.a_2<ConfigService> configServiceProvider;

    public ConfigFactory(ServicesModule module,
            I7.a_2<ConfigService> configServiceProvider) {
        this.module = module;
        this.configServiceProvider = configServiceProvider;
    }

    @Override
    public ConfigRemoteDataSource get() {
        return proxyProvideConfig(module, configServiceProvider.get());
    }

    public static ConfigFactory create(ServicesModule module,
            I7.a_2<ConfigService> configServiceProvider) {
        return new ConfigFactory(module, configServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The module result is passed through G7.f_2.d
     * before it is returned.
     */
    public static ConfigRemoteDataSource proxyProvideConfig(ServicesModule instance,
            ConfigService configService) {
        return G7.f_2.d(instance.provideConfig(configService));
    }
}
