/*
 * Runs a notification feed screen. It holds three streams: the feed's authorization state, a paged
 * list of notification items, and a one-shot event stream. It exposes them through the screen
 * interfaces it implements. UI events enter through handleEvent, which records a crash breadcrumb
 * and passes each known event to a handler. Each handler sends an analytics event; clicks also
 * mark the notification read before opening a link or a comment thread. Registered users get the
 * feed at init, while others stay in the guest state until login finishes, and then the same
 * showNotificationFeed path runs.
 */
package app.notifications

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.analytics.AnalyticEventTracker
import logging.LogTag
import logging.OwLogger
import app.auth.LoginCallback
import app.auth.LoginUseCase
import app.comment.repository.AuthorizationRepository
import app.comment.repository.NotificationsRepository
import app.commentthread.CommentThreadFragment
import app.crash.Breadcrumb
import app.crash.CrashReporter
import app.realtime.RealtimeController
import app.realtime.openInCustomTab
import app.spot.extractPostId
import app.spot.mapper.toNotificationItem
import app.util.isSameSpot
import app.viewmodel2.BaseViewModel
import app.viewmodel2.InitArgs
import result.dataOrNull
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.internal.model.LoginStatus
import landaZo.core.data.remote.model.analytics.AnalyticEventGroup
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.domain.model.NotificationType
import app.notification.NotificationItem
import landaZo.core.sample.ui.ScreenDirection
import usecase.GetNotificationByIdUseCase
import usecase.MarkAllNotificationsAsReadUseCase
import usecase.MarkNotificationAsReadUseCase
import usecase.ResetUnseenNotificationsUseCase

/**
 * Acts as its own dependencies and event handler, so the screen reads all streams from this one
 * instance.
 */
