package landaZo.common.api.model

/** Whether the SDK's current user signed in through the host app's SSO. */
sealed class UserStatus {
    object Guest : UserStatus()
    data class SSOLoggedIn(val userId: String) : UserStatus()
}
