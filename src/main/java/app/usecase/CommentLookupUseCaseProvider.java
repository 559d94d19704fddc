/*
 * Builds a GetRealtimeAvailabilityUseCase from four injected providers, as a Dagger Factory. The
 * first provider supplies a GetConfigUseCase, and the other three supply the dispatcher provider,
 * error handler and logger. The constructor and create only store the providers. get() resolves
 * all four and passes them through createUseCase, so every call yields a new instance.
 */
package app.usecase;

import app.config.usecase.GetConfigUseCase;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import javax.inject.Provider;
import logging.OwLogger;

public final class CommentLookupUseCaseProvider implements Factory<GetRealtimeAvailabilityUseCase> {
    /**
     * Supplies the GetConfigUseCase that ends up as the first constructor argument of the built
     * use case.
     */
    private final Provider<GetConfigUseCase> commentLookupProvider;
    private final Provider<CoroutineDispatcherProvider> dispatcherProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<OwLogger> owLoggerProvider;

    public CommentLookupUseCaseProvider(
            Provider<GetConfigUseCase> commentLookupProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        this.commentLookupProvider = commentLookupProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static CommentLookupUseCaseProvider create(
            Provider<GetConfigUseCase> commentLookupProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        return new CommentLookupUseCaseProvider(
                commentLookupProvider,
                dispatcherProvider,
                errorHandlerProvider,
                owLoggerProvider);
    }

    /**
     * Passes its four arguments straight to the GetRealtimeAvailabilityUseCase constructor in the
     * same order, with no caching or checks of its own.
     */
    public static GetRealtimeAvailabilityUseCase createUseCase(
            GetConfigUseCase getConfigUseCase,
            CoroutineDispatcherProvider dispatcher,
            ErrorHandler errorHandler,
            OwLogger owLogger) {
        return new GetRealtimeAvailabilityUseCase(getConfigUseCase, dispatcher, errorHandler, owLogger);
    }

    @Override
    public GetRealtimeAvailabilityUseCase get() {
        return createUseCase(
                commentLookupProvider.get(),
                dispatcherProvider.get(),
                errorHandlerProvider.get(),
                owLoggerProvider.get());
    }
}
