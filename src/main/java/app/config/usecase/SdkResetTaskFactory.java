/*
 * Dagger factory for SdkResetTask. create stores six providers. Each get() reads every provider,
 * casts the values and passes them through newInstance to the constructor. The three repositories
 * come first, followed by the dispatcher provider, the error handler and the logger, which matches
 * the constructor's parameter order.
 */
package app.config.usecase;

import app.comment.repository.ConfigRepository;
import app.comment.repository.SdkStateRepository;
import app.comment.repository.UserRepository;

import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;

public final class SdkResetTaskFactory implements dagger.internal.Factory {
    private final javax.inject.Provider sdkStateRepositoryProvider;
    private final javax.inject.Provider configRepositoryProvider;
    private final javax.inject.Provider userRepositoryProvider;
    /**
     * Yields the CoroutineDispatcherProvider itself; the task's constructor, not this factory,
     * picks its io() dispatcher.
     */
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider errorHandlerProvider;
    private final javax.inject.Provider owLoggerProvider;

    public SdkResetTaskFactory(javax.inject.Provider sdkStateRepositoryProvider, javax.inject.Provider configRepositoryProvider, javax.inject.Provider userRepositoryProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider errorHandlerProvider, javax.inject.Provider owLoggerProvider) {
        this.sdkStateRepositoryProvider = sdkStateRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static SdkResetTaskFactory create(javax.inject.Provider sdkStateRepositoryProvider, javax.inject.Provider configRepositoryProvider, javax.inject.Provider userRepositoryProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider errorHandlerProvider, javax.inject.Provider owLoggerProvider) {
        return new SdkResetTaskFactory(sdkStateRepositoryProvider, configRepositoryProvider, userRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    /**
     * Builds the task directly from values. A null argument makes the constructor throw, either at
     * dispatcher.io() or at the parameter checks, before any field is stored.
     */
    public static SdkResetTask newInstance(SdkStateRepository sdkStateRepository, ConfigRepository configRepository, UserRepository userRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new SdkResetTask(sdkStateRepository, configRepository, userRepository, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    @Override // javax.inject.Provider
    public SdkResetTask get() {
        // Each call reads all six providers and returns a new task; a provider that yields the
        // wrong type fails at its cast.
        return newInstance((SdkStateRepository) this.sdkStateRepositoryProvider.get(), (ConfigRepository) this.configRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
