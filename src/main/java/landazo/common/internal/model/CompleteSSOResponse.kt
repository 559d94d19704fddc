package landaZo.common.internal.model

import B6.c_2

/**
 * Only userId may be null; the other four fields are non-null types.
 */
internal data class CompleteSSOResponse(
    @c_2("auto_complete") val autoComplete: Boolean,
    @c_2("network_id") val networkId: String,
    @c_2("success") val success: Boolean,
    @c_2("token") val token: String,
    @c_2("user_id") val userId: String?,
)
