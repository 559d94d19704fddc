package landaZo.core.data.remote.model.realtime

import B6.c_2

/**
 * Only registered is non-null; every identifier and name may be null.
 */
data class RealtimeUserRemote(
    @c_2("user_id")
    val userId: String?,
    @c_2("display_name")
    val displayName: String?,
    @c_2("user_name")
    val userName: String?,
    @c_2("registered")
    val registered: Boolean,
    @c_2("image_id")
    val imageId: String?
)
