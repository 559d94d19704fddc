package landaZo.common.api.model

/** The first SSO step's answer: the code A the host's backend signs, or that it completed at once. */
data class StartSSOResponse(
    val autoComplete: Boolean,
    val codeA: String?,
    val success: Boolean
)
