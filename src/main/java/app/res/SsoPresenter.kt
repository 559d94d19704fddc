/*
 * Drives single sign-on and session chores for an SDK by running use cases on a coroutine scope
 * and reporting each outcome as an ApiResult through a callback. setSpotId stores the spot id,
 * clears the stored session when the id changes, and then starts a background config check held in
 * ssoJob. startSso and completeSso wait on that check and answer SDK_DISABLED unless it produced
 * true, so setSpotId has to run before either of them. The other methods, such as status, logout,
 * analytics and device ids, each share the preferences provider but no other state.
 */
package app.res

import dispatchers.CoroutineDispatcherProvider
import preferences.SharedPreferencesProvider
import result.ApiResult
import result.getOrNull
import app.analytics.AnalyticEventTracker
import app.auth.CleanupPostSessionUseCase
import app.auth.CompleteSsoUseCase
import app.auth.LogoutUseCase
import app.auth.StartSsoUseCase
import app.config.usecase.GetConfigUseCase
import app.realtime.uuidToString
import social.FetchPostUseCase
import app.usecase.ConversationUseCase
import appconfig.FeatureFlags
import android.content.Context
import app.network.SdkAvailabilityInterceptor.SdkDisabledException
import app.params.AnalyticParams
import errors.ErrorType
import logging.LogTag
import logging.OwLogger
import usecase.LogoutParams
import com.google.android.gms.appset.AppSet
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import landaZo.common.api.model.UserStatus
import landaZo.common.internal.model.UserStatusResponse
import landaZo.core.android.preferences.SharedPreferencesManager
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.domain.model.User

