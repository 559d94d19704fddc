package app.usecase

import app.comment.repository.CommentRepository
import landaZo.core.domain.model.Content
import app.content.mapper.toRemoteMentions
import app.res.ConversationOptions
import analytics.CommentAnalytics
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import events.NewCommentsBus
import kotlinx.coroutines.delay
import logging.OwLogger
import preferences.SharedPreferencesProvider
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.MetaData
import landaZo.core.data.remote.model.Reply
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.data.remote.model.requests.CreateCommentRequest
import landaZo.core.data.remote.model.requests.EditCommentRequest
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.appenum.UserRegistrationState
import landaZo.core.domain.model.AdditionalCommentData
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.Rank
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.ConversationConfig
import usecase.UseCase
import usecase.UseCaseParams

/**
 * Submits a new comment/edit via the repository.
 * Handles nickname resolution, mentions, create/edit branching, status fetching with retries,
 * and post-submission repository updates.
 */
internal class CommentSubmitter(
    private val commentRepository: CommentRepository,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<CommentSubmitter.InParams, Comment>(dispatcher.io(), errorHandler, owLogger) {

    /**
     * Input for one submission. A non-null editCommentInfo with a messageId makes the call an
     * edit, and replyCommentInfo makes it a reply. previousStars and previousStatus describe the
     * comment before an edit and are read only by the count updates for edits.
     */
    data class InParams(
        val postId: String,
        val messageContent: Collection<Content>,
        val userData: User?,
        val nickname: String? = null,
        val userRegistrationState: UserRegistrationState?,
        val replyCommentInfo: ReplyCommentInfo? = null,
        val editCommentInfo: EditCommentInfo? = null,
        val labels: CommentLabels?,
        val appId: String,
        val isThread: Boolean = false,
        val conversationOptions: ConversationOptions,
        val conversationConfig: ConversationConfig? = null,
        val stars: Int? = null,
        val previousStars: Int? = null,
        val previousStatus: CommentStatus? = null
    ) : UseCaseParams

    /**
     * Resolves the display name and sends a create or edit request. It then fills local fields on
     * the returned comment and polls its status. Next it adjusts counts and adds or replaces the
     * comment locally unless it was auto-rejected. Runs on the IO dispatcher passed to UseCase.
     */
    override suspend fun doExecute(params: InParams): Comment {
        val userData = params.userData
        val postId = params.postId
        val replyingToId = params.replyCommentInfo?.parentId
        // The stored id, not postId, is used as conversationId in both requests. It is also the
        // key for the local comment lookup, the count updates and NewCommentsBus.
        val storedPostId = sharedPreferencesProvider.getSpotId(postId)

        // Null when userData is null; the comment then gets a null commentUser and the metadata
        // carries no display name.
        val user = userData?.copy(
            displayName = when {
                // A guest who may post uses the saved guest nickname when one exists; otherwise
                // the else branch keeps userData.displayName.
                params.userRegistrationState == UserRegistrationState.GUEST_CAN_POST &&
                        sharedPreferencesProvider.guestNickname().isNotEmpty() -> {
                    sharedPreferencesProvider.guestNickname()
                }
                params.userRegistrationState == UserRegistrationState.GUEST_CAN_POST_WITH_NICKNAME -> {
                    // A null or empty typed nickname keeps the existing name, e.g. nickname ""
                    // with displayName "Guest" yields "Guest".
                    params.nickname?.takeIf { it.isNotEmpty() } ?: userData.displayName
                }
                else -> userData.displayName
            }
        )

        val mentions = params.messageContent.toRemoteMentions()
        val metadata = buildMetaData(user, params.replyCommentInfo, params.appId)
        val additionalData = params.labels?.let { AdditionalCommentData(it) }
        val stars = params.stars
        val editCommentId = params.editCommentInfo?.messageId

        // Edit versus create is decided only by editCommentId. Both requests carry the same
        // fields, and the edit adds messageId.
        val comment = if (editCommentId != null) {
            commentRepository.editComment(
                postId,
                EditCommentRequest(
                    parentId = replyingToId,
                    conversationId = storedPostId,
                    content = mentions,
                    metadata = metadata,
                    additionalData = additionalData,
                    messageId = editCommentId,
                    stars = stars
                )
            )
        } else {
            commentRepository.createComment(
                postId,
                CreateCommentRequest(
                    parentId = replyingToId,
                    conversationId = storedPostId,
                    content = mentions,
                    metadata = metadata,
                    additionalData = additionalData,
                    stars = stars
                )
            )
        }

        // Read before the fields below are set, so reply counters and reply ids already held
        // locally are copied onto the returned object.
        val localComment = commentRepository.getLocalComment(storedPostId, comment.id)
        if (replyingToId != null) {
            comment.rootComment = replyingToId
        }
        params.userData?.id?.let { comment.userId = it }
        // replyToId takes precedence over parentId, while rootComment above stays the thread
        // parent.
        comment.parentId =
            params.replyCommentInfo?.replyToId ?: params.replyCommentInfo?.parentId
        // Epoch seconds as a Double: 1700000000123 ms becomes 1700000000.0 because the Long
        // division drops the milliseconds.
        comment.writtenAt = (System.currentTimeMillis() / 1000).toDouble()
        comment.depth = params.replyCommentInfo?.commentLevel ?: 0
        comment.rank = Rank(0, 0, 0)
        // Gives a new comment a non-null list; it is overwritten by the local list when a local
        // copy exists.
        if (comment.repliesIds == null) {
            comment.repliesIds = arrayListOf()
        }
        comment.parentUserName = params.replyCommentInfo?.commentCreatorName
        comment.commentUser = user
        comment.labels = params.labels
        // Drives both the count-update path and whether the comment replaces an existing one or is
        // added.
        comment.edited = editCommentId != null
        if (localComment != null) {
            comment.repliesCount = localComment.repliesCount
            comment.totalRepliesCount = localComment.totalRepliesCount
            comment.repliesIds = localComment.repliesIds
        }

        val commentId = comment.id
        // Polled after the object is built so the status is set before counts and local insertion
        // depend on it.
        val status = pollCommentStatus(params, postId, commentId)

        comment.status = status
        updateRepositoryAfterSubmit(status.isApproved(), comment.edited, stars, storedPostId, params)
        // Auto-rejected comments are neither stored locally nor posted to NewCommentsBus, yet
        // analytics below still record them. Edits are never posted to the bus.
        if (!comment.isAutoRejected()) when {
            comment.edited -> {
                if (editCommentId != null) {
                    commentRepository.replaceComment(params.postId, comment, params.isThread)
                }
            }
            (replyingToId != null) -> {
                commentRepository.addReply(params.postId, comment, params.isThread)
                NewCommentsBus.post(storedPostId, comment)
            }
            else -> {
                commentRepository.addComment(params.postId, comment, params.isThread)
                NewCommentsBus.post(storedPostId, comment)
            }
        }
        CommentAnalytics.onCommentSubmitted(postId, comment)
        return comment
    }

    /**
     * Fetches up to retryCount times and stops at the first status other than Processing. A
     * Processing result or a failure waits retryInterval first. With the defaults of 12 and 300
     * ms, that is at most 3600 ms of waiting. It returns Unknown if every attempt throws or
     * retryCount is zero, and Processing if every attempt returns it.
     */
    private suspend fun pollCommentStatus(
        params: InParams,
        postId: String,
        commentId: String
    ): CommentStatus {
        val retryCount = params.conversationConfig?.statusFetchRetryCount ?: 12
        val retryInterval = params.conversationConfig?.statusFetchIntervalInMs ?: 300L

        var status: CommentStatus = CommentStatus.Unknown
        for (i in 0 until retryCount) {
            try {
                status = commentRepository.fetchCommentStatus(postId, commentId)
                if (status != CommentStatus.Processing) break
                delay(retryInterval)
            } catch (e: Exception) {
                // The failure is logged and swallowed so one bad fetch does not fail the
                // submission; status keeps its last value.
                OwLogger.e("Get comment status failed", throwable = e)
                delay(retryInterval)
            }
        }
        return status
    }

    /**
     * The display name is sent only when registered is exactly false, so a null flag counts as
     * registered. A Reply is added only when replyToId exists, not for parentId alone.
     */
    private fun buildMetaData(
        commentUser: User?,
        replyInfo: ReplyCommentInfo?,
        appId: String
    ): MetaData {
        val displayName = if (commentUser?.displayName != null && commentUser.registered == false) {
            commentUser.displayName
        } else {
            null
        }
        val replyId = replyInfo?.replyToId
        val reply = replyId?.let { Reply(it) }
        return MetaData(displayName, reply, appId)
    }

    /**
     * Maps the outcome to count updates keyed by postId, which the caller passes as the stored id.
     * For example, an approved edit from 3 to 5 stars calls updateCounts(postId, 3, 5). A new
     * approved comment with 4 stars calls updateCount(postId, 4).
     */
    private fun updateRepositoryAfterSubmit(
        isApproved: Boolean,
        isEditedComment: Boolean,
        stars: Int?,
        postId: String,
        params: InParams
    ) {
        if (isEditedComment) {
            // return if edit requires approve and new comment is not approved after edit
            if (isApproved.not() && params.previousStatus?.isApproved() != true) {
                // Neither the new nor the previous status is approved, so the counts never
                // included this comment.
                return
            } else if (isApproved.not() && params.previousStars != null) {
                // The edit is no longer approved but the old one was, so only its previous stars
                // are passed to updateCommentCount.
                commentRepository.updateCommentCount(postId, params.previousStars)
            } else if (params.previousStars != null && stars != null) {
                commentRepository.updateCounts(postId, params.previousStars, stars)
            } else if (stars != null) {
                // Reached when no previous stars were given but new stars exist.
                commentRepository.updateCount(postId, stars)
            }
        } else {
            // return if new comment requires approve and it is not approved yet
            if (isApproved.not()) {
                return
            } else if (stars != null) {
                commentRepository.updateCount(postId, stars)
            }
        }
    }
}
