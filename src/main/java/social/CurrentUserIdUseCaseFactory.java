/*
 * Dagger factory that holds one provider per constructor argument and, on each get(), pulls one
 * instance from each, casts them, and builds a new CurrentUserIdUseCase, with no caching at this
 * level. The static create and newInstance give the same wiring without a factory instance or from
 * ready objects.
 */
package social;

import app.comment.repository.UserRepository;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import dagger.internal.Factory;

public final class CurrentUserIdUseCaseFactory implements Factory {
    private final javax.inject.Provider userRepositoryProvider;
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider errorHandlerProvider;
    private final javax.inject.Provider owLoggerProvider;

    /**
     * Providers are positional and raw, so passing them in another order compiles but fails with
     * ClassCastException in get().
     */
    public CurrentUserIdUseCaseFactory(javax.inject.Provider userRepositoryProvider, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.dispatcherProvider = provider;
        this.errorHandlerProvider = provider2;
        this.owLoggerProvider = provider3;
    }

    public static CurrentUserIdUseCaseFactory create(javax.inject.Provider userRepositoryProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider errorHandlerProvider, javax.inject.Provider owLoggerProvider) {
        return new CurrentUserIdUseCaseFactory(userRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    public static CurrentUserIdUseCase newInstance(UserRepository userRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        return new CurrentUserIdUseCase(userRepository, dispatcher, errorHandler, owLogger);
    }

    @Override // dagger.internal.Factory
    public CurrentUserIdUseCase get() {
        // Providers are read left to right; a null from any of them fails in the use case
        // constructor.
        return newInstance((UserRepository) this.userRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
