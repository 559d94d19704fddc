/*
 * Adapts CommentService to the comment features of a post. Most methods pass their request through
 * and return the service's response unmapped; create and edit run the returned comment through
 * ModelMapper, and related comments are mapped into a Conversation. No method catches, so service
 * errors reach the caller.
 */
package remote

import app.content.mapper.ModelMapper
import app.network.services.CommentService
import landaZo.core.data.remote.model.requests.ActionCommentRequest
import landaZo.core.data.remote.model.requests.AfterClickRequest
import landaZo.core.data.remote.model.requests.CloudinaryLoginRequest
import landaZo.core.data.remote.model.requests.CreateCommentRequest
import landaZo.core.data.remote.model.requests.EditCommentRequest
import landaZo.core.data.remote.model.requests.GetCommentRequest
import landaZo.core.data.remote.model.requests.MuteUserRequest
import landaZo.core.data.remote.model.requests.RankCommentRequest
import landaZo.core.data.remote.model.requests.RateRequest
import landaZo.core.data.remote.model.requests.TypingCommentRequest
import landaZo.core.data.remote.model.responses.AfterClickResponse
import landaZo.core.data.remote.model.responses.CloudinaryLoginResponse
import landaZo.core.data.remote.model.responses.DeleteCommentResponse
import landaZo.core.data.remote.model.responses.RankCommentResponse
import landaZo.core.data.remote.model.responses.ReportCommentResponse
import landaZo.core.data.remote.model.responses.ShareLinkResponse
import landaZo.core.data.remote.model.responses.StarRatingSummaryRemote
import landaZo.core.data.remote.model.CommentRemote
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Conversation

/**
 * The comment calls of the SDK's API. Created and edited comments come back as domain comments,
 * related comments as a conversation.
 */
class CommentRemoteDataSource(private val commentService: CommentService) {

    /**
     * Returns the server's star-rating summary for the post without mapping it.
     */
    suspend fun rate(postId: String, rateRequest: RateRequest): StarRatingSummaryRemote =
        commentService.rate(postId, rateRequest)

    /** Reports the comment that the request names. */
    suspend fun applyCommentAction(postId: String, actionCommentRequest: ActionCommentRequest): ReportCommentResponse =
        commentService.reportComment(postId, actionCommentRequest)

    /**
     * No result type is declared, so it is whatever CommentService.sendTypingStatus returns.
     */
    suspend fun sendTypingStatus(postId: String, typingRequest: TypingCommentRequest) =
        commentService.sendTypingStatus(postId, typingRequest)

    suspend fun fetchAfterClick(afterClickRequest: AfterClickRequest): AfterClickResponse =
        commentService.fetchAfterClick(afterClickRequest)

    /**
     * Returns the server's Cloudinary login response for the post, unmapped.
     */
    suspend fun fetchCloudinarySignature(postId: String, cloudinaryLoginRequest: CloudinaryLoginRequest): CloudinaryLoginResponse =
        commentService.fetchCloudinarySignature(postId, cloudinaryLoginRequest)

    /**
     * Maps the server's comment twice: toCommentWithUser gives the comment with its author, and
     * the content type is copied over from a plain toComment of the same response.
     */
    suspend fun createComment(postId: String, createCommentRequest: CreateCommentRequest): Comment =
        withAuthor(commentService.createComment(postId, createCommentRequest))

    /**
     * Goes through the same mapping as createComment, so an edited comment also returns with its
     * author and content type.
     */
    suspend fun editComment(postId: String, editCommentRequest: EditCommentRequest): Comment =
        withAuthor(commentService.editComment(postId, editCommentRequest))

    /** The author's own comment with its author and its content type (an image shows in its row). */
    private fun withAuthor(remote: CommentRemote): Comment =
        ModelMapper.CommentMapper.INSTANCE.toCommentWithUser(remote)
            .apply { commentContentType = ModelMapper.CommentMapper.INSTANCE.toComment(remote).commentContentType }

    /** Deletes the comment that the request names. */
    suspend fun syncCommentAction(postId: String, actionCommentRequest: ActionCommentRequest): DeleteCommentResponse =
        commentService.deleteComment(postId, actionCommentRequest)

    /**
     * Builds a GetCommentRequest from the comment id alone and returns the service's answer as an
     * untyped map, so callers read its keys themselves.
     */
    suspend fun fetchCommentStatus(postId: String, commentId: String): Map<String, Any?> =
        commentService.fetchCommentStatus(postId, GetCommentRequest(commentId))

    /**
     * The same ActionCommentRequest that reports and deletes use names the comment to share here.
     */
    suspend fun fetchShareLink(postId: String, actionCommentRequest: ActionCommentRequest): ShareLinkResponse =
        commentService.fetchShareLink(postId, actionCommentRequest)

    /**
     * Sends messageId and count in a GetCommentRequest and maps the raw response into a
     * Conversation, passing null as the mapper's second argument.
     */
    suspend fun fetchRelatedComments(postId: String, messageId: String, count: Int): Conversation =
        ModelMapper.ConversationMapper.INSTANCE.toConversation(
            commentService.fetchRelatedComments(postId, GetCommentRequest(messageId, count)),
            null
        )

    /**
     * Like sendTypingStatus, its result type is whatever CommentService.muteUser returns.
     */
    suspend fun muteUser(postId: String, muteUserRequest: MuteUserRequest) =
        commentService.muteUser(postId, muteUserRequest)

    /**
     * Returns the server's rank response unmapped.
     */
    suspend fun rankComment(postId: String, rankCommentRequest: RankCommentRequest): RankCommentResponse =
        commentService.rankComment(postId, rankCommentRequest)
}
