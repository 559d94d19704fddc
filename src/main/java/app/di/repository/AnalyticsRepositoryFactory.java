/*
 * Builds an AnalyticsRepository for Dagger from a remote and a local analytics data source, each
 * pulled from its own provider and handed to RepositoryModule.provideAnalyticsRepository. The
 * static proxy does the real work, so callers that already hold both dependencies can skip the
 * providers. get() only resolves the providers and delegates to it.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import remote.AnalyticsRemoteDataSource;
import analytics.AnalyticsLocalDataSource;
import app.comment.repository.AnalyticsRepository;

public final class AnalyticsRepositoryFactory implements Factory {
    private final Provider localDataSourceProvider;
    private final RepositoryModule module;
    private final Provider remoteDataSourceProvider;

    public AnalyticsRepositoryFactory(RepositoryModule repositoryModule, Provider remoteDataSourceProvider, Provider localDataSourceProvider) {
        this.module = repositoryModule;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    public static AnalyticsRepositoryFactory create(RepositoryModule repositoryModule, Provider remoteDataSourceProvider, Provider localDataSourceProvider) {
        return new AnalyticsRepositoryFactory(repositoryModule, remoteDataSourceProvider, localDataSourceProvider);
    }

    public static AnalyticsRepository proxyProvideAnalyticsRepository(RepositoryModule repositoryModule, AnalyticsRemoteDataSource analyticsRemoteDataSource, AnalyticsLocalDataSource analyticsLocalDataSource) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so get() never yields null.
        return (AnalyticsRepository) Preconditions.checkNotNullFromProvides(repositoryModule.provideAnalyticsRepository(analyticsRemoteDataSource, analyticsLocalDataSource));
    }

    @Override
    public AnalyticsRepository get() {
        // Each call asks both providers again, and the module builds a new repository; nothing is
        // kept in this factory.
        return proxyProvideAnalyticsRepository(this.module, (AnalyticsRemoteDataSource) this.remoteDataSourceProvider.get(), (AnalyticsLocalDataSource) this.localDataSourceProvider.get());
    }
}
