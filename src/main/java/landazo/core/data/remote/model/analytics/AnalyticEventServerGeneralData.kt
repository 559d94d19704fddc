/*
 * Holds the context shared by analytics events: page, user, device, platform, SDK and host app
 * details. Gson maps each property to a snake_case JSON key through its SerializedName annotation,
 * so renaming a property leaves the wire name unchanged.
 */
package landaZo.core.data.remote.model.analytics

import com.google.gson.annotations.SerializedName

/**
 * Only platformApiLevel is declared nullable; the other fourteen properties are non-null, so each
 * instance must be built with them supplied.
 */
data class AnalyticEventServerGeneralData(
    @SerializedName("spot_id")
    val spotId: String,
    @SerializedName("post_id")
    val postId: String,
    @SerializedName("article_url")
    val articleUrl: String,
    @SerializedName("page_view_id")
    val pageViewId: String,
    @SerializedName("user_status")
    val userStatus: UserStatus,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("guid")
    val guid: String,
    @SerializedName("platform")
    val platform: PlatformType,
    @SerializedName("platform_version")
    val platformVersion: String,
    @SerializedName("platform_api_level")
    val platformApiLevel: String?,
    @SerializedName("sdk_version")
    val sdkVersion: String,
    @SerializedName("host_app_version")
    val hostAppVersion: String,
    @SerializedName("host_app_scheme")
    val hostAppScheme: String,
    @SerializedName("device_type")
    val deviceType: String
)
