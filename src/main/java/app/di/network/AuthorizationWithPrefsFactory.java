/*
 * Supplies AuthorizationRemoteDataSource objects built from two inputs, an AuthorizationService
 * and a SharedPreferencesProvider. get() reads both providers and passes them to
 * ServicesModule.provideAuthorizationWithPrefs, then returns the result only if it is non-null. No
 * instance is kept, so each get() yields a new data source.
 */
package app.di.network;

import remote.AuthorizationRemoteDataSource;
import app.network.services.AuthorizationService;
import preferences.SharedPreferencesProvider;

public final class AuthorizationWithPrefsFactory implements dagger.internal.Factory<AuthorizationRemoteDataSource> {
    private final ServicesModule module;

    private final javax.inject.Provider<AuthorizationService> authorizationServiceProvider;

    /**
     * Its name matches the type it yields, not a SharedPreferences object itself.
     */
    private final javax.inject.Provider<SharedPreferencesProvider> sharedPreferencesProvider;

    public AuthorizationWithPrefsFactory(ServicesModule module,
            javax.inject.Provider<AuthorizationService> authorizationServiceProvider,
            javax.inject.Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
        this.module = module;
        this.authorizationServiceProvider = authorizationServiceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public AuthorizationRemoteDataSource get() {
        // The service provider is read before the preferences provider, following the argument
        // order of the module method.
        return proxyProvideAuthorizationWithPrefs(module, authorizationServiceProvider.get(), sharedPreferencesProvider.get());
    }

    public static AuthorizationWithPrefsFactory create(ServicesModule module,
            javax.inject.Provider<AuthorizationService> authorizationServiceProvider,
            javax.inject.Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
        return new AuthorizationWithPrefsFactory(module, authorizationServiceProvider, sharedPreferencesProvider);
    }

    /**
     * Static form for callers that already hold both dependencies. It skips the providers and
     * calls the module directly.
     */
    public static AuthorizationRemoteDataSource proxyProvideAuthorizationWithPrefs(
            ServicesModule instance, AuthorizationService authorizationService,
            SharedPreferencesProvider sharedPreferencesProvider) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAuthorizationWithPrefs(authorizationService, sharedPreferencesProvider));
    }
}
