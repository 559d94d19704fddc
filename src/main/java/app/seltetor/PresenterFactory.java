/*
 * Dagger factory that builds an AppealViewModel from sixteen providers. The first five supply its
 * constructor arguments, and the other eleven supply values passed one by one to ViewModelSetters
 * methods. Every get call creates a new view model and asks each provider again, so whether the
 * injected objects are shared depends on the providers' own scoping. The providers are untyped and
 * their values are cast where used, so a provider of the wrong type fails with ClassCastException
 * only when get runs.
 */
package app.seltetor;

import app.analytics.AnalyticEventTracker;
import app.appeal.CheckEligibleToAppeal;
import app.usecase.GetCommentUseCase;
import app.comment.repository.AuthorizationRepository;
import app.config.usecase.GetConfigUseCase;
import dagger.internal.Factory;
import app.auth.AuthorizationUseCase;
import app.appeal.GetAppealOptions;
import javax.inject.Provider;
import app.auth.LoginUseCase;
import app.realtime.AppInfo;
import manager.OwManager;
import preferences.SharedPreferencesProvider;
import dispatchers.CoroutineDispatcherProvider;
import app.res.SdkManager;
import social.FetchPostUseCase;
import app.config.usecase.ConfigLoadTask;
import app.viewmodel2.ViewModelSetters;
import android.content.Context;

public final class PresenterFactory implements Factory {
    private final Provider checkEligibleToAppealProvider;
    private final Provider loginUseCaseProvider;
    private final Provider getRealtimeAvailabilityUseCaseProvider;
    private final Provider authorizationUseCaseProvider;
    private final Provider authorizationRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider getConfigUseCaseProvider;
    private final Provider appInfoProvider;
    private final Provider preferencesProvider;
    private final Provider analyticEventTrackerProvider;
    private final Provider fetchPostUseCaseProvider;
    private final Provider configLoadTaskProvider;
    private final Provider owManagerProvider;
    private final Provider sdkManagerProvider;
    private final Provider contextProvider;
    private final Provider getAppealOptionsProvider;

    /**
     * Providers are stored strictly by position, provider through provider16, in field order. The
     * casts in get rely on that order, so reordering arguments at the call site silently changes
     * which object fills each role until a cast fails. None of them is checked for null.
     */
    public PresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16) {
        this.checkEligibleToAppealProvider = provider;
        this.loginUseCaseProvider = provider2;
        this.getRealtimeAvailabilityUseCaseProvider = provider3;
        this.authorizationUseCaseProvider = provider4;
        this.authorizationRepositoryProvider = provider5;
        this.dispatcherProvider = provider6;
        this.getConfigUseCaseProvider = provider7;
        this.appInfoProvider = provider8;
        this.preferencesProvider = provider9;
        this.analyticEventTrackerProvider = provider10;
        this.fetchPostUseCaseProvider = provider11;
        this.configLoadTaskProvider = provider12;
        this.owManagerProvider = provider13;
        this.sdkManagerProvider = provider14;
        this.contextProvider = provider15;
        this.getAppealOptionsProvider = provider16;
    }

    @Override
    public AppealViewModel get() {
        // Constructor arguments follow the casts, not the field names. The first provider supplies
        // CheckEligibleToAppeal, the second the GetCommentUseCase, the third the GetAppealOptions,
        // and the fourth and fifth the authorization use case and repository.
        AppealViewModel appealViewModelNewInstance = newInstance((CheckEligibleToAppeal) this.checkEligibleToAppealProvider.get(), (GetCommentUseCase) this.loginUseCaseProvider.get(), (GetAppealOptions) this.getRealtimeAvailabilityUseCaseProvider.get(), (AuthorizationUseCase) this.authorizationUseCaseProvider.get(), (AuthorizationRepository) this.authorizationRepositoryProvider.get());
        // The eleven setter calls take the same types in the same order as in
        // ConversationPresenterFactory. For example, setAnalytics gets the
        // CoroutineDispatcherProvider, setRepository the OwManager and setCoroutineScope the
        // LoginUseCase. All of them run before the view model is returned, so it is never handed
        // out partly injected.
        ViewModelSetters.setAnalytics(appealViewModelNewInstance, (CoroutineDispatcherProvider) this.dispatcherProvider.get());
        ViewModelSetters.setEventTracker(appealViewModelNewInstance, (GetConfigUseCase) this.getConfigUseCaseProvider.get());
        ViewModelSetters.setTheme(appealViewModelNewInstance, (AppInfo) this.appInfoProvider.get());
        ViewModelSetters.setSystemCallback(appealViewModelNewInstance, (SharedPreferencesProvider) this.preferencesProvider.get());
        ViewModelSetters.setRouter(appealViewModelNewInstance, (AnalyticEventTracker) this.analyticEventTrackerProvider.get());
        ViewModelSetters.setPrefs(appealViewModelNewInstance, (FetchPostUseCase) this.fetchPostUseCaseProvider.get());
        ViewModelSetters.setNetwork(appealViewModelNewInstance, (ConfigLoadTask) this.configLoadTaskProvider.get());
        ViewModelSetters.setRepository(appealViewModelNewInstance, (OwManager) this.owManagerProvider.get());
        ViewModelSetters.setLogger(appealViewModelNewInstance, (SdkManager) this.sdkManagerProvider.get());
        ViewModelSetters.setContext(appealViewModelNewInstance, (Context) this.contextProvider.get());
        ViewModelSetters.setCoroutineScope(appealViewModelNewInstance, (LoginUseCase) this.getAppealOptionsProvider.get());
        return appealViewModelNewInstance;
    }

    /**
     * Static counterpart of the constructor, taking the sixteen providers in the same order.
     */
    public static PresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16) {
        return new PresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16);
    }

    /**
     * Builds the view model from its five constructor dependencies only, so none of the
     * setter-injected values that get adds are supplied here.
     */
    public static AppealViewModel newInstance(CheckEligibleToAppeal checkEligibleToAppeal, GetCommentUseCase getCommentUseCase, GetAppealOptions getAppealOptions, AuthorizationUseCase authorizationUseCase, AuthorizationRepository authorizationRepository) {
        return new AppealViewModel(checkEligibleToAppeal, getCommentUseCase, getAppealOptions, authorizationUseCase, authorizationRepository);
    }
}
