/*
 * Factory methods that each construct a fresh object from their arguments. Before building, each
 * one passes every object parameter to Kotlin's Intrinsics null check, so a null fails at once and
 * names the parameter. Nothing is cached here, so whether an instance is shared depends only on
 * how the caller keeps what it gets.
 */
package storage;

import android.content.Context;

import analytics.AnalyticsLocalDataSource;

import app.session.ConfigRepository;
import app.session.LoginStatusHolder;
import app.session.NotificationRepository;
import app.session.SdkStateHolder;
import app.session.UserSessionStore;
import conversation.store.ConversationStore;
import kotlin.jvm.internal.Intrinsics;
import landaZo.core.data.local.database.NotificationDao;
import landaZo.core.data.local.database.OWDatabase;
import preferences.SharedPreferencesProvider;

/**
 * The SDK's local state: in-memory conversation stores, session holders, the cached config and
 * the stored notifications and analytics events. Every call builds a new object; the component
 * keeps one of each (two conversation stores: the conversation's and the comment thread's).
 */
public final class StorageModule {

    /**
     * Each call returns an independent store; that is how separate callers end up with stores that
     * share no state.
     */
    public final ConversationStore provideConversationStore() {
        return new ConversationStore();
    }

    public final LoginStatusHolder provideLoginStatusHolder() {
        return new LoginStatusHolder();
    }

    public final SdkStateHolder provideSdkStateHolder() {
        return new SdkStateHolder();
    }

    public final UserSessionStore provideUserSessionStore(SharedPreferencesProvider sharedPreferencesProvider) {
        // Throws, naming the parameter, if it is null, before any session store is built.
        Intrinsics.checkNotNullParameter(sharedPreferencesProvider, "sharedPreferencesProvider");
        return new UserSessionStore(sharedPreferencesProvider);
    }

    /**
     * Returns a ConfigRepository built over the preferences provider it is given.
     */
    public final ConfigRepository provideConfigLocalDataSource(SharedPreferencesProvider sharedPreferencesProvider) {
        Intrinsics.checkNotNullParameter(sharedPreferencesProvider, "sharedPreferencesProvider");
        return new ConfigRepository(sharedPreferencesProvider);
    }

    /**
     * Both the database and its DAO come from the caller and are checked; neither is opened or
     * created here.
     */
    public final NotificationRepository provideNotificationRepository(OWDatabase database, NotificationDao notificationDao) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(notificationDao, "notificationDao");
        return new NotificationRepository(database, notificationDao);
    }

    /**
     * The analytics store is built from the Context it is given.
     */
    public final AnalyticsLocalDataSource provideAnalyticsLocalDataSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AnalyticsLocalDataSource(context);
    }
}
