/*
 * Starts the SDK from any Context by storing the Application and the publisher and api values on
 * SdkLifecycle and registering it for activity callbacks. It then initializes components and
 * launches background work on the given scope. Components come from the passed set, or from
 * ServiceLoader when that set is empty. initialize must run before anything reads the lateinit
 * application.
 */
package app.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.ServiceLoader

val advertisingIdInfo = AdvertisingIdClient.Info("00000000-0000-0000-0000-000000000000", true)

lateinit var application: Application

fun Context.initialize(
    publisher: String,
    api: String,
    components: Set<Component>,
    scope: CoroutineScope = sdkScope
) {
    // Throws ClassCastException if applicationContext is not an Application.
    application = applicationContext as Application
    SdkLifecycle.api = api
    SdkLifecycle.publisher = publisher
    application.registerActivityLifecycleCallbacks(SdkLifecycle)

    // Callbacks registered just above may miss an Activity that already exists, so that Activity
    // is tracked directly through a weak reference.
    if (this is Activity) SdkLifecycle.trackActivity(WeakReference(this))

    if (components.isNotEmpty()) {
        // Passed components are initialized synchronously on the calling thread, in set order.
        components.onEach { it.init() }
    } else {
        scope.launch {
            // Discovered components are created and initialized one at a time on the IO
            // dispatcher.
            ServiceLoader.load(
                Component::class.java, Component::class.java.classLoader
            ).iterator().also { iterator ->
                withContext(Dispatchers.IO) {
                    while (iterator.hasNext()) {
                        iterator.next().init()
                    }
                }
            }
        }
    }

    scope.launch(Dispatchers.Default) { ContextPreparer.prepare(this@initialize) }

    // Tries up to three times to fetch the advertising id
    scope.launch(Dispatchers.Default) {
        var attempts = 0
        while (attempts < 3) {
            // Each failure is swallowed and counts as one attempt, while a success sets attempts
            // to 3 to end the loop. At most three calls are made, and if all fail,
            // advertisingIdInfo keeps its earlier value.
            runCatching { SdkLifecycle.advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(application) }
                .apply {
                    if (exceptionOrNull() != null) attempts++
                    if (isSuccess) attempts = 3
                }
        }
    }
}
