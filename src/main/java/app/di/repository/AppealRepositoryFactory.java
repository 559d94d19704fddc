/*
 * Supplies an AppealRepository to Dagger by taking an AppealRemoteDataSource from its one provider
 * and passing it to RepositoryModule.provideAppealRepository, with get() delegating to the static
 * proxy.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import remote.AppealRemoteDataSource;
import app.comment.repository.AppealRepository;

public final class AppealRepositoryFactory implements Factory {
    private final RepositoryModule module;
    private final Provider remoteDataSourceProvider;

    public AppealRepositoryFactory(RepositoryModule repositoryModule, Provider remoteDataSourceProvider) {
        this.module = repositoryModule;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    public static AppealRepositoryFactory create(RepositoryModule repositoryModule, Provider remoteDataSourceProvider) {
        return new AppealRepositoryFactory(repositoryModule, remoteDataSourceProvider);
    }

    public static AppealRepository proxyProvideAppealRepository(RepositoryModule repositoryModule, AppealRemoteDataSource appealRemoteDataSource) {
        // A null returned by the module fails here with NullPointerException instead of reaching
        // the injection site.
        return (AppealRepository) Preconditions.checkNotNullFromProvides(repositoryModule.provideAppealRepository(appealRemoteDataSource));
    }

    @Override
    public AppealRepository get() {
        // The provider's untyped result is cast to AppealRemoteDataSource, so a provider bound to
        // another type fails here with ClassCastException.
        return proxyProvideAppealRepository(this.module, (AppealRemoteDataSource) this.remoteDataSourceProvider.get());
    }
}
