/*
 * Holds the binding methods that turn data sources, stores and holders into repositories and
 * helpers. Each Factory in this package keeps one instance and calls exactly one of these methods
 * per get(). Every method that takes parameters first checks each one with
 * Intrinsics.checkNotNullParameter, which throws with the quoted name. It then builds a new
 * object, so nothing here is cached or shared between calls. Some methods declare a return type
 * different from the class they build, such as provideResourceStore and
 * provideCommentActionsConfigProvider.
 */
package app.di.repository;

import kotlin.jvm.internal.Intrinsics;

import remote.AnalyticsRemoteDataSource;
import remote.AppealRemoteDataSource;
import remote.AuthorizationRemoteDataSource;
import remote.CommentRemoteDataSource;
import remote.ConfigRemoteDataSource;
import remote.ConversationRemoteDataSource;
import remote.HandlerRemoteDataSource;
import remote.ProfileRepository;
import remote.SessionRepository;
import analytics.AnalyticsLocalDataSource;
import preferences.SharedPreferencesProvider;
import resources.ResourceStoreImpl;
import errors.ErrorHandler;
import app.comment.repository.AnalyticsRepository;
import app.comment.repository.AppealRepository;
import app.comment.repository.AuthorizationRepository;
import app.comment.repository.CacheExpiry;
import app.comment.repository.CommentRepository;
import app.comment.repository.ConfigRepository;
import app.comment.repository.ConversationRepository;
import app.comment.repository.NotificationsRepository;
import app.comment.repository.RemoteRepository;
import app.comment.repository.SdkStateRepository;
import app.comment.repository.UserRepository;
import app.realtime.CommentActionsConfigProvider;
import app.realtime.CommentLabelConfigLookup;
import app.realtime.DefaultCommentActionsConfigProvider;
import app.session.LoginStatusHolder;
import app.session.NotificationRepository;
import app.session.SdkStateHolder;
import app.session.UserSessionStore;
import conversation.store.ConversationStore;

/**
 * The module has no fields, so one instance can serve every factory.
 */
public final class RepositoryModule {
    public final AnalyticsRepository provideAnalyticsRepository(AnalyticsRemoteDataSource analyticsRemoteDataSource, AnalyticsLocalDataSource analyticsLocalDataSource) {
        Intrinsics.checkNotNullParameter(analyticsRemoteDataSource, "analyticsRemoteDataSource");
        Intrinsics.checkNotNullParameter(analyticsLocalDataSource, "analyticsLocalDataSource");
        return new AnalyticsRepository(analyticsRemoteDataSource, analyticsLocalDataSource);
    }

    public final AppealRepository provideAppealRepository(AppealRemoteDataSource appealRemoteDataSource) {
        Intrinsics.checkNotNullParameter(appealRemoteDataSource, "appealRemoteDataSource");
        return new AppealRepository(appealRemoteDataSource);
    }

    public final AuthorizationRepository provideAuthorizationRepository(AuthorizationRemoteDataSource authorizationRemoteDataSource, LoginStatusHolder loginStatusHolder) {
        Intrinsics.checkNotNullParameter(authorizationRemoteDataSource, "authorizationRemoteDataSource");
        // The null-check message names this argument authorizationLocalDataSource rather than
        // loginStatusHolder, so errors will read that way.
        Intrinsics.checkNotNullParameter(loginStatusHolder, "authorizationLocalDataSource");
        return new AuthorizationRepository(authorizationRemoteDataSource, loginStatusHolder);
    }

    /**
     * Takes nothing and returns a fresh lookup on each call.
     */
    public final CommentLabelConfigLookup provideCommentLabelConfigLookup() {
        return new CommentLabelConfigLookup();
    }

