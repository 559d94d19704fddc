package testing

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.AuthenticationInterceptor
import app.network.HeaderInterceptor
import app.network.gson.GsonConverterFactory
import app.realtime.AppInfo
import app.res.SdkManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import landaZo.common.api.model.StartSSOResponse
import logging.OwLogger
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import preferences.SharedPreferencesProvider
import result.ApiResult
import retrofit2.Retrofit
import stubs.server.StandInServer
import stubs.server.Store
import java.time.Duration

/** What the SDK tests share: the stand-in server, a device online, an SDK user logged in through SSO, the main looper run. */
object StandInSdk {

    /** Starts [server] and points the app and the SDK at it (before the Application starts, in a @BeforeClass). */
    fun start(server: StandInServer) {
        server.start(0)
        System.setProperty("tellador.api.url", server.baseUrl())
        System.setProperty("landazo.sdk.url", server.baseUrl() + "sdk/")
        System.setProperty("landazo.social.url", server.baseUrl() + "sdk/social-connect/")
        System.setProperty("landazo.image.url", server.baseUrl())
    }

    @Suppress("UNCHECKED_CAST")
    fun Any.field(key: String): Any? = (this as Map<String, Any>)[key]

    fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

    /** Robolectric's active network starts without the internet capability, which the SDK checks. */
    fun goOnline(): Application {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        return app
    }

    /** An SDK session logged in by SSO as the app's user [name]: the SDK starts it, the host trades the code. */
    fun sso(store: Store, name: String = "demo", password: String = "demo1234", spot: String = "sp_YOUR_SPOT_ID"): String {
        val session = store.sdkAuthorize().field("token") as String
        val codeA = store.ssoStart(session, JsonObject().apply { addProperty("spot_id", spot) }).field("code_a") as String
        val codeB = store.ssoLogin(store.login(name, password, 0).field("auth_token") as String, codeA).field("code_b") as String
        return store.ssoComplete(session, JsonObject().apply { addProperty("code_b", codeB) }).field("token") as String
    }

    /** The SDK's own SSO (SdkManager.requestAuthCode, then completeSso with the code the host trades); its result. */
    fun logInThroughSdk(store: Store, name: String = "demo", password: String = "demo1234"): Any? {
        val sdk = SdkManager.getInstance()
        // The start's activation found Robolectric's network without capabilities; once online, it is run again.
        waitFor { sdk.coroutineScope.ssoJob?.isCompleted == true }
        goOnline()
        val checked = sdk.coroutineScope.ssoJob
        sdk.activateSpot("sp_YOUR_SPOT_ID")
        waitFor { sdk.coroutineScope.ssoJob.let { it !== checked && it?.isCompleted == true } }
        var done: Any? = null
        sdk.requestAuthCode(null) { started ->
            val codeA = ((started as? ApiResult.Success<*>)?.data as? StartSSOResponse)?.codeA
            if (codeA == null) done = started
            else sdk.completeSso(store.ssoLogin(store.login(name, password, 0).field("auth_token") as String, codeA).field("code_b") as String) { done = it }
        }
        waitFor { done != null }
        return done
    }

    /** The texts [v] shows (visible views only), in layout order. */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until [done] holds or [millis] pass (the SDK's calls run on other threads). */
    fun waitFor(millis: Long = 30000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** One of the SDK's Retrofit services on the stand-in, with the SDK's header and auth interceptors. */
    fun <T> service(server: StandInServer, prefs: SharedPreferencesProvider, type: Class<T>): T {
        val app = RuntimeEnvironment.getApplication()
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(prefs, AppInfo(app)))
            .addInterceptor(AuthenticationInterceptor(prefs, dagger.Lazy { Unit }, OwLogger()))
            .build()
        return Retrofit.Builder().baseUrl(server.baseUrl() + "sdk/").client(client)
            .addConverterFactory(GsonConverterFactory.createDefault()).build().create(type)
    }
}
