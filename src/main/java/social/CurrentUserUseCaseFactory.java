package social;

import app.comment.repository.UserRepository;
import dispatcher.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.SdkLogger;
import dagger.internal.Factory;

/**
 * Each get() builds a new CurrentUserUseCase from fresh provider results.
 */
public final class CurrentUserUseCaseFactory implements Factory {
    private final I7.a_2 userRepositoryProvider;
    private final I7.a_2 dispatcherProvider;
    private final I7.a_2 errorHandlerProvider;
    private final I7.a_2 owLoggerProvider;

    /**
     * Argument order is repository, dispatcher, error handler, logger. The fields and create
     * follow the same order.
     */
    public CurrentUserUseCaseFactory(I7.a_2 userRepositoryProvider, I7.a_2 provider, I7.a_2 provider2, I7.a_2 provider3) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.dispatcherProvider = provider;
        this.errorHandlerProvider = provider2;
        this.owLoggerProvider = provider3;
    }

    public static CurrentUserUseCaseFactory create(I7.a_2 userRepositoryProvider, I7.a_2 dispatcherProvider, I7.a_2 errorHandlerProvider, I7.a_2 owLoggerProvider) {
        return new CurrentUserUseCaseFactory(userRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    public static CurrentUserUseCase newInstance(UserRepository userRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, SdkLogger owLogger) {
        return new CurrentUserUseCase(userRepository, dispatcher, errorHandler, owLogger);
    }

    @Override // dagger.internal.Factory
    public CurrentUserUseCase get() {
        // Provider results are cast unchecked, so a wrongly bound provider fails here with
        // ClassCastException.
        return newInstance((UserRepository) this.userRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (SdkLogger) this.owLoggerProvider.get());
    }
}
