/*
 * Dagger factory that builds a ConfigLoadTask from two providers. create only wraps the providers.
 * Each get() reads a repository and a logger from them, casts both, and passes them through
 * newInstance to the constructor.
 */
package app.config.usecase;

import app.comment.repository.SdkStateRepository;

import logging.OwLogger;

public final class ConfigLoadTaskFactory implements dagger.internal.Factory {
    private final javax.inject.Provider sdkStateRepositoryProvider;
    private final javax.inject.Provider owLoggerProvider;

    public ConfigLoadTaskFactory(javax.inject.Provider sdkStateRepositoryProvider, javax.inject.Provider owLoggerProvider) {
        this.sdkStateRepositoryProvider = sdkStateRepositoryProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static ConfigLoadTaskFactory create(javax.inject.Provider sdkStateRepositoryProvider, javax.inject.Provider owLoggerProvider) {
        return new ConfigLoadTaskFactory(sdkStateRepositoryProvider, owLoggerProvider);
    }

    public static ConfigLoadTask newInstance(SdkStateRepository sdkStateRepository, OwLogger owLogger) {
        return new ConfigLoadTask(sdkStateRepository, owLogger);
    }

    @Override // javax.inject.Provider
    public ConfigLoadTask get() {
        // Every call asks both providers again and returns a new task, so any sharing of the
        // repository or logger depends on those providers.
        return newInstance((SdkStateRepository) this.sdkStateRepositoryProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
