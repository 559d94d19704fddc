@file:JvmName("ModelExtensions")

package landaZo.core.data.remote.model

/*
 * Kotlin call forms of the converters in ModelExtKt (info.toCommon(), info.toRemote()).
 */

fun CreateCommentInfo.toCommon(): landaZo.common.api.model.CreateCommentInfo = ModelExtKt.toCommon(this)

fun ReplyCommentInfo.toCommon(): landaZo.common.api.model.ReplyCommentInfo = ModelExtKt.toCommon(this)

fun EditCommentInfo.toCommon(): landaZo.common.api.model.EditCommentInfo = ModelExtKt.toCommon(this)

fun landaZo.common.api.model.ReplyCommentInfo.toRemote(): ReplyCommentInfo = ModelExtKt.toRemote(this)

fun landaZo.common.api.model.EditCommentInfo.toRemote(): EditCommentInfo = ModelExtKt.toRemote(this)

fun RankOperation.toAnalyticsEventType(): landaZo.core.data.remote.model.analytics.AnalyticEventType =
    RankOperationKt.toAnalyticsEventType(this)
