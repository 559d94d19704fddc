package app.commentcreation;

import G7.g_2;
import I7.a_2;

import android.content.Context;

import app.analytics.AnalyticEventTracker;
import app.auth.LoginUseCase;
import app.comment.repository.AuthorizationRepository;
import app.comment.repository.CommentRepository;
import app.config.usecase.ConfigLoadTask;
import app.config.usecase.GetConfigUseCase;
import app.config.usecase.GetConnectNetworksUseCase;
import app.realtime.AppInfo;
import app.res.ActivityOpener;
import app.res.SdkManager;
import app.usecase.CloudinaryLoginUseCase;
import app.usecase.CommentSubmitter;
import app.usecase.TypingUseCase;
import app.viewmodel2.ViewModelSetters;
import dispatchers.CoroutineDispatcherProvider;
import labels.LabelsRepository;
import media.GifRepository;
import media.ImageUploader;
import prefs.SharedPreferencesProvider;
import sdk.OwManager;
import session.SessionState;
import social.FetchPostUseCase;
import social.SearchCommentsUseCase;

/**
 * Builds a new CommentCreationPresenter from 23 providers. Providers are bound by position: each
 * constructor argument feeds the type it is cast to in get(), whatever the field is named.
 */
public final class CommentInputFactory implements g_2 {
    private final a_2 authService;
    private final a_2 userProvider;
    private final a_2 commentsProvider;
    private final a_2 draftStore;
    private final a_2 mentionsProvider;
    private final a_2 emojiProvider;
    private final a_2 ratingsProvider;
    private final a_2 spamFilter;
    private final a_2 attachmentsProvider;
    private final a_2 linksProvider;
    private final a_2 analyticsLogger;
    private final a_2 configProvider;
    private final a_2 notificationsProvider;
    private final a_2 translationsProvider;
    private final a_2 reactionsProvider;
    private final a_2 profileProvider;
    private final a_2 moderationProvider;
    private final a_2 pollsProvider;
    private final a_2 settingsProvider;
    private final a_2 tagsProvider;
    private final a_2 storageProvider;
    private final a_2 context;
    private final a_2 eventsListener;

    /**
     * Providers are only stored here; none is called until get(). The argument order must match
     * the order in which get() reads them.
     */
    public CommentInputFactory(a_2 authService, a_2 userProvider, a_2 commentsProvider, a_2 draftStore, a_2 mentionsProvider, a_2 emojiProvider, a_2 ratingsProvider, a_2 spamFilter, a_2 attachmentsProvider, a_2 linksProvider, a_2 analyticsLogger, a_2 configProvider, a_2 notificationsProvider, a_2 translationsProvider, a_2 reactionsProvider, a_2 profileProvider, a_2 moderationProvider, a_2 pollsProvider, a_2 settingsProvider, a_2 tagsProvider, a_2 storageProvider, a_2 context, a_2 eventsListener) {
        this.authService = authService;
        this.userProvider = userProvider;
        this.commentsProvider = commentsProvider;
        this.draftStore = draftStore;
        this.mentionsProvider = mentionsProvider;
        this.emojiProvider = emojiProvider;
        this.ratingsProvider = ratingsProvider;
        this.spamFilter = spamFilter;
        this.attachmentsProvider = attachmentsProvider;
        this.linksProvider = linksProvider;
        this.analyticsLogger = analyticsLogger;
        this.configProvider = configProvider;
        this.notificationsProvider = notificationsProvider;
        this.translationsProvider = translationsProvider;
        this.reactionsProvider = reactionsProvider;
        this.profileProvider = profileProvider;
        this.moderationProvider = moderationProvider;
        this.pollsProvider = pollsProvider;
        this.settingsProvider = settingsProvider;
        this.tagsProvider = tagsProvider;
        this.storageProvider = storageProvider;
        this.context = context;
        this.eventsListener = eventsListener;
    }

