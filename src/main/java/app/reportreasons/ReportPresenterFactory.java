/*
 * Dagger factory that builds a new ReportReasonsViewModel on each get() call. Its fourteen
 * providers are read in a fixed order: the first three feed the view model's constructor, and each
 * of the other eleven is passed to one ViewModelSetters call on the new instance. The type each
 * provider must yield is set by its cast in get(), not by the provider's field name. So the
 * argument order given to the constructor or to create decides which dependency lands where.
 */
package app.reportreasons;

import app.res.SdkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import manager.OwManager;

import preferences.SharedPreferencesProvider;

import dispatchers.CoroutineDispatcherProvider;

import android.content.Context;

import app.analytics.AnalyticEventTracker;
import app.appeal.AppealComment;
import app.auth.LoginUseCase;
import app.comment.repository.AuthorizationRepository;
import app.config.usecase.ConfigLoadTask;
import app.config.usecase.GetConfigUseCase;
import app.realtime.AppInfo;
import social.FetchPostUseCase;
import app.usecase.ReportCommentWithReasonUseCase;
import app.viewmodel2.ViewModelSetters;

public final class ReportPresenterFactory implements Factory {
    /**
     * Each field is read only inside get(), once per call; what it must provide is fixed by its
     * cast there, for example schedulerProvider must yield an SdkManager and contextProvider a
     * Context.
     */
    private final Provider analyticsProvider;
    private final Provider cacheProvider;
    private final Provider configProvider;
    private final Provider contextProvider;
    private final Provider dialogProvider;
    private final Provider imageLoaderProvider;
    private final Provider interactorProvider;
    private final Provider loggerProvider;
    private final Provider navigatorProvider;
    private final Provider repositoryProvider;
    private final Provider schedulerProvider;
    private final Provider screenStateProvider;
    private final Provider themeProvider;
    private final Provider userProvider;

    /**
     * Stores the providers as given with no null checks, so a missing one surfaces only when get()
     * calls it.
     */
    public ReportPresenterFactory(Provider screenStateProvider, Provider repositoryProvider, Provider interactorProvider, Provider schedulerProvider, Provider themeProvider, Provider analyticsProvider, Provider navigatorProvider, Provider imageLoaderProvider, Provider userProvider, Provider configProvider, Provider cacheProvider, Provider loggerProvider, Provider contextProvider, Provider dialogProvider) {
        this.screenStateProvider = screenStateProvider;
        this.repositoryProvider = repositoryProvider;
        this.interactorProvider = interactorProvider;
        this.schedulerProvider = schedulerProvider;
        this.themeProvider = themeProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.userProvider = userProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.dialogProvider = dialogProvider;
    }

    /**
     * Static entry point taking the same argument order as the constructor, to which it passes
     * everything unchanged.
     */
    public static ReportPresenterFactory create(Provider screenStateProvider, Provider repositoryProvider, Provider interactorProvider, Provider schedulerProvider, Provider themeProvider, Provider analyticsProvider, Provider navigatorProvider, Provider imageLoaderProvider, Provider userProvider, Provider configProvider, Provider cacheProvider, Provider loggerProvider, Provider contextProvider, Provider dialogProvider) {
        return new ReportPresenterFactory(screenStateProvider, repositoryProvider, interactorProvider, schedulerProvider, themeProvider, analyticsProvider, navigatorProvider, imageLoaderProvider, userProvider, configProvider, cacheProvider, loggerProvider, contextProvider, dialogProvider);
    }

    /**
     * Builds the view model from its three constructor dependencies alone; none of the
     * setter-injected dependencies are applied here.
     */
    public static ReportReasonsViewModel newInstance(ReportCommentWithReasonUseCase reportCommentWithReasonUseCase, AppealComment appealComment, AuthorizationRepository authorizationRepository) {
        return new ReportReasonsViewModel(reportCommentWithReasonUseCase, appealComment, authorizationRepository);
    }

    /**
     * Returns a new view model on every call, never a cached one. A provider that yields an object
     * of the wrong type fails here with ClassCastException at its cast.
     */
    @Override // inject.Provider
    public ReportReasonsViewModel get() {
        // The first three providers, in constructor order, supply the use case, the appeal comment
        // and the authorization repository.
        ReportReasonsViewModel reportReasonsViewModelNewInstance = newInstance((ReportCommentWithReasonUseCase) this.screenStateProvider.get(), (AppealComment) this.repositoryProvider.get(), (AuthorizationRepository) this.interactorProvider.get());
        // Remaining dependencies are injected into the created view model.
        ViewModelSetters.setLogger(reportReasonsViewModelNewInstance, (SdkManager) this.schedulerProvider.get());
        ViewModelSetters.setAnalytics(reportReasonsViewModelNewInstance, (CoroutineDispatcherProvider) this.themeProvider.get());
        ViewModelSetters.setEventTracker(reportReasonsViewModelNewInstance, (GetConfigUseCase) this.analyticsProvider.get());
        ViewModelSetters.setTheme(reportReasonsViewModelNewInstance, (AppInfo) this.navigatorProvider.get());
        ViewModelSetters.setSystemCallback(reportReasonsViewModelNewInstance, (SharedPreferencesProvider) this.imageLoaderProvider.get());
        ViewModelSetters.setRouter(reportReasonsViewModelNewInstance, (AnalyticEventTracker) this.userProvider.get());
        ViewModelSetters.setPrefs(reportReasonsViewModelNewInstance, (FetchPostUseCase) this.configProvider.get());
        ViewModelSetters.setNetwork(reportReasonsViewModelNewInstance, (ConfigLoadTask) this.cacheProvider.get());
        ViewModelSetters.setRepository(reportReasonsViewModelNewInstance, (OwManager) this.loggerProvider.get());
        ViewModelSetters.setContext(reportReasonsViewModelNewInstance, (Context) this.contextProvider.get());
        // All eleven setters run before the instance is returned, so a caller of get() receives a
        // fully filled view model.
        ViewModelSetters.setCoroutineScope(reportReasonsViewModelNewInstance, (LoginUseCase) this.dialogProvider.get());
        return reportReasonsViewModelNewInstance;
    }
}
