/*
 * Sends crash data to Sentry for the crash-system abstraction. init starts the Android SDK with
 * options that add an event filter and fragment lifecycle tracking. setTag writes a key and value
 * onto the current Sentry scope. addBreadcrumb turns the app's breadcrumb kinds into Sentry
 * breadcrumbs and drops the kinds it does not map. The nested filter drops any event whose
 * throwable has no stack frame in the landaZo core, common or sdk packages.
 */
package app.crash

import android.app.Application
import android.content.Context
import io.sentry.EventProcessor
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.IScope
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.fragment.FragmentLifecycleIntegration

data object SentrySystem : CrashSystem {
  override fun getScope(): CrashSystemKind = CrashSystemKind.Sentry

  override fun init(context: Context): Boolean {
    // Sentry refuses the placeholder DSN; crash reporting then stays off (NoSystem).
    try {
      // Only IllegalArgumentException is caught, so init returns false for it; any other exception
      // thrown during init reaches the caller.
      SentryAndroid.init(context) { options ->
        configureOptions(context, options)
      }
    } catch (e: IllegalArgumentException) {
      return false
    }
    return true
  }

  /**
   * Runs inside the init callback, so every option set here is in place before the SDK reports its
   * first event.
   */
  private fun configureOptions(context: Context, options: SentryAndroidOptions) {
    with(options) {
      dsn = "https://PUBLIC_KEY@ORG_ID.ingest.us.sentry.io/PROJECT_ID"
      environment = "release"
      dist = "98"
      release = "2.3.1"
      // Sentry runs this processor on each event before sending it, and a null result drops the
      // event.
      val sentryEventFilter = SdkEventFilter()
      addEventProcessor(sentryEventFilter)
      maxBreadcrumbs = 500
      // Fragment breadcrumbs and automatic fragment tracing are both turned on for the
      // application's fragments.
      val fragmentLifecycleIntegration = FragmentLifecycleIntegration(
        context.applicationContext as Application,
        enableFragmentLifecycleBreadcrumbs = true,
        enableAutoFragmentLifecycleTracing = true
      )
      addIntegration(fragmentLifecycleIntegration)
    }
  }

  override fun setTag(tag: Tag) {
    Sentry.configureScope { scope ->
      applyTag(tag, scope)
    }
  }

  private fun applyTag(tag: Tag, scope: IScope) {
    scope.setTag(tag.key, tag.value)
  }

  override fun addBreadcrumb(breadcrumb: Breadcrumb) {
    // Each kind maps to its Sentry factory. A UI breadcrumb gets the category source plus
    // ".event", so source "list" gives "list.event". A UI event whose text contains "Lifecycle"
    // (case-sensitive) and any other breadcrumb kind return before anything reaches Sentry.
    val sentryBreadcrumb = when (breadcrumb) {
      is Breadcrumb.InfoBreadcrumb -> {
        io.sentry.Breadcrumb.info(breadcrumb.message)
      }
      is Breadcrumb.UiEventBreadcrumb -> {
        if (breadcrumb.event.contains("Lifecycle")) {
          return
        }
        io.sentry.Breadcrumb.ui(breadcrumb.source + ".event", breadcrumb.event)
      }
      is Breadcrumb.HttpBreadcrumb -> {
        io.sentry.Breadcrumb.http(breadcrumb.url, breadcrumb.method, breadcrumb.code)
      }
      else -> return
    }
    Sentry.addBreadcrumb(sentryBreadcrumb)
  }

  override fun isAvailable(): Boolean = !Sentry.isEnabled()

  // Only events whose stack trace passes through the SDK's own packages are sent.
  class SdkEventFilter : EventProcessor {
    override fun process(event: SentryEvent, hint: Hint): SentryEvent? {
      fun hasSdkFrameInStackTrace(event: SentryEvent): Boolean {
        // An event without a throwable, such as a plain message, is dropped.
        val exception = event.throwable ?: return false
        val stackTraceElements = exception.stackTrace
        return stackTraceElements.any {
          it.className.startsWith("landaZo.core") ||
              it.className.startsWith("landaZo.common") ||
              it.className.startsWith("landaZo.sdk")
        }
      }
      return if (hasSdkFrameInStackTrace(event)) event else null
    }
  }
}
