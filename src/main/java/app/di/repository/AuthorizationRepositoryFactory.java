/*
 * Supplies an AuthorizationRepository to Dagger from a remote authorization data source and a
 * LoginStatusHolder. get() pulls both from providers and passes them through the static proxy to
 * RepositoryModule.provideAuthorizationRepository.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import remote.AuthorizationRemoteDataSource;
import app.comment.repository.AuthorizationRepository;
import app.session.LoginStatusHolder;

public final class AuthorizationRepositoryFactory implements Factory {
    /**
     * Despite its name, this provider must yield a LoginStatusHolder, because get() casts its
     * result to that type.
     */
    private final Provider localDataSourceProvider;
    private final RepositoryModule module;
    private final Provider remoteDataSourceProvider;

    public AuthorizationRepositoryFactory(RepositoryModule repositoryModule, Provider remoteDataSourceProvider, Provider localDataSourceProvider) {
        this.module = repositoryModule;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    /**
     * The argument order is module, remote provider, then local provider, matching the
     * constructor.
     */
    public static AuthorizationRepositoryFactory create(RepositoryModule repositoryModule, Provider remoteDataSourceProvider, Provider localDataSourceProvider) {
        return new AuthorizationRepositoryFactory(repositoryModule, remoteDataSourceProvider, localDataSourceProvider);
    }

    public static AuthorizationRepository proxyProvideAuthorizationRepository(RepositoryModule repositoryModule, AuthorizationRemoteDataSource authorizationRemoteDataSource, LoginStatusHolder loginStatusHolder) {
        // The module rejects a null remote source or a null holder first, and the result is then
        // checked for null here.
        return (AuthorizationRepository) Preconditions.checkNotNullFromProvides(repositoryModule.provideAuthorizationRepository(authorizationRemoteDataSource, loginStatusHolder));
    }

    @Override
    public AuthorizationRepository get() {
        return proxyProvideAuthorizationRepository(this.module, (AuthorizationRemoteDataSource) this.remoteDataSourceProvider.get(), (LoginStatusHolder) this.localDataSourceProvider.get());
    }
}
