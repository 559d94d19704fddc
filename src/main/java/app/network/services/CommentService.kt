package app.network.services

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.RankInfo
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
import landaZo.core.data.remote.model.responses.AfterClickResponse
import landaZo.core.data.remote.model.responses.CloudinaryLoginResponse
import landaZo.core.data.remote.model.responses.CreateUpdateCommentResponse
import landaZo.core.data.remote.model.responses.DeleteCommentResponse
import landaZo.core.data.remote.model.responses.ReadConversationResponse
import landaZo.core.data.remote.model.responses.ReportCommentResponse
import landaZo.core.data.remote.model.responses.ShareLinkResponse
import landaZo.core.data.remote.model.responses.StarRatingSummaryRemote
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CommentService {
    @POST(Endpoints.CONVERSATION_RATE)
    suspend fun rate(@Header(Endpoints.POST_HEADER) postId: String, @Body request: RateRequest): StarRatingSummaryRemote

    @POST(Endpoints.COMMENT_REPORT)
    suspend fun report(@Header(Endpoints.POST_HEADER) postId: String, @Body request: ActionCommentRequest): ReportCommentResponse

    @POST(Endpoints.CONVERSATION_TYPING)
    suspend fun typing(@Header(Endpoints.POST_HEADER) postId: String, @Body request: TypingCommentRequest)

    @POST(Endpoints.COMMENT_AFTER_CLICK)
    suspend fun afterClick(@Body request: AfterClickRequest): AfterClickResponse

    @POST(Endpoints.COMMENT_CLOUDINARY_SIGN)
    suspend fun cloudinarySignature(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: CloudinaryLoginRequest
    ): CloudinaryLoginResponse

    @POST(Endpoints.COMMENT_CREATE)
    suspend fun create(@Header(Endpoints.POST_HEADER) postId: String, @Body request: CreateCommentRequest): CreateUpdateCommentResponse

    @POST(Endpoints.COMMENT_EDIT)
    suspend fun edit(@Header(Endpoints.POST_HEADER) postId: String, @Body request: EditCommentRequest): CreateUpdateCommentResponse

    @POST(Endpoints.COMMENT_DELETE)
    suspend fun delete(@Header(Endpoints.POST_HEADER) postId: String, @Body request: ActionCommentRequest): DeleteCommentResponse

    @POST(Endpoints.COMMENT_STATUS)
    suspend fun status(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: Map<String, String>
    ): Map<String, @JvmSuppressWildcards Any?>

    @POST(Endpoints.COMMENT_SHARE)
    suspend fun share(@Header(Endpoints.POST_HEADER) postId: String, @Body request: ActionCommentRequest): ShareLinkResponse

    @POST(Endpoints.COMMENT_RELATED)
    suspend fun related(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: ReadConversationRequest
    ): ReadConversationResponse

    @POST(Endpoints.USER_MUTE)
    suspend fun mute(@Header(Endpoints.POST_HEADER) postId: String, @Body request: MuteUserRequest)

    @POST(Endpoints.COMMENT_RANK)
    suspend fun rank(@Header(Endpoints.POST_HEADER) postId: String, @Body request: RankCommentRequest): RankCommentResponse

    /** The rank call's answer: the comment's vote counts after the operation. */
    data class RankCommentResponse(@SerializedName("rank_info") val rankInfo: RankInfo)
}
