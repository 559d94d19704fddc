/*
 * Builds a CommentSubmitter from five injected providers, as a Dagger Factory. The dependencies
 * are a CommentRepository, a SharedPreferencesProvider, and the dispatcher provider, error handler
 * and logger. The constructor and create only store the providers. get() resolves all five in that
 * order and hands them through createUseCase to the CommentSubmitter constructor, giving a new
 * instance per call.
 */
package app.usecase;

import app.comment.repository.CommentRepository;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import javax.inject.Provider;
import logging.OwLogger;
import preferences.SharedPreferencesProvider;

public final class SharedPrefsCommentUseCaseProvider implements Factory<CommentSubmitter> {
    private final Provider<CommentRepository> commentRepositoryProvider;
    /**
     * Supplies the SharedPreferencesProvider, passed as the second constructor argument.
     */
    private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;
    private final Provider<CoroutineDispatcherProvider> dispatcherProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<OwLogger> owLoggerProvider;

    /**
     * Only assigns the five providers. None of them is asked for a value until get() runs.
     */
    public SharedPrefsCommentUseCaseProvider(
            Provider<CommentRepository> commentRepositoryProvider,
            Provider<SharedPreferencesProvider> sharedPreferencesProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static SharedPrefsCommentUseCaseProvider create(
            Provider<CommentRepository> commentRepositoryProvider,
            Provider<SharedPreferencesProvider> sharedPreferencesProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        return new SharedPrefsCommentUseCaseProvider(
                commentRepositoryProvider,
                sharedPreferencesProvider,
                dispatcherProvider,
                errorHandlerProvider,
                owLoggerProvider);
    }

    /**
     * Passes the five values positionally to the CommentSubmitter constructor, in this order, with
     * no caching or checks of its own.
     */
    public static CommentSubmitter createUseCase(
            CommentRepository commentRepository,
            SharedPreferencesProvider sharedPreferencesProvider,
            CoroutineDispatcherProvider dispatcher,
            ErrorHandler errorHandler,
            OwLogger owLogger) {
        return new CommentSubmitter(commentRepository, sharedPreferencesProvider, dispatcher, errorHandler, owLogger);
    }

    @Override
    public CommentSubmitter get() {
        return createUseCase(
                commentRepositoryProvider.get(),
                sharedPreferencesProvider.get(),
                dispatcherProvider.get(),
                errorHandlerProvider.get(),
                owLoggerProvider.get());
    }
}
