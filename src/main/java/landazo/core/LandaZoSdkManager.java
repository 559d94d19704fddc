/*
 * Acts as a singleton entry point that builds the dependency graph, keeps install and session
 * state in shared preferences, and routes requests through the coroutine scope. Results come back
 * through the small callback adapter classes. initialize must run first, because it builds the
 * component that injects sharedPreferencesProvider, coroutineScope and readingEventHelper, which
 * most other methods use. It also registers the instance as a process lifecycle observer so that
 * app start and stop are tracked. Fragment requests check availability first and build the
 * fragment only when the check reports true, while login checks and login start go through an
 * optional LoginDelegate.
 */
package landaZo.core;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import le.SessionState;

import me.LoginDelegate;

import og.ReadingEventHelper;

import preferences.SharedPreferencesProvider;

import re.ContextModule;
import ef.ApiModule;
import ef.CacheModule;
import hf.RepositoryModule;
import ue.ViewModelModule;

import uf.AppComponent;
import uf.DaggerAppComponent;

import he.ConsentMode;
import he.ConversationHeightListener;
import he.GdprMode;

import ie.EventType;
import je.ViewType;
import ne.ConversationOptions;
import zf.LoginNotConfiguredException;

import landaZo.common.model.CompleteSSOResponse;
import landaZo.common.model.Event;
import landaZo.common.model.StartSSOResponse;
import landaZo.core.data.remote.model.responses.LandaZoResponse;
import landaZo.core.domain.model.config.Config;
import landaZo.core.presentation.flow.lorrazo.LorraZoFragment;

