/*
 * Builds fully wired CommentPresenter objects for Dagger. The constructor only stores the
 * twenty-two providers, so no dependency is resolved until get() runs. Each get() call pulls
 * eleven providers for the CommentPresenter constructor through newPresenter. It then pulls the
 * other eleven and hands each to one ViewModelSetters method before returning, so every call
 * yields a new presenter with all setters applied. The casts in get() and the parameter types of
 * newPresenter must stay in step with the order in which providers are passed to create.
 */
package app.comment.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.realtime.AppInfo;


import app.config.usecase.ConfigLoadTask;
import app.config.usecase.GetConfigUseCase;

import social.FetchPostUseCase;

import app.usecase.RankCommentUseCase;
import app.usecase.GetCommentUseCase;
import app.usecase.CommentSubmitter;
import app.usecase.TypingUseCase;
import app.usecase.CloudinaryLoginUseCase;
import app.res.ActivityOpener;
import app.comment.repository.CommentRepository;

import labels.LabelsRepository;

import app.res.SdkManager;
import social.SearchCommentsUseCase;

import app.comment.repository.AuthorizationRepository;
import app.config.usecase.GetConnectNetworksUseCase;

import app.viewmodel2.ViewModelSetters;

import manager.OwManager;
import preferences.SharedPreferencesProvider;

import dispatchers.CoroutineDispatcherProvider;

import app.analytics.AnalyticEventTracker;

import app.auth.LoginUseCase;

import android.content.Context;

/**
 * The Provider fields are raw, so the compiler does not check what each one yields; a mismatch
 * only surfaces as a ClassCastException when get() casts the value.
 */
public final class CommentPresenterFactory implements Factory {
    /**
     * The first eleven fields feed the presenter constructor in exactly this order; the remaining
     * eleven, from sdkManagerProvider on, feed the setters.
     */
    private final Provider commentDataSourceProvider;
    private final Provider userDataSourceProvider;
    private final Provider articleDataSourceProvider;
    private final Provider commentMapperProvider;
    private final Provider commentInputValidatorProvider;
    private final Provider imageUploaderProvider;
    private final Provider gifRepositoryProvider;
    private final Provider labelsRepositoryProvider;
    private final Provider searchCommentsUseCaseProvider;
    private final Provider getConnectNetworksUseCaseProvider;
    private final Provider authorizationRepositoryProvider;
    private final Provider sdkManagerProvider;
    private final Provider dispatchersProvider;
    private final Provider getConfigUseCaseProvider;
    private final Provider appInfoProvider;
    private final Provider preferencesProvider;
    private final Provider analyticEventTrackerProvider;
    private final Provider fetchPostUseCaseProvider;
    private final Provider configLoadTaskProvider;
    private final Provider conversationManagerProvider;
    private final Provider contextProvider;
    private final Provider loginUseCaseProvider;

    /**
     * Positional order matters: each provider is stored in the field at the same position with no
     * reordering, and get() relies on each field's slot to know which type to cast to.
     */
    public CommentPresenterFactory(Provider commentDataSourceProvider, Provider userDataSourceProvider, Provider articleDataSourceProvider, Provider commentMapperProvider, Provider commentInputValidatorProvider, Provider imageUploaderProvider, Provider gifRepositoryProvider, Provider labelsRepositoryProvider, Provider searchCommentsUseCaseProvider, Provider getConnectNetworksUseCaseProvider, Provider authorizationRepositoryProvider, Provider sdkManagerProvider, Provider dispatchersProvider, Provider getConfigUseCaseProvider, Provider appInfoProvider, Provider preferencesProvider, Provider analyticEventTrackerProvider, Provider fetchPostUseCaseProvider, Provider configLoadTaskProvider, Provider conversationManagerProvider, Provider contextProvider, Provider loginUseCaseProvider) {
        this.commentDataSourceProvider = commentDataSourceProvider;
        this.userDataSourceProvider = userDataSourceProvider;
        this.articleDataSourceProvider = articleDataSourceProvider;
        this.commentMapperProvider = commentMapperProvider;
        this.commentInputValidatorProvider = commentInputValidatorProvider;
        this.imageUploaderProvider = imageUploaderProvider;
        this.gifRepositoryProvider = gifRepositoryProvider;
        this.labelsRepositoryProvider = labelsRepositoryProvider;
        this.searchCommentsUseCaseProvider = searchCommentsUseCaseProvider;
        this.getConnectNetworksUseCaseProvider = getConnectNetworksUseCaseProvider;
        this.authorizationRepositoryProvider = authorizationRepositoryProvider;
        this.sdkManagerProvider = sdkManagerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.getConfigUseCaseProvider = getConfigUseCaseProvider;
        this.appInfoProvider = appInfoProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticEventTrackerProvider = analyticEventTrackerProvider;
        this.fetchPostUseCaseProvider = fetchPostUseCaseProvider;
        this.configLoadTaskProvider = configLoadTaskProvider;
        this.conversationManagerProvider = conversationManagerProvider;
        this.contextProvider = contextProvider;
        this.loginUseCaseProvider = loginUseCaseProvider;
    }

