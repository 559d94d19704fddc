/*
 * Gives Dagger a CacheExpiry from RepositoryModule.provideConfigValidationTimeHandler, which needs
 * no inputs, so only the module is stored.
 */
package app.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.comment.repository.CacheExpiry;

public final class ConfigValidationTimeHandlerFactory implements Factory {
    private final RepositoryModule module;

    public ConfigValidationTimeHandlerFactory(RepositoryModule repositoryModule) {
        this.module = repositoryModule;
    }

    public static ConfigValidationTimeHandlerFactory create(RepositoryModule repositoryModule) {
        return new ConfigValidationTimeHandlerFactory(repositoryModule);
    }

    public static CacheExpiry proxyProvideConfigValidationTimeHandler(RepositoryModule repositoryModule) {
        // Each call gets a new CacheExpiry from the module, and a null result would throw
        // NullPointerException here.
        return (CacheExpiry) Preconditions.checkNotNullFromProvides(repositoryModule.provideConfigValidationTimeHandler());
    }

    @Override
    public CacheExpiry get() {
        return proxyProvideConfigValidationTimeHandler(this.module);
    }
}
