package remote

import app.content.mapper.ModelMapper
import app.network.services.CommentService
import landaZo.core.data.remote.model.requests.ActionCommentRequest
import landaZo.core.data.remote.model.requests.AfterClickRequest
import landaZo.core.data.remote.model.requests.CloudinaryLoginRequest
import landaZo.core.data.remote.model.requests.CreateCommentRequest
import landaZo.core.data.remote.model.requests.EditCommentRequest
import landaZo.core.data.remote.model.requests.MuteUserRequest
import landaZo.core.data.remote.model.requests.RankCommentRequest
import landaZo.core.data.remote.model.requests.RateRequest
import landaZo.core.data.remote.model.requests.ReadConversationRequest
import landaZo.core.data.remote.model.requests.TypingCommentRequest
import landaZo.core.domain.model.Conversation

class CommentRemoteDataSource(private val commentService: CommentService) {
    suspend fun rate(postId: String, rateRequest: RateRequest) = commentService.rate(postId, rateRequest)

    suspend fun applyCommentAction(postId: String, actionCommentRequest: ActionCommentRequest) =
        commentService.report(postId, actionCommentRequest)

    suspend fun sendTypingStatus(postId: String, typingRequest: TypingCommentRequest) =
        commentService.typing(postId, typingRequest)

    suspend fun fetchAfterClick(afterClickRequest: AfterClickRequest) = commentService.afterClick(afterClickRequest)

    suspend fun fetchCloudinarySignature(postId: String, cloudinaryLoginRequest: CloudinaryLoginRequest) =
        commentService.cloudinarySignature(postId, cloudinaryLoginRequest)

    suspend fun createComment(postId: String, data: CreateCommentRequest) = commentService.create(postId, data)

    suspend fun editComment(postId: String, data: EditCommentRequest) = commentService.edit(postId, data)

    suspend fun syncCommentAction(postId: String, actionCommentRequest: ActionCommentRequest) =
        commentService.delete(postId, actionCommentRequest)

    suspend fun fetchCommentStatus(postId: String, commentId: String): Map<String, Any?> =
        commentService.status(postId, mapOf("message_id" to commentId))

    suspend fun fetchShareLink(postId: String, actionCommentRequest: ActionCommentRequest) =
        commentService.share(postId, actionCommentRequest)

    /** The comments around [messageId] (its thread), [count] at most, as a conversation. */
    suspend fun fetchRelatedComments(postId: String, messageId: String, count: Int): Conversation? =
        ModelMapper.ConversationMapper.INSTANCE.toConversation(
            commentService.related(
                postId,
                ReadConversationRequest(count = count, sortBy = null, messageId = messageId, withStarRating = false)
            ),
            null
        )

    suspend fun muteUser(postId: String, muteUserRequest: MuteUserRequest) = commentService.mute(postId, muteUserRequest)

    suspend fun rankComment(postId: String, rankRequest: RankCommentRequest) = commentService.rank(postId, rankRequest)
}
