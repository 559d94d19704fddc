/*
 * Supplies a UserRepository to Dagger from three providers: a SessionRepository as the remote
 * source, a UserSessionStore as the local source, and an AuthorizationRepository. get() resolves
 * them in that order and passes them through the static proxy to
 * RepositoryModule.provideUserRepository, which null-checks each one before construction.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import remote.SessionRepository;
import app.comment.repository.AuthorizationRepository;
import app.comment.repository.UserRepository;
import app.session.UserSessionStore;

public final class UserRepositoryFactory implements Factory {
    /**
     * Unlike the other two providers, this one yields a repository rather than a data source;
     * get() casts its result to AuthorizationRepository.
     */
    private final Provider authorizationRepositoryProvider;
    private final RepositoryModule module;
    private final Provider userLocalDataSourceProvider;
    private final Provider userRemoteDataSourceProvider;

    public UserRepositoryFactory(RepositoryModule repositoryModule, Provider userRemoteDataSourceProvider, Provider userLocalDataSourceProvider, Provider authorizationRepositoryProvider) {
        this.module = repositoryModule;
        this.userRemoteDataSourceProvider = userRemoteDataSourceProvider;
        this.userLocalDataSourceProvider = userLocalDataSourceProvider;
        this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    }

    /**
     * The provider order is remote, local, then authorization, matching the constructor and the
     * module method.
     */
    public static UserRepositoryFactory create(RepositoryModule repositoryModule, Provider userRemoteDataSourceProvider, Provider userLocalDataSourceProvider, Provider authorizationRepositoryProvider) {
        return new UserRepositoryFactory(repositoryModule, userRemoteDataSourceProvider, userLocalDataSourceProvider, authorizationRepositoryProvider);
    }

    public static UserRepository proxyProvideUserRepository(RepositoryModule repositoryModule, SessionRepository sessionRepository, UserSessionStore userSessionStore, AuthorizationRepository authorizationRepository) {
        return (UserRepository) Preconditions.checkNotNullFromProvides(repositoryModule.provideUserRepository(sessionRepository, userSessionStore, authorizationRepository));
    }

    @Override
    public UserRepository get() {
        // The field names speak of user remote and local data sources while the casts are to
        // SessionRepository and UserSessionStore; the casts are what decide the types.
        return proxyProvideUserRepository(this.module, (SessionRepository) this.userRemoteDataSourceProvider.get(), (UserSessionStore) this.userLocalDataSourceProvider.get(), (AuthorizationRepository) this.authorizationRepositoryProvider.get());
    }
}
