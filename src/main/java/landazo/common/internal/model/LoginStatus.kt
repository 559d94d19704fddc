package landaZo.common.internal.model

/** Whether the SDK's user is signed in. */
enum class LoginStatus { LOGOUT, LOGGEDIN }
