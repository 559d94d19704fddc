/*
 * Builds ControlsBinding objects for Dagger from thirteen injected providers. get() first builds
 * the object from the first two providers through createPresenter. It then passes each of the
 * other eleven provider results to a ViewModelSetters method on that same instance. Every call to
 * get() reads every provider again and creates a new ControlsBinding. The static create method
 * wraps the providers without reading any of them.
 */
package app.account;

import android.content.Context;

import app.analytics.AnalyticEventTracker;

import app.auth.CleanupPostSessionUseCase;
import app.auth.LoginUseCase;

import app.comment.repository.AuthorizationRepository;

import app.config.usecase.ConfigLoadTask;
import app.config.usecase.GetConfigUseCase;

import app.realtime.AppInfo;

import app.res.SdkManager;

import app.viewmodel2.ViewModelSetters;

import dagger.internal.Factory;

import javax.inject.Provider;

import manager.OwManager;

import preferences.SharedPreferencesProvider;

import dispatchers.CoroutineDispatcherProvider;

import social.FetchPostUseCase;

public final class ConversationProvider implements Factory<ControlsBinding> {

  private final Provider dataSource;

  private final Provider repository;

  private final Provider eventBus;

  private final Provider analytics;

  private final Provider imageLoader;

  private final Provider navigator;

  private final Provider tracker;

  private final Provider moderation;

  private final Provider notifications;

  private final Provider userProfile;

  private final Provider reactions;

  private final Provider context;

  private final Provider settings;

  /**
   * Only stores the providers. None is read until get(), so building the factory resolves no
   * dependency.
   */
  public ConversationProvider(Provider dataSource,
      Provider repository, Provider eventBus, Provider analytics,
      Provider imageLoader, Provider navigator,
      Provider tracker, Provider moderation, Provider notifications,
      Provider userProfile, Provider reactions, Provider context, Provider settings) {
    this.dataSource = dataSource;
    this.repository = repository;
    this.eventBus = eventBus;
    this.analytics = analytics;
    this.imageLoader = imageLoader;
    this.navigator = navigator;
    this.tracker = tracker;
    this.moderation = moderation;
    this.notifications = notifications;
    this.userProfile = userProfile;
    this.reactions = reactions;
    this.context = context;
    this.settings = settings;
  }

  @Override
  public ControlsBinding get() {
    // Construction takes only these two values. Every other value arrives through a setter after
    // the object already exists.
    ControlsBinding instance = createPresenter((CleanupPostSessionUseCase)dataSource.get(), (AuthorizationRepository)repository.get());
    // Each raw Provider result is cast to the type its setter takes. Providers are matched to
    // setters by the order of the constructor arguments, not by the field names. A provider that
    // supplies another type fails here with a ClassCastException.
    ViewModelSetters.setLogger(instance, (SdkManager)eventBus.get());
    ViewModelSetters.setAnalytics(instance, (CoroutineDispatcherProvider)analytics.get());
    ViewModelSetters.setEventTracker(instance, (GetConfigUseCase)imageLoader.get());
    ViewModelSetters.setTheme(instance, (AppInfo)navigator.get());
    ViewModelSetters.setSystemCallback(instance, (SharedPreferencesProvider)tracker.get());
    ViewModelSetters.setRouter(instance, (AnalyticEventTracker)moderation.get());
    ViewModelSetters.setPrefs(instance, (FetchPostUseCase)notifications.get());
    ViewModelSetters.setNetwork(instance, (ConfigLoadTask)userProfile.get());
    ViewModelSetters.setRepository(instance, (OwManager)reactions.get());
    ViewModelSetters.setContext(instance, (Context)context.get());
    ViewModelSetters.setCoroutineScope(instance, (LoginUseCase)settings.get());
    return instance;
  }

  /**
   * Takes the same thirteen providers in the same order as the constructor, because get() relies
   * on that order to cast each result.
   */
  public static ConversationProvider create(Provider dataSource,
      Provider repository, Provider eventBus, Provider analytics,
      Provider imageLoader, Provider navigator,
      Provider tracker, Provider moderation, Provider notifications,
      Provider userProfile, Provider reactions, Provider context, Provider settings) {
    return new ConversationProvider(dataSource, repository, eventBus, analytics, imageLoader, navigator, tracker, moderation, notifications, userProfile, reactions, context, settings);
  }

  /**
   * Takes values that are already resolved rather than providers, so the construction step can be
   * used without a factory instance.
   */
  public static ControlsBinding createPresenter(CleanupPostSessionUseCase dataSource,
      AuthorizationRepository repository) {
    return new ControlsBinding(dataSource, repository);
  }
}
