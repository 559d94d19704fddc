package app.crash

import android.app.Application
import android.content.Context
import io.sentry.EventProcessor
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.Z_2
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.fragment.FragmentLifecycleIntegration

data object SentrySystem : CrashSystem {
  override val scope: CrashSystemKind = CrashSystemKind.Sentry

  override fun init(context: Context): Boolean {
    SentryAndroid.init(context) { options ->
      configureOptions(context, options)
    }
    return true
  }

  private fun configureOptions(context: Context, options: SentryAndroidOptions) {
    with(options) {
      dsn = "https://PUBLIC_KEY@ORG_ID.ingest.us.sentry.io/PROJECT_ID"
      environment = "release"
      dist = "98"
      release = "2.3.1"
      val sentryEventFilter = SdkEventFilter()
      addEventProcessor(sentryEventFilter)
      maxBreadcrumbs = 500
      val fragmentLifecycleIntegration = FragmentLifecycleIntegration(
        context.applicationContext as Application,
        enableFragmentLifecycleBreadcrumbs = true,
        enableAutoFragmentLifecycleTracing = true
      )
      addIntegration(fragmentLifecycleIntegration)
    }
  }

  override fun setTag(tag: Tag) {
    Sentry.j { scope ->
      applyTag(tag, scope)
    }
  }

  private fun applyTag(tag: Tag, scope: Z_2) {
    scope.a(tag.key, tag.value)
  }

  override fun addBreadcrumb(breadcrumb: Breadcrumb) {
    val sentryBreadcrumb = when (breadcrumb) {
      is Breadcrumb.InfoBreadcrumb -> {
        app.crash.Breadcrumb.info(breadcrumb.message)
      }
      is Breadcrumb.UiEventBreadcrumb -> {
        if (breadcrumb.event.contains("Lifecycle")) {
          return
        }
        app.crash.Breadcrumb.B(breadcrumb.source + ".event", breadcrumb.event)
      }
      is Breadcrumb.HttpBreadcrumb -> {
        app.crash.Breadcrumb.http(breadcrumb.url, breadcrumb.method, breadcrumb.code)
      }
    }
    Sentry.addBreadcrumb(sentryBreadcrumb)
  }

  override val isAvailable: Boolean
    get() = !Sentry.A()

  // Only events whose stack trace passes through the SDK's own packages are sent.
  class SdkEventFilter : EventProcessor {
    override fun process(event: SentryEvent, hint: Hint): SentryEvent? {
      fun hasSdkFrameInStackTrace(event: SentryEvent): Boolean {
        val exception = event.O() ?: return false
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
