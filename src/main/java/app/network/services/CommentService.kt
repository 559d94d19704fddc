/*
 * Retrofit calls for acting on comments and their conversation: rating, creating, editing,
 * deleting, reporting, sharing, ranking, muting authors, and fetching status, related comments,
 * after-click data and upload signatures. Every call here is a suspend POST with a serialized
 * body. All but the after-click call name their post in the post header, and HeaderInterceptor
 * adds the spot, device, platform and app headers to each request. Calls that return Unit discard
 * the response body; a non-2xx status surfaces as an exception from the suspend call.
 */
package app.network.services

import landaZo.core.data.remote.model.CommentRemote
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
import landaZo.core.data.remote.model.responses.ReadConversationResponse
import landaZo.core.data.remote.model.responses.ReportCommentResponse
import landaZo.core.data.remote.model.responses.ShareLinkResponse
import landaZo.core.data.remote.model.responses.StarRatingSummaryRemote
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CommentService {
    /**
     * Returns the star rating summary exactly as the server sends it back.
     */
    @POST(Endpoints.CONVERSATION_RATE)
    suspend fun rate(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: RateRequest
    ): StarRatingSummaryRemote

    /**
     * Report, delete and share all reuse ActionCommentRequest as their body; only the endpoint and
     * the response type differ.
     */
    @POST(Endpoints.COMMENT_REPORT)
    suspend fun reportComment(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: ActionCommentRequest
    ): ReportCommentResponse

    @POST(Endpoints.CONVERSATION_TYPING)
    suspend fun sendTypingStatus(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: TypingCommentRequest
    )

    /**
     * This is the only call in this interface without a post header.
     */
    @POST(Endpoints.COMMENT_AFTER_CLICK)
    suspend fun fetchAfterClick(@Body request: AfterClickRequest): AfterClickResponse

    @POST(Endpoints.COMMENT_CLOUDINARY_SIGN)
    suspend fun fetchCloudinarySignature(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: CloudinaryLoginRequest
    ): CloudinaryLoginResponse

    @POST(Endpoints.COMMENT_CREATE)
    suspend fun createComment(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: CreateCommentRequest
    ): CommentRemote

    @POST(Endpoints.COMMENT_EDIT)
    suspend fun editComment(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: EditCommentRequest
    ): CommentRemote

    @POST(Endpoints.COMMENT_DELETE)
    suspend fun deleteComment(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: ActionCommentRequest
    ): DeleteCommentResponse

    /**
     * The response is an untyped map, so its keys and value types are whatever the server's JSON
     * holds; callers must check each value's type before using it.
     */
    @POST(Endpoints.COMMENT_STATUS)
    suspend fun fetchCommentStatus(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: GetCommentRequest
    ): Map<String, Any?>

    @POST(Endpoints.COMMENT_SHARE)
    suspend fun fetchShareLink(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: ActionCommentRequest
    ): ShareLinkResponse

    /**
     * Shares GetCommentRequest with the status call, but returns a ReadConversationResponse, the
     * same shape that reading the conversation returns.
     */
    @POST(Endpoints.COMMENT_RELATED)
    suspend fun fetchRelatedComments(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: GetCommentRequest
    ): ReadConversationResponse

    /**
     * Returns Unit: success shows only as the absence of an exception.
     */
    @POST(Endpoints.USER_MUTE)
    suspend fun muteUser(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: MuteUserRequest
    )

    @POST(Endpoints.COMMENT_RANK)
    suspend fun rankComment(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: RankCommentRequest
    ): RankCommentResponse
}
