/*
 * Static setters that assign dependencies directly into an SdkManager's public fields, one field
 * per method, with no null checks. Passing null resets a field, after which SdkManager's matching
 * getter throws.
 */
package app.res;

import app.comment.repository.AnalyticsRepository;
import app.comment.repository.ConfigRepository;
import preferences.SharedPreferencesProvider;
import manager.OwManager;
import app.realtime.AppInfo;
import app.realtime.RealtimeController;
import app.realtime.RealtimeLifecycleObserver;
import app.analytics.AnalyticEventTracker;

import analytics.AnalyticsManager;

public abstract class SdkManagerInjector {

    public static void setTracker(SdkManager instance, AnalyticEventTracker tracker){
        instance.tracker = tracker;
    }

    public static void setAnalyticsManager(SdkManager instance, AnalyticsManager analyticsManager){
        instance.analyticsManager = analyticsManager;
    }

    public static void setAnalyticsRepository(SdkManager instance, AnalyticsRepository analyticsRepository){
        instance.analyticsRepository = analyticsRepository;
    }

    /**
     * Writes the remoteConfig field, which SdkManager declares as a RealtimeLifecycleObserver.
     */
    public static void setDataSource(SdkManager instance, RealtimeLifecycleObserver remoteConfig){
        instance.remoteConfig = remoteConfig;
    }

    public static void setEventRepository(SdkManager instance, ConfigRepository eventRepository){
        instance.eventRepository = eventRepository;
    }

    /**
     * initialize calls getCoroutineScope right after buildComponent, which throws unless this
     * field has been set by then.
     */
    public static void setCoroutineScope(SdkManager instance, SsoPresenter coroutineScope){
        instance.coroutineScope = coroutineScope;
    }

    /**
     * The OwManager set here backs isUserLoggedIn, renewSso and logError.
     */
    public static void setOwManager(SdkManager instance, OwManager owManager){
        instance.owManager = owManager;
    }

    public static void setStorage(SdkManager instance, RealtimeController storage){
        instance.storage = storage;
    }

    public static void setResourceProvider(SdkManager instance, AppInfo resourceProvider){
        instance.resourceProvider = resourceProvider;
    }

    /**
     * This provider supplies the spot id that openConversation checks and receives the page view
     * ids it generates.
     */
    public static void setSharedPreferencesProvider(SdkManager instance, SharedPreferencesProvider sharedPreferencesProvider){
        instance.sharedPreferencesProvider = sharedPreferencesProvider;
    }

}
