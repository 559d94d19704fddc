package landaZo.core.data.remote.model.analytics

import B6.c_2

/**
 * All fifteen fields but platformApiLevel are non-null, so every other value must be supplied.
 * Data-class equality and copy cover all fifteen fields.
 */
internal data class AnalyticEventServerGeneralData(
    @c_2("spot_id")
    val spotId: String,
    @c_2("post_id")
    val postId: String,
    @c_2("article_url")
    val articleUrl: String,
    @c_2("page_view_id")
    val pageViewId: String,
    @c_2("user_status")
    val userStatus: UserStatus,
    @c_2("user_id")
    val userId: String,
    @c_2("device_id")
    val deviceId: String,
    @c_2("guid")
    val guid: String,
    @c_2("platform")
    val platform: PlatformType,
    @c_2("platform_version")
    val platformVersion: String,
    @c_2("platform_api_level")
    val platformApiLevel: String?,
    @c_2("sdk_version")
    val sdkVersion: String,
    @c_2("host_app_version")
    val hostAppVersion: String,
    @c_2("host_app_scheme")
    val hostAppScheme: String,
    @c_2("device_type")
    val deviceType: String
)
