/*
 * Supplies the app.comment.repository ConfigRepository to Dagger, built from a local
 * app.session.ConfigRepository, a ConfigRemoteDataSource and a CacheExpiry. Two types share the
 * simple name ConfigRepository, so the local one is written fully qualified throughout this file.
 * get() resolves the three providers and passes them through the static proxy to
 * RepositoryModule.provideConfigRepository.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import remote.ConfigRemoteDataSource;
import app.comment.repository.CacheExpiry;
import app.comment.repository.ConfigRepository;

public final class ConfigRepositoryFactory implements Factory {
    private final Provider configValidationTimeHandlerProvider;
    private final Provider localDataSourceProvider;
    private final RepositoryModule module;
    private final Provider remoteDataSourceProvider;

    /**
     * Unlike the analytics and authorization factories, this one takes the local provider before
     * the remote one, so callers of create() must follow this order.
     */
    public ConfigRepositoryFactory(RepositoryModule repositoryModule, Provider localDataSourceProvider, Provider remoteDataSourceProvider, Provider configValidationTimeHandlerProvider) {
        this.module = repositoryModule;
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.configValidationTimeHandlerProvider = configValidationTimeHandlerProvider;
    }

    public static ConfigRepositoryFactory create(RepositoryModule repositoryModule, Provider localDataSourceProvider, Provider remoteDataSourceProvider, Provider configValidationTimeHandlerProvider) {
        return new ConfigRepositoryFactory(repositoryModule, localDataSourceProvider, remoteDataSourceProvider, configValidationTimeHandlerProvider);
    }

    public static ConfigRepository proxyProvideConfigRepository(RepositoryModule repositoryModule, app.session.ConfigRepository configRepository, ConfigRemoteDataSource configRemoteDataSource, CacheExpiry cacheExpiry) {
        return (ConfigRepository) Preconditions.checkNotNullFromProvides(repositoryModule.provideConfigRepository(configRepository, configRemoteDataSource, cacheExpiry));
    }

    @Override
    public ConfigRepository get() {
        // A provider bound to the wrong type fails with ClassCastException at these casts, not
        // when create() is called.
        return proxyProvideConfigRepository(this.module, (app.session.ConfigRepository) this.localDataSourceProvider.get(), (ConfigRemoteDataSource) this.remoteDataSourceProvider.get(), (CacheExpiry) this.configValidationTimeHandlerProvider.get());
    }
}
