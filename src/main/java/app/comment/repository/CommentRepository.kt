/*
 * Connects one remote comment data source to two local ConversationStore instances, one for the
 * main conversation screen and one for thread screens. Most methods turn the caller's postId into
 * a spot id through SharedPreferencesProvider and then forward the work to the store picked by
 * chooseSource(isThread). Some methods always use the main store, whatever screen is active.
 * Methods that touch both sides run in a fixed order: applyCommentAction and rankComment change
 * the local store before the remote call, while syncCommentAction and muteUser call the remote
 * side first, so a thrown remote error leaves the local store unchanged.
 */
package app.comment.repository

import app.content.mapper.ModelMapper
import remote.CommentRemoteDataSource
import preferences.SharedPreferencesProvider
import conversation.store.ConversationStore
import landaZo.core.data.remote.model.OWConversationSortSettings
import landaZo.core.data.remote.model.requests.ActionCommentRequest
import landaZo.core.data.remote.model.requests.AfterClickRequest
import landaZo.core.data.remote.model.requests.CloudinaryLoginRequest
import landaZo.core.data.remote.model.requests.CreateCommentRequest
import landaZo.core.data.remote.model.requests.EditCommentRequest
import landaZo.core.data.remote.model.requests.MuteUserRequest
import landaZo.core.data.remote.model.requests.RankCommentRequest
import landaZo.core.data.remote.model.requests.RateRequest
import landaZo.core.data.remote.model.requests.TypingCommentRequest
import landaZo.core.data.remote.model.responses.ReportCommentResponse
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.appenum.VerdictStatus
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.domain.model.RealtimeData
import operations.CountOperation
import logging.OwLogger

/**
 * Both stores have the same type, so their order at construction decides which one thread screens
 * get. The second store is the thread store, and swapping the arguments would swap what each
 * screen observes.
 */
