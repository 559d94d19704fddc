/*
 * Turns the Retrofit service interfaces into the remote data sources and repositories that the
 * rest of the code uses. Each method wraps the service it is given in a newly constructed object
 * and returns it. The module has no fields, so every call is independent and sharing depends on
 * how the callers reuse the results. The factories in this package call these methods, one per
 * method.
 */
package app.di.network;

import remote.AnalyticsRemoteDataSource;
import remote.AppealRemoteDataSource;
import remote.AuthorizationRemoteDataSource;
import remote.CommentRemoteDataSource;
import remote.ConfigRemoteDataSource;
import remote.ConversationRemoteDataSource;
import remote.HandlerRemoteDataSource;
import remote.ProfileRepository;
import remote.SessionRepository;
import app.network.services.AnalyticsService;
import app.network.services.AppealService;
import app.network.services.AuthorizationService;
import app.network.services.CommentService;
import app.network.services.ConfigService;
import app.network.services.ConversationService;
import app.network.services.NotificationsService;
import app.network.services.ProfileService;
import preferences.SharedPreferencesProvider;

/**
 * Stateless: any instance gives the same results for the same inputs.
 */
public final class ServicesModule {

    /**
     * A new data source on each call, wrapping the given service.
     */
    public AnalyticsRemoteDataSource provideAnalytics(AnalyticsService analyticsService) {
        return new AnalyticsRemoteDataSource(analyticsService);
    }

    public AppealRemoteDataSource provideAppeal(AppealService appealService) {
        return new AppealRemoteDataSource(appealService);
    }

    /**
     * The only method here that needs preferences as well as a service.
     * AuthorizationWithPrefsFactory must therefore provide both.
     */
    public AuthorizationRemoteDataSource provideAuthorizationWithPrefs(final AuthorizationService authorizationService, final SharedPreferencesProvider sharedPreferencesProvider) {
        return new AuthorizationRemoteDataSource(authorizationService, sharedPreferencesProvider);
    }

    public CommentRemoteDataSource provideComment(CommentService commentService) {
        return new CommentRemoteDataSource(commentService);
    }

    public ConfigRemoteDataSource provideConfig(final ConfigService configService) {
        return new ConfigRemoteDataSource(configService);
    }

    public ConversationRemoteDataSource provideConversation(ConversationService conversationService) {
        return new ConversationRemoteDataSource(conversationService);
    }

    /**
     * Returns a HandlerRemoteDataSource, built around a NotificationsService.
     */
    public HandlerRemoteDataSource provideNotifications(NotificationsService notificationsService) {
        return new HandlerRemoteDataSource(notificationsService);
    }

    /**
     * Returns a ProfileRepository around the profile service rather than a remote data source.
     */
    public ProfileRepository provideProfile(ProfileService profileService) {
        return new ProfileRepository(profileService);
    }

    /**
     * Uses the same AuthorizationService type as provideAuthorizationWithPrefs but no preferences.
     * Whether the two receive one shared service depends on the provider.
     */
    public SessionRepository provideSession(AuthorizationService authorizationService) {
        return new SessionRepository(authorizationService);
    }
}
