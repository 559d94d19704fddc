/*
 * Wires the SDK's object graph by hand and passes its members to fragments, views, activities and
 * SdkManager through the inject methods. The constructor stores three modules. initialize then
 * assigns every provider in dependency order: basics and storage, the HTTP stack up to Retrofit,
 * the service interfaces, remote data sources, repositories, use cases, and last the view-model
 * map and its factory. SwitchingProvider covers bindings that have no factory class: it picks a
 * case by id and reads the component's fields only when get runs. View models come out of that map
 * with shared members set by withBaseMembers and, for conversation screens, by
 * withConversationMembers.
 */
package app.di;

import landaZo.core.analytics.AnalyticsUploadWorker;
import android.content.Context;
import androidx.lifecycle.ViewModel;
import app.analytics.AnalyticEventTracker;
import app.appeal.AppealComment;
import app.appeal.CheckEligibleToAppeal;
import app.appeal.GetAppealOptions;
import app.auth.AuthorizationUseCaseFactory;
import app.auth.CompleteSsoUseCase;
import app.auth.ConnectUseCaseFactory;
import app.auth.HandlerUseCaseFactory;
import app.auth.LoginUseCaseFactory;
import app.auth.ProvidedUseCaseFactory;
import app.auth.SocialConnectUrlUseCaseFactory;
import app.auth.StartSsoUseCase;
import app.comment.repository.AppealRepository;
import app.comment.repository.AuthorizationRepository;
import app.comment.repository.CommentRepository;
import app.comment.repository.ConversationRepository;
import app.comment.repository.NotificationsRepository;
import app.comment.repository.UserRepository;
import app.account.DeleteAccountFragment;
import app.commentcreation.CommentCreationFragment;
import app.commentthread.CommentThreadFragment;
import app.config.usecase.ConfigLoadTaskFactory;
import app.config.usecase.ConfigTaskFactory;
import app.config.usecase.CoordinatorFactory;
import app.config.usecase.GetConfigUseCase;
import app.connect.ConnectViewModel;
import app.connect.LoginActivityInjector;
import app.connect.LoginModuleFactory;
import app.conversation.filters.ConversationFiltersUseCase;
import app.di.network.AnalyticsFactory;
import app.di.network.AppealFactory;
import app.di.network.AuthorizationWithPrefsFactory;
import app.di.network.CommentFactory;
import app.di.network.ConfigFactory;
import app.di.network.ConversationFactory;
import app.di.network.ConverterFactoryProvider;
import app.di.network.EndpointOverrideInterceptorFactory;
import app.di.network.ErrorHandlingInterceptorFactory;
import app.di.network.GsonFactory;
import app.di.network.LoggingInterceptorFactory;
import app.di.network.MockInterceptorFactory;
import app.di.network.NotificationsFactory;
import app.di.network.OkHttpClientFactory;
import app.di.network.RetrofitFactory;
import app.di.network.ServicesModule;
import app.di.network.SessionFactory;
import app.di.repository.AnalyticsRepositoryFactory;
import app.di.repository.AppealRepositoryFactory;
import app.di.repository.AuthorizationRepositoryFactory;
import app.di.repository.CommentRepositoryFactory;
import app.di.repository.ConfigRepositoryFactory;
import app.di.repository.ConfigValidationTimeHandlerFactory;
import app.di.repository.ConversationRepositoryFactory;
import app.di.repository.HandlerRepositoryFactory;
import app.di.repository.ResourceStoreFactory;
import app.di.repository.SdkStateRepositoryFactory;
import app.di.repository.UserRepositoryFactory;
import app.lorrazo.LorraZoFragment;
import app.network.ConfigServiceFactory;
import app.network.LoggerFactory;
import app.network.NetworkRepositoryFactory;
import app.network.services.AnalyticsService;
import app.network.services.AppealService;
import app.network.services.AuthorizationService;
import app.network.services.CommentService;
import app.network.services.ConfigService;
import app.network.services.ConversationService;
import app.network.services.NotificationsService;
import app.customization.CustomBiDataImpl;
import app.customization.CustomizationsImpl;
import app.notifications.NotificationFeedFragment;
import app.notifications.NotificationFeedPresenter;
import app.realtime.AppInfo;
import app.realtime.RealtimeController;
import app.realtime.RealtimeDataServiceProvider;
import app.realtime.RealtimeLifecycleObserver;
import app.reportreasons.ReportPresenterFactory;
import app.reportreasons.ReportReasonsFragment;
import app.reportreasons.ReportReasonsViewModel;
import app.res.SdkManager;
import app.res.SdkManagerInjector;
import app.res.SsoPresenter;
import app.seltetor.AppealViewModel;
import app.seltetor.ConversationPresenterFactory;
import app.seltetor.ConversationScreenPresenter;
import app.seltetor.PresenterFactory;
import app.seltetor.SelteTorFragment;
import app.seltetor.WebViewFragment;
import app.usecase.CommentLookupUseCaseProvider;
import app.usecase.CommentWithDependencyUseCaseProvider;
import app.usecase.ConversationUseCase;
import app.usecase.GetCommentUseCaseProvider;
import app.usecase.MultiSourceCommentUseCaseProvider;
import app.usecase.ActionCommentUseCase;
import app.usecase.ActionCommentUseCase2;
import app.usecase.ActionCommentUseCaseProvider;
import app.usecase.CommentBaseUseCaseProvider;
import app.usecase.CommentSourceUseCaseProvider;
import app.usecase.CommentUseCaseProvider;
import app.usecase.CommentWithPreferencesUseCaseProvider;
import app.usecase.ConversationAsyncUseCase;
import app.usecase.ConversationUseCaseProvider;
import app.usecase.DeleteCommentUseCase;
import app.usecase.DeleteCommentUseCaseProvider;
import app.usecase.DeleteCommentsUseCase;
import app.usecase.DeleteCommentsUseCaseProvider;
import app.usecase.ExtendedUseCaseProvider;
import app.usecase.GetCommentUseCase;
import app.usecase.MuteUserUseCase;
import app.usecase.RankCommentUseCase;
import app.usecase.RankCommentUseCaseProvider;
import app.usecase.ReadConversationUseCase;
import app.usecase.RealtimeAvailabilityUseCase;
import app.usecase.ReportCommentUseCase;
import app.usecase.ReportCommentUseCase2;
import app.usecase.ReportCommentUseCaseProvider;
import app.usecase.SaveCommentUseCase;
import app.usecase.SaveCommentUseCaseProvider;
import app.usecase.SaveThreadPreferenceUseCase;
import app.usecase.SaveThreadPreferenceUseCaseProvider;
import app.realtime.CommentActionsConfigProvider;
import app.realtime.CommentLabelConfigLookup;
import app.realtime.WebViewUrlBuilder;
import app.di.repository.CommentActionsConfigProviderFactory;
import app.di.repository.CommentLabelConfigLookupFactory;
import app.commentthread.CommentThreadViewModel;
import app.conversation.ConversationViewModel;
import app.lorrazo.ConversationViewModelFactory;
import app.lorrazo.LorraZoViewModel;
import app.account.ControlsBinding;
import app.account.ConversationProvider;
import app.viewmodel2.ConversationBaseViewModel;
import app.viewmodel2.ConversationSetters;
import appconfig.FeatureFlags;
import commentmenu.CreateCommentMenuDataUseCase;
import social.CurrentUserIdUseCase;
import social.CurrentUserIdUseCaseFactory;
import social.CurrentUserUseCase;
import social.CurrentUserUseCaseFactory;
import token.SingleUseTokenUseCase;
import app.commentcreation.AccessoryViewManager;
import app.commentcreation.CommentCreationPresenter;
import app.commentcreation.CommentInputFactory;
import app.config.usecase.GetConnectNetworksUseCase;
import app.res.CameraPermissionHandler;
import app.usecase.CloudinaryLoginUseCase;
import app.usecase.CloudinaryLoginUseCaseProvider;
import app.usecase.CommentSubmitter;
import app.usecase.SharedPreferencesUseCaseProvider;
import app.usecase.SharedPrefsCommentUseCaseProvider;
import app.usecase.TypingUseCase;
import labels.LabelsRepository;
import social.SearchCommentsUseCase;
import social.SearchCommentsUseCaseFactory;
import app.filtertabs.TabsPresenterFactory;
import conversation.ConversationFragment;
import dagger.internal.DoubleCheck;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;
import landaZo.core.presentation.flow.login.LoginActivity;
import landaZo.core.presentation.flow.notifications.NotificationAvatar;
import landaZo.core.presentation.flow.zoom.FullScreenImageActivity;
import landaZo.core.presentation.flow.zoom.FullScreenImageViewModel;
import landaZo.core.presentation.flow.zoom.ZoomFragment;
import landaZo.core.presentation.navigation.NavigationActivity;
import landaZo.core.sample.ui.BaseFragment;
import landaZo.core.sample.ui.BaseFragmentInjector;
import landaZo.core.view.filtertabs.FilterTabsView;
import landaZo.core.view.filtertabs.FilterTabsViewModel;
import landaZo.core.view.socialreviews.SocialReviewsSummaryView;
import landaZo.core.view.socialreviews.SocialReviewsViewModel;
import logging.OwLogger;
import manager.OwManager;
import preferences.SharedPreferencesProvider;
import reportpopup.ReportPopupFragment;
import reportpopup.ReportPopupViewModelFactory;
import usecase.GetNotificationByIdUseCase;
import usecase.MarkAllNotificationsAsReadUseCase;
import usecase.MarkNotificationAsReadUseCase;
import usecase.ResetUnseenNotificationsUseCase;
import app.auth.LoginUseCase;
import app.config.usecase.ConfigLoadTask;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.ViewModelSetters;
import retrofit2.Retrofit;
import social.FetchPostUseCase;
import social.FetchPostUseCaseFactory;
import storage.StorageModule;

