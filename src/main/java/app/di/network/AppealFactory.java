/*
 * Supplies AppealRemoteDataSource objects to the dependency graph. get() takes an AppealService
 * from the provider and hands it to ServicesModule.provideAppeal, which builds a new data source
 * on each call because nothing here caches it.
 */
package app.di.network;

import remote.AppealRemoteDataSource;
import app.network.services.AppealService;

public final class AppealFactory implements dagger.internal.Factory<AppealRemoteDataSource> {
    private final ServicesModule module;

    private final javax.inject.Provider<AppealService> appealServiceProvider;

    public AppealFactory(ServicesModule module,
            javax.inject.Provider<AppealService> appealServiceProvider) {
        this.module = module;
        this.appealServiceProvider = appealServiceProvider;
    }

    @Override
    public AppealRemoteDataSource get() {
        // The provider is read on every call, not once in the constructor.
        return proxyProvideAppeal(module, appealServiceProvider.get());
    }

    public static AppealFactory create(ServicesModule module,
            javax.inject.Provider<AppealService> appealServiceProvider) {
        return new AppealFactory(module, appealServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The module result is passed through Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    public static AppealRemoteDataSource proxyProvideAppeal(ServicesModule instance,
            AppealService appealService) {
        // A null result from provideAppeal ends in NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppeal(appealService));
    }
}