    /**
     * Static entry point that forwards all twenty-two providers unchanged and in the same order to
     * the constructor; swapping two arguments still compiles, since all are raw Provider, but
     * get() then fails at runtime.
     */
    public static CommentPresenterFactory create(Provider commentDataSourceProvider, Provider userDataSourceProvider, Provider articleDataSourceProvider, Provider commentMapperProvider, Provider commentInputValidatorProvider, Provider imageUploaderProvider, Provider gifRepositoryProvider, Provider labelsRepositoryProvider, Provider searchCommentsUseCaseProvider, Provider getConnectNetworksUseCaseProvider, Provider authorizationRepositoryProvider, Provider sdkManagerProvider, Provider dispatchersProvider, Provider getConfigUseCaseProvider, Provider appInfoProvider, Provider preferencesProvider, Provider analyticEventTrackerProvider, Provider fetchPostUseCaseProvider, Provider configLoadTaskProvider, Provider conversationManagerProvider, Provider contextProvider, Provider loginUseCaseProvider) {
        return new CommentPresenterFactory(commentDataSourceProvider, userDataSourceProvider, articleDataSourceProvider, commentMapperProvider, commentInputValidatorProvider, imageUploaderProvider, gifRepositoryProvider, labelsRepositoryProvider, searchCommentsUseCaseProvider, getConnectNetworksUseCaseProvider, authorizationRepositoryProvider, sdkManagerProvider, dispatchersProvider, getConfigUseCaseProvider, appInfoProvider, preferencesProvider, analyticEventTrackerProvider, fetchPostUseCaseProvider, configLoadTaskProvider, conversationManagerProvider, contextProvider, loginUseCaseProvider);
    }

    /**
     * Creates the presenter through constructor injection only. No setter runs here, so a
     * presenter made by calling this directly lacks what get() adds afterwards. Arguments go to
     * the CommentPresenter constructor in the same positions, so the declared types, not the
     * parameter names, tell which dependency each slot takes.
     */
    public static CommentPresenter newPresenter(CommentSubmitter commentDataSource, TypingUseCase userDataSource, CloudinaryLoginUseCase articleDataSource, GetConnectNetworksUseCase commentMapper, SearchCommentsUseCase commentInputValidator, GetCommentUseCase imageUploader, RankCommentUseCase gifRepository, LabelsRepository labelsRepository, ActivityOpener searchCommentsUseCase, CommentRepository getConnectNetworksUseCase, AuthorizationRepository authorizationRepository) {
        return new CommentPresenter(commentDataSource, userDataSource, articleDataSource, commentMapper, commentInputValidator, imageUploader, gifRepository, labelsRepository, searchCommentsUseCase, getConnectNetworksUseCase, authorizationRepository);
    }

    /**
     * Each call resolves every provider again and returns a new presenter; whether the
     * dependencies inside are shared between presenters depends on what the providers return.
     */
    @Override
    public CommentPresenter get() {
        // Constructor dependencies are resolved first, because the presenter must exist before any
        // setter can be applied to it. Each value is cast to the type of the matching newPresenter
        // parameter.
        CommentPresenter presenter = newPresenter((CommentSubmitter) this.commentDataSourceProvider.get(), (TypingUseCase) this.userDataSourceProvider.get(), (CloudinaryLoginUseCase) this.articleDataSourceProvider.get(), (GetConnectNetworksUseCase) this.commentMapperProvider.get(), (SearchCommentsUseCase) this.commentInputValidatorProvider.get(), (GetCommentUseCase) this.imageUploaderProvider.get(), (RankCommentUseCase) this.gifRepositoryProvider.get(), (LabelsRepository) this.labelsRepositoryProvider.get(), (ActivityOpener) this.searchCommentsUseCaseProvider.get(), (CommentRepository) this.getConnectNetworksUseCaseProvider.get(), (AuthorizationRepository) this.authorizationRepositoryProvider.get());
        // Setter injection follows in a fixed order. The cast type, not the setter or field name,
        // says what is passed: setLogger receives the SdkManager, and setCoroutineScope receives
        // the LoginUseCase.
        ViewModelSetters.setLogger(presenter, (SdkManager) this.sdkManagerProvider.get());
        ViewModelSetters.setAnalytics(presenter, (CoroutineDispatcherProvider) this.dispatchersProvider.get());
        ViewModelSetters.setEventTracker(presenter, (GetConfigUseCase) this.getConfigUseCaseProvider.get());
        ViewModelSetters.setTheme(presenter, (AppInfo) this.appInfoProvider.get());
        ViewModelSetters.setSystemCallback(presenter, (SharedPreferencesProvider) this.preferencesProvider.get());
        ViewModelSetters.setRouter(presenter, (AnalyticEventTracker) this.analyticEventTrackerProvider.get());
        ViewModelSetters.setPrefs(presenter, (FetchPostUseCase) this.fetchPostUseCaseProvider.get());
        ViewModelSetters.setNetwork(presenter, (ConfigLoadTask) this.configLoadTaskProvider.get());
        ViewModelSetters.setRepository(presenter, (OwManager) this.conversationManagerProvider.get());
        ViewModelSetters.setContext(presenter, (Context) this.contextProvider.get());
        ViewModelSetters.setCoroutineScope(presenter, (LoginUseCase) this.loginUseCaseProvider.get());
        // The presenter is returned only after all eleven setters have run; if any provider or
        // cast throws, the exception propagates and no presenter is returned.
        return presenter;
    }
}
