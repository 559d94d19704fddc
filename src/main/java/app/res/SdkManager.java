/*
 * Keeps the SDK's process-wide state in one lazily created instance and exposes its public entry
 * points. initialize must run first: it keeps the application context, builds the dependency graph
 * and asks it to inject this instance, schedules a periodic notification fetch, registers the
 * manager as a process lifecycle observer and has the SSO presenter ensure a device id. Most
 * public calls then delegate to injected objects: the presenter in coroutineScope for SSO, logout,
 * user status and analytics, and owManager for auth and logging. Their getters throw while a field
 * is still null. openConversation needs a spot id stored in shared preferences and hands its
 * navigation fragment back through a callback.
 */
package app.res;

import landaZo.core.domain.model.config.Config;
import app.comment.repository.AnalyticsRepository;
import app.comment.repository.ConfigRepository;
import app.connection.Callback2;
import app.connection.TokenRenewer;
import app.crash.CrashReporter;
import app.crash.Tag;
import app.di.AppComponent;
import app.di.AppModule;
import app.di.DaggerAppComponent;
import app.di.SdkModule;
import storage.StorageModule;
import app.di.network.NetworkModule;
import app.di.network.ServicesModule;
import app.di.repository.RepositoryModule;
import app.environment.Environment;
import exceptions.MissingSpotIdException;
import exceptions.SdkNotInitializedException;
import app.event.FlowType;
import app.lorrazo.ViewEvent;
import app.params.AnalyticParams;
import app.sdk.LoginDelegate;
import logging.LogTag;
import logging.OwLogger;
import manager.OwManager;
import preferences.SharedPreferencesProvider;
import app.realtime.AppInfo;
import app.realtime.CountAndTimeFormatter;
import app.realtime.RealtimeController;
import app.realtime.RealtimeLifecycleObserver;
import app.realtime.ViewExtensionsKt;
import result.ApiResult;
import app.analytics.AnalyticEventTracker;

import analytics.AnalyticsManager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import landaZo.core.domain.model.config.PushNotificationsConfig;
import landaZo.core.notifications.fetch.NotificationFetchWorker;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import landaZo.common.api.model.CustomizableViewType;
import landaZo.common.api.model.OWFlowSourceType;
import landaZo.common.api.model.OWViewSourceType;
import landaZo.common.api.model.SpotSSOStartLoginFlowMode;
import landaZo.common.api.model.analytics.OWBIAnalyticAdditionalInfo;
import landaZo.common.api.model.analytics.OWBIAnalyticEvent;
import landaZo.common.internal.model.CompleteSSOResponse;
import landaZo.common.internal.model.SpotButtonOnlyMode;
import landaZo.core.data.remote.model.analytics.AnalyticEventType;
import landaZo.core.data.remote.model.responses.LandaZoResponse;
import landaZo.core.presentation.navigation.NavigationFragment;
import landaZo.core.presentation.navigation.args.ConversationArguments;
import landaZo.core.presentation.navigation.args.EntryScreen;
import landaZo.core.presentation.navigation.args.NavigationArguments;

public abstract class SdkManager implements DefaultLifecycleObserver {

    /**
     * Kotlin-style companion holder; both SdkManager.getInstance() and Companion.getInstance()
     * read instanceLazy through it.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * LazyKt.lazy uses synchronized initialization by default, so the first getInstance call from
     * any thread runs InstanceFactory once and every later call returns that same SdkManagerImpl.
     */
    private static final Lazy instanceLazy =
            LazyKt.lazy(InstanceFactory.INSTANCE);

    /**
     * Null until buildComponent runs; buildComponent creates it at most once, and getComponent
     * returns it as is, including null before initialization.
     */
    private AppComponent diComponent;

    /**
     * Public so SdkManagerInjector can assign it; every SSO, logout, user-status and analytics
     * call reads it through getCoroutineScope, which throws while it is null.
     */
    public SsoPresenter coroutineScope;

    public OwManager owManager;


    public AnalyticsManager analyticsManager;

    public SharedPreferencesProvider sharedPreferencesProvider;
    public AppInfo resourceProvider;

    public AnalyticsRepository analyticsRepository;

    private SpotButtonOnlyMode buttonMode = SpotButtonOnlyMode.DISABLE;
    /**
     * Private and never reassigned in this class, so getSsoStartLoginFlowMode always returns
     * DEFAULT.
     */
    private SpotSSOStartLoginFlowMode ssoStartLoginFlowMode =
            SpotSSOStartLoginFlowMode.DEFAULT;
    private List items = CollectionsKt.emptyList();
    public AnalyticEventTracker tracker;

