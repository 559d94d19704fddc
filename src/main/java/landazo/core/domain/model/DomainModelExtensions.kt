@file:JvmName("DomainModelExtensions")

package landaZo.core.domain.model

import landaZo.core.data.remote.model.EditCommentInfo

/*
 * Kotlin call forms of ContentKt and CommunityGuidelinesTitleKt, and the edit info of a comment.
 */

fun Content.getContentWidthForHeight(height: Int): Int? = ContentKt.getContentWidthForHeight(this, height)

fun CommunityGuidelinesTitle.getCommunityGuidelinesHtmlString(): String =
    CommunityGuidelinesTitleKt.getCommunityGuidelinesHtmlString(this)

val CommunityGuidelinesTitle.communityGuidelinesHtmlString: String
    @JvmName("communityGuidelinesHtmlStringProperty")
    get() = getCommunityGuidelinesHtmlString()

/** What the comment-creation screen needs to edit this comment: its content, labels, stars and status. */
val Comment.editCommentInfo: EditCommentInfo
    get() = EditCommentInfo(labels, content, id, stars, status)
