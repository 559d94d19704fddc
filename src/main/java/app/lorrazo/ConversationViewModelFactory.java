/*
 * Dagger factory that builds a LorraZoViewModel in two phases. create() or the constructor only
 * stores the 35 untyped providers. get() resolves each one and casts it to the type expected at
 * its position, passes 22 values to newInstance(), then hands the remaining 13 to static setters
 * on ViewModelSetters and ConversationSetters. The order matters because the setters act on the
 * instance that newInstance() returns.
 */
package app.lorrazo;

import android.content.Context;

import app.analytics.AnalyticEventTracker;
import app.auth.LoginUseCase;
import app.comment.repository.AuthorizationRepository;
import app.comment.repository.CommentRepository;
import app.config.usecase.ConfigLoadTask;
import app.config.usecase.GetConfigUseCase;
import app.realtime.AppInfo;
import app.realtime.CommentActionsConfigProvider;
import app.realtime.CommentLabelConfigLookup;
import app.realtime.RealtimeController;
import app.realtime.WebViewUrlBuilder;
import app.res.SdkManager;
import app.usecase.ActionCommentUseCase;
import app.usecase.ActionCommentUseCase2;
import app.usecase.ConversationAsyncUseCase;
import app.usecase.DeleteCommentUseCase;
import app.usecase.MuteUserUseCase;
import app.usecase.RankCommentUseCase;
import app.usecase.ReadConversationUseCase;
import app.usecase.RealtimeAvailabilityUseCase;
import app.usecase.ReportCommentUseCase;
import app.usecase.ReportCommentUseCase2;
import app.usecase.SaveCommentUseCase;
import app.usecase.SaveThreadPreferenceUseCase;
import app.viewmodel2.ConversationSetters;
import app.viewmodel2.ViewModelSetters;
import appconfig.FeatureFlags;
import social.FetchPostUseCase;
import social.CurrentUserIdUseCase;
import social.CurrentUserUseCase;

import commentmenu.CreateCommentMenuDataUseCase;
import app.usecase.GetCommentUseCase;

import token.SingleUseTokenUseCase;

import preferences.SharedPreferencesProvider;
import dispatchers.CoroutineDispatcherProvider;
import manager.OwManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds LorraZoViewModel from 35 providers. The first 22 feed the constructor, and the
 * other 13 feed member injection afterwards. Field names do not say what a provider yields; the
 * cast in get() gives the type each one must supply.
 */