public abstract class LandaZoSdkManager
    implements LifecycleObserver {

  public static final Companion Companion = new Companion(null);

  /**
   * kotlin's lazy without a mode argument is synchronized, so the first getInstance call from any
   * thread creates the instance and later calls return that same one.
   */
  private static final Lazy instance$delegate = LazyKt.lazy(LandaZoSdkManager$Companion$instance$2.INSTANCE);

  /**
   * Built once by initComponent and null until initialize runs, so getAppComponent returns null
   * before then.
   */
  private AppComponent appComponent;

  /**
   * These are filled by component.inject(this) and stay null until initComponent has run, so
   * methods that use them fail before initialize.
   */
  public SharedPreferencesProvider sharedPreferencesProvider;
  public SdkCoroutineScope coroutineScope;
  public ReadingEventHelper readingEventHelper;

  private LoginDelegate loginDelegate;
  private SessionState sessionState;
  private boolean isReady;
  private boolean isEnabled;
  private GdprMode gdprMode = GdprMode.DISABLE;
  private ConsentMode consentMode = ConsentMode.DEFAULT;

  /**
   * A random UUID is generated only when the stored id is empty, so an existing id is never
   * replaced.
   */
  private final void ensureUniqueId() {
    if (sharedPreferencesProvider.getUuid().length() == 0) {
      sharedPreferencesProvider.setUuid(UUID.randomUUID().toString());
    }
  }

  public static final Lazy access$getInstance$delegate$cp() {
    return instance$delegate;
  }

  /**
   * The token is nulled and preferences are cleared, then logged-in is written as false
   * afterwards, so the flag is explicitly false after the clear.
   */
  private final void resetSession() {
    sharedPreferencesProvider.setAuthToken(null);
    sharedPreferencesProvider.clear();
    setLoggedIn(false);
  }

  // Applies the default heightListener when its bit is set in the mask.
  public static void getLorraZoFragment$default(
    LandaZoSdkManager manager,
    String spotId,
    ConversationOptions conversationOptions,
    ConversationHeightListener heightListener,
    Function1 onFragmentReceived,
    int mask,
    Object marker
  ) {
    // A non-null marker is rejected with UnsupportedOperationException.
    if (marker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLorraZoFragment");
    }
    // Bit 4 of mask marks heightListener as defaulted. For example, the three-argument overload
    // passes mask 4, so (4 & 4) != 0 and null is used. Mask 0 keeps the given listener.
    manager.getLorraZoFragment(spotId, conversationOptions, (mask & 4) != 0 ? null : heightListener, onFragmentReceived);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  private final void trackStartUsingApp() {
    // Runs on each process ON_START once initialize has registered this observer.
    coroutineScope.onStartUsingApp();
  }

  private final void loadConfig(Context context, String spotId, Function1<? super LandaZoResponse<Config>, Unit> onConfigLoaded) {
    // The previous config is cleared before the fetch is started, not after it completes.
    sharedPreferencesProvider.clearConfig();
    coroutineScope.fetchConfig(spotId, "default", new LandaZoSdkManager$ConfigResponseHandler(context, onConfigLoaded));
  }

  private final <T> void checkAvailabilityThen(
    Function1<? super LandaZoResponse<T>, Unit> onResult,
    Function0<? extends T> valueProvider
  ) {
    // The handler gives onResult a Success of the provider's value only when the check returns
    // true. In every other case onResult gets an Error or, for other response subtypes, nothing.
    coroutineScope.checkAvailability(new LandaZoSdkManager$AvailabilityHandler(onResult, valueProvider));
  }

  private final void initComponent(Context context) {
    // The graph is built only once, so later calls, even with a different context, keep the first
    // component and the context it was built with.
    if (appComponent == null) {
      AppComponent component = DaggerAppComponent.builder()
        .contextModule(new ContextModule(context))
        .apiModule(new ApiModule())
        .cacheModule(new CacheModule())
        .repositoryModule(new RepositoryModule())
        .viewModelModule(new ViewModelModule())
        .build();
      appComponent = component;
      if (component != null) {
        // Injection fills the public fields above, which is why it has to happen before
        // ensureUniqueId and the session calls in initialize.
        component.inject(this);
      }
    }
  }

  private final void startSession() {
    coroutineScope.startSession();
  }

  public final void logout(Function1<? super LandaZoResponse<Unit>, Unit> onLogoutResult) {
    coroutineScope.logout(new LandaZoSdkManager$LogoutCallback(onLogoutResult));
  }

  public final void setLoginDelegate(LoginDelegate loginDelegate) {
    this.loginDelegate = loginDelegate;
  }

  public final void setLoggedIn(boolean loggedIn) {
    sharedPreferencesProvider.setLoggedIn(loggedIn);
  }

  public final boolean isUserLoggedIn() {
    LoginDelegate delegate = loginDelegate;
    // Returns false when no delegate is set.
    return delegate != null && delegate.isLoggedIn();
  }

  public final void startLogin(Context activityContext) throws LoginNotConfiguredException {
    LoginDelegate delegate = loginDelegate;
    // Without a delegate there is no way to log in, so the caller gets LoginNotConfiguredException
    // rather than a silent no-op.
    if (delegate == null) {
      throw new LoginNotConfiguredException();
    }
    delegate.login(activityContext);
  }

  public final void startSso(String ssoPublicKey, Function1<? super LandaZoResponse<StartSSOResponse>, Unit> onCodeAReceived) {
    // The result arrives through SsoStartCallback, which forwards it unchanged.
    coroutineScope.startSso(ssoPublicKey, new LandaZoSdkManager$SsoStartCallback(onCodeAReceived));
  }

  public final void trackEvent(EventType type, Event event) {
    //TODO! IMPLEMENT ME
  }

  public final void completeSso(String codeB, Function1<? super LandaZoResponse<CompleteSSOResponse>, Unit> onSSOCompleted) {
    // codeB is passed as is, and the result arrives unchanged through SsoCompletedCallback.
    coroutineScope.completeSso(codeB, new LandaZoSdkManager$SsoCompletedCallback(onSSOCompleted));
  }

  public final void trackView(ViewType viewType, View view, boolean fullyViewable) {
    //TODO! IMPLEMENT ME
  }

  public final GdprMode getPrivacyMode() {
    return gdprMode;
  }

  public final AppComponent getAppComponent() {
    return appComponent;
  }

  public final boolean isEnabled() {
    return isEnabled;
  }

  public final boolean isReady() {
    return isReady;
  }

  public final SessionState getSessionState() {
    return sessionState;
  }

  public final void getLorraZoFragment(
    String spotId,
    ConversationOptions conversationOptions,
    Function1<? super LandaZoResponse<Fragment>, Unit> onFragmentReceived
  ) {
    // Delegates with mask 4, so no height listener is attached to the fragment.
    getLorraZoFragment$default(this, spotId, conversationOptions, null, onFragmentReceived, 4, null);
  }

  public final void getLorraZoFragment(
    final String spotId,
    final ConversationOptions conversationOptions,
    final ConversationHeightListener heightListener,
    Function1<? super LandaZoResponse<Fragment>, Unit> onFragmentReceived
  ) {
    // The fragment is built inside the provider, so it is created only after availability returns
    // true. An unavailable service or a failed check yields an Error and no fragment.
    checkAvailabilityThen(onFragmentReceived, new Function0<LorraZoFragment>() {
      @Override
      public LorraZoFragment invoke() {
        // Removes every case-sensitive occurrence of the stored spot id plus an underscore. For
        // example, a stored "abc" and a given "abc_post1" give "post1". A null spotId stays null.
        String clearSpotId = spotId != null
          ? StringsKt.replace$default(spotId, getSharedPreferencesProvider().getSpotId() + "_", "", false, 4, null)
          : null;
        LorraZoFragment fragment = LorraZoFragment.Companion.newInstance(clearSpotId, conversationOptions);
        if (heightListener != null) {
          fragment.setHeightListener(heightListener);
        }
        return fragment;
      }
    });
  }

  public final SharedPreferencesProvider getSharedPreferencesProvider() {
    return sharedPreferencesProvider;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public final void trackStopUsingApp$landazo_core_release() {
    // Pending reading events are flushed before the scope is told about the stop and its tracking
    // state is cleared.
    readingEventHelper.flush();
    coroutineScope.onStopUsingApp();
    coroutineScope.clearTracking();
  }

  public final ConsentMode getConsentMode() {
    return consentMode;
  }

  public final void initialize(
    Context appContext,
    String spotId,
    boolean shouldResetConversation,
    Function1<? super LandaZoResponse<Config>, Unit> onConfigLoaded
  ) {
    // Order matters here: the component must exist before ensureUniqueId and resetSession use the
    // injected preferences provider.
    initComponent(appContext);
    ensureUniqueId();
    // Registers for the process ON_START and ON_STOP events that drive trackStartUsingApp and
    // trackStopUsingApp.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    // Each initialize clears the stored token and preferences and marks the user as logged out.
    resetSession();
    if (shouldResetConversation) {
      // The scope's conversation session is cleared too, but only when the caller asks for it.
      coroutineScope.clearSession();
    }
    loadConfig(appContext, spotId, onConfigLoaded);
    // The session starts after the config fetch is requested, and this method does not wait for
    // onConfigLoaded.
    startSession();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final LandaZoSdkManager getInstance() {
      // Each call returns the same lazily built instance, cast to LandaZoSdkManager.
      return (LandaZoSdkManager) LandaZoSdkManager.access$getInstance$delegate$cp().getValue();
    }
  }
}