/**
 * The component SdkManager builds once per process. Every object the graph shares (preferences,
 * database, OkHttp client, Retrofit, services, data sources, repositories, stores) is held by a
 * DoubleCheck provider, so it is created on first use and then reused; use cases and view models
 * are created anew for each request, as their factories do.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Kept as fields because SwitchingProvider reads appModule, storageModule and networkModule on
     * every get, long after construction. initialize also reads networkModule through this field,
     * so the constructor must assign all three before it calls initialize. The other modules are
     * read only inside initialize, straight from the builder, and are not stored.
     */
    private final AppModule appModule;

    private final StorageModule storageModule;

    private final app.di.network.NetworkModule networkModule;

    /**
     * Every provider field is a raw javax.inject.Provider, so get returns Object and each caller
     * casts the result. A binding that returns the wrong type still compiles and fails only with a
     * ClassCastException when that cast runs. Fields wrapped in DoubleCheck create their object on
     * the first get and return the same one afterwards. The others call their factory or case
     * again on every get.
     */
    private Provider contextProvider;
    private Provider sharedPreferencesProvider;
    private Provider appInfoProvider;
    private Provider owManagerProvider;
    private Provider owLoggerProvider;
    private Provider featureFlagsProvider;
    private Provider dispatchersProvider;
    private Provider connectivityMonitorProvider;
    private Provider errorHandlerProvider;
    /**
     * Called again on every get, because this provider is not wrapped in DoubleCheck.
     */
    private Provider sdkManagerProvider;

    /**
     * Local storage. Every one of these is wrapped in DoubleCheck, so each repository that takes
     * one shares the single instance with every other taker.
     */
    private Provider databaseProvider;
    private Provider notificationDaoProvider;
    private Provider conversationStoreProvider;
    private Provider threadConversationStoreProvider;
    private Provider loginStatusHolderProvider;
    private Provider sdkStateHolderProvider;
    private Provider userSessionStoreProvider;
    private Provider configLocalDataSourceProvider;
    private Provider notificationRepositoryProvider;
    private Provider analyticsLocalDataSourceProvider;

    /**
     * HTTP stack. Gson feeds both the converter factory and the endpoint-override interceptor.
     * Seven interceptors plus the session repository that one of them uses all go into one OkHttp
     * client, and Retrofit is built on that client.
     */
    private Provider gsonProvider;
    private Provider converterFactoryProvider;
    private Provider loggingInterceptorProvider;
    private Provider errorMappingInterceptorProvider;
    private Provider headerInterceptorProvider;
    private Provider sessionRepositoryProvider;
    private Provider authenticationInterceptorProvider;
    private Provider sdkAvailabilityInterceptorProvider;
    private Provider mockInterceptorProvider;
    private Provider endpointOverrideInterceptorProvider;
    private Provider okHttpClientProvider;
    private Provider retrofitProvider;

    /**
     * Retrofit service interfaces. Each is made by NetworkModule.provideService from the single
     * scoped Retrofit (cases 13 to 19).
     */
    private Provider configServiceProvider;
    private Provider authorizationServiceProvider;
    private Provider conversationServiceProvider;
    private Provider commentServiceProvider;
    private Provider appealServiceProvider;
    private Provider notificationsServiceProvider;
    private Provider analyticsServiceProvider;

    /**
     * Remote data sources, one per service, each created through ServicesModule. The authorization
     * source also takes shared preferences.
     */
    private Provider configRemoteDataSourceProvider;
    private Provider authorizationRemoteDataSourceProvider;
    private Provider conversationRemoteDataSourceProvider;
    private Provider commentRemoteDataSourceProvider;
    private Provider appealRemoteDataSourceProvider;
    private Provider handlerRemoteDataSourceProvider;
    private Provider analyticsRemoteDataSourceProvider;

    /**
     * Repositories join remote sources to local storage. Config takes the local config source and
     * a cache-expiry handler. Comment takes both conversation stores and preferences.
     * Notifications takes the database-backed repository. Analytics takes its local source.
     */
    private Provider cacheExpiryProvider;
    private Provider configRepositoryProvider;
    private Provider sdkStateRepositoryProvider;
    private Provider authorizationRepositoryProvider;
    private Provider userRepositoryProvider;
    private Provider conversationRepositoryProvider;
    private Provider commentRepositoryProvider;
    private Provider notificationsRepositoryProvider;
    private Provider analyticsRepositoryProvider;
    private Provider appealRepositoryProvider;

    /**
     * Session-wide pieces. The analytics manager, SSO presenter, realtime controller and lifecycle
     * observer are scoped. The use cases and event tracker around them are not.
     */
    private Provider analyticsManagerProvider;
    private Provider fetchPostUseCaseProvider;
    private Provider getConfigUseCaseProvider;
    private Provider logoutUseCaseProvider;
    private Provider cleanupPostSessionUseCaseProvider;
    private Provider startSsoUseCaseProvider;
    private Provider completeSsoUseCaseProvider;
    private Provider conversationUseCaseProvider;
    private Provider analyticEventTrackerProvider;
    private Provider ssoPresenterProvider;
    private Provider realtimeDataUseCaseProvider;
    private Provider realtimeControllerProvider;
    private Provider realtimeLifecycleObserverProvider;

    /**
     * Screen-level use cases and view-model providers. None is wrapped in DoubleCheck, so the
     * component caches nothing here, and a screen asking twice gets whatever its provider makes on
     * each call.
     */
    private Provider configLoadTaskProvider;
    private Provider loginUseCaseProvider;
    private Provider getRealtimeAvailabilityUseCaseProvider;
    private Provider conversationFiltersUseCaseProvider;
    private Provider filterTabsViewModelProvider;
    private Provider socialConnectUrlUseCaseProvider;
    private Provider getConnectNetworksUseCaseProvider;
    private Provider loadUserUseCaseProvider;
    private Provider connectViewModelProvider;
    private Provider reportCommentWithReasonUseCaseProvider;
    private Provider appealCommentProvider;
    private Provider reportReasonsViewModelProvider;
    private Provider checkEligibleToAppealProvider;
    private Provider getAppealOptionsProvider;
    private Provider authorizationUseCaseProvider;
    private Provider appealViewModelProvider;
    private Provider conversationScreenPresenterProvider;
    private Provider getCommentUseCaseProvider;
    private Provider getNotificationByIdUseCaseProvider;
    private Provider markNotificationAsReadUseCaseProvider;
    private Provider markAllNotificationsAsReadUseCaseProvider;
    private Provider resetUnseenNotificationsUseCaseProvider;
    private Provider notificationFeedPresenterProvider;
    private Provider reportPopupViewModelProvider;
    private Provider fullScreenImageViewModelProvider;
    private Provider saveThreadPreferenceUseCaseProvider;
    private Provider readConversationUseCaseProvider;
    private Provider reportCommentUseCase2Provider;
    private Provider saveCommentUseCaseProvider;
    private Provider actionCommentUseCaseProvider;
    private Provider muteUserUseCaseProvider;
    private Provider reportCommentUseCaseProvider;
    private Provider actionCommentUseCase2Provider;
    private Provider currentUserIdUseCaseProvider;
    private Provider currentUserUseCaseProvider;
    private Provider rankCommentUseCaseProvider;
    private Provider realtimeAvailabilityUseCaseProvider;
    private Provider conversationAsyncUseCaseProvider;
    private Provider commentLabelConfigLookupProvider;
    private Provider commentActionsConfigProviderProvider;
    private Provider deleteCommentUseCaseProvider;
    private Provider deleteCommentsUseCaseProvider;
    private Provider commentThreadViewModelProvider;
    private Provider lorraZoViewModelProvider;
    private Provider conversationViewModelProvider;
    private Provider deleteAccountViewModelProvider;
    private Provider typingUseCaseProvider;
    private Provider commentSubmitterProvider;
    private Provider cloudinaryLoginUseCaseProvider;
    private Provider searchCommentsUseCaseProvider;
    private Provider commentCreationPresenterProvider;
    /**
     * The map provider builds a new LinkedHashMap on every get (case 30). The factory provider
     * wraps it and is what fragments and LoginActivity receive.
     */
    private Provider viewModelMapProvider;
    private Provider viewModelFactoryProvider;

    /**
     * Private, so it is reached only from Builder.build. By then build has already created the
     * optional modules that initialize reads from the builder.
     */
    private DaggerAppComponent(Builder builder) {
        this.appModule = builder.appModule;
        this.storageModule = builder.storageModule;
        this.networkModule = builder.networkModule;
        initialize(builder);
    }

    /**
     * The only entry point: callers must set appModule and networkModule on the returned builder
     * before calling build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters for factory providers. A provider passed to a factory's create is
     * passed by value, so it must be assigned above that line, or null is passed.
     * SwitchingProviders differ: they read the component's fields only when get runs, so one can
     * be created before the providers it will use. For example, authorizationServiceProvider (id
     * 13) is assigned before retrofitProvider.
     */
    private void initialize(final Builder builder) {
        // Not wrapped in DoubleCheck, and it needs no wrapper: case 0 returns AppModule's context
        // field, which is the same object on every call.
        this.contextProvider = new SwitchingProvider(this, 0);
        // Scoped, so the preferences, app info and OwManager are each built once. For example, two
        // fragments injected one after another both call owManagerProvider.get(). The first call
        // runs case 3 and stores its result, and the second returns that stored OwManager, so case
        // 3's configuration steps run once.
        this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
        this.appInfoProvider = DoubleCheck.provider(new SwitchingProvider(this, 2));
        this.owManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
        // Unwrapped as well, since OwLogger.Companion and FeatureFlags.INSTANCE are already single
        // objects.
        this.owLoggerProvider = new SwitchingProvider(this, 4);
        this.featureFlagsProvider = new SwitchingProvider(this, 5);
        // Dispatchers, the connectivity monitor and the error handler come from modules that
        // build() may have created by default. The connectivity monitor takes contextProvider,
        // which must be assigned above.
        this.dispatchersProvider = DoubleCheck.provider(DispatchersProvider.create(builder.dispatchersModule));
        this.connectivityMonitorProvider = DoubleCheck.provider(
                ConnectivityProvider.create(builder.connectivityModule, contextProvider));
        // One error handler per component, taken from the repository module; most use cases below
        // receive this same instance.
        this.errorHandlerProvider = DoubleCheck.provider(ResourceStoreFactory.create(builder.repositoryModule));
        // Not scoped. Its module is always the RepositoryModule that build creates, because
        // Builder has no setter for sdkRepositoryModule.
        this.sdkManagerProvider = ConfigProvider.create(builder.sdkRepositoryModule);

        // The DAO provider takes the database provider, so the database must be assigned first.
        // Both are scoped, so case 11 later receives the same database the DAO was made from.
        this.databaseProvider = DoubleCheck.provider(DatabaseProvider.create(contextProvider));
        this.notificationDaoProvider = DoubleCheck.provider(DaoProvider.create(databaseProvider));
        // Both stores come from case 6 (provideConversationStore), but each has its own
        // DoubleCheck, so each provider keeps the result of its own first call.
        // commentRepositoryProvider receives both, with the thread store second.
        this.conversationStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
        this.threadConversationStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
        this.loginStatusHolderProvider = DoubleCheck.provider(new SwitchingProvider(this, 7));
        this.sdkStateHolderProvider = DoubleCheck.provider(new SwitchingProvider(this, 8));
        this.userSessionStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 9));
        this.configLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 10));
        this.notificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 11));

        // Assigned before the converter factory and the endpoint-override interceptor, both of
        // which take gsonProvider.
        this.gsonProvider = DoubleCheck.provider(GsonFactory.create(networkModule));
        this.analyticsLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 12));
        this.converterFactoryProvider = DoubleCheck.provider(ConverterFactoryProvider.create(networkModule, gsonProvider));
        this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(networkModule));
        // Error mapping takes the connectivity monitor assigned above and the logger, which must
        // therefore already be set.
        this.errorMappingInterceptorProvider = DoubleCheck.provider(
                ErrorHandlingInterceptorFactory.create(networkModule, connectivityMonitorProvider, owLoggerProvider));
        // The header interceptor is built from preferences and app info, both scoped above.
        this.headerInterceptorProvider = DoubleCheck.provider(
                ConfigServiceFactory.create(sharedPreferencesProvider, appInfoProvider));
        // The authorization service is assigned here, ahead of the other services, because
        // SessionFactory.create on the next line receives this provider. As a SwitchingProvider it
        // reaches retrofitProvider only when get is first called.
        this.authorizationServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 13));
        this.sessionRepositoryProvider = DoubleCheck.provider(
                SessionFactory.create(builder.servicesModule, authorizationServiceProvider));
        // The authentication interceptor takes preferences, the session repository and the logger.
        // This puts the session repository, and through it the authorization service made from
        // this client's Retrofit, among the client's inputs.
        this.authenticationInterceptorProvider = DoubleCheck.provider(
                NetworkRepositoryFactory.create(sharedPreferencesProvider, sessionRepositoryProvider, owLoggerProvider));
        // The SDK-availability interceptor reads the scoped SDK state holder.
        // sdkStateRepositoryProvider later wraps the same holder instance.
        this.sdkAvailabilityInterceptorProvider = DoubleCheck.provider(
                LoggerFactory.create(sdkStateHolderProvider, owLoggerProvider));
        // The mock interceptor depends only on the network module.
        this.mockInterceptorProvider = DoubleCheck.provider(MockInterceptorFactory.create(networkModule));
        this.endpointOverrideInterceptorProvider = DoubleCheck.provider(
                EndpointOverrideInterceptorFactory.create(networkModule, gsonProvider));
        // One OkHttp client for all services, given the seven interceptor providers: logging,
        // error mapping, header, authentication, SDK availability, mock and endpoint override.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModule,
                loggingInterceptorProvider, errorMappingInterceptorProvider, headerInterceptorProvider,
                authenticationInterceptorProvider, sdkAvailabilityInterceptorProvider, mockInterceptorProvider,
                endpointOverrideInterceptorProvider));
        // Retrofit takes the client, the converter factory and preferences. Every service case
        // calls this provider, so the first service get is what first asks for Retrofit.
        this.retrofitProvider = DoubleCheck.provider(
                RetrofitFactory.create(networkModule, okHttpClientProvider, converterFactoryProvider, sharedPreferencesProvider));

        // Cases 14 to 19 are each scoped, so every service interface is created once from the
        // shared Retrofit.
        this.configServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 14));
        this.conversationServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 15));
        this.commentServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 16));
        this.appealServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 17));
        this.notificationsServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 18));
        this.analyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 19));

        // A local alias: every remote data source below is made through the builder's
        // ServicesModule.
        ServicesModule servicesModule = builder.servicesModule;
        this.configRemoteDataSourceProvider = DoubleCheck.provider(ConfigFactory.create(servicesModule, configServiceProvider));
        this.authorizationRemoteDataSourceProvider = DoubleCheck.provider(
                AuthorizationWithPrefsFactory.create(servicesModule, authorizationServiceProvider, sharedPreferencesProvider));
        this.conversationRemoteDataSourceProvider = DoubleCheck.provider(
                ConversationFactory.create(servicesModule, conversationServiceProvider));
        this.commentRemoteDataSourceProvider = DoubleCheck.provider(CommentFactory.create(servicesModule, commentServiceProvider));
        this.appealRemoteDataSourceProvider = DoubleCheck.provider(AppealFactory.create(servicesModule, appealServiceProvider));
        this.handlerRemoteDataSourceProvider = DoubleCheck.provider(
                NotificationsFactory.create(servicesModule, notificationsServiceProvider));
        this.analyticsRemoteDataSourceProvider = DoubleCheck.provider(
                AnalyticsFactory.create(servicesModule, analyticsServiceProvider));

        app.di.repository.RepositoryModule repositoryModule = builder.repositoryModule;
        // The cache-expiry handler comes from the repository module. The config repository takes
        // it together with the preference-backed local config source (case 10) and the remote
        // config source.
        this.cacheExpiryProvider = DoubleCheck.provider(ConfigValidationTimeHandlerFactory.create(repositoryModule));
        this.configRepositoryProvider = DoubleCheck.provider(ConfigRepositoryFactory.create(repositoryModule,
                configLocalDataSourceProvider, configRemoteDataSourceProvider, cacheExpiryProvider));
        this.sdkStateRepositoryProvider = DoubleCheck.provider(
                SdkStateRepositoryFactory.create(repositoryModule, sdkStateHolderProvider));
        // The authorization repository holds the login status holder. The user repository on the
        // next line also takes it, so this one must be assigned first.
        this.authorizationRepositoryProvider = DoubleCheck.provider(AuthorizationRepositoryFactory.create(repositoryModule,
                authorizationRemoteDataSourceProvider, loginStatusHolderProvider));
        // The user repository also takes the session repository from the HTTP stack and the
        // preference-backed user session store (case 9).
        this.userRepositoryProvider = DoubleCheck.provider(UserRepositoryFactory.create(repositoryModule,
                sessionRepositoryProvider, userSessionStoreProvider, authorizationRepositoryProvider));
        this.conversationRepositoryProvider = DoubleCheck.provider(
                ConversationRepositoryFactory.create(repositoryModule, conversationRemoteDataSourceProvider));
        // The comment repository gets both conversation stores and preferences. Thirty-odd use
        // cases and view models below depend on it.
        this.commentRepositoryProvider = DoubleCheck.provider(CommentRepositoryFactory.create(repositoryModule,
                commentRemoteDataSourceProvider, conversationStoreProvider, threadConversationStoreProvider,
                sharedPreferencesProvider));
        // Joins the remote source made by NotificationsFactory to the database-backed notification
        // repository from case 11.
        this.notificationsRepositoryProvider = DoubleCheck.provider(HandlerRepositoryFactory.create(repositoryModule,
                handlerRemoteDataSourceProvider, notificationRepositoryProvider));
        this.analyticsRepositoryProvider = DoubleCheck.provider(AnalyticsRepositoryFactory.create(repositoryModule,
                analyticsRemoteDataSourceProvider, analyticsLocalDataSourceProvider));
        this.appealRepositoryProvider = DoubleCheck.provider(
                AppealRepositoryFactory.create(repositoryModule, appealRemoteDataSourceProvider));

        // One analytics manager per component, from SdkModule, taking context, the analytics
        // repository, preferences and dispatchers. injectSdkManager and the event tracker (case
        // 23) both receive this instance.
        this.analyticsManagerProvider = DoubleCheck.provider(ControllerProvider.create(builder.sdkModule,
                contextProvider, analyticsRepositoryProvider, sharedPreferencesProvider, dispatchersProvider));
        // Most use cases take dispatchers, the error handler and the logger after their own
        // dependencies. fetchPost goes into the config use case, which in turn goes into many view
        // models.
        this.fetchPostUseCaseProvider = FetchPostUseCaseFactory.create(userRepositoryProvider, dispatchersProvider,
                errorHandlerProvider, owLoggerProvider);
        this.getConfigUseCaseProvider = ConfigTaskFactory.create(configRepositoryProvider, sdkStateRepositoryProvider,
                fetchPostUseCaseProvider, sharedPreferencesProvider, dispatchersProvider, errorHandlerProvider,
                owLoggerProvider);
        // Logout touches preferences and the authorization, user, notifications and analytics
        // repositories. The cleanup use case on the next line takes it, so logout must be assigned
        // first.
        this.logoutUseCaseProvider = ConnectUseCaseFactory.create(sharedPreferencesProvider, authorizationRepositoryProvider,
                userRepositoryProvider, notificationsRepositoryProvider, analyticsRepositoryProvider, dispatchersProvider,
                errorHandlerProvider, owLoggerProvider);
        // The cleanup use case is given to the delete-account view model and to the SSO presenter.
        this.cleanupPostSessionUseCaseProvider = ProvidedUseCaseFactory.create(authorizationRepositoryProvider,
                logoutUseCaseProvider, dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        // Cases 20 to 23 are unscoped SwitchingProviders, so each get constructs a new SSO use
        // case, conversation use case or event tracker. For example, withBaseMembers and
        // injectSdkManager each receive their own AnalyticEventTracker.
        this.startSsoUseCaseProvider = new SwitchingProvider(this, 20);
        this.completeSsoUseCaseProvider = new SwitchingProvider(this, 21);
        this.conversationUseCaseProvider = new SwitchingProvider(this, 22);
        this.analyticEventTrackerProvider = new SwitchingProvider(this, 23);
        // Scoped. The single SsoPresenter keeps the unscoped use cases and tracker it received
        // when case 24 first ran.
        this.ssoPresenterProvider = DoubleCheck.provider(new SwitchingProvider(this, 24));
        // Reads conversations, comments and users. Its provider goes into the scoped realtime
        // controller, whose one instance is shared by the lifecycle observer, SdkManager, the
        // notification feed presenter, the realtime availability use case and the conversation
        // view models.
        this.realtimeDataUseCaseProvider = MultiSourceCommentUseCaseProvider.create(conversationRepositoryProvider,
                commentRepositoryProvider, userRepositoryProvider, dispatchersProvider, errorHandlerProvider,
                owLoggerProvider);
        // The realtime controller also reads preferences. Case 25 builds the lifecycle observer
        // around this same controller.
        this.realtimeControllerProvider = DoubleCheck.provider(
                RealtimeDataServiceProvider.create(realtimeDataUseCaseProvider, sharedPreferencesProvider));
        this.realtimeLifecycleObserverProvider = DoubleCheck.provider(new SwitchingProvider(this, 25));

        // The config load task reads the SDK state repository. It is one of the members
        // withBaseMembers sets.
        this.configLoadTaskProvider = ConfigLoadTaskFactory.create(sdkStateRepositoryProvider, owLoggerProvider);
        this.loginUseCaseProvider = LoginUseCaseFactory.create(sdkManagerProvider, dispatchersProvider,
                errorHandlerProvider, owLoggerProvider);
        this.getRealtimeAvailabilityUseCaseProvider = CommentLookupUseCaseProvider.create(getConfigUseCaseProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        // The filters use case (case 26) reads the conversation repository and app info. The
        // filter tabs entry in the view-model map takes it together with the config use case.
        this.conversationFiltersUseCaseProvider = new SwitchingProvider(this, 26);
        this.filterTabsViewModelProvider = TabsPresenterFactory.create(conversationFiltersUseCaseProvider,
                getConfigUseCaseProvider);
        this.socialConnectUrlUseCaseProvider = SocialConnectUrlUseCaseFactory.create(sharedPreferencesProvider,
                appInfoProvider, dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.getConnectNetworksUseCaseProvider = CoordinatorFactory.create(getConfigUseCaseProvider, dispatchersProvider,
                errorHandlerProvider, owLoggerProvider);
        this.loadUserUseCaseProvider = HandlerUseCaseFactory.create(userRepositoryProvider,
                authorizationRepositoryProvider, dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        // The connect view model's factory receives socialConnectUrl, connectNetworks and
        // loadUser, so those three providers are assigned just above it.
        this.connectViewModelProvider = LoginModuleFactory.create(sharedPreferencesProvider, getConfigUseCaseProvider,
                dispatchersProvider, socialConnectUrlUseCaseProvider, getConnectNetworksUseCaseProvider, appInfoProvider,
                loadUserUseCaseProvider);
        // Reporting with a reason also records analytics, so it takes the event tracker provider
        // as well as the comment repository.
        this.reportCommentWithReasonUseCaseProvider = CommentWithDependencyUseCaseProvider.create(commentRepositoryProvider,
                analyticEventTrackerProvider, dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.appealCommentProvider = new SwitchingProvider(this, 27);
        // The presenter factories from here on take, after their own dependencies, the
        // authorization repository and the same eleven base dependencies that withBaseMembers sets
        // by hand. The report-reasons view model's own dependencies are the report-with-reason use
        // case and the appeal comment (case 27).
        this.reportReasonsViewModelProvider = ReportPresenterFactory.create(reportCommentWithReasonUseCaseProvider,
                appealCommentProvider, authorizationRepositoryProvider, sdkManagerProvider,
                dispatchersProvider, getConfigUseCaseProvider, appInfoProvider, sharedPreferencesProvider,
                analyticEventTrackerProvider, fetchPostUseCaseProvider, configLoadTaskProvider, owManagerProvider,
                contextProvider, loginUseCaseProvider);
        this.checkEligibleToAppealProvider = new SwitchingProvider(this, 28);
        this.getAppealOptionsProvider = new SwitchingProvider(this, 29);
        this.authorizationUseCaseProvider = AuthorizationUseCaseFactory.create(authorizationRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.getCommentUseCaseProvider = GetCommentUseCaseProvider.create(commentRepositoryProvider,
                sharedPreferencesProvider, dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        // The appeal view model adds the eligibility check and appeal options (cases 28 and 29),
        // the comment lookup and the authorization use case in front of the base list.
        this.appealViewModelProvider = PresenterFactory.create(checkEligibleToAppealProvider, getCommentUseCaseProvider,
                getAppealOptionsProvider, authorizationUseCaseProvider, authorizationRepositoryProvider,
                dispatchersProvider, getConfigUseCaseProvider, appInfoProvider, sharedPreferencesProvider,
                analyticEventTrackerProvider, fetchPostUseCaseProvider, configLoadTaskProvider, owManagerProvider,
                sdkManagerProvider, contextProvider, loginUseCaseProvider);
        // The conversation screen presenter has no dependencies of its own beyond the
        // authorization repository and the base list.
        this.conversationScreenPresenterProvider = ConversationPresenterFactory.create(authorizationRepositoryProvider,
                dispatchersProvider, getConfigUseCaseProvider, appInfoProvider, sharedPreferencesProvider,
                analyticEventTrackerProvider, fetchPostUseCaseProvider, configLoadTaskProvider, owManagerProvider,
                sdkManagerProvider, contextProvider, loginUseCaseProvider);
        // The notification use cases are cases 31 to 34, unscoped, and all read the notifications
        // repository.
        this.getNotificationByIdUseCaseProvider = new SwitchingProvider(this, 31);
        this.markNotificationAsReadUseCaseProvider = new SwitchingProvider(this, 32);
        this.markAllNotificationsAsReadUseCaseProvider = new SwitchingProvider(this, 33);
        this.resetUnseenNotificationsUseCaseProvider = new SwitchingProvider(this, 34);
        // The feed presenter takes the four notification use cases and the notifications
        // repository. It ends with the scoped realtime controller, so it shares realtime state
        // with the conversation screens.
        this.notificationFeedPresenterProvider = app.notifications.PresenterFactory.create(authorizationRepositoryProvider,
                notificationsRepositoryProvider, markNotificationAsReadUseCaseProvider,
                markAllNotificationsAsReadUseCaseProvider, getNotificationByIdUseCaseProvider,
                resetUnseenNotificationsUseCaseProvider, sdkManagerProvider, dispatchersProvider,
                getConfigUseCaseProvider, appInfoProvider, sharedPreferencesProvider, analyticEventTrackerProvider,
                fetchPostUseCaseProvider, configLoadTaskProvider, owManagerProvider, contextProvider,
                loginUseCaseProvider, realtimeControllerProvider);
        // These two view models are built by cases 35 and 36. Each is given only the authorization
        // repository, and withBaseMembers adds the rest.
        this.reportPopupViewModelProvider = new SwitchingProvider(this, 35);
        this.fullScreenImageViewModelProvider = new SwitchingProvider(this, 36);
        // The conversation screens' view models (thread, pre-conversation, conversation) share
        // the conversation base's use cases.
        this.saveThreadPreferenceUseCaseProvider = SaveThreadPreferenceUseCaseProvider.create(commentRepositoryProvider,
                sharedPreferencesProvider, dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        // Reading a conversation uses the conversation, comment and user repositories plus the
        // config use case. Cases 37, 38 and 39 all receive it.
        this.readConversationUseCaseProvider = ConversationUseCaseProvider.create(conversationRepositoryProvider,
                commentRepositoryProvider, getConfigUseCaseProvider, userRepositoryProvider, dispatchersProvider,
                errorHandlerProvider, owLoggerProvider);
        this.reportCommentUseCase2Provider = ReportCommentUseCaseProvider.create(commentRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.saveCommentUseCaseProvider = SaveCommentUseCaseProvider.create(commentRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.actionCommentUseCaseProvider = CommentUseCaseProvider.create(commentRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.muteUserUseCaseProvider = CommentBaseUseCaseProvider.create(commentRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.reportCommentUseCaseProvider = CommentWithPreferencesUseCaseProvider.create(commentRepositoryProvider,
                analyticEventTrackerProvider, dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.actionCommentUseCase2Provider = ActionCommentUseCaseProvider.create(commentRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.currentUserIdUseCaseProvider = CurrentUserIdUseCaseFactory.create(userRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.currentUserUseCaseProvider = CurrentUserUseCaseFactory.create(userRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.rankCommentUseCaseProvider = RankCommentUseCaseProvider.create(commentRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        // Realtime availability combines the config use case,
        // getRealtimeAvailabilityUseCaseProvider, preferences and the scoped realtime controller.
        this.realtimeAvailabilityUseCaseProvider = ExtendedUseCaseProvider.create(getConfigUseCaseProvider,
                getRealtimeAvailabilityUseCaseProvider, sharedPreferencesProvider, realtimeControllerProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.conversationAsyncUseCaseProvider = CommentSourceUseCaseProvider.create(conversationRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        // Both lookups come straight from the repository module and are not scoped.
        this.commentLabelConfigLookupProvider = CommentLabelConfigLookupFactory.create(builder.repositoryModule);
        this.commentActionsConfigProviderProvider = CommentActionsConfigProviderFactory.create(builder.repositoryModule);
        this.deleteCommentUseCaseProvider = DeleteCommentUseCaseProvider.create(commentRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.deleteCommentsUseCaseProvider = DeleteCommentsUseCaseProvider.create(commentRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        // Cases 37, 38 and 39 build the thread, pre-conversation and conversation view models,
        // each finished by withConversationMembers.
        this.commentThreadViewModelProvider = new SwitchingProvider(this, 37);
        this.lorraZoViewModelProvider = new SwitchingProvider(this, 38);
        this.conversationViewModelProvider = new SwitchingProvider(this, 39);
        // The delete-account view model takes the cleanup use case, the authorization repository
        // and the base list.
        this.deleteAccountViewModelProvider = ConversationProvider.create(cleanupPostSessionUseCaseProvider,
                authorizationRepositoryProvider, sdkManagerProvider, dispatchersProvider, getConfigUseCaseProvider,
                appInfoProvider, sharedPreferencesProvider, analyticEventTrackerProvider, fetchPostUseCaseProvider,
                configLoadTaskProvider, owManagerProvider, contextProvider, loginUseCaseProvider);
        // The typing and submit use cases read preferences as well as the comment repository. Case
        // 40 receives both.
        this.typingUseCaseProvider = SharedPreferencesUseCaseProvider.create(commentRepositoryProvider,
                sharedPreferencesProvider, dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.commentSubmitterProvider = SharedPrefsCommentUseCaseProvider.create(commentRepositoryProvider,
                sharedPreferencesProvider, dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.cloudinaryLoginUseCaseProvider = CloudinaryLoginUseCaseProvider.create(commentRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.searchCommentsUseCaseProvider = SearchCommentsUseCaseFactory.create(commentRepositoryProvider,
                dispatchersProvider, errorHandlerProvider, owLoggerProvider);
        this.commentCreationPresenterProvider = new SwitchingProvider(this, 40);
        // The map provider is assigned after every view-model provider it lists. Because the map
        // is built inside get, the hard requirement is only that it is assigned before the factory
        // on the next line receives it.
        this.viewModelMapProvider = new SwitchingProvider(this, 30);
        // Each fragment and LoginActivity gets its view-model factory from this provider.
        this.viewModelFactoryProvider = FactoryProvider.create(viewModelMapProvider);
    }

    /**
     * The view models a screen can ask the factory for, by class. A screen asking for an interface
     * gets the first entry that implements it (ViewModelFactoryMap).
     */
    private Map<Class<?>, Provider<ViewModel>> viewModelMap() {
        // A LinkedHashMap keeps insertion order, so "first entry" in an interface search means the
        // first one put here. Moving a put can change which view model an interface request
        // resolves to.
        Map<Class<?>, Provider<ViewModel>> map = new LinkedHashMap<>();
        // Entries are providers, so no view model is built until its entry's get is called. For
        // example, calling the ConversationViewModel entry runs case 39 and then
        // withConversationMembers.
        map.put(FilterTabsViewModel.class, filterTabsViewModelProvider);
        map.put(ConnectViewModel.class, connectViewModelProvider);
        map.put(ReportReasonsViewModel.class, reportReasonsViewModelProvider);
        map.put(AppealViewModel.class, appealViewModelProvider);
        map.put(ConversationScreenPresenter.class, conversationScreenPresenterProvider);
        map.put(NotificationFeedPresenter.class, notificationFeedPresenterProvider);
        map.put(ReportPopupViewModelFactory.class, reportPopupViewModelProvider);
        map.put(FullScreenImageViewModel.class, fullScreenImageViewModelProvider);
        map.put(CommentThreadViewModel.class, commentThreadViewModelProvider);
        map.put(LorraZoViewModel.class, lorraZoViewModelProvider);
        map.put(ConversationViewModel.class, conversationViewModelProvider);
        map.put(ControlsBinding.class, deleteAccountViewModelProvider);
        map.put(CommentCreationPresenter.class, commentCreationPresenterProvider);
        // This view model has no provider field. The lambda builds a new one on each get from the
        // config use case and comment repository, and it receives none of the base members.
        map.put(SocialReviewsViewModel.class, () -> new SocialReviewsViewModel((GetConfigUseCase) getConfigUseCaseProvider.get(), (CommentRepository) commentRepositoryProvider.get()));
        return map;
    }

    /**
     * View models that take only the authorization repository (report popup, full-screen image);
     * the rest goes in through the base view model's setters, as the generated presenter
     * factories do.
     */
    private <T extends BaseViewModel> T withBaseMembers(T viewModel) {
        // Each setter reads its provider at the moment it is called. Scoped ones (dispatchers, app
        // info, preferences, OwManager) hand over the shared instance. Unscoped
        // SwitchingProviders, such as the event tracker, build a new object for this view model.
        ViewModelSetters.setAnalytics(viewModel, (CoroutineDispatcherProvider) dispatchersProvider.get());
        ViewModelSetters.setEventTracker(viewModel, (GetConfigUseCase) getConfigUseCaseProvider.get());
        ViewModelSetters.setTheme(viewModel, (AppInfo) appInfoProvider.get());
        ViewModelSetters.setSystemCallback(viewModel, (SharedPreferencesProvider) sharedPreferencesProvider.get());
        ViewModelSetters.setRouter(viewModel, (AnalyticEventTracker) analyticEventTrackerProvider.get());
        ViewModelSetters.setPrefs(viewModel, (FetchPostUseCase) fetchPostUseCaseProvider.get());
        ViewModelSetters.setNetwork(viewModel, (ConfigLoadTask) configLoadTaskProvider.get());
        ViewModelSetters.setRepository(viewModel, (OwManager) owManagerProvider.get());
        ViewModelSetters.setLogger(viewModel, (SdkManager) sdkManagerProvider.get());
        ViewModelSetters.setContext(viewModel, (Context) contextProvider.get());
        ViewModelSetters.setCoroutineScope(viewModel, (LoginUseCase) loginUseCaseProvider.get());
        return viewModel;
    }

    /**
     * Runs every base setter first and then the two conversation setters, so a conversation view
     * model has all thirteen members set before it is returned.
     */
    private <T extends ConversationBaseViewModel> T withConversationMembers(T viewModel) {
        withBaseMembers(viewModel);
        ConversationSetters.setSettingsCallback(viewModel, (DeleteCommentUseCase) deleteCommentUseCaseProvider.get());
        // This is the one scoped realtime controller, so every conversation view model and
        // SdkManager act on the same controller.
        ConversationSetters.setTranslationCallback(viewModel, (RealtimeController) realtimeControllerProvider.get());
        return viewModel;
    }

    /**
     * Every fragment injector below delegates here, so a member added to BaseFragment needs to be
     * set only in this method.
     */
    private void injectBaseFragment(BaseFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, (ViewModelFactoryMap) viewModelFactoryProvider.get());
        BaseFragmentInjector.injectOwManager(instance, (OwManager) owManagerProvider.get());
        BaseFragmentInjector.injectResourceProvider(instance, (AppInfo) appInfoProvider.get());
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
        LoginActivityInjector.injectCoordinator(loginActivity, (OwManager) owManagerProvider.get());
        LoginActivityInjector.injectViewModelFactory(loginActivity, (ViewModelFactoryMap) viewModelFactoryProvider.get());
    }

    @Override
    public void injectCommentCreationFragment(CommentCreationFragment commentCreationFragment) {
        injectBaseFragment(commentCreationFragment);
    }

    @Override
    public void injectFilterTabsView(FilterTabsView filterTabsView) {
        // Views and activities outside BaseFragment take only OwManager, assigned straight into
        // their field, so that field must stay public.
        filterTabsView.owManager = (OwManager) owManagerProvider.get();
    }

    @Override
    public void injectCommentThreadFragment(CommentThreadFragment commentThreadFragment) {
        injectBaseFragment(commentThreadFragment);
    }

    @Override
    public void injectConversationFragment(ConversationFragment conversationFragment) {
        injectBaseFragment(conversationFragment);
    }

    @Override
    public void injectSocialReviewsSummaryView(SocialReviewsSummaryView socialReviewsSummaryView) {
        socialReviewsSummaryView.owManager = (OwManager) owManagerProvider.get();
    }

    @Override
    public void injectLorraZoFragment(LorraZoFragment lorraZoFragment) {
        injectBaseFragment(lorraZoFragment);
    }

    /**
     * The analytics upload worker has no injected members of its own.
     */
    @Override
    public void injectAnalyticsWorker(AnalyticsUploadWorker analyticsWorker) {
    }

    @Override
    public void injectNavigationActivity(NavigationActivity navigationActivity) {
        navigationActivity.owManager = (OwManager) owManagerProvider.get();
    }

    @Override
    public void injectReportReasonsFragment(ReportReasonsFragment reportReasonsFragment) {
        injectBaseFragment(reportReasonsFragment);
    }

    @Override
    public void injectSdkManager(SdkManager sdkManager) {
        SdkManagerInjector.setTracker(sdkManager, (AnalyticEventTracker) analyticEventTrackerProvider.get());
        SdkManagerInjector.setAnalyticsManager(sdkManager, (analytics.AnalyticsManager) analyticsManagerProvider.get());
        SdkManagerInjector.setAnalyticsRepository(sdkManager,
                (app.comment.repository.AnalyticsRepository) analyticsRepositoryProvider.get());
        SdkManagerInjector.setDataSource(sdkManager, (RealtimeLifecycleObserver) realtimeLifecycleObserverProvider.get());
        SdkManagerInjector.setEventRepository(sdkManager,
                (app.comment.repository.ConfigRepository) configRepositoryProvider.get());
        SdkManagerInjector.setCoroutineScope(sdkManager, (SsoPresenter) ssoPresenterProvider.get());
        SdkManagerInjector.setOwManager(sdkManager, (OwManager) owManagerProvider.get());
        SdkManagerInjector.setStorage(sdkManager, (RealtimeController) realtimeControllerProvider.get());
        SdkManagerInjector.setResourceProvider(sdkManager, (AppInfo) appInfoProvider.get());
        SdkManagerInjector.setSharedPreferencesProvider(sdkManager,
                (SharedPreferencesProvider) sharedPreferencesProvider.get());
        // Every call replaces the static di.Dependencies instance. It holds the remote
        // notifications source, the database-backed notification repository and a callback that
        // forwards each event to sdkManager.trackEvent with only the reason set in AnalyticParams,
        // leaving its six other arguments null. The lambda returns Unit.INSTANCE because from Java
        // it implements a Kotlin function type.
        di.Dependencies.setInstance(new di.Dependencies((remote.HandlerRemoteDataSource) handlerRemoteDataSourceProvider.get(), (app.session.NotificationRepository) notificationRepositoryProvider.get(), (type, event) -> { sdkManager.trackEvent(type, new app.params.AnalyticParams(null, null, null, null, null, null, event.getReason())); return kotlin.Unit.INSTANCE; }));
    }

    @Override
    public void injectDeleteAccountFragment(DeleteAccountFragment deleteAccountFragment) {
        injectBaseFragment(deleteAccountFragment);
    }

    @Override
    public void injectFullScreenImageActivity(FullScreenImageActivity fullScreenImageActivity) {
        fullScreenImageActivity.owManager = (OwManager) owManagerProvider.get();
    }

    @Override
    public void injectCommentReplyFragment(CommentCreationFragment commentReplyFragment) {
        injectBaseFragment(commentReplyFragment);
    }

    @Override
    public void injectZoomFragment(ZoomFragment zoomFragment) {
        injectBaseFragment(zoomFragment);
    }

    @Override
    public void injectNotificationAvatar(NotificationAvatar notificationAvatar) {
        notificationAvatar.owManager = (OwManager) owManagerProvider.get();
    }

    @Override
    public void injectWebViewFragment(WebViewFragment webViewFragment) {
        injectBaseFragment(webViewFragment);
    }

    @Override
    public void injectSelteTorFragment(SelteTorFragment selteTorFragment) {
        injectBaseFragment(selteTorFragment);
    }

    @Override
    public void injectNotificationFeedFragment(NotificationFeedFragment notificationFeedFragment) {
        injectBaseFragment(notificationFeedFragment);
    }

    @Override
    public void injectReportPopupFragment(ReportPopupFragment reportPopupFragment) {
        injectBaseFragment(reportPopupFragment);
    }

    /**
     * Bindings that have no factory class of their own: each id stands for one module method or
     * constructor call.
     */
    private static final class SwitchingProvider implements Provider {
        /**
         * Holds the component so that get can read its fields at call time rather than when the
         * provider was created.
         */
        private final DaggerAppComponent component;

        /**
         * Chooses the case in get. Two providers may share an id, as 6 does, while each keeps its
         * own DoubleCheck.
         */
        private final int id;

        SwitchingProvider(DaggerAppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        public Object get() {
            DaggerAppComponent c = component;
            // Each case returns a new object or a module result. Whether that result is kept
            // depends only on whether the field holding this provider wraps it in DoubleCheck.
            switch (id) {
                case 0:
                    return c.appModule.provideContext();
                case 1:
                    return c.appModule.provideSharedPreferencesProvider((Context) c.contextProvider.get());
                case 2:
                    return c.appModule.provideAppInfo((Context) c.contextProvider.get());
                // This case runs inside the scoped owManagerProvider, so the analytics
                // configuration and customizations are attached once, before any caller receives
                // the manager.
                case 3: {
                    OwManager owManager = c.appModule.provideOwManager((SharedPreferencesProvider) c.sharedPreferencesProvider.get());
                    owManager.getAnalytics().setAdditionalConfiguration(new CustomBiDataImpl());
                    owManager.setCustomizations(new CustomizationsImpl());
                    return owManager;
                }
                case 4:
                    return c.appModule.provideOwLogger();
                case 5:
                    return c.appModule.provideFeatureFlags();
                // Reached from both the conversation store provider and the thread store provider.
                case 6:
                    return c.storageModule.provideConversationStore();
                case 7:
                    return c.storageModule.provideLoginStatusHolder();
                case 8:
                    return c.storageModule.provideSdkStateHolder();
                case 9:
                    return c.storageModule.provideUserSessionStore((SharedPreferencesProvider) c.sharedPreferencesProvider.get());
                case 10:
                    return c.storageModule.provideConfigLocalDataSource(
                            (SharedPreferencesProvider) c.sharedPreferencesProvider.get());
                // Reads both the scoped database and the scoped DAO, so the repository and the DAO
                // rest on one database instance.
                case 11:
                    return c.storageModule.provideNotificationRepository(
                            (landaZo.core.data.local.database.OWDatabase) c.databaseProvider.get(),
                            (landaZo.core.data.local.database.NotificationDao) c.notificationDaoProvider.get());
                case 12:
                    return c.storageModule.provideAnalyticsLocalDataSource((Context) c.contextProvider.get());
                case 13:
                    // Every service case asks the scoped Retrofit. Only the first one triggers
                    // Retrofit's creation, and later services reuse it.
                    return c.networkModule.provideService((Retrofit) c.retrofitProvider.get(), AuthorizationService.class);
                case 14:
                    return c.networkModule.provideService((Retrofit) c.retrofitProvider.get(), ConfigService.class);
                case 15:
                    return c.networkModule.provideService((Retrofit) c.retrofitProvider.get(), ConversationService.class);
                case 16:
                    return c.networkModule.provideService((Retrofit) c.retrofitProvider.get(), CommentService.class);
                case 17:
                    return c.networkModule.provideService((Retrofit) c.retrofitProvider.get(), AppealService.class);
                case 18:
                    return c.networkModule.provideService((Retrofit) c.retrofitProvider.get(), NotificationsService.class);
                case 19:
                    return c.networkModule.provideService((Retrofit) c.retrofitProvider.get(), AnalyticsService.class);
                case 20:
                    return new StartSsoUseCase((AuthorizationRepository) c.authorizationRepositoryProvider.get(),
                            (UserRepository) c.userRepositoryProvider.get(),
                            (NotificationsRepository) c.notificationsRepositoryProvider.get(),
                            (SharedPreferencesProvider) c.sharedPreferencesProvider.get(),
                            (FetchPostUseCase) c.fetchPostUseCaseProvider.get(),
                            (CoroutineDispatcherProvider) c.dispatchersProvider.get(),
                            (ErrorHandler) c.errorHandlerProvider.get(), (OwLogger) c.owLoggerProvider.get());
                case 21:
                    return new CompleteSsoUseCase((AuthorizationRepository) c.authorizationRepositoryProvider.get(),
                            (UserRepository) c.userRepositoryProvider.get(),
                            (CoroutineDispatcherProvider) c.dispatchersProvider.get(),
                            (ErrorHandler) c.errorHandlerProvider.get(), (OwLogger) c.owLoggerProvider.get());
                case 22:
                    return new ConversationUseCase((ConversationRepository) c.conversationRepositoryProvider.get(),
                            (CoroutineDispatcherProvider) c.dispatchersProvider.get(),
                            (ErrorHandler) c.errorHandlerProvider.get(), (OwLogger) c.owLoggerProvider.get());
                case 23:
                    return new AnalyticEventTracker((UserRepository) c.userRepositoryProvider.get(),
                            (GetConfigUseCase) c.getConfigUseCaseProvider.get(),
                            (SdkManager) c.sdkManagerProvider.get(),
                            (analytics.AnalyticsManager) c.analyticsManagerProvider.get(),
                            (SharedPreferencesProvider) c.sharedPreferencesProvider.get(),
                            (AppInfo) c.appInfoProvider.get(), (OwManager) c.owManagerProvider.get(),
                            (CoroutineDispatcherProvider) c.dispatchersProvider.get(),
                            (ErrorHandler) c.errorHandlerProvider.get(), (OwLogger) c.owLoggerProvider.get());
                // Runs once because its provider is scoped. The unscoped use cases, tracker and
                // feature flags it receives here stay with that one presenter for the component's
                // life.
                case 24:
                    return new SsoPresenter((StartSsoUseCase) c.startSsoUseCaseProvider.get(),
                            (CompleteSsoUseCase) c.completeSsoUseCaseProvider.get(),
                            (GetConfigUseCase) c.getConfigUseCaseProvider.get(),
                            (ConversationUseCase) c.conversationUseCaseProvider.get(),
                            (app.auth.CleanupPostSessionUseCase) c.cleanupPostSessionUseCaseProvider.get(),
                            (FetchPostUseCase) c.fetchPostUseCaseProvider.get(),
                            (AnalyticEventTracker) c.analyticEventTrackerProvider.get(),
                            (SharedPreferencesProvider) c.sharedPreferencesProvider.get(),
                            (CoroutineDispatcherProvider) c.dispatchersProvider.get(),
                            (FeatureFlags) c.featureFlagsProvider.get(),
                            (app.auth.LogoutUseCase) c.logoutUseCaseProvider.get());
                // The observer wraps the single scoped realtime controller.
                case 25:
                    return new RealtimeLifecycleObserver((RealtimeController) c.realtimeControllerProvider.get());
                case 26:
                    return new ConversationFiltersUseCase((ConversationRepository) c.conversationRepositoryProvider.get(),
                            (AppInfo) c.appInfoProvider.get(), (CoroutineDispatcherProvider) c.dispatchersProvider.get(),
                            (ErrorHandler) c.errorHandlerProvider.get(), (OwLogger) c.owLoggerProvider.get());
                case 27:
                    return new AppealComment((AppealRepository) c.appealRepositoryProvider.get(),
                            (CommentRepository) c.commentRepositoryProvider.get(),
                            (SharedPreferencesProvider) c.sharedPreferencesProvider.get(),
                            (CoroutineDispatcherProvider) c.dispatchersProvider.get(),
                            (ErrorHandler) c.errorHandlerProvider.get(), (OwLogger) c.owLoggerProvider.get());
                case 28:
                    return new CheckEligibleToAppeal((AppealRepository) c.appealRepositoryProvider.get(),
                            (CoroutineDispatcherProvider) c.dispatchersProvider.get(),
                            (ErrorHandler) c.errorHandlerProvider.get(), (OwLogger) c.owLoggerProvider.get());
                case 29:
                    return new GetAppealOptions((AppealRepository) c.appealRepositoryProvider.get(),
                            (CoroutineDispatcherProvider) c.dispatchersProvider.get(),
                            (ErrorHandler) c.errorHandlerProvider.get(), (OwLogger) c.owLoggerProvider.get());
                // Builds a new map on each call. Its entries are the providers assigned in
                // initialize.
                case 30:
                    return c.viewModelMap();
                case 31:
                    return new GetNotificationByIdUseCase((NotificationsRepository) c.notificationsRepositoryProvider.get(),
                            (CoroutineDispatcherProvider) c.dispatchersProvider.get(),
                            (ErrorHandler) c.errorHandlerProvider.get(), (OwLogger) c.owLoggerProvider.get());
                case 32:
                    return new MarkNotificationAsReadUseCase((NotificationsRepository) c.notificationsRepositoryProvider.get(),
                            (CoroutineDispatcherProvider) c.dispatchersProvider.get(),
                            (ErrorHandler) c.errorHandlerProvider.get(), (OwLogger) c.owLoggerProvider.get());
                case 33:
                    return new MarkAllNotificationsAsReadUseCase((NotificationsRepository) c.notificationsRepositoryProvider.get(),
                            (CoroutineDispatcherProvider) c.dispatchersProvider.get(),
                            (ErrorHandler) c.errorHandlerProvider.get(), (OwLogger) c.owLoggerProvider.get());
                case 34:
                    return new ResetUnseenNotificationsUseCase((NotificationsRepository) c.notificationsRepositoryProvider.get(),
                            (CoroutineDispatcherProvider) c.dispatchersProvider.get(),
                            (ErrorHandler) c.errorHandlerProvider.get(), (OwLogger) c.owLoggerProvider.get());
                // Each call gives a new view model with the base members set. Nothing is cached,
                // because these providers are unscoped.
                case 35:
                    return c.withBaseMembers(new ReportPopupViewModelFactory(
                            (AuthorizationRepository) c.authorizationRepositoryProvider.get()));
                case 36:
                    return c.withBaseMembers(new FullScreenImageViewModel(
                            (AuthorizationRepository) c.authorizationRepositoryProvider.get()));
                // Each thread view model also gets three new helpers of its own:
                // SingleUseTokenUseCase, WebViewUrlBuilder and a CreateCommentMenuDataUseCase over
                // the shared user repository. Arguments are matched by position, so their order
                // must follow the constructor.
                case 37:
                    return c.withConversationMembers(new CommentThreadViewModel(
                            (ReadConversationUseCase) c.readConversationUseCaseProvider.get(),
                            (CommentRepository) c.commentRepositoryProvider.get(),
                            (ReportCommentUseCase2) c.reportCommentUseCase2Provider.get(),
                            (SaveCommentUseCase) c.saveCommentUseCaseProvider.get(),
                            (ActionCommentUseCase) c.actionCommentUseCaseProvider.get(),
                            (MuteUserUseCase) c.muteUserUseCaseProvider.get(),
                            (ReportCommentUseCase) c.reportCommentUseCaseProvider.get(),
                            (ActionCommentUseCase2) c.actionCommentUseCase2Provider.get(),
                            (CurrentUserIdUseCase) c.currentUserIdUseCaseProvider.get(),
                            (CurrentUserUseCase) c.currentUserUseCaseProvider.get(),
                            new SingleUseTokenUseCase(),
                            (RankCommentUseCase) c.rankCommentUseCaseProvider.get(),
                            new WebViewUrlBuilder(),
                            (RealtimeAvailabilityUseCase) c.realtimeAvailabilityUseCaseProvider.get(),
                            (ConversationAsyncUseCase) c.conversationAsyncUseCaseProvider.get(),
                            (FeatureFlags) c.featureFlagsProvider.get(),
                            (CommentLabelConfigLookup) c.commentLabelConfigLookupProvider.get(),
                            (CommentActionsConfigProvider) c.commentActionsConfigProviderProvider.get(),
                            new CreateCommentMenuDataUseCase((UserRepository) c.userRepositoryProvider.get()),
                            (GetCommentUseCase) c.getCommentUseCaseProvider.get(),
                            (AuthorizationRepository) c.authorizationRepositoryProvider.get()));
                // The same list as case 37 with SaveThreadPreferenceUseCase in front. It is made
                // through ConversationViewModelFactory.newInstance rather than a constructor.
                case 38:
                    return c.withConversationMembers(ConversationViewModelFactory.newInstance(
                            (SaveThreadPreferenceUseCase) c.saveThreadPreferenceUseCaseProvider.get(),
                            (ReadConversationUseCase) c.readConversationUseCaseProvider.get(),
                            (CommentRepository) c.commentRepositoryProvider.get(),
                            (ReportCommentUseCase2) c.reportCommentUseCase2Provider.get(),
                            (SaveCommentUseCase) c.saveCommentUseCaseProvider.get(),
                            (ActionCommentUseCase) c.actionCommentUseCaseProvider.get(),
                            (MuteUserUseCase) c.muteUserUseCaseProvider.get(),
                            (ReportCommentUseCase) c.reportCommentUseCaseProvider.get(),
                            (ActionCommentUseCase2) c.actionCommentUseCase2Provider.get(),
                            (CurrentUserIdUseCase) c.currentUserIdUseCaseProvider.get(),
                            (CurrentUserUseCase) c.currentUserUseCaseProvider.get(),
                            new SingleUseTokenUseCase(),
                            (RankCommentUseCase) c.rankCommentUseCaseProvider.get(),
                            new WebViewUrlBuilder(),
                            (RealtimeAvailabilityUseCase) c.realtimeAvailabilityUseCaseProvider.get(),
                            (ConversationAsyncUseCase) c.conversationAsyncUseCaseProvider.get(),
                            (FeatureFlags) c.featureFlagsProvider.get(),
                            (CommentLabelConfigLookup) c.commentLabelConfigLookupProvider.get(),
                            (CommentActionsConfigProvider) c.commentActionsConfigProviderProvider.get(),
                            new CreateCommentMenuDataUseCase((UserRepository) c.userRepositoryProvider.get()),
                            (GetCommentUseCase) c.getCommentUseCaseProvider.get(),
                            (AuthorizationRepository) c.authorizationRepositoryProvider.get()));
                // Starts with the delete-comments use case and the authorization repository, then
                // the shared list up to GetCommentUseCase. Unlike cases 37 and 38, it has no
                // trailing authorization repository.
                case 39:
                    return c.withConversationMembers(new ConversationViewModel(
                            (DeleteCommentsUseCase) c.deleteCommentsUseCaseProvider.get(),
                            (AuthorizationRepository) c.authorizationRepositoryProvider.get(),
                            (ReadConversationUseCase) c.readConversationUseCaseProvider.get(),
                            (CommentRepository) c.commentRepositoryProvider.get(),
                            (ReportCommentUseCase2) c.reportCommentUseCase2Provider.get(),
                            (SaveCommentUseCase) c.saveCommentUseCaseProvider.get(),
                            (ActionCommentUseCase) c.actionCommentUseCaseProvider.get(),
                            (MuteUserUseCase) c.muteUserUseCaseProvider.get(),
                            (ReportCommentUseCase) c.reportCommentUseCaseProvider.get(),
                            (ActionCommentUseCase2) c.actionCommentUseCase2Provider.get(),
                            (CurrentUserIdUseCase) c.currentUserIdUseCaseProvider.get(),
                            (CurrentUserUseCase) c.currentUserUseCaseProvider.get(),
                            new SingleUseTokenUseCase(),
                            (RankCommentUseCase) c.rankCommentUseCaseProvider.get(),
                            new WebViewUrlBuilder(),
                            (RealtimeAvailabilityUseCase) c.realtimeAvailabilityUseCaseProvider.get(),
                            (ConversationAsyncUseCase) c.conversationAsyncUseCaseProvider.get(),
                            (FeatureFlags) c.featureFlagsProvider.get(),
                            (CommentLabelConfigLookup) c.commentLabelConfigLookupProvider.get(),
                            (CommentActionsConfigProvider) c.commentActionsConfigProviderProvider.get(),
                            new CreateCommentMenuDataUseCase((UserRepository) c.userRepositoryProvider.get()),
                            (GetCommentUseCase) c.getCommentUseCaseProvider.get()));
                // The comment input presenter gets base members only, not the conversation ones.
                // It also gets a new AccessoryViewManager and LabelsRepository on each call, and a
                // camera permission handler obtained through
                // CameraPermissionHandler.factory.getOrCreate with app info.
                case 40:
                    return c.withBaseMembers(CommentInputFactory.newInstance(
                            (TypingUseCase) c.typingUseCaseProvider.get(),
                            new AccessoryViewManager(),
                            (CommentRepository) c.commentRepositoryProvider.get(),
                            (CommentSubmitter) c.commentSubmitterProvider.get(),
                            (CloudinaryLoginUseCase) c.cloudinaryLoginUseCaseProvider.get(),
                            (GetConnectNetworksUseCase) c.getConnectNetworksUseCaseProvider.get(),
                            (SearchCommentsUseCase) c.searchCommentsUseCaseProvider.get(),
                            (GetCommentUseCase) c.getCommentUseCaseProvider.get(),
                            (RankCommentUseCase) c.rankCommentUseCaseProvider.get(),
                            new LabelsRepository(),
                            CameraPermissionHandler.factory.getOrCreate((AppInfo) c.appInfoProvider.get()),
                            (AuthorizationRepository) c.authorizationRepositoryProvider.get()));
                // An id with no case fails here, on its first get, not when the provider is
                // created.
                default:
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Modules without state are created here when the caller does not pass them.
     */
    public static final class Builder {
        private AppModule appModule;
        /**
         * This is app.di.network.NetworkModule, a different type from the connectivity module's
         * NetworkModule below.
         */
        private app.di.network.NetworkModule networkModule;
        private ServicesModule servicesModule;
        private app.di.repository.RepositoryModule repositoryModule;
        private StorageModule storageModule;
        private SdkModule sdkModule;
        /**
         * This NetworkModule type is declared without a package qualifier and differs from the
         * network module above. It is the one passed to ConnectivityProvider.
         */
        private NetworkModule connectivityModule;
        private DispatchersModule dispatchersModule;
        /**
         * Has no setter, so build always fills it with a new RepositoryModule. It is a different
         * type from the repository module above.
         */
        private RepositoryModule sdkRepositoryModule;

        /**
         * Instances come only from DaggerAppComponent.builder().
         */
        private Builder() {
        }

        /**
         * Null is rejected at this call, not later in build.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder networkModule(app.di.network.NetworkModule networkModule) {
            this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder servicesModule(ServicesModule servicesModule) {
            this.servicesModule = dagger.internal.Preconditions.checkNotNull(servicesModule);
            return this;
        }

        public Builder repositoryModule(app.di.repository.RepositoryModule repositoryModule) {
            this.repositoryModule = dagger.internal.Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        public Builder storageModule(StorageModule storageModule) {
            this.storageModule = dagger.internal.Preconditions.checkNotNull(storageModule);
            return this;
        }

        public Builder sdkModule(SdkModule sdkModule) {
            this.sdkModule = dagger.internal.Preconditions.checkNotNull(sdkModule);
            return this;
        }

        public Builder connectivityModule(NetworkModule connectivityModule) {
            this.connectivityModule = dagger.internal.Preconditions.checkNotNull(connectivityModule);
            return this;
        }

        public Builder dispatchersModule(DispatchersModule dispatchersModule) {
            this.dispatchersModule = dagger.internal.Preconditions.checkNotNull(dispatchersModule);
            return this;
        }

        /**
         * Throws if a module that needs a Context (AppModule, the network module) was not passed.
         */
        public AppComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(networkModule, app.di.network.NetworkModule.class);
            // A module left unset gets a new instance from its no-argument constructor; a module
            // passed in is used as given.
            if (servicesModule == null) {
                this.servicesModule = new ServicesModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new app.di.repository.RepositoryModule();
            }
            if (storageModule == null) {
                this.storageModule = new StorageModule();
            }
            if (sdkModule == null) {
                this.sdkModule = new SdkModule();
            }
            if (connectivityModule == null) {
                this.connectivityModule = new NetworkModule();
            }
            if (dispatchersModule == null) {
                this.dispatchersModule = new DispatchersModule();
            }
            if (sdkRepositoryModule == null) {
                this.sdkRepositoryModule = new RepositoryModule();
            }
            // Passes the builder itself. The component reads every module from it during
            // initialize but keeps only three as fields.
            return new DaggerAppComponent(this);
        }
    }
}
