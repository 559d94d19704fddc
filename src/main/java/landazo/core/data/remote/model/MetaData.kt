package landaZo.core.data.remote.model

import B6.c_2

/**
 * Only appBundleId lacks a default; displayName and replyTo default to null.
 */
data class MetaData(
    @field:c_2("display_name") val displayName: String? = null,
    @field:c_2("reply_to") val replyTo: Reply? = null,
    @field:c_2("app_bundle_id") val appBundleId: String
)