    /**
     * Both ConversationStore arguments share a type, so only their position separates the comment
     * store from the thread store; all four inputs are checked before the repository is built.
     */
    public final CommentRepository provideCommentRepository(CommentRemoteDataSource commentRemoteDataSource, ConversationStore commentLocalDataSource, ConversationStore commentThreadLocalDataSource, SharedPreferencesProvider sharedPreferencesProvider) {
        Intrinsics.checkNotNullParameter(commentRemoteDataSource, "commentRemoteDataSource");
        Intrinsics.checkNotNullParameter(commentLocalDataSource, "commentLocalDataSource");
        Intrinsics.checkNotNullParameter(commentThreadLocalDataSource, "commentThreadLocalDataSource");
        Intrinsics.checkNotNullParameter(sharedPreferencesProvider, "sharedPreferencesProvider");
        return new CommentRepository(commentRemoteDataSource, commentLocalDataSource, commentThreadLocalDataSource, sharedPreferencesProvider);
    }

    public final ConfigRepository provideConfigRepository(app.session.ConfigRepository configRepository, ConfigRemoteDataSource configRemoteDataSource, CacheExpiry cacheExpiry) {
        // The messages use localDataSource, remoteDataSource and configValidationTimeHandler as
        // the argument names, following the roles rather than the parameter names.
        Intrinsics.checkNotNullParameter(configRepository, "localDataSource");
        Intrinsics.checkNotNullParameter(configRemoteDataSource, "remoteDataSource");
        Intrinsics.checkNotNullParameter(cacheExpiry, "configValidationTimeHandler");
        return new ConfigRepository(configRepository, configRemoteDataSource, cacheExpiry);
    }

    public final ConversationRepository provideConversationRepository(ConversationRemoteDataSource conversationRemoteDataSource) {
        Intrinsics.checkNotNullParameter(conversationRemoteDataSource, "conversationRemoteDataSource");
        return new ConversationRepository(conversationRemoteDataSource);
    }

    /**
     * Named for a resource store but declared to return ErrorHandler, this method builds a
     * ResourceStoreImpl, and callers see only the ErrorHandler type.
     */
    public final ErrorHandler provideResourceStore() {
        return new ResourceStoreImpl();
    }

    /**
     * Builds the NotificationsRepository from the remote handler source, with the app.session
     * NotificationRepository as its local source.
     */
    public final NotificationsRepository provideHandlerRepository(HandlerRemoteDataSource handlerRemoteDataSource, NotificationRepository notificationRepository) {
        Intrinsics.checkNotNullParameter(handlerRemoteDataSource, "remoteDataSource");
        Intrinsics.checkNotNullParameter(notificationRepository, "localDataSource");
        return new NotificationsRepository(handlerRemoteDataSource, notificationRepository);
    }

    /**
     * The ProfileRepository acts as the remote for RemoteRepository, and the null-check message
     * calls it remote.
     */
    public final RemoteRepository provideRemoteRepository(ProfileRepository profileRepository) {
        Intrinsics.checkNotNullParameter(profileRepository, "remote");
        return new RemoteRepository(profileRepository);
    }

    /**
     * The message names the holder sdkStateDataSource, after its role as the repository's data
     * source.
     */
    public final SdkStateRepository provideSdkStateRepository(SdkStateHolder sdkStateHolder) {
        Intrinsics.checkNotNullParameter(sdkStateHolder, "sdkStateDataSource");
        return new SdkStateRepository(sdkStateHolder);
    }

    /**
     * Takes an already built AuthorizationRepository, so an AuthorizationRepository binding must
     * exist in the graph before a UserRepository can be resolved.
     */
    public final UserRepository provideUserRepository(SessionRepository sessionRepository, UserSessionStore userSessionStore, AuthorizationRepository authorizationRepository) {
        Intrinsics.checkNotNullParameter(sessionRepository, "userRemoteDataSource");
        Intrinsics.checkNotNullParameter(userSessionStore, "userLocalDataSource");
        Intrinsics.checkNotNullParameter(authorizationRepository, "authorizationRepository");
        return new UserRepository(sessionRepository, userSessionStore, authorizationRepository);
    }

    /**
     * Takes no input and returns a new CacheExpiry on each call; provideConfigRepository receives
     * one as its third argument.
     */
    public final CacheExpiry provideConfigValidationTimeHandler() {
        return new CacheExpiry();
    }

    /**
     * Callers see only the CommentActionsConfigProvider type, while a new
     * DefaultCommentActionsConfigProvider is built on each call.
     */
    public final CommentActionsConfigProvider provideCommentActionsConfigProvider() {
        return new DefaultCommentActionsConfigProvider();
    }
}
