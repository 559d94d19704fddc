/*
 * Dagger factory that builds a new SessionRecovery on every get() from one dependency taken out of
 * each of five providers. The providers are stored by constructor position and cast in get() to
 * fixed types: first SharedPreferencesProvider, then LogoutUseCase, FetchPostUseCase,
 * ConfigRepository and SdkManager, so they must be passed in that order.
 */
package app.realtime;

import app.auth.LogoutUseCase;
import app.comment.repository.ConfigRepository;
import social.FetchPostUseCase;
import preferences.SharedPreferencesProvider;
import app.res.SdkManager;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider dataSourceProvider;
    private final Provider networkProvider;
    private final Provider repositoryProvider;
    private final Provider schedulerProvider;

    public PresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.repositoryProvider = provider;
        this.dataSourceProvider = provider2;
        this.networkProvider = provider3;
        this.schedulerProvider = provider4;
        this.analyticsProvider = provider5;
    }

    public static PresenterFactory newInstance(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new PresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Takes dependencies that are already resolved, so a SessionRecovery can be built without
     * providers; get() delegates here.
     */
    public static SessionRecovery createPresenter(SharedPreferencesProvider sharedPreferencesProvider, LogoutUseCase logoutUseCase, FetchPostUseCase fetchPostUseCase, ConfigRepository configRepository, SdkManager sdkManager) {
        return new SessionRecovery(sharedPreferencesProvider, logoutUseCase, fetchPostUseCase, configRepository, sdkManager);
    }

    @Override
    public SessionRecovery get() {
        // A provider that yields the wrong type fails here with ClassCastException on the first
        // get(), not when the factory is constructed.
        return createPresenter((SharedPreferencesProvider) this.repositoryProvider.get(), (LogoutUseCase) this.dataSourceProvider.get(), (FetchPostUseCase) this.networkProvider.get(), (ConfigRepository) this.schedulerProvider.get(), (SdkManager) this.analyticsProvider.get());
    }
}
