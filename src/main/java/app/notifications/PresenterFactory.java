/*
 * Dagger factory that builds a NotificationFeedPresenter on each get call. Of its eighteen
 * providers, six supply constructor arguments. The other twelve are resolved after construction
 * and pushed in through ViewModelSetters and PresenterInjector. Each provider is cast to the type
 * expected where it is used, so the field and setter names are not a guide to what each one
 * supplies. Only the positional pairing in get binds them. Every get call asks each provider
 * again, so whether instances are shared depends on how those providers are scoped.
 */
package app.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import app.analytics.AnalyticEventTracker;

import app.auth.LoginUseCase;

import app.comment.repository.AuthorizationRepository;
import app.comment.repository.NotificationsRepository;

import app.config.usecase.ConfigLoadTask;
import app.config.usecase.GetConfigUseCase;

import usecase.GetNotificationByIdUseCase;
import usecase.MarkAllNotificationsAsReadUseCase;
import usecase.MarkNotificationAsReadUseCase;
import usecase.ResetUnseenNotificationsUseCase;

import dispatchers.CoroutineDispatcherProvider;

import preferences.SharedPreferencesProvider;

import app.realtime.AppInfo;
import app.realtime.RealtimeController;

import app.res.SdkManager;

import manager.OwManager;

import app.viewmodel2.ViewModelSetters;

import social.FetchPostUseCase;

public final class PresenterFactory implements Factory {
   /**
    * The fields are listed alphabetically. Callers bind them through the constructor's positional
    * parameter order, not through this order.
    */
   private final Provider analyticsProvider;
   private final Provider avatarProvider;
   private final Provider brandingProvider;
   private final Provider cacheProvider;
   private final Provider contextProvider;
   private final Provider helperProvider;
   private final Provider imageProvider;
   private final Provider mediaProvider;
   private final Provider navigatorProvider;
   private final Provider networkProvider;
   private final Provider preferencesProvider;
   private final Provider ratingProvider;
   private final Provider repositoryProvider;
   private final Provider reportProvider;
   private final Provider routerProvider;
   private final Provider sessionProvider;
   private final Provider storageProvider;
   private final Provider translatorProvider;

   /**
    * Parameters are positional. Swapping two of them here or in create silently sends a dependency
    * to the wrong slot, and the cast in get then fails.
    */
   public PresenterFactory(Provider repositoryProvider, Provider helperProvider, Provider cacheProvider, Provider sessionProvider, Provider storageProvider, Provider imageProvider, Provider ratingProvider, Provider brandingProvider, Provider analyticsProvider, Provider navigatorProvider, Provider preferencesProvider, Provider translatorProvider, Provider networkProvider, Provider reportProvider, Provider avatarProvider, Provider contextProvider, Provider mediaProvider, Provider routerProvider) {
      this.repositoryProvider = repositoryProvider;
      this.helperProvider = helperProvider;
      this.cacheProvider = cacheProvider;
      this.sessionProvider = sessionProvider;
      this.storageProvider = storageProvider;
      this.imageProvider = imageProvider;
      this.ratingProvider = ratingProvider;
      this.brandingProvider = brandingProvider;
      this.analyticsProvider = analyticsProvider;
      this.navigatorProvider = navigatorProvider;
      this.preferencesProvider = preferencesProvider;
      this.translatorProvider = translatorProvider;
      this.networkProvider = networkProvider;
      this.reportProvider = reportProvider;
      this.avatarProvider = avatarProvider;
      this.contextProvider = contextProvider;
      this.mediaProvider = mediaProvider;
      this.routerProvider = routerProvider;
   }

   /**
    * Static entry point with the same parameter order as the constructor. It only forwards to new.
    */
   public static PresenterFactory create(Provider repositoryProvider, Provider helperProvider, Provider cacheProvider, Provider sessionProvider, Provider storageProvider, Provider imageProvider, Provider ratingProvider, Provider brandingProvider, Provider analyticsProvider, Provider navigatorProvider, Provider preferencesProvider, Provider translatorProvider, Provider networkProvider, Provider reportProvider, Provider avatarProvider, Provider contextProvider, Provider mediaProvider, Provider routerProvider) {
      return new PresenterFactory(repositoryProvider, helperProvider, cacheProvider, sessionProvider, storageProvider, imageProvider, ratingProvider, brandingProvider, analyticsProvider, navigatorProvider, preferencesProvider, translatorProvider, networkProvider, reportProvider, avatarProvider, contextProvider, mediaProvider, routerProvider);
   }

   /**
    * Builds the presenter from its six constructor dependencies only. A presenter made here has
    * none of the twelve later dependencies that get sets.
    */
   public static NotificationFeedPresenter newPresenter(AuthorizationRepository authorizationRepository, NotificationsRepository notificationsRepository, MarkNotificationAsReadUseCase markNotificationAsReadUseCase, MarkAllNotificationsAsReadUseCase markAllNotificationsAsReadUseCase, GetNotificationByIdUseCase getNotificationByIdUseCase, ResetUnseenNotificationsUseCase resetUnseenNotificationsUseCase) {
      return new NotificationFeedPresenter(authorizationRepository, notificationsRepository, markNotificationAsReadUseCase, markAllNotificationsAsReadUseCase, getNotificationByIdUseCase, resetUnseenNotificationsUseCase);
   }

   @Override
   public NotificationFeedPresenter get() {
      // Each cast throws ClassCastException when a provider yields another type. For example,
      // passing storageProvider where imageProvider belongs fails at one of these casts.
      NotificationFeedPresenter presenter = newPresenter((AuthorizationRepository)this.repositoryProvider.get(), (NotificationsRepository)this.helperProvider.get(), (MarkNotificationAsReadUseCase)this.cacheProvider.get(), (MarkAllNotificationsAsReadUseCase)this.sessionProvider.get(), (GetNotificationByIdUseCase)this.storageProvider.get(), (ResetUnseenNotificationsUseCase)this.imageProvider.get());
      // These setters run after the constructor returns, so nothing inside the constructor can
      // rely on the dependencies they set.
      ViewModelSetters.setLogger(presenter, (SdkManager)this.ratingProvider.get());
      ViewModelSetters.setAnalytics(presenter, (CoroutineDispatcherProvider)this.brandingProvider.get());
      ViewModelSetters.setEventTracker(presenter, (GetConfigUseCase)this.analyticsProvider.get());
      ViewModelSetters.setTheme(presenter, (AppInfo)this.navigatorProvider.get());
      ViewModelSetters.setSystemCallback(presenter, (SharedPreferencesProvider)this.preferencesProvider.get());
      ViewModelSetters.setRouter(presenter, (AnalyticEventTracker)this.translatorProvider.get());
      ViewModelSetters.setPrefs(presenter, (FetchPostUseCase)this.networkProvider.get());
      ViewModelSetters.setNetwork(presenter, (ConfigLoadTask)this.reportProvider.get());
      ViewModelSetters.setRepository(presenter, (OwManager)this.avatarProvider.get());
      ViewModelSetters.setContext(presenter, (Context)this.contextProvider.get());
      ViewModelSetters.setCoroutineScope(presenter, (LoginUseCase)this.mediaProvider.get());
      // The RealtimeController goes through PresenterInjector, which writes the presenter's
      // realtimeDataService field.
      PresenterInjector.injectRouter(presenter, (RealtimeController)this.routerProvider.get());
      // The presenter is returned only after all twelve post-construction dependencies are set.
      return presenter;
   }
}