    public RealtimeLifecycleObserver remoteConfig;

    public RealtimeController storage;
    /**
     * Holds the application context after initialize; reportDiagnostics reads it through
     * getContext for crash reporting and the debuggable flag.
     */
    public Context context;
    public ConfigRepository eventRepository;
    /**
     * Null until setLoginDelegate receives a non-null delegate; startLoginUi and
     * isLoginDelegateSet both test it.
     */
    private LoginDelegate loginDelegate;
    /**
     * The last post id encoded by openConversation, which onCustomViewShown decodes; it stays null
     * until a conversation has been opened.
     */
    private String encodedPostId;

    /**
     * Only the cached encoded post id is decoded back (no custom-UI delegate is set to receive it);
     * viewType and view must be non-null, but do not affect the result.
     */
    public final void onCustomViewShown(CustomizableViewType viewType, View view, boolean enabled){
        Intrinsics.checkNotNullParameter(viewType, "viewType");
        Intrinsics.checkNotNullParameter(view, "view");
        if (encodedPostId != null) CountAndTimeFormatter.Companion.decodePostId(encodedPostId);
    }

    public final void handleViewEvent(ViewEvent event) {
    }

    /**
     * Reads auth state from the injected OwManager, so it throws the uninitialized-property
     * exception if called before injection.
     */
    public final boolean isUserLoggedIn(){
        return getOwManager().getAuth().isLoggedIn();
    }
    /**
     * Replaces any stored page view id with a fresh random UUID string and logs it, so each
     * successful openConversation starts a new page view.
     */
    private void generatePageViewId() {
        String pageViewId = ViewExtensionsKt.uuidToString(UUID.randomUUID());
        getSharedPreferencesProvider().setPageViewId(pageViewId);
        OwLogger.Companion.log(LogTag.SDK, "new pageViewId was generated: "+pageViewId);
    }

    private void setEncodedPostId(String encodedPostId) {
        this.encodedPostId = encodedPostId;
    }

    // Fails when no spot id has been stored yet
    private LandaZoResponse.Error validatePageViewId() {
        // An empty spot id counts as missing; a null return means valid, and openConversation
        // proceeds only in that case.
        if (getSharedPreferencesProvider().getSpotId()
                .length() == 0) {
            return new LandaZoResponse.Error(new MissingSpotIdException());
        }
        return null;
    }

    /**
     * Encodes the raw post id with CountAndTimeFormatter and caches the result in encodedPostId
     * before returning it, which is what lets onCustomViewShown decode the current post later.
     */
    private String encodePostId(String postId) {
        String encodedPostId = CountAndTimeFormatter.Companion.encodePostId(postId);
        setEncodedPostId(encodedPostId);
        return encodedPostId;
    }

    /**
     * Tags crash reports with spot and device details, but only when CrashReporter.initialize
     * returns true; otherwise no tags are set and nothing else happens.
     */
    private void reportDiagnostics(String spotId) {
        if (CrashReporter.INSTANCE.initialize(getContext())){
            // Tests the host app's FLAG_DEBUGGABLE bit: with flags of FLAG_DEBUGGABLE |
            // FLAG_HAS_CODE the AND is non-zero and the tag becomes "debug", otherwise "release".
            String buildType = (0 != (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))? "debug" : "release";

            // Tags built with (null, 1, null) supply their own values; the rest come from the spot
            // id, AppInfo (package name, version name, tablet or phone) and the build type above.
            List tags=CollectionsKt.listOf(
                    new Tag.SpotId(spotId),
                    new Tag.BuildType(null, 1, null),
                    new Tag.BuildFlavor(null, 1, null),
                    new Tag.PublisherScheme(getResourceProvider().getPackageName2()),
                    new Tag.PublisherVersion(getResourceProvider().getVersionName()),
                    new Tag.Platform(getResourceProvider().isTablet() ? "android_tablet" : "android_phone"),
                    new Tag.AndroidApiLevel(null, 1, null),
                    new Tag.AndroidVersion(null, 1, null),
                    new Tag.DeviceModel(null, 1, null),
                    new Tag.PublisherEnvironment(buildType)
            );

            CrashReporter.INSTANCE.setTags(tags);
        }
    }

