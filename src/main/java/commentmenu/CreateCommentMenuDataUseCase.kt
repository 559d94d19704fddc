package commentmenu

import app.comment.repository.UserRepository
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.CommentMenuData
import landaZo.core.domain.model.config.Config
import result.ApiResult

/** Decides which entries a comment's menu offers to the current user. */
class CreateCommentMenuDataUseCase(
    private val userRepository: UserRepository,
) {

    class Params(val comment: Comment, val isRegistered: Boolean, val config: Config)

    /**
     * The author gets the owner entries (edit, delete). Other users may mute the author once
     * registered, and report the comment unless the spot's moderation keeps reports to registered
     * users and this one is not.
     */
    fun executeSync(params: Params): ApiResult<CommentMenuData> {
        val userId = params.comment.userId
        val isOwner = userId != null && userId == userRepository.getCurrentUserId()
        val reportsNeedRegistration = params.config.moderation?.blockReportByRegistered == true
        return ApiResult.Success(
            CommentMenuData(
                commentId = params.comment.id,
                isOwner = isOwner,
                isMutable = !isOwner && params.isRegistered,
                isReportable = !isOwner && (params.isRegistered || !reportsNeedRegistration),
            ),
        )
    }
}
