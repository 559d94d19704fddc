package app.di.network;

import app.data.remote.AppealRemoteDataSource;
import app.network.services.AppealService;

/**
 * Supplies the appeal data source. It stores no result, so every get() asks the service provider
 * again and calls provideAppeal again.
 */
public final class AppealFactory implements G7.g_2<AppealRemoteDataSource> {
    private final ServicesModule module;

    private final I7.a_2<AppealService> appealServiceProvider;

    public AppealFactory(ServicesModule module,
            I7.a_2<AppealService> appealServiceProvider) {
        this.module = module;
        this.appealServiceProvider = appealServiceProvider;
    }

    @Override
    public AppealRemoteDataSource get() {
        return proxyProvideAppeal(module, appealServiceProvider.get());
    }

    public static AppealFactory create(ServicesModule module,
            I7.a_2<AppealService> appealServiceProvider) {
        return new AppealFactory(module, appealServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The module result is passed through G7.f_2.d
     * before it is returned.
     */
    public static AppealRemoteDataSource proxyProvideAppeal(ServicesModule instance,
            AppealService appealService) {
        return G7.f_2.d(instance.provideAppeal(appealService));
    }
}
