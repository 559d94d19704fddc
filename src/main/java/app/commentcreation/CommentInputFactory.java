/*
 * Builds a CommentCreationPresenter for dependency injection. get() pulls one value from each of
 * twenty-three providers. The first twelve go to the constructor through newInstance, and the
 * remaining eleven are handed to ViewModelSetters one at a time. The constructor and create only
 * store providers; nothing is resolved until get() runs, and each get() call builds a new
 * presenter.
 */
package app.commentcreation;

import dagger.internal.Factory;
import javax.inject.Provider;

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
import app.usecase.RankCommentUseCase;
import app.usecase.GetCommentUseCase;
import preferences.SharedPreferencesProvider;
import manager.OwManager;
import social.FetchPostUseCase;
import social.SearchCommentsUseCase;

/**
 * Implements the raw Factory type, so the type of each injected value is enforced only by the
 * casts inside get().
 */
public final class CommentInputFactory implements Factory {
    /**
     * Field names do not tell what each provider supplies; only the cast in get() does. For
     * example, authService is cast to TypingUseCase and userProvider to AccessoryViewManager.
     */
    private final Provider authService;
    private final Provider userProvider;
    private final Provider commentsProvider;
    private final Provider draftStore;
    private final Provider mentionsProvider;
    private final Provider emojiProvider;
    private final Provider ratingsProvider;
    private final Provider spamFilter;
    private final Provider attachmentsProvider;
    private final Provider linksProvider;
    private final Provider analyticsLogger;
    private final Provider configProvider;
    private final Provider notificationsProvider;
    private final Provider translationsProvider;
    private final Provider reactionsProvider;
    private final Provider profileProvider;
    private final Provider moderationProvider;
    private final Provider pollsProvider;
    private final Provider settingsProvider;
    private final Provider tagsProvider;
    private final Provider storageProvider;
    private final Provider context;
    private final Provider eventsListener;

    /**
     * The providers are matched purely by position. Reordering these parameters without changing
     * the casts in get() would hand a value to the wrong slot and fail with ClassCastException
     * there.
     */
    public CommentInputFactory(Provider authService, Provider userProvider, Provider commentsProvider, Provider draftStore, Provider mentionsProvider, Provider emojiProvider, Provider ratingsProvider, Provider spamFilter, Provider attachmentsProvider, Provider linksProvider, Provider analyticsLogger, Provider configProvider, Provider notificationsProvider, Provider translationsProvider, Provider reactionsProvider, Provider profileProvider, Provider moderationProvider, Provider pollsProvider, Provider settingsProvider, Provider tagsProvider, Provider storageProvider, Provider context, Provider eventsListener) {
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
     * Static entry point that takes the same providers in the same order and only wraps them.
     * Nothing is fetched yet.
     */
    public static CommentInputFactory create(Provider authService, Provider userProvider, Provider commentsProvider, Provider draftStore, Provider mentionsProvider, Provider emojiProvider, Provider ratingsProvider, Provider spamFilter, Provider attachmentsProvider, Provider linksProvider, Provider analyticsLogger, Provider configProvider, Provider notificationsProvider, Provider translationsProvider, Provider reactionsProvider, Provider profileProvider, Provider moderationProvider, Provider pollsProvider, Provider settingsProvider, Provider tagsProvider, Provider storageProvider, Provider context, Provider eventsListener) {
        return new CommentInputFactory(authService, userProvider, commentsProvider, draftStore, mentionsProvider, emojiProvider, ratingsProvider, spamFilter, attachmentsProvider, linksProvider, analyticsLogger, configProvider, notificationsProvider, translationsProvider, reactionsProvider, profileProvider, moderationProvider, pollsProvider, settingsProvider, tagsProvider, storageProvider, context, eventsListener);
    }

    /**
     * A plain constructor call. A presenter made here directly lacks every member that get() later
     * sets through ViewModelSetters.
     */
    public static CommentCreationPresenter newInstance(TypingUseCase typingUseCase, AccessoryViewManager sessionState, CommentRepository commentRepository, CommentSubmitter commentSubmitter, CloudinaryLoginUseCase cloudinaryLoginUseCase, GetConnectNetworksUseCase getConnectNetworksUseCase, SearchCommentsUseCase searchCommentsUseCase, GetCommentUseCase imageUploader, RankCommentUseCase gifRepository, LabelsRepository labelsRepository, ActivityOpener activityOpener, AuthorizationRepository authorizationRepository) {
        return new CommentCreationPresenter(typingUseCase, sessionState, commentRepository, commentSubmitter, cloudinaryLoginUseCase, getConnectNetworksUseCase, searchCommentsUseCase, imageUploader, gifRepository, labelsRepository, activityOpener, authorizationRepository);
    }

    @Override
    public CommentCreationPresenter get() {
        // Each provider is read exactly once, in this order, and cast to the constructor parameter
        // at the same position. A provider returning the wrong type fails here with
        // ClassCastException before any presenter exists.
        CommentCreationPresenter commentCreationPresenterNewInstance = newInstance((TypingUseCase) this.authService.get(), (AccessoryViewManager) this.userProvider.get(), (CommentRepository) this.commentsProvider.get(), (CommentSubmitter) this.draftStore.get(), (CloudinaryLoginUseCase) this.mentionsProvider.get(), (GetConnectNetworksUseCase) this.emojiProvider.get(), (SearchCommentsUseCase) this.ratingsProvider.get(), (GetCommentUseCase) this.spamFilter.get(), (RankCommentUseCase) this.attachmentsProvider.get(), (LabelsRepository) this.linksProvider.get(), (ActivityOpener) this.analyticsLogger.get(), (AuthorizationRepository) this.configProvider.get());
        // The setters run only after construction finishes, so the presenter's constructor cannot
        // use what they set. Setter names do not match their argument types; for example,
        // setLogger receives an SdkManager and setAnalytics a CoroutineDispatcherProvider.
        ViewModelSetters.setLogger(commentCreationPresenterNewInstance, (SdkManager) this.notificationsProvider.get());
        ViewModelSetters.setAnalytics(commentCreationPresenterNewInstance, (CoroutineDispatcherProvider) this.translationsProvider.get());
        ViewModelSetters.setEventTracker(commentCreationPresenterNewInstance, (GetConfigUseCase) this.reactionsProvider.get());
        ViewModelSetters.setTheme(commentCreationPresenterNewInstance, (AppInfo) this.profileProvider.get());
        ViewModelSetters.setSystemCallback(commentCreationPresenterNewInstance, (SharedPreferencesProvider) this.moderationProvider.get());
        ViewModelSetters.setRouter(commentCreationPresenterNewInstance, (AnalyticEventTracker) this.pollsProvider.get());
        ViewModelSetters.setPrefs(commentCreationPresenterNewInstance, (FetchPostUseCase) this.settingsProvider.get());
        ViewModelSetters.setNetwork(commentCreationPresenterNewInstance, (ConfigLoadTask) this.tagsProvider.get());
        ViewModelSetters.setRepository(commentCreationPresenterNewInstance, (OwManager) this.storageProvider.get());
        ViewModelSetters.setContext(commentCreationPresenterNewInstance, (Context) this.context.get());
        ViewModelSetters.setCoroutineScope(commentCreationPresenterNewInstance, (LoginUseCase) this.eventsListener.get());
        // Only at this point have all eleven setters been applied.
        return commentCreationPresenterNewInstance;
    }
}
