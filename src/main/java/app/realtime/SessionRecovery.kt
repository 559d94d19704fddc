/*
 * Recovers the session after a 403 response by clearing stored preferences and fetching the user
 * again; when the stored user was registered and SSO is enabled, the SSO login is renewed first.
 * If the renewed user does not match the stored id or is not registered, local session data is
 * reset through the logout use case. A mutex lets only one recovery run at a time.
 */
package app.realtime

import app.auth.LogoutUseCase
import app.connection.Callback2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.OwLogger
import preferences.SharedPreferencesProvider
import app.comment.repository.ConfigRepository
import result.getOrNull
import app.res.SdkManager
import social.FetchPostUseCase
import landaZo.core.domain.model.User
import usecase.LogoutParams

internal class SessionRecovery(
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val resetLocalSessionDataUseCase: LogoutUseCase,
    private val getUserUseCase: FetchPostUseCase,
    private val configRepository: ConfigRepository,
    private val sdkManager: SdkManager
) {
    private var isRecovering = false
    private val mutex = Mutex()

    /**
     * Reads false when no valid config is available.
     */
    private val isSsoEnabled: Boolean get() = configRepository.getValidConfig()?.init?.ssoEnabled ?: false

    private suspend fun fetchCurrentUser() = getUserUseCase.execute(
        FetchPostUseCase.FetchPostParams("default", true, true)
    )

    private suspend fun checkUserAfterSso(isCurrentUserRegistered: Boolean, currentUserId: String): Boolean {
        // Unregistered users and configs with SSO off only refetch the user and always count as
        // recovered.
        if (!isCurrentUserRegistered || !isSsoEnabled) {
            fetchCurrentUser()
            return true
        }
        OwLogger.log("Triggering `renewSSOAuthentication` after recovering from error code 403")

        // Suspends until the SSO renewal callback fires; if it never fires, recovery stays
        // suspended and the mutex stays held.
        suspendCoroutine<Unit> { continuation ->
            sdkManager.renewSso(
                currentUserId, Callback2 {
                    continuation.resume(Unit)
                }
            )
        }

        val newUser = fetchCurrentUser().getOrNull() as? User

        // For example, stored id "u1" with a renewed user "u1" that is registered gives true,
        // while a null fetch result gives false.
        return currentUserId == newUser?.id && newUser?.registered == true
    }

    suspend fun recoverFrom403() {
        // Set before taking the lock, so callers queued behind a running recovery skip it
        isRecovering = true

        mutex.withLock {
            if (isRecovering) {
                OwLogger.log("Recovering from error code 403")
                // The user is read before clear(), because its id and registered flag drive
                // the check below.
                val currentUser = sharedPreferencesProvider.getUser()
                val isCurrentUserRegistered = currentUser?.registered ?: false
                val currentUserId = currentUser?.id ?: ""

                sharedPreferencesProvider.clear()

                val shouldRetryRequest = checkUserAfterSso(isCurrentUserRegistered, currentUserId)

                if (!shouldRetryRequest) {
                    resetLocalSessionDataUseCase.execute(LogoutParams())
                }

                isRecovering = false
            }
        }
    }
}