    /**
     * This does the same as the constructor, with the same positional contract.
     */
    public static CommentInputFactory create(a_2 authService, a_2 userProvider, a_2 commentsProvider, a_2 draftStore, a_2 mentionsProvider, a_2 emojiProvider, a_2 ratingsProvider, a_2 spamFilter, a_2 attachmentsProvider, a_2 linksProvider, a_2 analyticsLogger, a_2 configProvider, a_2 notificationsProvider, a_2 translationsProvider, a_2 reactionsProvider, a_2 profileProvider, a_2 moderationProvider, a_2 pollsProvider, a_2 settingsProvider, a_2 tagsProvider, a_2 storageProvider, a_2 context, a_2 eventsListener) {
        return new CommentInputFactory(authService, userProvider, commentsProvider, draftStore, mentionsProvider, emojiProvider, ratingsProvider, spamFilter, attachmentsProvider, linksProvider, analyticsLogger, configProvider, notificationsProvider, translationsProvider, reactionsProvider, profileProvider, moderationProvider, pollsProvider, settingsProvider, tagsProvider, storageProvider, context, eventsListener);
    }

    /**
     * This builds the presenter from its constructor dependencies only. The setter-injected
     * dependencies in get() are not applied, so a presenter made here alone is not fully wired.
     */
    public static CommentCreationPresenter newInstance(TypingUseCase typingUseCase, SessionState sessionState, CommentRepository commentRepository, CommentSubmitter commentSubmitter, CloudinaryLoginUseCase cloudinaryLoginUseCase, GetConnectNetworksUseCase getConnectNetworksUseCase, SearchCommentsUseCase searchCommentsUseCase, ImageUploader imageUploader, GifRepository gifRepository, LabelsRepository labelsRepository, ActivityOpener activityOpener, AuthorizationRepository authorizationRepository) {
        return new CommentCreationPresenter(typingUseCase, sessionState, commentRepository, commentSubmitter, cloudinaryLoginUseCase, getConnectNetworksUseCase, searchCommentsUseCase, imageUploader, gifRepository, labelsRepository, activityOpener, authorizationRepository);
    }

    @Override
    public CommentCreationPresenter get() {
        // Each provider's result is cast to a fixed type. A provider that returns anything else
        // fails with a ClassCastException at this point.
        CommentCreationPresenter commentCreationPresenterNewInstance = newInstance((TypingUseCase) this.authService.get(), (SessionState) this.userProvider.get(), (CommentRepository) this.commentsProvider.get(), (CommentSubmitter) this.draftStore.get(), (CloudinaryLoginUseCase) this.mentionsProvider.get(), (GetConnectNetworksUseCase) this.emojiProvider.get(), (SearchCommentsUseCase) this.ratingsProvider.get(), (ImageUploader) this.spamFilter.get(), (GifRepository) this.attachmentsProvider.get(), (LabelsRepository) this.linksProvider.get(), (ActivityOpener) this.analyticsLogger.get(), (AuthorizationRepository) this.configProvider.get());
        // The remaining dependencies are set after construction, so the presenter's constructor
        // cannot use them.
        ViewModelSetters.setLogger(commentCreationPresenterNewInstance, (SdkManager) this.notificationsProvider.get());
        ViewModelSetters.setAnalytics(commentCreationPresenterNewInstance, (CoroutineDispatcherProvider) this.translationsProvider.get());
        ViewModelSetters.setEventTracker(commentCreationPresenterNewInstance, (GetConfigUseCase) this.reactionsProvider.get());
        ViewModelSetters.setTheme(commentCreationPresenterNewInstance, (AppInfo) this.profileProvider.get());
        ViewModelSetters.setSystemCallback(commentCreationPresenterNewInstance, (SharedPreferencesProvider) this.moderationProvider.get());
        ViewModelSetters.setRouter(commentCreationPresenterNewInstance, (AnalyticEventTracker) this.pollsProvider.get());
        ViewModelSetters.setPrefs(commentCreationPresenterNewInstance, (FetchPostUseCase) this.settingsProvider.get());
        ViewModelSetters.setNetwork(commentCreationPresenterNewInstance, (ConfigLoadTask) this.tagsProvider.get());
        ViewModelSetters.setRepository(commentCreationPresenterNewInstance, (OwManager) this.storageProvider.get());
        // The context provider must yield an android Context.
        ViewModelSetters.setContext(commentCreationPresenterNewInstance, (Context) this.context.get());
        ViewModelSetters.setCoroutineScope(commentCreationPresenterNewInstance, (LoginUseCase) this.eventsListener.get());
        // Every call resolves all providers again and returns a fresh presenter; nothing is
        // cached.
        return commentCreationPresenterNewInstance;
    }
}
