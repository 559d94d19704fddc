/*
 * Supplies a RemoteRepository to Dagger by taking a ProfileRepository from one provider and
 * passing it through the static proxy to RepositoryModule.provideRemoteRepository.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import remote.ProfileRepository;
import app.comment.repository.RemoteRepository;

public final class RemoteRepositoryFactory implements Factory {
    private final RepositoryModule module;
    /**
     * This provider must yield a ProfileRepository; get() casts its result and fails with
     * ClassCastException otherwise.
     */
    private final Provider remoteProvider;

    public RemoteRepositoryFactory(RepositoryModule repositoryModule, Provider remoteProvider) {
        this.module = repositoryModule;
        this.remoteProvider = remoteProvider;
    }

    public static RemoteRepositoryFactory create(RepositoryModule repositoryModule, Provider remoteProvider) {
        return new RemoteRepositoryFactory(repositoryModule, remoteProvider);
    }

    public static RemoteRepository proxyProvideRemoteRepository(RepositoryModule repositoryModule, ProfileRepository profileRepository) {
        // A null ProfileRepository fails inside the module, and a null result fails here.
        return (RemoteRepository) Preconditions.checkNotNullFromProvides(repositoryModule.provideRemoteRepository(profileRepository));
    }

    @Override
    public RemoteRepository get() {
        return proxyProvideRemoteRepository(this.module, (ProfileRepository) this.remoteProvider.get());
    }
}
