/*
 * Supplies SessionRepository objects. get() takes an AuthorizationService from the provider and
 * passes it to ServicesModule.provideSession, which wraps it in a new repository. The factory
 * keeps nothing, so each get() gives a separate repository.
 */
package app.di.network;

import remote.SessionRepository;
import app.network.services.AuthorizationService;

public final class SessionFactory implements dagger.internal.Factory<SessionRepository> {
    private final ServicesModule module;

    /**
     * The same service type that AuthorizationWithPrefsFactory consumes.
     */
    private final javax.inject.Provider<AuthorizationService> authorizationServiceProvider;

    public SessionFactory(ServicesModule module,
            javax.inject.Provider<AuthorizationService> authorizationServiceProvider) {
        this.module = module;
        this.authorizationServiceProvider = authorizationServiceProvider;
    }

    @Override
    public SessionRepository get() {
        // The provider is read on each call, not at construction.
        return proxyProvideSession(module, authorizationServiceProvider.get());
    }

    public static SessionFactory create(ServicesModule module,
            javax.inject.Provider<AuthorizationService> authorizationServiceProvider) {
        return new SessionFactory(module, authorizationServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The value from provideSession is passed
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static SessionRepository proxyProvideSession(ServicesModule instance,
            AuthorizationService authorizationService) {
        // Throws NullPointerException if provideSession returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSession(authorizationService));
    }
}
