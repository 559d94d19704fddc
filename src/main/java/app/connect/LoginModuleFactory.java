/*
 * Builds a ConnectViewModel from seven injected providers. The static create method and the
 * constructor only store the providers, and no value is fetched until get is called. Each get call
 * then reads every provider once and passes the results, cast to their target types, to
 * newInstance, which calls the view-model constructor directly. Because the providers are raw, a
 * provider bound to the wrong type surfaces only as a ClassCastException inside get.
 */
package app.connect;

import dagger.internal.Factory;

import javax.inject.Provider;

import preferences.SharedPreferencesProvider;

import dispatchers.CoroutineDispatcherProvider;

import app.realtime.AppInfo;

import app.auth.LoadUserUseCase;
import app.auth.SocialConnectUrlUseCase;

import app.config.usecase.GetConfigUseCase;
import app.config.usecase.GetConnectNetworksUseCase;

public final class LoginModuleFactory implements Factory<ConnectViewModel> {
    private final Provider analyticsProvider;
    private final Provider cacheProvider;
    private final Provider configProvider;
    private final Provider eventProvider;
    private final Provider loggerProvider;
    private final Provider repositoryProvider;
    private final Provider sessionProvider;

    /**
     * The parameter order here differs from the field declaration order, so the providers are
     * matched by name in the assignments below, not by position.
     */
    public LoginModuleFactory(Provider repositoryProvider, Provider cacheProvider, Provider analyticsProvider, Provider sessionProvider, Provider eventProvider, Provider configProvider, Provider loggerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.eventProvider = eventProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    public static LoginModuleFactory create(Provider repositoryProvider, Provider cacheProvider, Provider analyticsProvider, Provider sessionProvider, Provider eventProvider, Provider configProvider, Provider loggerProvider) {
        return new LoginModuleFactory(repositoryProvider, cacheProvider, analyticsProvider, sessionProvider, eventProvider, configProvider, loggerProvider);
    }

    /**
     * Builds a new view model on every call, with no caching. It can also be called directly with
     * ready-made dependencies, bypassing the providers.
     */
    public static ConnectViewModel newInstance(SharedPreferencesProvider sharedPreferencesProvider, GetConfigUseCase getConfigUseCase, CoroutineDispatcherProvider coroutineDispatcherProvider, SocialConnectUrlUseCase socialConnectUrlUseCase, GetConnectNetworksUseCase getConnectNetworksUseCase, AppInfo appInfo, LoadUserUseCase loadUserUseCase) {
        return new ConnectViewModel(sharedPreferencesProvider, getConfigUseCase, coroutineDispatcherProvider, socialConnectUrlUseCase, getConnectNetworksUseCase, appInfo, loadUserUseCase);
    }

    @Override
    public ConnectViewModel get() {
        // The arguments map positionally: repositoryProvider supplies the
        // SharedPreferencesProvider, cacheProvider the GetConfigUseCase, analyticsProvider the
        // dispatcher provider, sessionProvider the social URL use case, eventProvider the networks
        // use case, configProvider the AppInfo, and loggerProvider the LoadUserUseCase.
        return newInstance((SharedPreferencesProvider) this.repositoryProvider.get(), (GetConfigUseCase) this.cacheProvider.get(), (CoroutineDispatcherProvider) this.analyticsProvider.get(), (SocialConnectUrlUseCase) this.sessionProvider.get(), (GetConnectNetworksUseCase) this.eventProvider.get(), (AppInfo) this.configProvider.get(), (LoadUserUseCase) this.loggerProvider.get());
    }
}
