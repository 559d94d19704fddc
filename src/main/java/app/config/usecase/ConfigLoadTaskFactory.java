package app.config.usecase;

import app.comment.repository.SdkStateRepository;

import logging.SdkLogger;

/**
 * Each get() builds a new ConfigLoadTask; nothing is cached.
 */
public final class ConfigLoadTaskFactory implements G7.g_2 {
    private final javax.inject.Provider sdkStateRepositoryProvider;
    private final javax.inject.Provider owLoggerProvider;

    public ConfigLoadTaskFactory(javax.inject.Provider sdkStateRepositoryProvider, javax.inject.Provider owLoggerProvider) {
        this.sdkStateRepositoryProvider = sdkStateRepositoryProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static ConfigLoadTaskFactory create(javax.inject.Provider sdkStateRepositoryProvider, javax.inject.Provider owLoggerProvider) {
        return new ConfigLoadTaskFactory(sdkStateRepositoryProvider, owLoggerProvider);
    }

    public static ConfigLoadTask newInstance(SdkStateRepository sdkStateRepository, SdkLogger owLogger) {
        return new ConfigLoadTask(sdkStateRepository, owLogger);
    }

    @Override // I7.a_2
    public ConfigLoadTask get() {
        // Both providers are asked on every call; a wrong type from either fails its cast here,
        // not at construction.
        return newInstance((SdkStateRepository) this.sdkStateRepositoryProvider.get(), (SdkLogger) this.owLoggerProvider.get());
    }
}