    /**
     * Wraps the caller's callback in a lambda that passes the presenter's logout result straight
     * through and returns Unit, as Function1 expects.
     */
    public final void logout(Function1 onLogoutResult){
        Intrinsics.checkNotNullParameter(onLogoutResult, "onLogoutResult");
        getCoroutineScope().logout((it) -> {
            Intrinsics.checkNotNullParameter(it, "it");
            onLogoutResult.invoke(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * Delegates to the auth token renewer when one exists; if getTokenRenewer returns null, the
     * method returns without calling onRenewSSOCompleted.
     */
    public final void renewSso(String userId, Callback2 onRenewSSOCompleted) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(onRenewSSOCompleted, "onRenewSSOCompleted");

        TokenRenewer tokenRenewer = getOwManager().getAuth().getTokenRenewer();

        if (tokenRenewer != null){
            tokenRenewer.renew(userId, onRenewSSOCompleted );
        }
    }

    public final void trackAnalyticsEvent(
                OWBIAnalyticEvent event,
                OWBIAnalyticAdditionalInfo additionalInfo,
                String postId) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(
                additionalInfo, "additionalInfo");
        Intrinsics.checkNotNullParameter(postId, "postId");
    }

    /**
     * Hands the callback to the presenter unchanged, so its result is whatever fetchUserStatus
     * delivers.
     */
    public final void getUserStatus(Function1 onUserStatusReceived) {
        Intrinsics.checkNotNullParameter(onUserStatusReceived, "onUserStatusReceived");
        getCoroutineScope().fetchUserStatus(onUserStatusReceived);
    }

    /**
     * Forwards the event and its parameters to the presenter's sendAnalyticsEvent after both pass
     * the null checks.
     */
    public final void trackEvent(AnalyticEventType eventType, AnalyticParams params) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(params, "params");
        getCoroutineScope().sendAnalyticsEvent(eventType, params);
    }

    public final void trackFlowSource(FlowType type, OWFlowSourceType source){
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(source, "source");
    }
    public final void trackViewSource(CustomizableViewType type, OWViewSourceType source){
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(source, "source");
    }

    /**
     * Only message is null-checked; priority, tag and exception are passed unchanged to the
     * OwManager logger.
     */
    public final void logError(int priority, String tag, String message, Throwable exception) {
        Intrinsics.checkNotNullParameter(message, "message");

        OwManager owManager1 = getOwManager();
        owManager1.getLogging().getLogger().log(priority, tag, message, exception);
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    /**
     * Accepts null, which clears the delegate, so startLoginUi will then throw and
     * isLoginDelegateSet returns false.
     */
    public final void setLoginDelegate(LoginDelegate delegate) {
        OwLogger.Companion.log(LogTag.SDK, "setLoginDelegate in LandaZoSdkManager");
        this.loginDelegate = delegate;
    }

    /**
     * Throws SdkNotInitializedException when no login delegate is set, even if initialize has run;
     * otherwise starts the delegate's login flow with the given context.
     */
    public final void startLoginUi(Context activityContext) throws SdkNotInitializedException {
        Intrinsics.checkNotNullParameter(activityContext, "activityContext");

        LoginDelegate delegate = this.loginDelegate;
        if (delegate == null) throw new SdkNotInitializedException();

        if(delegate != null) delegate.startLoginUIFlow(activityContext);
    }

    /**
     * onCreate, onDestroy, onPause and onResume defer to the DefaultLifecycleObserver defaults,
     * which do nothing; only onStart and onStop add logging.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }
    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }
    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }
    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    /**
     * Because initialize registers this object with ProcessLifecycleOwner, this fires when the app
     * as a whole comes to the foreground; the log names the SdkManager class, not the runtime
     * subclass.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        OwLogger.Companion.log(LogTag.SDK, "LifecycleObserver: "+ SdkManager.class.getName() +":onStart");


    }
    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        OwLogger.Companion.log(LogTag.SDK, "LifecycleObserver: "+SdkManager.class.getName()+":onStop");

    }

    /**
     * Sends the stored spot id and clientSso to the presenter's completeSso and relays the
     * ApiResult to onCodeAReceived unchanged; clientSso is not null-checked here.
     */
    public final void requestAuthCode(String clientSso, Function1 onCodeAReceived) {
        Intrinsics.checkNotNullParameter(onCodeAReceived, "onCodeAReceived");
        getCoroutineScope().completeSso(getSharedPreferencesProvider().getSpotId(), clientSso, new Function1() {

            // Generic Function1 entry point: it casts the argument to ApiResult and calls the
            // typed overload, so a result of any other type raises ClassCastException.
            @Override
            public Object invoke(Object result) {
                this.invoke((ApiResult) result);
                return Unit.INSTANCE;
            }

            public final void invoke(ApiResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                onCodeAReceived.invoke(it);
            }
        });
    }

    /**
     * Calls the presenter's startSso with codeB and reduces a successful CompleteSSOResponse to
     * its user id before reporting to onSSOCompleted.
     */
    public final void completeSso(String codeB, Function1 onSSOCompleted) {
        Intrinsics.checkNotNullParameter(codeB, "codeB");
        Intrinsics.checkNotNullParameter(onSSOCompleted, "onSSOCompleted");
        getCoroutineScope().startSso(codeB, new Function1() {

            @Override
            public Object invoke(Object result) {
                this.invoke((ApiResult) result);
                return Unit.INSTANCE;
            }

            public final void invoke(ApiResult completeSSOResponse) {
                Intrinsics.checkNotNullParameter(completeSSOResponse, "completeSSOResponse");
                // A Success carrying a CompleteSSOResponse with userId "u1" reaches the caller as
                // Success("u1"); a null userId becomes Success("").
                if (completeSSOResponse instanceof ApiResult.Success) {
                    Function1 callback = onSSOCompleted;
                    String userId = ((CompleteSSOResponse)((ApiResult.Success)completeSSOResponse).getData()).getUserId();
                    callback.invoke(new ApiResult.Success(userId != null ? userId : ""));


                } else if (completeSSOResponse instanceof ApiResult.Error) {
                    // Errors pass through as the same object; an ApiResult that is neither Success
                    // nor Error triggers no callback.
                    onSSOCompleted.invoke(completeSSOResponse);
                }
            }
        });
    }

    /**
     * Like the other field getters here, this throws UninitializedPropertyAccessException naming
     * the field while it is null, as it is before dependency injection has run.
     */
    public final AnalyticsManager getAnalyticsManager() {
        AnalyticsManager analyticsManager = this.analyticsManager;
        if (analyticsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsManager");
        }

        return analyticsManager;
    }

    public final AnalyticsRepository getAnalyticsRepository() {
        AnalyticsRepository analyticsRepository = this.analyticsRepository;
        if (analyticsRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsRepository");
        }

        return analyticsRepository;
    }

    /**
     * Set by initialize through setContext, so reading it before that throws.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        return context;
    }


    /**
     * Unlike the other getters this does not throw; it returns null until buildComponent has built
     * the graph.
     */
    public final AppComponent getComponent() {
        return this.diComponent;
    }

    /**
     * initialize itself calls this right after buildComponent to ensure a device id, so the field
     * must be set by then.
     */
    public final SsoPresenter getCoroutineScope() {
        SsoPresenter coroutineScope = this.coroutineScope;
        if (coroutineScope == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
        }

        return coroutineScope;
    }




    public final List getItems() {
        return this.items;
    }

    public final Environment getEnvironment() {
        return null;
    }

    public final Config getConfig() {
        return null;
    }

    public final OwManager getOwManager() {
        OwManager owManager = this.owManager;
        if (owManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("owManager");
        }

        return owManager;
    }



    /**
     * Reports a MissingSpotIdException error through the callback when no spot id is stored;
     * otherwise it generates a new page view id, builds the navigation fragment and passes it
     * wrapped in a Success, all before returning.
     */
    public final void openConversation(String postId,
                                       ConversationOptions conversationOptions,
                                       Function1 onFragmentReceived) {
        Intrinsics.checkNotNullParameter(postId, "postId");
        Intrinsics.checkNotNullParameter(conversationOptions, "conversationOptions");
        Intrinsics.checkNotNullParameter(onFragmentReceived, "onFragmentReceived");

        LandaZoResponse.Error error = validatePageViewId();

        if (error != null) {
            onFragmentReceived.invoke(error);
            return;
        }
        // Runs only after validation, so a failed call leaves the previous page view id in place.
        generatePageViewId();

        // The factory is invoked straight away below, on the calling thread, so postId is encoded
        // and cached during this call.
        Function0 navigationFactory = new Function0() {

            @Override
            public final NavigationFragment invoke() {

                String encodedPostId = encodePostId(postId);

                // Only the encoded post id and the options are supplied; the remaining arguments
                // stay null and the final flag false.
                ConversationArguments arguments =
                        new ConversationArguments(
                                encodedPostId,
                                conversationOptions,
                                null, null,  null, null,
                                null, null,  null, null,
                                null, null, null, false);


                // Starts the flow at the pre-conversation screen.
                NavigationArguments.Flow data = new NavigationArguments.Flow(
                        arguments, EntryScreen.PRE_CONVERSATION
                );

                NavigationFragment.Companion companion = NavigationFragment.Companion;
                return companion.newInstance(data);
            }
        };
        onFragmentReceived.invoke(new LandaZoResponse.Success(navigationFactory.invoke()));
    }

    public final AppInfo getResourceProvider() {
        AppInfo resourceProvider = this.resourceProvider;
        if (resourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceProvider");
        }

        return resourceProvider;
    }



    /**
     * Holds the spot id that openConversation checks and the page view id it writes.
     */
    public final SharedPreferencesProvider getSharedPreferencesProvider() {
        SharedPreferencesProvider sharedPreferencesProvider = this.sharedPreferencesProvider;
        if (sharedPreferencesProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesProvider");
        }



        return sharedPreferencesProvider;
    }

    public final SpotSSOStartLoginFlowMode getSsoStartLoginFlowMode() {
        return this.ssoStartLoginFlowMode;
    }

    /**
     * Order matters: the application context is stored first, then the graph is built and
     * injected, and only then can getCoroutineScope succeed. A second call reuses the component,
     * keeps the already scheduled worker, and does not add a second observer, since the lifecycle
     * registry ignores one it already holds.
     */
    public final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // activity passed in by the caller.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");

        setContext(applicationContext);
        buildComponent(applicationContext);
        // The notification fetch runs in the background at the push config's interval; KEEP leaves a scheduled one alone.
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork("landaZo.core.notifications.fetch", ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(NotificationFetchWorker.class, new PushNotificationsConfig().getFetchIntervalMinutes(), TimeUnit.MINUTES).build());
        // ProcessLifecycleOwner reports app-wide foreground and background changes, which drive
        // onStart and onStop.
        LifecycleOwner lifecycle = ProcessLifecycleOwner.Companion.get();

        lifecycle.getLifecycle().addObserver(this);
        SsoPresenter coroutine = getCoroutineScope();
        coroutine.ensureDeviceId();
        // fetchAppSetId receives the caller's original context, not the application context stored
        // above.
        coroutine.fetchAppSetId(context);

    }

    /**
     * Builds the graph and injects this instance only when diComponent is still null; later calls,
     * including repeated initialize calls, do nothing.
     */
    public final void buildComponent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.diComponent == null) {
            this.diComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(context))
                    .networkModule(new NetworkModule(context))
                    .servicesModule(new ServicesModule())
                    .repositoryModule(new RepositoryModule())
                    .storageModule(new StorageModule())
                    .sdkModule(new SdkModule())
                    .connectivityModule(new app.di.NetworkModule())
                    .build();

