/*
 * Turns a caller's event parameters into an analytics event and sends it out, running on the IO
 * dispatcher that is given to the use-case base. The flow runs doExecute, then trackEvent, then
 * buildEvent; buildGeneralData adds stored session ids, login state, device details and a website
 * URL fetched through the config use case. Shared preferences act as shared state: they are read
 * for ids and for previously stored configuration values, and written by storeEvent. The duplicate
 * check must read the store before storeEvent writes to it, so the first copy of a configuration
 * or API-usage event goes out and later identical copies are dropped.
 */
package app.analytics

import android.os.Build
import analytics.AnalyticsManager
import app.analytics.mapper.toBIAnalyticEvent
import app.analytics.mapper.toPayload
import result.getOrNull
import app.comment.repository.UserRepository
import app.config.usecase.GetConfigUseCase
import app.crash.Breadcrumb
import app.crash.CrashReporter
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import manager.OwManager
import preferences.SharedPreferencesProvider
import app.realtime.AppInfo
import app.res.SdkManager
import landaZo.common.api.model.localization.OWLanguageStrategy
import landaZo.common.api.model.localization.OWLocaleStrategy
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.data.remote.model.analytics.AnalyticEvent
import landaZo.core.data.remote.model.analytics.AnalyticEventGroup
import landaZo.core.data.remote.model.analytics.AnalyticEventServerGeneralData
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.data.remote.model.analytics.PlatformType
import landaZo.core.data.remote.model.analytics.ProductSource
import landaZo.core.data.remote.model.analytics.UserStatus
import landaZo.core.data.remote.model.analytics.toEventGroup
import usecase.UseCase
import usecase.UseCaseParams

/**
 * Only eventType, postId and componentName must be set in InParams; every other field defaults to
 * null.
 */
