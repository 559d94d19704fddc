@file:JvmName("AnalyticEventTypeExtensions")

package landaZo.core.data.remote.model.analytics

/** Kotlin call form of AnalyticEventTypeKt.toEventGroup. */
fun AnalyticEventType.toEventGroup(): AnalyticEventGroup = AnalyticEventTypeKt.toEventGroup(this)