internal class SsoPresenter(
    private val startSSOUseCase: StartSsoUseCase,
    private val completeSSOUseCase: CompleteSsoUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val getConversationCountersUseCase: ConversationUseCase,
    private val logoutUseCase: CleanupPostSessionUseCase,
    private val userUseCase: FetchPostUseCase,
    private val sendEventUseCase: AnalyticEventTracker,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val dispatchersProvider: CoroutineDispatcherProvider,
    private val additionalConfigurationProvider: FeatureFlags,
    private val resetLocalSessionDataUseCase: LogoutUseCase
) : CoroutineScope {

    // Completes with true when the config for the current spot could be loaded, i.e. the SDK is enabled.
    @Volatile
    var ssoJob: Deferred<Boolean>? = null
        /**
         * Only checkSsoEnabled assigns this, and each setSpotId call replaces the earlier Deferred
         * without cancelling it.
         */
        private set

    /**
     * As a SupervisorJob, a failing child coroutine does not cancel this scope, so later launch
     * calls still run.
     */
    private val job = SupervisorJob()

    /**
     * Every launch below runs on the main dispatcher, so the callbacks are invoked there too.
     */
    override val coroutineContext: CoroutineContext = dispatchersProvider.main().plus(job)

    private fun clearStoredCredentials() {
        sharedPreferencesProvider.setSecret(null)
        sharedPreferencesProvider.setLoggedIn(false)
    }

    /**
     * Preferences are wiped first, then the secret and logged-in flag are written as null and
     * false, and then the local session reset use case runs.
     */
    private suspend fun clearSessionData() {
        this@SsoPresenter.initPreferences()
        this@SsoPresenter.clearStoredCredentials()
        resetLocalSessionDataUseCase.execute(LogoutParams())
    }

    /**
     * When the flag is on, the encryption mode is set before the clear, so the clear runs with
     * that mode already chosen.
     */
    private fun initPreferences() {
        if (additionalConfigurationProvider.isUseEncryptedSharedPreferences()) {
            sharedPreferencesProvider.setEncryptionMode(
                SharedPreferencesManager.EncryptionMode.USE_ENCRYPTED_SHARED_PREFERENCES
            )
        }
        sharedPreferencesProvider.clearPreferences()
    }

    /**
     * Any result that getOrNull turns into null, such as an error, yields false. An exception
     * thrown inside would surface in the callers at await.
     */
    private fun checkSsoEnabled(spotId: String) {
        ssoJob = async(dispatchersProvider.io()) {
            getConfigUseCase.execute(GetConfigUseCase.InParams(spotId)).getOrNull() != null
        }
    }

    fun startSso(codeB: String, onSSOCompleted: (ApiResult<*>) -> Unit) {
        launch {
            // A null ssoJob, when setSpotId was never called, and a false result both take the
            // SDK_DISABLED branch. Otherwise await suspends until the config check ends.
            if (ssoJob?.await() != true) {
                onSSOCompleted.invoke(ApiResult.Error(ErrorType.SDK_DISABLED, SdkDisabledException()))
                OwLogger.log(
                    LogTag.SSO,
                    "The LandaZo SDK was disabled. Please, please contact Acme team via support@acme.example"
                )
            } else {
                val result = completeSSOUseCase.execute(
                    CompleteSsoUseCase.CompleteSsoParams(codeB)
                )
                onSSOCompleted.invoke(result)
            }
        }
    }

    fun fetchUserStatus(onUserStatusReceived: (ApiResult<*>) -> Unit) {
        launch {
            val configResult = getConfigUseCase.execute(GetConfigUseCase.InParams("default"))
            // A config result that is neither Success nor Error ends the coroutine without
            // invoking the callback.
            if (configResult !is ApiResult.Success) {
                if (configResult is ApiResult.Error) {
                    onUserStatusReceived.invoke(configResult)
                }
                return@launch
            }

            val userResult = userUseCase.execute(FetchPostUseCase.FetchPostParams("default", false, true))
            if (userResult is ApiResult.Success) {
                val user = userResult.data as User
                // A registered user maps to SSOLoggedIn with its id, and a null id becomes an
                // empty string. An unregistered user maps to Guest.
                val response = if (user.registered) {
                    UserStatusResponse(UserStatus.SSOLoggedIn(user.id ?: ""))
                } else {
                    UserStatusResponse(UserStatus.Guest)
                }
                onUserStatusReceived.invoke(ApiResult.Success(response))
            } else if (userResult is ApiResult.Error) {
                onUserStatusReceived.invoke(userResult)
            }
        }
    }

    fun setSpotId(spotId: String) {
        // A failed or null read counts as an empty old id, so any non-empty new id is treated as a
        // change.
        val oldSpotId = runCatching {
            sharedPreferencesProvider.getSpotId()
        }.getOrNull().orEmpty()

        // The new id is stored synchronously, before the coroutine starts. For example, going from
        // "sp_1" to "sp_2" clears the session and then checks, while setting "sp_1" again only
        // checks.
        sharedPreferencesProvider.setSpotId(spotId)
        launch {
            if (spotId != oldSpotId) {
                clearSessionData()
            }
            // This runs only after clearSessionData returns, so until then a startSso or
            // completeSso call still sees the previous ssoJob or null.
            checkSsoEnabled(spotId)
        }
    }

    fun logout(onLogoutResult: (ApiResult<*>) -> Unit) {
        launch {
            // The cleanup result is handed to the callback unchanged, whether it is a success or
            // an error.
            val res = logoutUseCase.execute(CleanupPostSessionUseCase.CleanupPostSessionParams("default"))
            onLogoutResult.invoke(res)
        }
    }

    fun sendAnalyticsEvent(eventType: AnalyticEventType, params: AnalyticParams) {
        launch {
            // Theme, display mode and sort option are sent as their lowercased toString. A null
            // option stays null.
            sendEventUseCase.execute(
                AnalyticEventTracker.InParams(
                    eventType = eventType,
                    postId = "default",
                    componentName = AnalyticSourceType.NONE,
                    theme = params.themeMode?.toString()?.lowercase(),
                    style = params.displayMode?.toString()?.lowercase(),
                    languageStrategy = params.languageStrategy,
                    localeStrategy = params.localeStrategy,
                    sort = params.sortOption?.toString()?.lowercase(),
                    title = params.customTag,
                    configurationValue = params.customData
                )
            )
        }
    }

    /**
     * This gate is the same one startSso uses. When it passes, startSSOUseCase runs with the given
     * spot id and secret and a fixed "default" value.
     */
    fun completeSso(spotId: String, secret: String?, onCodeAReceived: (ApiResult<*>) -> Unit) {
        launch {
            if (ssoJob?.await() != true) {
                onCodeAReceived.invoke(ApiResult.Error(ErrorType.SDK_DISABLED, SdkDisabledException()))
                OwLogger.log(
                    LogTag.SSO,
                    "The LandaZo SDK was disabled. Please, please contact Acme team via support@acme.example"
                )
            } else {
                val res = startSSOUseCase.execute(
                    StartSsoUseCase.StartSsoParams(spotId, "default", secret)
                )
                onCodeAReceived.invoke(res)
            }
        }
    }

    fun fetchAppSetId(context: Context) {
        val client = AppSet.getClient(context)
        val appSetIdInfoTask = client.appSetIdInfo
        // Only a success listener is attached, so a failed lookup leaves the stored app set id as
        // it was.
        appSetIdInfoTask.addOnSuccessListener { appSetIdInfo ->
            val appSetId = appSetIdInfo.id
            sharedPreferencesProvider.setAppSetId(appSetId)
        }
    }

    fun ensureDeviceId() {
        val _deviceId = sharedPreferencesProvider.getDeviceId()
        // A new random UUID is stored only while the stored id is empty, so repeated calls keep
        // the first id.
        if (_deviceId.isEmpty()) {
            sharedPreferencesProvider.setDeviceId(UUID.randomUUID().uuidToString())
        }
    }

}
