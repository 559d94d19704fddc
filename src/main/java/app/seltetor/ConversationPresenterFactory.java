/*
 * Dagger factory that builds a ConversationScreenPresenter from twelve providers. get constructs
 * the presenter with the first provider's AuthorizationRepository, then takes one value from each
 * of the other eleven providers and hands it to a ViewModelSetters method. Every get call creates
 * a new presenter and asks each provider again, so whether the injected objects are shared depends
 * on the providers' own scoping. The providers are untyped and their values are cast where used,
 * so a provider of the wrong type fails with ClassCastException only when get runs.
 */
package app.seltetor;

import app.analytics.AnalyticEventTracker;
import app.comment.repository.AuthorizationRepository;
import app.config.usecase.GetConfigUseCase;
import dagger.internal.Factory;
import app.auth.LoginUseCase;
import javax.inject.Provider;
import app.realtime.AppInfo;
import manager.OwManager;
import preferences.SharedPreferencesProvider;
import dispatchers.CoroutineDispatcherProvider;
import app.res.SdkManager;
import social.FetchPostUseCase;
import app.config.usecase.ConfigLoadTask;
import app.viewmodel2.ViewModelSetters;
import android.content.Context;

public final class ConversationPresenterFactory implements Factory {
    private final Provider authRepository;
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
     * Providers are stored strictly by position, provider through provider12, in field order. The
     * casts in get rely on that order, so reordering arguments at the call site changes which
     * object each setter receives. None of them is checked for null.
     */
    public ConversationPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12) {
        this.authRepository = provider;
        this.dispatcherProvider = provider2;
        this.getConfigUseCaseProvider = provider3;
        this.appInfoProvider = provider4;
        this.preferencesProvider = provider5;
        this.analyticEventTrackerProvider = provider6;
        this.fetchPostUseCaseProvider = provider7;
        this.configLoadTaskProvider = provider8;
        this.owManagerProvider = provider9;
        this.sdkManagerProvider = provider10;
        this.contextProvider = provider11;
        this.getAppealOptionsProvider = provider12;
    }

    /**
     * The presenter is built first, and the eleven setters then run in a fixed order. Each setter
     * receives the value whose type is cast at its call, not the one its name suggests:
     * setAnalytics gets the CoroutineDispatcherProvider, setEventTracker the GetConfigUseCase and
     * setRouter the AnalyticEventTracker. When changing a call, follow the cast types.
     */
    @Override
    public ConversationScreenPresenter get() {
        ConversationScreenPresenter conversationScreenPresenterNewInstance = newInstance((AuthorizationRepository) this.authRepository.get());
        ViewModelSetters.setAnalytics(conversationScreenPresenterNewInstance, (CoroutineDispatcherProvider) this.dispatcherProvider.get());
        ViewModelSetters.setEventTracker(conversationScreenPresenterNewInstance, (GetConfigUseCase) this.getConfigUseCaseProvider.get());
        ViewModelSetters.setTheme(conversationScreenPresenterNewInstance, (AppInfo) this.appInfoProvider.get());
        ViewModelSetters.setSystemCallback(conversationScreenPresenterNewInstance, (SharedPreferencesProvider) this.preferencesProvider.get());
        ViewModelSetters.setRouter(conversationScreenPresenterNewInstance, (AnalyticEventTracker) this.analyticEventTrackerProvider.get());
        ViewModelSetters.setPrefs(conversationScreenPresenterNewInstance, (FetchPostUseCase) this.fetchPostUseCaseProvider.get());
        ViewModelSetters.setNetwork(conversationScreenPresenterNewInstance, (ConfigLoadTask) this.configLoadTaskProvider.get());
        ViewModelSetters.setRepository(conversationScreenPresenterNewInstance, (OwManager) this.owManagerProvider.get());
        ViewModelSetters.setLogger(conversationScreenPresenterNewInstance, (SdkManager) this.sdkManagerProvider.get());
        ViewModelSetters.setContext(conversationScreenPresenterNewInstance, (Context) this.contextProvider.get());
        ViewModelSetters.setCoroutineScope(conversationScreenPresenterNewInstance, (LoginUseCase) this.getAppealOptionsProvider.get());
        return conversationScreenPresenterNewInstance;
    }

    /**
     * Static counterpart of the constructor, taking the providers in the same order.
     */
    public static ConversationPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12) {
        return new ConversationPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * Builds a presenter from its repository alone, so none of the setter-injected values that get
     * adds are supplied here.
     */
    public static ConversationScreenPresenter newInstance(AuthorizationRepository authorizationRepository) {
        return new ConversationScreenPresenter(authorizationRepository);
    }
}
