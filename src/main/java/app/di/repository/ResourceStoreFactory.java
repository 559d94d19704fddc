/*
 * Gives Dagger an ErrorHandler by calling RepositoryModule.provideResourceStore, which builds a
 * ResourceStoreImpl, so an ErrorHandler injected through this factory is that class.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import errors.ErrorHandler;

public final class ResourceStoreFactory implements Factory {
    private final RepositoryModule module;

    public ResourceStoreFactory(RepositoryModule repositoryModule) {
        this.module = repositoryModule;
    }

    public static ResourceStoreFactory create(RepositoryModule repositoryModule) {
        return new ResourceStoreFactory(repositoryModule);
    }

    public static ErrorHandler proxyProvideResourceStore(RepositoryModule repositoryModule) {
        // The cast is to ErrorHandler, the declared type, and a null return throws
        // NullPointerException.
        return (ErrorHandler) Preconditions.checkNotNullFromProvides(repositoryModule.provideResourceStore());
    }

    @Override
    public ErrorHandler get() {
        return proxyProvideResourceStore(this.module);
    }
}
