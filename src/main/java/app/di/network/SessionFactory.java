package app.di.network;

import app.data.remote.SessionRepository;
import app.network.services.AuthorizationService;

/**
 * Supplies the session repository from an AuthorizationService provider. It stores no result, so
 * each get() calls provideSession again.
 */
public final class SessionFactory implements G7.g_2<SessionRepository> {
    private final ServicesModule module;

    private final I7.a_2<AuthorizationService> authorizationServiceProvider;

    public SessionFactory(ServicesModule module,
            I7.a_2<AuthorizationService> authorizationServiceProvider) {
        this.module = module;
        this.authorizationServiceProvider = authorizationServiceProvider;
    }

    @Override
    public SessionRepository get() {
        return proxyProvideSession(module, authorizationServiceProvider.get());
    }

    public static SessionFactory create(ServicesModule module,
            I7.a_2<AuthorizationService> authorizationServiceProvider) {
        return new SessionFactory(module, authorizationServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The value from provideSession is passed
     * through G7.f_2.d before it is returned.
     */
    public static SessionRepository proxyProvideSession(ServicesModule instance,
            AuthorizationService authorizationService) {
        return G7.f_2.d(instance.provideSession(authorizationService));
    }
}