class CommentRepository(
    private val commentRemoteDataSource: CommentRemoteDataSource,
    private val commentLocalDataSource: ConversationStore,
    private val commentThreadLocalDataSource: ConversationStore,
    private val sharedPreferencesProvider: SharedPreferencesProvider
) {
    // Thread screens work on their own local store.
    private fun chooseSource(isThread: Boolean) =
        if (isThread) {
            // For example, isThread = true returns this thread store and false returns the main
            // store below.
            commentThreadLocalDataSource
        } else {
            commentLocalDataSource
        }

    suspend fun fetchStarRatingSummary(
        postId: String,
        rateRequest: RateRequest
    ) {
        // The rating response is mapped inside run. The summary is then saved only in the main
        // store, keyed by spot id rather than by postId.
        val summary = commentRemoteDataSource.rate(postId, rateRequest).run {
            ModelMapper.INSTANCE.toStarRatingSummary(this)
        }
        commentLocalDataSource.setStarRatingSummary(
            sharedPreferencesProvider.getSpotId(postId),
            summary
        )
    }

    fun updateCommentCount(
        conversationId: String,
        count: Int
    ) {
        // The conversationId is passed straight to decrementStarRating on the main store, with no
        // spot id lookup.
        commentLocalDataSource.decrementStarRating(
            conversationId,
            count
        )
    }

    suspend fun applyCommentAction(
        postId: String,
        actionCommentRequest: ActionCommentRequest,
        isThread: Boolean
    ): ReportCommentResponse {
        // The local store marks the message first. If the remote call then throws, the local
        // change stays in place. The remote response is what the caller gets back.
        chooseSource(isThread).reportComment(
            sharedPreferencesProvider.getSpotId(postId),
            actionCommentRequest.messageId
        )
        return commentRemoteDataSource.applyCommentAction(postId, actionCommentRequest)
    }

    fun storeComment(
        postId: String,
        comment: Comment,
        isThread: Boolean
    ) {
        // Forwards a single comment to the chosen store's loadMoreReplies under the post's spot
        // id.
        chooseSource(isThread).loadMoreReplies(
            sharedPreferencesProvider.getSpotId(postId),
            comment
        )
    }

    suspend fun sendTypingStatus(
        postId: String,
        typingRequest: TypingCommentRequest
    ) {
        commentRemoteDataSource.sendTypingStatus(postId, typingRequest)
    }

    fun replaceComment(
        postId: String,
        comment: Comment,
        isThread: Boolean
    ) {
        chooseSource(isThread).updateComment(
            sharedPreferencesProvider.getSpotId(postId),
            comment
        )
    }

    fun storeConversationSort(
        conversation: Conversation,
        sortSettings: OWConversationSortSettings,
        isThread: Boolean
    ) {
        // Here the conversation object carries its own identity, so no spot id is looked up.
        chooseSource(isThread).setConversation(
            conversation, sortSettings
        )
    }

    fun updateRealtimeData(
        postId: String,
        realtimeData: RealtimeData,
        availability: RealTimeAvailability?,
        userId: String
    ) {
        // Always works on the main store, even when a thread screen is open.
        commentLocalDataSource.run {
            // The spot id is looked up once and shared by all three store calls. These calls run
            // in the order shown, and a null availability is passed through unchanged.
            val spotId = sharedPreferencesProvider.getSpotId(postId)
            updateMessagesCount(spotId, realtimeData)
            updateTypingAndNewComments(spotId, realtimeData, availability, userId)
            applyRealtimeData(spotId, realtimeData)
        }
    }

    fun cacheConversation(
        conversation: Conversation,
        isThread: Boolean
    ) {
        chooseSource(isThread).mergeNewReplyPage(conversation)
    }

    // A fully approved comment needs no verdict.
    suspend fun fetchAfterClick(afterClickRequest: AfterClickRequest) =
        commentRemoteDataSource.fetchAfterClick(afterClickRequest).let {
            // Only ApproveAll yields null. Every other verdict is mapped into a verdict result.
            if (it.verdict == VerdictStatus.ApproveAll) {
                null
            } else {
                ModelMapper.INSTANCE.toVerdictResult(it)
            }
        }

    fun addComment(
        postId: String,
        comment: Comment,
        isThread: Boolean
    ) {
        chooseSource(isThread).addComment(
            sharedPreferencesProvider.getSpotId(postId),
            comment
        )
    }

    fun clearPostComments(postId: String) {
        // Both stores take in their pending blitz comments, whichever screen is active, since this
        // method takes no isThread flag.
        commentLocalDataSource.addBlitzComments(
            sharedPreferencesProvider.getSpotId(postId)
        )
        // The same postId is looked up again, so both stores receive the same spot id.
        commentThreadLocalDataSource.addBlitzComments(
            sharedPreferencesProvider.getSpotId(postId)
        )
    }

    fun addReply(
        postId: String,
        replyComment: Comment,
        isThread: Boolean
    ) {
        chooseSource(isThread).run {
            // The reply's author is placed in the store first. The message count is then raised by
            // one with PLUS, and only then is the reply itself added.
            replaceUser(
                sharedPreferencesProvider.getSpotId(postId),
                replyComment.commentUser
            )
            updateMessagesCount(sharedPreferencesProvider.getSpotId(postId), CountOperation.PLUS)
            addReply(sharedPreferencesProvider.getSpotId(postId), replyComment)
        }
    }

    fun updateCount(
        conversationId: String,
        count: Int
    ) {
        // Counterpart of updateCommentCount: it calls incrementStarRating on the main store with
        // the raw conversationId.
        commentLocalDataSource.incrementStarRating(
            conversationId,
            count
        )
    }

    fun clearAll(isThread: Boolean) {
        // Clears the whole chosen store, not just one post.
        chooseSource(isThread).clear()
    }

    fun removeComment(postId: String, isThread: Boolean) {
        chooseSource(isThread).removeConversation(sharedPreferencesProvider.getSpotId(postId))
    }

    fun removeComments(postId: String, isThread: Boolean) {
        // Drops the pending blitz comments for this post's spot id from the chosen store.
        chooseSource(isThread).clearBlitzComments(sharedPreferencesProvider.getSpotId(postId))
    }

    /**
     * Returns only the signature field of the response, which may be null.
     */
    suspend fun fetchCloudinarySignature(
        postId: String,
        cloudinaryLoginRequest: CloudinaryLoginRequest
    ): String? = commentRemoteDataSource.fetchCloudinarySignature(postId, cloudinaryLoginRequest).signature

    suspend fun createComment(
        postId: String,
        data: CreateCommentRequest
    ) = commentRemoteDataSource.createComment(postId, data)

    suspend fun syncCommentAction(
        postId: String,
        actionCommentRequest: ActionCommentRequest,
        isThread: Boolean
    ) {
        // If the remote call throws, deleteComment below never runs and the comment stays in the
        // local store.
        commentRemoteDataSource.syncCommentAction(postId, actionCommentRequest)
        chooseSource(isThread).deleteComment(
            sharedPreferencesProvider.getSpotId(postId),
            actionCommentRequest.messageId
        )
    }

    suspend fun editComment(
        postId: String,
        commonRequest: EditCommentRequest
    ) = commentRemoteDataSource.editComment(postId, commonRequest)

    fun updateCounts(
        conversationId: String,
        count: Int,
        length: Int
    ) {
        // Passes both count and length to changeStarRating on the main store, without a spot id
        // lookup.
        commentLocalDataSource.changeStarRating(
            conversationId,
            count,
            length
        )
    }

    /**
     * Searches the chosen store by comment id alone, without a conversation key.
     */
    fun getComment(
        commentId: String,
        isThread: Boolean
    ): Comment? =
        chooseSource(isThread).findComment(commentId)

    /**
     * Unlike getComment, this always reads the main store and needs the conversation id as stored,
     * with no spot id mapping.
     */
    fun getLocalComment(
        conversationID: String,
        commentId: String
    ): Comment? = commentLocalDataSource.getComment(conversationID, commentId)

    /**
     * A missing "status" key gives null to getCommentStatus. A value that is present but not a
     * String makes the cast throw.
     */
    suspend fun fetchCommentStatus(
        postId: String,
        commentId: String
    ): CommentStatus = CommentStatus.getCommentStatus(
        commentRemoteDataSource
            .fetchCommentStatus(postId, commentId)["status"] as String?
    )

    suspend fun fetchShareLink(
        postId: String,
        actionCommentRequest: ActionCommentRequest
    ): String? = commentRemoteDataSource.fetchShareLink(postId, actionCommentRequest).reference

    /**
     * The remote result goes straight back to the caller and is not cached in either store.
     */
    suspend fun fetchRelatedComments(
        postId: String,
        messageId: String,
        filterRequest: Int
    ): Conversation? = commentRemoteDataSource.fetchRelatedComments(postId, messageId, filterRequest)

    fun updateComment(
        postId: String,
        comment: Comment,
        isThread: Boolean
    ) {
        chooseSource(isThread).updateCommentWithReplies(
            sharedPreferencesProvider.getSpotId(postId),
            comment
        )
    }

    fun updateConversationSort(
        conversation: Conversation,
        sortSettings: OWConversationSortSettings
    ) {
        // Blitz updates always go to the main store.
        commentLocalDataSource.applyBlitzUpdate(conversation, sortSettings)
    }

    fun deleteComment(
        postId: String,
        commentId: String
    ) {
        // Removes the comment's new-blitz mark from the main store only, under the post's spot id.
        commentLocalDataSource.clearNewBlitzComment(
            sharedPreferencesProvider.getSpotId(postId),
            commentId
        )
    }

    suspend fun muteUser(
        postId: String,
        muteUserRequest: MuteUserRequest,
        isThread: Boolean
    ) {
        // The local mute only runs after the remote mute returns without throwing.
        commentRemoteDataSource.muteUser(postId, muteUserRequest)
        chooseSource(isThread).muteUser(
            sharedPreferencesProvider.getSpotId(postId),
            muteUserRequest.userId
        )
    }

    /**
     * Exposes typing state from the main store only, whatever screen is active.
     */
    fun getCommentsLiveData(postId: String) =
        commentLocalDataSource
            .getTypingLiveData(
                sharedPreferencesProvider.getSpotId(postId)
            )

    /**
     * Exposes the conversation stream of the store chosen by isThread.
     */
    fun getThreadLiveData(
        postId: String,
        isThread: Boolean
    ) =
        chooseSource(isThread)
            .getConversationLiveData(
                sharedPreferencesProvider.getSpotId(postId)
            )

    fun refreshConversation(
        conversationId: String,
        isThread: Boolean
    ) {
        // Uses the conversationId as given, with no spot id lookup.
        chooseSource(isThread).releaseConversation(conversationId)
    }

    suspend fun rankComment(
        conversationID: String,
        rankRequest: RankCommentRequest,
        isThread: Boolean
    ) = rankRequest.run {
        // A failing local update is only logged; the rank is still sent.
        try {
            // Inside run, this is the rank request. The conversationID is used as a post id both
            // for the spot id lookup and for the remote call.
            chooseSource(isThread)
                .rankComment(
                    sharedPreferencesProvider.getSpotId(conversationID),
                    this
                )
        } catch (e: Throwable) {
            OwLogger.log("error: ${e.message}", throwable = e)
        }
        // As the last expression of run, this rankInfo is what rankComment returns.
        commentRemoteDataSource.rankComment(conversationID, this)
            .rankInfo
    }
}