            AppComponent component = this.diComponent;
            // Injection happens only in the same pass that builds the component.
            if (component != null) component.injectSdkManager(this);
            // The analytics upload worker is created by WorkManager and reads this manager's
            // injected repository after buildComponent, so nothing is injected into it here.
        }
    }

    /**
     * Needs initialize to have run: reportDiagnostics may read the context and resource provider,
     * then the presenter and the analytics manager each receive the spot id, in that order.
     */
    public final void activateSpot(String spotId) {
        Intrinsics.checkNotNullParameter(spotId, "spotId");
        reportDiagnostics(spotId);

        getCoroutineScope().setSpotId(spotId);
        AnalyticsManager analyticsManager = getAnalyticsManager();
        analyticsManager.updateSpotId(spotId);
    }
    /**
     * True once setLoginDelegate has received a non-null delegate that has not since been cleared.
     */
    public final boolean isLoginDelegateSet(){
        return loginDelegate != null;
    }

    /**
     * The public constructor ignores its DefaultConstructorMarker and calls the private one; the
     * static Companion field passes null to it.
     */
    public static final class Companion {
        /**
         * Forces instanceLazy, creating the SdkManagerImpl on first use; the cast is needed
         * because Lazy.getValue returns Object.
         */
        public final SdkManager getInstance() {
            return (SdkManager)SdkManager.instanceLazy.getValue();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * The static form of Companion.getInstance(), as Kotlin callers write it.
     */
    public static SdkManager getInstance() {
        return Companion.getInstance();
    }

}
