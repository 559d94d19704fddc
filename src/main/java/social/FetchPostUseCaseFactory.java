/*
 * Dagger factory for FetchPostUseCase: it keeps four providers, and get() reads them in order,
 * casts the first to UserRepository, and builds a new use case each time through newInstance. The
 * static create and newInstance offer the same construction from providers or from ready objects.
 */
package social;

import app.comment.repository.UserRepository;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import dagger.internal.Factory;

public final class FetchPostUseCaseFactory implements Factory {
    private final javax.inject.Provider postRepositoryProvider;
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider errorHandlerProvider;
    private final javax.inject.Provider owLoggerProvider;

    /**
     * Order is repository, dispatcher provider, error handler, logger; raw providers let a
     * misordered call compile and fail later with ClassCastException in get().
     */
    public FetchPostUseCaseFactory(javax.inject.Provider postRepositoryProvider, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.postRepositoryProvider = postRepositoryProvider;
        this.dispatcherProvider = provider;
        this.errorHandlerProvider = provider2;
        this.owLoggerProvider = provider3;
    }

    public static FetchPostUseCaseFactory create(javax.inject.Provider postRepositoryProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider errorHandlerProvider, javax.inject.Provider owLoggerProvider) {
        return new FetchPostUseCaseFactory(postRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    public static FetchPostUseCase newInstance(UserRepository postRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        return new FetchPostUseCase(postRepository, dispatcher, errorHandler, owLogger);
    }

    @Override // dagger.internal.Factory
    public FetchPostUseCase get() {
        // A null from any provider fails in the use case constructor; nothing is cached between
        // calls.
        return newInstance((UserRepository) this.postRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