class NotificationFeedPresenter(
    authorizationRepository: AuthorizationRepository,
    private val notificationsRepository: NotificationsRepository,
    private val markNotificationAsReadUseCase: MarkNotificationAsReadUseCase,
    private val markAllNotificationsAsReadUseCase: MarkAllNotificationsAsReadUseCase,
    private val getNotificationByIdUseCase: GetNotificationByIdUseCase,
    private val resetUnseenNotificationsUseCase: ResetUnseenNotificationsUseCase
) : BaseViewModel<NotificationFeedFragment.Arguments>(authorizationRepository), ScreenDependencies,
    EventHandler,
    ScreenComponent {

    /**
     * Read only in the success callback of resetUnseenNotifications, so it must be set before that
     * callback runs, or the lateinit access throws.
     */
    lateinit var realtimeDataService: RealtimeController

    /**
     * The getter asks the repository for the LiveData on every access; both startLoginFlow and
     * getViewState go through it.
     */
    private val authState get() = authorizationRepository.loginStatusLiveData()

    /**
     * Starts as Authorized, so a collector may see Authorized before onInitResult switches
     * unregistered users to Guest.
     */
    private val mutableFeedStateFlow = MutableStateFlow<AuthState>(AuthState.Authorized.INSTANCE)
    private val feedStateFlow = mutableFeedStateFlow.asStateFlow()
    /**
     * Has no replay or buffer, so an emit with no active collector is lost and a later collector
     * never sees it.
     */
    private val mutableEventFlow = MutableSharedFlow<Unit>()
    private val eventFlow = mutableEventFlow.asSharedFlow()
    /**
     * Holds a flow rather than data; the initial empty flow makes notificationsFlow emit an empty
     * page until observeUnseenCount swaps in the real pager.
     */
    private val unseenCountState = MutableStateFlow(flowOf(PagingData.empty<NotificationItem>()))

    // Always follows the most recent paging flow stored in unseenCountState.
    private val notificationsFlow = unseenCountState.flatMapLatest { it }

    private fun openLinkInBrowser(context: Context, link: String?) {
        // A click on a notification with no link ends here, after it has already been marked read.
        link ?: return
        context.openInCustomTab(link)
    }

    /**
     * Looks up the notification again by id, and a missing notification or conversationId stops
     * everything. If the conversation belongs to this screen's spot, it opens the comment thread;
     * otherwise it only emits an event.
     */
    private fun openNotification(notificationId: String) {
        launchUseCase(
            { getNotificationByIdUseCase.execute(GetNotificationByIdUseCase.Params(notificationId)) },
            onSuccess = { notification ->
                val notificationSpotId = notification?.conversationId ?: return@launchUseCase

                if (isSameSpot(notificationSpotId, args.spotId)) {
                    // The conversation options are copied with star rating forced off in the
                    // article settings (null settings stay null), and a null comment id becomes an
                    // empty string.
                    navigate(
                        ScreenDirection.CommentThread(
                            CommentThreadFragment.Arguments(
                                extractPostId(notificationSpotId, args.spotId),
                                getConversationOptions().copy(
                                    getConversationOptions().articleSettings?.let { settings ->
                                        settings.copy(
                                            additionalSettings = settings.additionalSettings.copy(
                                                starRating = false
                                            )
                                        )
                                    },
                                    getConversationOptions().additionalSettings,
                                    getConversationOptions().viewableMode
                                ),
                                notification.commentId.orEmpty(),
                                true
                            )
                        )
                    )
                } else {
                    // Lets the view react to a notification from another spot, which this
                    // presenter cannot open itself.
                    emitEvent()
                }
            })
    }

    private fun resetUnseenNotifications() {
        // The realtime controller is refreshed only after the server reset succeeds; a failure is
        // just logged, and the feed is still built.
        launchUseCase(
            block = { resetUnseenNotificationsUseCase.execute() },
            onSuccess = { realtimeDataService.refresh() },
            onError = { error, _ ->
                OwLogger.e(
                    tag = LogTag.NOTIFICATION_FEED,
                    message = "Reset unseen: failed. Error: $error"
                )
            }
        )
    }

    private fun emitEvent() {
        // Runs in a coroutine because emit suspends until every current collector has received the
        // value.
        viewModelScope.launch { mutableEventFlow.emit(Unit) }
    }

    private fun trackAnalyticsEvent(
        eventType: AnalyticEventType,
        notificationId: String? = null
    ) {
        launchUseCase({
            // With no id, no lookup runs and commentId is sent as null; a failed lookup also yields
            // null through dataOrNull.
            val notification =
                notificationId?.let { getNotificationByIdUseCase.execute(GetNotificationByIdUseCase.Params(it)) }

            // Runs in the same block after the lookup, so the event is sent only once any lookup
            // has finished.
            sendEventUseCase.execute(
                AnalyticEventTracker.InParams(
                    eventType = eventType,
                    postId = args.postId,
                    componentName = AnalyticSourceType.NOTIFICATION_FEED,
                    eventGroup = AnalyticEventGroup.NOTIFICATIONS,
                    commentId = notification?.dataOrNull()?.commentId
                )
            )
        })
    }

    private fun onLoginClicked() {
        trackAnalyticsEvent(AnalyticEventType.LOGIN_PROMPT_CLICKED, null)
        // On login, the guest state turns into the full feed through the same path that registered
        // users take at init.
        startLoginFlow(object : LoginCallback {
            override fun onSuccess() {
                showNotificationFeed()
            }
        })
    }

    // Starts the SDK's login UI; the callback runs once the user is logged in.
    private fun startLoginFlow(callback: LoginCallback) {
        // The login UI and the wait below are launched separately, so the wait begins without
        // waiting for the UI call to return.
        launchUseCase({
            startLoginUIFlowUseCase.execute(LoginUseCase.LoginParams(applicationContext, getPostId(), getConfig()))
        })
        viewModelScope.launch {
            // asFlow emits the current value first, so an already logged-in user passes at once;
            // if login never happens, the coroutine waits until viewModelScope is cancelled.
            authState.asFlow().first { it == LoginStatus.LOGGEDIN }
            callback.onSuccess()
        }
    }

    private fun closeScreen() {
        trackAnalyticsEvent(AnalyticEventType.NOTIFICATION_FEED_CLOSED, null)
        // The analytics launch is only started, not awaited, before navigating back.
        back()
    }

    private fun onErrorRetry() {
        trackAnalyticsEvent(AnalyticEventType.ERROR_TRY, null)
    }

    private fun onNotificationClicked(event: ViewEvent.OnNotificationClicked) {
        trackAnalyticsEvent(AnalyticEventType.NOTIFICATION_ITEM_CLICKED, event.item.id)
        // The analytics lookup and the mark-as-read call run as separate launches with no set
        // order between them.
        markNotificationAsRead(event)
    }

    private fun onNotificationViewed(notificationId: String) {
        trackAnalyticsEvent(
            eventType = AnalyticEventType.NOTIFICATION_VIEWED,
            notificationId = notificationId
        )
    }

    private fun observeUnseenCount() {
        // Each call builds a new pager that maps entries with this screen's spotId, skips repeated
        // page objects and caches pages in viewModelScope. Storing it here makes flatMapLatest
        // drop the previous pager.
        unseenCountState.value = (
            notificationsRepository.getNotificationsPager().map { pagingData ->
                pagingData.map { notification -> toNotificationItem(notification, args.spotId) }
            }
        ).distinctUntilChanged().cachedIn(viewModelScope)
    }

    private fun markNotificationAsRead(event: ViewEvent.OnNotificationClicked) {
        launchUseCase(
            block = {
                markNotificationAsReadUseCase.execute(
                    MarkNotificationAsReadUseCase.Params(notificationId = event.item.id)
                )
            },
            onSuccess = {
                if (event.item.notificationType == NotificationType.Topic) {
                    // Opening happens only after the read call succeeds; on failure it is logged
                    // and nothing opens.
                    openLinkInBrowser(event.context, event.item.link)
                } else {
                    openNotification(event.item.id)
                }
            },
            onError = { error, _ ->
                OwLogger.e(
                    tag = LogTag.NOTIFICATION_FEED,
                    message = "Mark as read: failed. Error type: $error"
                )
            }
        )
    }

    /**
     * The state is set first so the view switches before the reset and pager work, which both run
     * asynchronously.
     */
    private fun showNotificationFeed() {
        mutableFeedStateFlow.update { AuthState.Authorized.INSTANCE }
        resetUnseenNotifications()
        observeUnseenCount()
    }

    override fun onInitResult(initializationArgs: InitArgs) {
        CrashReporter.INSTANCE.recordBreadcrumb(Breadcrumb.InfoBreadcrumb("Screen shown: ${OWViewSourceType.NotificationFeed}"))
        // isRegistered comes from the screen arguments; the live login status is not checked here.
        if (args.isRegistered) {
            showNotificationFeed()
        } else {
            mutableFeedStateFlow.update { AuthState.Guest.INSTANCE }
        }
    }

    /**
     * The breadcrumb stores the event's toString for each event, including those that the when
     * below ignores.
     */
    override fun handleEvent(uiEvent: ViewEvent) {
        CrashReporter.INSTANCE.recordBreadcrumb(
            Breadcrumb.UiEventBreadcrumb(
                NotificationFeedPresenter::class.simpleName,
                uiEvent.toString()
            )
        )

        when (uiEvent) {
            is ViewEvent.OnNotificationClicked -> onNotificationClicked(uiEvent)
            is ViewEvent.OnCloseButtonClicked -> closeScreen()
            is ViewEvent.OnLoginClicked -> onLoginClicked()
            is ViewEvent.OnErrorTryAgainClicked -> onErrorRetry()
            is ViewEvent.OnNotificationViewed -> onNotificationViewed(uiEvent.notificationId)
            else -> Unit
        }
    }

    /**
     * Both accessors return this same instance, which implements the interfaces.
     */
    override fun getDependencies(): ScreenDependencies = this


    override fun getEventHandler(): EventHandler = this

    /**
     * Returns the same authorization state flow as getEvents.
     */
    override fun getRepository(): StateFlow<AuthState> = feedStateFlow

    // ViewStateHolder's state stream: the feed's authorization state.
    override fun getEvents(): StateFlow<AuthState> = feedStateFlow

    /**
     * Always the flatMapLatest stream, so collectors survive the pager being replaced.
     */
    override fun getNavigator2(): Flow<PagingData<NotificationItem>> = notificationsFlow

    /**
     * Gives the view the repository's raw login status; the feed state only changes on init or
     * login.
     */
    override fun getViewState(): LiveData<LoginStatus> = authState

    /**
     * Carries the "other spot" signals from openNotification.
     */
    override fun getFlowState(): SharedFlow<Unit> = eventFlow

}