public final class ConversationViewModelFactory implements Factory {
    /**
     * Yields the SaveThreadPreferenceUseCase, the first newInstance argument.
     */
    private final Provider commentsRepository;
    /**
     * Yields the ReadConversationUseCase, the second argument.
     */
    private final Provider communityQuestionRepository;
    /**
     * Yields the CommentRepository, the third argument.
     */
    private final Provider userRepository;
    /**
     * Yields the ReportCommentUseCase2, the fourth argument.
     */
    private final Provider tabRepository;
    /**
     * Yields the SaveCommentUseCase, the fifth argument.
     */
    private final Provider sortRepository;
    /**
     * Yields the ActionCommentUseCase, the sixth argument.
     */
    private final Provider errorRepository;
    /**
     * Yields the MuteUserUseCase, the seventh argument.
     */
    private final Provider loginRepository;
    /**
     * Yields the ReportCommentUseCase, the eighth argument.
     */
    private final Provider navigator;
    /**
     * Yields the ActionCommentUseCase2, the ninth argument.
     */
    private final Provider analytics;
    /**
     * Yields the CurrentUserIdUseCase, the tenth argument.
     */
    private final Provider commentsMapper;
    /**
     * Yields the CurrentUserUseCase, the eleventh argument.
     */
    private final Provider commentMapper;
    /**
     * Yields the SingleUseTokenUseCase, the twelfth argument.
     */
    private final Provider themeMapper;
    /**
     * Yields the RankCommentUseCase, the thirteenth argument.
     */
    private final Provider communityQuestionMapper;
    /**
     * Yields the WebViewUrlBuilder, the fourteenth argument.
     */
    private final Provider tabMapper;
    /**
     * Yields the RealtimeAvailabilityUseCase, the fifteenth argument.
     */
    private final Provider sortMapper;
    /**
     * Yields the ConversationAsyncUseCase, the sixteenth argument.
     */
    private final Provider errorMapper;
    /**
     * Yields the FeatureFlags, the seventeenth argument.
     */
    private final Provider userMapper;
    /**
     * Yields the CommentLabelConfigLookup, the eighteenth argument.
     */
    private final Provider loginPromptMapper;
    /**
     * Yields the CommentActionsConfigProvider, the nineteenth argument.
     */
    private final Provider showMoreMapper;
    /**
     * Yields the CreateCommentMenuDataUseCase, the twentieth argument.
     */
    private final Provider configProvider;
    /**
     * Yields the GetCommentUseCase, the twenty-first argument.
     */
    private final Provider remoteConfigProvider;
    /**
     * Yields the AuthorizationRepository, the last constructor argument.
     */
    private final Provider appConfigProvider;
    /**
     * Yields the SdkManager passed to ViewModelSetters.setLogger, the first post-construction
     * setter.
     */
    private final Provider injectedWidgetProvider;
    /**
     * Yields the AnalyticEventTracker passed to setRouter.
     */
    private final Provider themeProvider;
    /**
     * Yields the GetConfigUseCase passed to setEventTracker.
     */
    private final Provider commentActionProvider;
    /**
     * Yields the AppInfo passed to setTheme.
     */
    private final Provider sessionProvider;
    /**
     * Yields the SharedPreferencesProvider passed to setSystemCallback.
     */
    private final Provider dispatcherProvider;
    /**
     * Yields the FetchPostUseCase passed to setPrefs.
     */
    private final Provider contextProvider;
    /**
     * Yields the CoroutineDispatcherProvider passed to setAnalytics.
     */
    private final Provider themeParamsProvider;
    /**
     * Yields the ConfigLoadTask passed to setNetwork.
     */
    private final Provider itemActionProvider;
    /**
     * Yields the OwManager passed to setRepository.
     */
    private final Provider storageProvider;
    /**
     * Yields the Context passed to setContext.
     */
    private final Provider appContextProvider;
    /**
     * Yields the LoginUseCase passed to setCoroutineScope.
     */
    private final Provider loggerProvider;
    /**
     * Yields the DeleteCommentUseCase passed to ConversationSetters.setSettingsCallback.
     */
    private final Provider routerProvider;
    /**
     * Yields the RealtimeController passed to ConversationSetters.setTranslationCallback.
     */
    private final Provider eventBusProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is resolved until get()
     * runs.
     */
    public ConversationViewModelFactory(Provider commentsRepository, Provider communityQuestionRepository,
            Provider userRepository, Provider tabRepository, Provider sortRepository, Provider errorRepository,
            Provider loginRepository, Provider navigator, Provider analytics, Provider commentsMapper,
            Provider commentMapper, Provider themeMapper, Provider communityQuestionMapper, Provider tabMapper,
            Provider sortMapper, Provider errorMapper, Provider userMapper, Provider loginPromptMapper,
            Provider showMoreMapper, Provider configProvider, Provider remoteConfigProvider,
            Provider appConfigProvider, Provider injectedWidgetProvider, Provider themeProvider,
            Provider commentActionProvider, Provider sessionProvider, Provider dispatcherProvider,
            Provider contextProvider, Provider themeParamsProvider, Provider itemActionProvider,
            Provider storageProvider, Provider appContextProvider, Provider loggerProvider,
            Provider routerProvider, Provider eventBusProvider) {
        this.commentsRepository = commentsRepository;
        this.communityQuestionRepository = communityQuestionRepository;
        this.userRepository = userRepository;
        this.tabRepository = tabRepository;
        this.sortRepository = sortRepository;
        this.errorRepository = errorRepository;
        this.loginRepository = loginRepository;
        this.navigator = navigator;
        this.analytics = analytics;
        this.commentsMapper = commentsMapper;
        this.commentMapper = commentMapper;
        this.themeMapper = themeMapper;
        this.communityQuestionMapper = communityQuestionMapper;
        this.tabMapper = tabMapper;
        this.sortMapper = sortMapper;
        this.errorMapper = errorMapper;
        this.userMapper = userMapper;
        this.loginPromptMapper = loginPromptMapper;
        this.showMoreMapper = showMoreMapper;
        this.configProvider = configProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.appConfigProvider = appConfigProvider;
        this.injectedWidgetProvider = injectedWidgetProvider;
        this.themeProvider = themeProvider;
        this.commentActionProvider = commentActionProvider;
        this.sessionProvider = sessionProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.contextProvider = contextProvider;
        this.themeParamsProvider = themeParamsProvider;
        this.itemActionProvider = itemActionProvider;
        this.storageProvider = storageProvider;
        this.appContextProvider = appContextProvider;
        this.loggerProvider = loggerProvider;
        this.routerProvider = routerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Forwards all 35 providers to the constructor in the same order. Because every parameter is a
     * raw Provider, swapping two of them still compiles, but get() then fails with a
     * ClassCastException at the cast for that position.
     */
    public static ConversationViewModelFactory create(Provider commentsRepository,
            Provider communityQuestionRepository, Provider userRepository, Provider tabRepository,
            Provider sortRepository, Provider errorRepository, Provider loginRepository, Provider navigator,
            Provider analytics, Provider commentsMapper, Provider commentMapper, Provider themeMapper,
            Provider communityQuestionMapper, Provider tabMapper, Provider sortMapper, Provider errorMapper,
            Provider userMapper, Provider loginPromptMapper, Provider showMoreMapper, Provider configProvider,
            Provider remoteConfigProvider, Provider appConfigProvider, Provider injectedWidgetProvider,
            Provider themeProvider, Provider commentActionProvider, Provider sessionProvider,
            Provider dispatcherProvider, Provider contextProvider, Provider themeParamsProvider,
            Provider itemActionProvider, Provider storageProvider, Provider appContextProvider,
            Provider loggerProvider, Provider routerProvider, Provider eventBusProvider) {
        return new ConversationViewModelFactory(commentsRepository, communityQuestionRepository, userRepository,
                tabRepository, sortRepository, errorRepository, loginRepository, navigator, analytics,
                commentsMapper, commentMapper, themeMapper, communityQuestionMapper, tabMapper, sortMapper,
                errorMapper, userMapper, loginPromptMapper, showMoreMapper, configProvider, remoteConfigProvider,
                appConfigProvider, injectedWidgetProvider, themeProvider, commentActionProvider, sessionProvider,
                dispatcherProvider, contextProvider, themeParamsProvider, itemActionProvider, storageProvider,
                appContextProvider, loggerProvider, routerProvider, eventBusProvider);
    }

    /**
     * Builds the view model from already-resolved dependencies and skips the 13 setters that get()
     * applies afterwards. The parameters named themeMapper, configProvider and
     * remoteConfigProvider take a SingleUseTokenUseCase, a CreateCommentMenuDataUseCase and a
     * GetCommentUseCase.
     */
    public static LorraZoViewModel newInstance(SaveThreadPreferenceUseCase saveThreadPreferenceUseCase,
            ReadConversationUseCase readConversationUseCase, CommentRepository commentRepository,
            ReportCommentUseCase2 reportCommentUseCase2, SaveCommentUseCase saveCommentUseCase,
            ActionCommentUseCase actionCommentUseCase, MuteUserUseCase muteUserUseCase,
            ReportCommentUseCase reportCommentUseCase, ActionCommentUseCase2 actionCommentUseCase2,
            CurrentUserIdUseCase currentUserIdUseCase, CurrentUserUseCase currentUserUseCase,
            SingleUseTokenUseCase themeMapper, RankCommentUseCase rankCommentUseCase, WebViewUrlBuilder webViewUrlBuilder,
            RealtimeAvailabilityUseCase realtimeAvailabilityUseCase,
            ConversationAsyncUseCase conversationAsyncUseCase, FeatureFlags featureFlags,
            CommentLabelConfigLookup commentLabelConfigLookup,
            CommentActionsConfigProvider commentActionsConfigProvider, CreateCommentMenuDataUseCase configProvider,
            GetCommentUseCase remoteConfigProvider, AuthorizationRepository authorizationRepository) {
        // Arguments pass to the LorraZoViewModel constructor unchanged and in declared order, so
        // each call makes a new instance.
        return new LorraZoViewModel(saveThreadPreferenceUseCase, readConversationUseCase, commentRepository,
                reportCommentUseCase2, saveCommentUseCase, actionCommentUseCase, muteUserUseCase,
                reportCommentUseCase, actionCommentUseCase2, currentUserIdUseCase, currentUserUseCase, themeMapper,
                rankCommentUseCase, webViewUrlBuilder, realtimeAvailabilityUseCase, conversationAsyncUseCase,
                featureFlags, commentLabelConfigLookup, commentActionsConfigProvider, configProvider,
                remoteConfigProvider, authorizationRepository);
    }

    /**
     * Each call resolves every provider again and builds a separate view model. The casts are the
     * only type check, so a binding that supplies the wrong type fails here at runtime instead of
     * at compile time.
     */
    @Override
    public LorraZoViewModel get() {
        // Position decides each argument, not the field name. For example, commentsRepository
        // supplies the SaveThreadPreferenceUseCase and remoteConfigProvider supplies the
        // GetCommentUseCase.
        LorraZoViewModel instance = newInstance(
                (SaveThreadPreferenceUseCase) commentsRepository.get(),
                (ReadConversationUseCase) communityQuestionRepository.get(),
                (CommentRepository) userRepository.get(),
                (ReportCommentUseCase2) tabRepository.get(),
                (SaveCommentUseCase) sortRepository.get(),
                (ActionCommentUseCase) errorRepository.get(),
                (MuteUserUseCase) loginRepository.get(),
                (ReportCommentUseCase) navigator.get(),
                (ActionCommentUseCase2) analytics.get(),
                (CurrentUserIdUseCase) commentsMapper.get(),
                (CurrentUserUseCase) commentMapper.get(),
                (SingleUseTokenUseCase) themeMapper.get(),
                (RankCommentUseCase) communityQuestionMapper.get(),
                (WebViewUrlBuilder) tabMapper.get(),
                (RealtimeAvailabilityUseCase) sortMapper.get(),
                (ConversationAsyncUseCase) errorMapper.get(),
                (FeatureFlags) userMapper.get(),
                (CommentLabelConfigLookup) loginPromptMapper.get(),
                (CommentActionsConfigProvider) showMoreMapper.get(),
                (CreateCommentMenuDataUseCase) configProvider.get(),
                (GetCommentUseCase) remoteConfigProvider.get(),
                (AuthorizationRepository) appConfigProvider.get());
        // The setters run only after construction, so the constructor cannot see these values. A
        // setter's name does not describe what it receives; for example, setLogger receives the
        // SdkManager.
        ViewModelSetters.setLogger(instance, (SdkManager) injectedWidgetProvider.get());
        ViewModelSetters.setRouter(instance, (AnalyticEventTracker) themeProvider.get());
        ViewModelSetters.setEventTracker(instance, (GetConfigUseCase) commentActionProvider.get());
        ViewModelSetters.setTheme(instance, (AppInfo) sessionProvider.get());
        ViewModelSetters.setSystemCallback(instance,
                (SharedPreferencesProvider) dispatcherProvider.get());
        ViewModelSetters.setPrefs(instance,
                (FetchPostUseCase) contextProvider.get());
        ViewModelSetters.setAnalytics(instance,
                (CoroutineDispatcherProvider) themeParamsProvider.get());
        ViewModelSetters.setNetwork(instance, (ConfigLoadTask) itemActionProvider.get());
        ViewModelSetters.setRepository(instance, (OwManager) storageProvider.get());
        ViewModelSetters.setContext(instance, (Context) appContextProvider.get());
        ViewModelSetters.setCoroutineScope(instance, (LoginUseCase) loggerProvider.get());
        // The last two setters belong to ConversationSetters, not ViewModelSetters, and they still
        // act on the same instance.
        ConversationSetters.setSettingsCallback(instance,
                (DeleteCommentUseCase) routerProvider.get());
        ConversationSetters.setTranslationCallback(instance,
                (RealtimeController) eventBusProvider.get());
        // The view model is returned only after all 13 setters have run.
        return instance;
    }
}
