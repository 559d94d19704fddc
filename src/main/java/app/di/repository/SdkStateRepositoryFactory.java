/*
 * Supplies an SdkStateRepository to Dagger by pulling an SdkStateHolder from one provider and
 * passing it through the static proxy to RepositoryModule.provideSdkStateRepository.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.comment.repository.SdkStateRepository;
import app.session.SdkStateHolder;

public final class SdkStateRepositoryFactory implements Factory {
    private final RepositoryModule module;
    /**
     * This provider is resolved on each get() and must yield an SdkStateHolder, or the cast fails
     * with ClassCastException.
     */
    private final Provider sdkStateDataSourceProvider;

    public SdkStateRepositoryFactory(RepositoryModule repositoryModule, Provider sdkStateDataSourceProvider) {
        this.module = repositoryModule;
        this.sdkStateDataSourceProvider = sdkStateDataSourceProvider;
    }

    public static SdkStateRepositoryFactory create(RepositoryModule repositoryModule, Provider sdkStateDataSourceProvider) {
        return new SdkStateRepositoryFactory(repositoryModule, sdkStateDataSourceProvider);
    }

    public static SdkStateRepository proxyProvideSdkStateRepository(RepositoryModule repositoryModule, SdkStateHolder sdkStateHolder) {
        // A null input is rejected by the module, and a null output by checkNotNullFromProvides.
        return (SdkStateRepository) Preconditions.checkNotNullFromProvides(repositoryModule.provideSdkStateRepository(sdkStateHolder));
    }

    @Override
    public SdkStateRepository get() {
        return proxyProvideSdkStateRepository(this.module, (SdkStateHolder) this.sdkStateDataSourceProvider.get());
    }
}