class AnalyticEventTracker(
    private val userRepository: UserRepository,
    private val getConfigUseCase: GetConfigUseCase,
    private val landaZoSdkManager: SdkManager,
    private val analyticsManager: AnalyticsManager,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val resourceProvider: AppInfo,
    private val owManager: OwManager,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    logger: OwLogger
) : UseCase<AnalyticEventTracker.InParams, Unit>(
    dispatcher = dispatcher.io(),
    errorHandler = errorHandler,
    owLogger = logger
) {
    /**
     * Read from the repository on each access, so it follows the current login rather than a value
     * cached at construction.
     */
    private val userId: String?
        get() = userRepository.getUserId()

    private suspend fun buildEvent(
        eventType: AnalyticEventType,
        eventParams: InParams
    ): AnalyticEvent {
        // An explicit group in the params overrides the type's default group, and that group later
        // decides whether duplicate checking and storing apply.
        val eventGroup = eventParams.eventGroup ?: eventType.toEventGroup()
        val timeStamp = System.currentTimeMillis()
        val productSource = ProductSource.CONVERSATION
        val sourceType = eventParams.componentName
        // The payload is built from the optional InParams fields by a mapper, and it is the value
        // the duplicate check compares.
        val payload = eventParams.toPayload()
        val generalData = eventParams.buildGeneralData()

        return AnalyticEvent(
            eventType,
            eventGroup,
            timeStamp,
            productSource,
            sourceType,
            payload,
            generalData
        )
    }

    private suspend fun fetchWebsiteUrl(postId: String): String? =
        getConfigUseCase.execute(GetConfigUseCase.InParams(postId))
            .getOrNull()
            ?.init
            ?.websiteUrl

    private suspend fun InParams.buildGeneralData(): AnalyticEventServerGeneralData {
        val spotId = sharedPreferencesProvider.getSpotId()
        val visitorId = sharedPreferencesProvider.getVisitorId()
        val sessionId = sharedPreferencesProvider.getSessionId()
        val pageViewId = sharedPreferencesProvider.getPageViewId()
        // The status is taken at build time, so a login between two events can give them different
        // statuses.
        val userStatus = if (userRepository.isLoggedIn()) UserStatus.LOGGED_IN else UserStatus.GUEST
        // The host field is filled with the post id passed by the caller.
        val host = postId
        val websiteUrl = fetchWebsiteUrl(postId).orEmpty()
        // The label is needed because InParams also has a userId property, and inside this
        // extension the unqualified name would resolve to the params' field instead of the
        // repository value.
        val userId = this@AnalyticEventTracker.userId.orEmpty()
        val platformType =
            if (resourceProvider.isTablet()) PlatformType.ANDROID_TABLET else PlatformType.ANDROID_PHONE
        // This takes the Android OS release string, and the duplicate key uses this value.
        val hostAppVersion = Build.VERSION.RELEASE.toString()
        val ociApiVersion = Build.VERSION.SDK_INT.toString()
        val ociSdkVersion = "2.3.1"
        val applicationBuildName = resourceProvider.getVersionName()
        val applicationBundle = resourceProvider.getPackageName2()
        val applicationModel = Build.MODEL

        return AnalyticEventServerGeneralData(
            spotId,
            host,
            websiteUrl,
            visitorId,
            userStatus,
            userId,
            pageViewId,
            sessionId,
            platformType,
            hostAppVersion,
            ociApiVersion,
            ociSdkVersion,
            applicationBuildName,
            applicationBundle,
            applicationModel
        )
    }

    // Configuration and API usage events are skipped when the stored payload for this name and version is unchanged.
    private fun isDuplicateEvent(event: AnalyticEvent): Boolean {
        val name: String = event.eventName.toString()
        return when (event.eventGroup) {
            AnalyticEventGroup.CONFIGURATION,
            AnalyticEventGroup.API_USAGE -> {
                val hostAppVersion = event.generalData.hostAppVersion
                // The key joins the event name and that release with a comma, so name "X" on
                // release "14" looks up "X,14". A missing key gives null, which never equals the
                // payload string, so an event not seen before is sent.
                sharedPreferencesProvider.getConfigurationValues()["$name,$hostAppVersion"] == event.payload.orEmpty()
            }

            else -> false
        }
    }

    private fun storeEvent(event: AnalyticEvent) {
        // Only the configuration and API-usage groups are persisted, which matches the only groups
        // isDuplicateEvent checks.
        when (event.eventGroup) {
            AnalyticEventGroup.CONFIGURATION,
            AnalyticEventGroup.API_USAGE -> sharedPreferencesProvider.saveEvent(event)
            else -> {}
        }
    }

    /**
     * The use-case base calls this; the work itself is in trackEvent.
     */
    override suspend fun doExecute(params: InParams) = trackEvent(params)

    private suspend fun trackEvent(eventParams: InParams) {
        val event = buildEvent(eventParams.eventType, eventParams)
        // A duplicate returns before anything is sent, so it leaves no breadcrumb, no scheduled
        // save and no BI event.
        if (isDuplicateEvent(event)) return
        CrashReporter.INSTANCE.recordBreadcrumb(Breadcrumb.InfoBreadcrumb(event.toString()))
        // The event is saved and scheduled under the post id, before the duplicate store is
        // updated.
        analyticsManager.saveAndSchedule(eventParams.postId, event)
        // Stored after scheduling, so an identical event that follows is caught by
        // isDuplicateEvent.
        storeEvent(event)
        // The mapper can return null for an event, and in that case it is only saved by the
        // analytics manager and never tracked by the SDK manager.
        event.toBIAnalyticEvent()?.let { biEvent ->
            landaZoSdkManager.trackAnalyticsEvent(
                biEvent,
                owManager.analytics.additionalConfiguration,
                eventParams.postId
            )
        }
    }

    data class InParams(
        val eventType: AnalyticEventType,
        val postId: String,
        val componentName: AnalyticSourceType,
        val eventGroup: AnalyticEventGroup? = null,
        val commentId: String? = null,
        val replyToCommentId: String? = null,
        val paginationOffset: Int? = null,
        val currentSort: OWConversationSortOption? = null,
        val previousSort: OWConversationSortOption? = null,
        val selectedSort: OWConversationSortOption? = null,
        val userId: String? = null,
        val source: String? = null,
        val style: String? = null,
        val numberOfComments: Int? = null,
        val communityGuidelinesStyle: String? = null,
        val communityQuestionsStyle: String? = null,
        val spacing: String? = null,
        val accessoryViewStrategy: String? = null,
        val font: String? = null,
        val theme: String? = null,
        val initialSort: String? = null,
        val sort: String? = null,
        val title: String? = null,
        val languageStrategy: OWLanguageStrategy? = null,
        val localeStrategy: OWLocaleStrategy? = null,
        val timeInS: Long? = null,
        val reactionsId: String? = null,
        val type: String? = null,
        val text: String? = null,
        val configurationValue: String? = null
    ) : UseCaseParams
}
