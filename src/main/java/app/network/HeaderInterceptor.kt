package app.network

import app.network.services.Endpoints
import app.realtime.AppInfo
import okhttp3.Interceptor
import okhttp3.Response
import preferences.SharedPreferencesProvider

/**
 * Adds the headers every SDK call carries: the spot, this device, the page view and the host app.
 * A header the call already set (a post id, say) is left as it is.
 */
class HeaderInterceptor(
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val appInfo: AppInfo
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        fun add(name: String, value: String?) {
            if (!value.isNullOrEmpty() && request.header(name) == null) builder.header(name, value)
        }
        add(Endpoints.SPOT_HEADER, sharedPreferencesProvider.getSpotId())
        add(DEVICE_HEADER, sharedPreferencesProvider.getDeviceId())
        add(PAGE_VIEW_HEADER, sharedPreferencesProvider.getPageViewId())
        add(PLATFORM_HEADER, if (appInfo.isTablet()) "android_tablet" else "android_phone")
        add(APP_HEADER, appInfo.getPackageName2())
        add(APP_VERSION_HEADER, appInfo.getVersionName())
        return chain.proceed(builder.build())
    }

    companion object {
        const val DEVICE_HEADER = "x-device-id"
        const val PAGE_VIEW_HEADER = "x-page-view-id"
        const val PLATFORM_HEADER = "x-platform"
        const val APP_HEADER = "x-app-scheme"
        const val APP_VERSION_HEADER = "x-app-version"
    }
}
