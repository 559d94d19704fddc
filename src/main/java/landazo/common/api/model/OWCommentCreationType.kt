/*
 * Distinguishes three cases: a plain Comment with no data, ReplyTo holding a ReplyCommentInfo, and
 * Edit holding an EditCommentInfo. Because the class is sealed, a when over it needs no else
 * branch.
 */
package landaZo.common.api.model

sealed class OWCommentCreationType {
    /**
     * Default create comment.
     * */
    data object Comment : OWCommentCreationType()

    /**
     * Create reply.
     * */
    data class ReplyTo(
        val info: ReplyCommentInfo
    ) : OWCommentCreationType()

    /**
     * Edit mode.
     * */
    data class Edit(
        val info: EditCommentInfo
    ) : OWCommentCreationType()
}
