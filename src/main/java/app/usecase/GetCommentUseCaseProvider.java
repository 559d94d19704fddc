/*
 * Builds a GetCommentUseCase from five injected providers, as a Dagger Factory. It is the one
 * use-case factory here that also supplies a SharedPreferencesProvider, which the use case needs
 * to map post ids before its lookup. The constructor and create only store the providers. get()
 * resolves all five and passes them through createUseCase, creating a new use case each time.
 */
package app.usecase;

import app.comment.repository.CommentRepository;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import javax.inject.Provider;
import logging.OwLogger;
import preferences.SharedPreferencesProvider;

public final class GetCommentUseCaseProvider implements Factory<GetCommentUseCase> {
    /**
     * Supplies the CommentRepository, passed as the first constructor argument.
     */
    private final Provider<CommentRepository> commentUseCaseDependenciesProvider;
    /**
     * Supplies the SharedPreferencesProvider whose getSpotId result keys every comment lookup in
     * the built use case.
     */
    private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;
    private final Provider<CoroutineDispatcherProvider> dispatcherProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<OwLogger> owLoggerProvider;

    /**
     * Only stores the five providers. None is asked for a value until get() is called.
     */
    public GetCommentUseCaseProvider(
            Provider<CommentRepository> commentUseCaseDependenciesProvider,
            Provider<SharedPreferencesProvider> sharedPreferencesProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        this.commentUseCaseDependenciesProvider = commentUseCaseDependenciesProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order and passing
     * them on positionally.
     */
    public static GetCommentUseCaseProvider create(
            Provider<CommentRepository> commentUseCaseDependenciesProvider,
            Provider<SharedPreferencesProvider> sharedPreferencesProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        return new GetCommentUseCaseProvider(
                commentUseCaseDependenciesProvider,
                sharedPreferencesProvider,
                dispatcherProvider,
                errorHandlerProvider,
                owLoggerProvider);
    }

    /**
     * Argument order matches the GetCommentUseCase constructor. The five types are distinct, so a
     * reordering is caught at compile time. That constructor calls dispatcher.io() first, so a
     * null dispatcher fails there with NullPointerException.
     */
    public static GetCommentUseCase createUseCase(
            CommentRepository commentRepository,
            SharedPreferencesProvider sharedPreferencesProvider,
            CoroutineDispatcherProvider dispatcher,
            ErrorHandler errorHandler,
            OwLogger owLogger) {
        return new GetCommentUseCase(commentRepository, sharedPreferencesProvider, dispatcher, errorHandler, owLogger);
    }

    @Override
    public GetCommentUseCase get() {
        return createUseCase(
                commentUseCaseDependenciesProvider.get(),
                sharedPreferencesProvider.get(),
                dispatcherProvider.get(),
                errorHandlerProvider.get(),
                owLoggerProvider.get());
    }
}
