/*
 * Keeps the in-memory state of each conversation, keyed by conversation id, and publishes it
 * through LiveData. Server pages enter through setConversation. It merges a page whose sort
 * settings match the stored ones and replaces the stored conversation otherwise, flattening
 * comments and their replies into one ordered id list plus an id-to-comment map. Local actions and
 * realtime updates then change that list and map in place, and most of them end with
 * notifyConversationChanged, which posts a copy to the conversation's LiveData. Realtime comments
 * wait in a blitz list, and comments added under a non-default filter tab wait in a deferred list,
 * until they are merged in.
 */
package conversation.store

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import db.LiveIndicatorType
import exceptions.CommentNotFoundException
import exceptions.ConversationNotFoundException
import operations.CountOperation
import landaZo.core.data.remote.model.OWConversationSortSettings
import landaZo.core.data.remote.model.RankOperation
import landaZo.core.data.remote.model.requests.RankCommentRequest
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.appenum.LikeState
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.domain.model.RealtimeData
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.StarRatingSummary

class ConversationStore {

    /**
     * Entries are created only by getConversationLiveData. notifyConversationChanged posts only to
     * an existing entry, so changes made before a caller asks for the LiveData reach nobody.
     */
    private val conversationLiveDatas = HashMap<String, ConversationLiveData>()
    /**
     * Written only by updateTypingAndNewComments, and only when getTypingLiveData has already
     * created the entry.
     */
    private val typingLiveDatas = HashMap<String, MutableLiveData<LiveIndicatorType>>()
    /**
     * The stored sort settings decide whether setConversation merges a new page or replaces the
     * whole conversation.
     */
    private val conversations =
        HashMap<String, Pair<OWConversationSortSettings, Conversation>>()
    // saves new comments while realtime data has blitz enabled
    private val blitzComments = HashMap<String, MutableList<Comment>>()
    /**
     * Filled lazily by postMessagesCount; a count is posted only for conversations on a primary
     * tab.
     */
    private var messagesCountLiveDatas = HashMap<String, MutableLiveData<Int>>()

    // keeps comments added while a non-default filter tab is selected
    private val deferredComments = HashMap<String, MutableList<Comment>>()


    /**
     * Reads from the LiveData's current value rather than from conversations, so it sees the last
     * copy that was delivered. It returns null until getConversationLiveData exists and a value
     * has arrived.
     */
    fun getComment(conversationId: String, commentId: String): Comment? =
        conversationLiveDatas[conversationId]?.value?.commentsMapper?.get(commentId)

    fun getConversationLiveData(conversationId: String): LiveData<Conversation?> =
        conversationLiveDatas.getOrPut(conversationId) {
            ConversationLiveData()
        }

    fun getTypingLiveData(conversationId: String): LiveData<LiveIndicatorType> =
        typingLiveDatas.getOrPut(conversationId) {
            MutableLiveData()
        }

    private fun getMessagesCountLiveData(conversationId: String): LiveData<Int> =
        messagesCountLiveDatas.getOrPut(conversationId) {
            MutableLiveData()
        }

    /**
     * Forgets a conversation only when its LiveData exists and has no active observers. A missing
     * LiveData gives null, which is not false, so nothing is removed. Typing, message-count and
     * deferred entries are kept.
     */
    fun releaseConversation(conversationId: String) {
        val isActive =
            conversationLiveDatas[conversationId]?.hasActiveObservers()
        if (isActive == false) {
            conversationLiveDatas.remove(conversationId)
            conversations.remove(conversationId)
            blitzComments.remove(conversationId)
        }
    }

    /**
     * Matching settings mean the page continues the stored list, for example the next page of the
     * same sort and filter. Any other settings rebuild the conversation from this page alone.
     * Observers are notified in both cases.
     */
    fun setConversation(
        conversation: Conversation,
        sortSettings: OWConversationSortSettings
    ) {
        val existingConversation = conversations[conversation.conversationId]
        if (existingConversation != null && existingConversation.first == sortSettings) {
            mergeConversation(existingConversation, conversation)
        } else {
            replaceConversation(conversation, sortSettings)
        }
        notifyConversationChanged(conversation.conversationId)
    }

    /**
     * Changes only the stored field; observers see the new count the next time
     * notifyConversationChanged runs for this conversation.
     */
    fun updateMessagesCount(conversationId: String, realtimeData: RealtimeData) {
        val conversation = conversations[conversationId]?.second
            ?: throw ConversationNotFoundException(
                conversationId
            )

        conversation.messagesCount = realtimeData.commentsCount + realtimeData.repliesCount
    }

    /**
     * Points every stored comment by this user's id at the given User object. It notifies nobody.
     */
    fun replaceUser(conversationId: String, user: User?) {
        val conversation = conversations[conversationId]
        val comments =
            conversation?.second?.commentsMapper ?: mapOf()
        for ((_, comment) in comments) {
            if (comment.commentUser?.id == user?.id) {
                comment.commentUser = user
            }
        }
    }

    /**
     * The blitz list is kept newest first, so its last element is the oldest pending comment.
     * Comments are marked new from the head of the incoming list down to and including that one.
     * If that id does not appear in the list, every listed comment is marked.
     */
    fun applyBlitzUpdate(
        conversation: Conversation,
        sortSettings: OWConversationSortSettings
    ) {
        val firstNewComment = blitzComments[conversation.conversationId]?.lastOrNull()
        if (firstNewComment != null) {
            for (id in conversation.commentsIds) {
                conversation.commentsMapper[id]?.isNewBlitzComment = true
                if (id == firstNewComment.id) {
                    break
                }
            }
        }
        // The pending list is dropped before setConversation, so the indicator count starts again
        // from zero.
        clearBlitzComments(conversation.conversationId)
        setConversation(conversation, sortSettings)
    }

    fun clearNewBlitzComment(conversationId: String, commentId: String) {
        conversations[conversationId]?.second?.commentsMapper?.get(commentId)?.isNewBlitzComment =
            false
    }

    /**
     * Throws ConversationNotFoundException when the conversation is not stored.
     */
    fun updateTypingAndNewComments(
        conversationId: String,
        realtimeData: RealtimeData,
        realTimeAvailability: RealTimeAvailability?,
        userId: String
    ) {
        val conversation = conversations[conversationId]?.second
            ?: throw ConversationNotFoundException(
                conversationId
            )

        val commentsIds = conversation.commentsIds
        // Despite the name, this is the blitz list, and the new comments are prepended to it.
        val sortedDeferredComments =
            blitzComments.getOrPut(conversationId) { mutableListOf() }

        // Only top-level comments pass the filter (null or empty parentId). A comment is also
        // dropped if it is already pending, already shown or written by the current user. contains
        // on the pending list relies on Comment equality.
        val realtimeComments = realtimeData.newMessages
            .filter {
                it.parentId.isNullOrEmpty()
                        && !sortedDeferredComments.contains(it)
                        && !commentsIds.contains(
                    it.id
                )
                        && it.userId != userId
            }
        sortedDeferredComments.addAll(0, realtimeComments)
        blitzComments[conversationId] = sortedDeferredComments

        val hasNewComments = sortedDeferredComments.size > 0
        val hasTyping = realtimeData.typingCount > 0
        // Blitz disabled forces Idle, whatever arrived. A null availability falls through to the
        // counts. Example: typingCount 2 with 3 pending comments gives TypingAndNewComments(2, 3);
        // typingCount 0 with 3 pending gives NewComments(3).
        typingLiveDatas[conversationId]?.value =
            if (realTimeAvailability?.isBlitzEnabled == false) {
                LiveIndicatorType.Idle
            } else when {
                hasNewComments && hasTyping -> LiveIndicatorType.TypingAndNewComments(
                    realtimeData.typingCount,
                    sortedDeferredComments.size
                )
                hasNewComments -> LiveIndicatorType.NewComments(
                    sortedDeferredComments.size
                )
                hasTyping -> LiveIndicatorType.Typing(realtimeData.typingCount)
                else -> LiveIndicatorType.Idle
            }
    }

    /**
     * Overwrites or adds the map entry only; the id list is untouched, so a comment not already
     * listed is not displayed.
     */
    fun updateComment(conversationId: String, comment: Comment) {
        conversations[conversationId]?.second?.commentsMapper?.set(comment.id, comment)
        notifyConversationChanged(conversationId)
    }

    /**
     * If the conversation is not stored, these fall back to fresh local collections and the tab
     * counts as default. The comment then goes nowhere, and the notify call returns early.
     */
    fun addComment(conversationId: String, comment: Comment) {
        val commentsIds = conversations[conversationId]?.second?.commentsIds
            ?: mutableListOf()
        val commentsMapper =
            conversations[conversationId]?.second?.commentsMapper
                ?: mutableMapOf()
        val sortSettings = conversations[conversationId]?.first
        val filterTabType =
            sortSettings?.filterTabType ?: Tab.ConversationFilter.DEFAULT_TAB.type

        // Under a non-default filter the comment is held back. replaceConversation merges it once
        // the default tab's settings are set again.
        if (filterTabType != Tab.ConversationFilter.DEFAULT_TAB.type) {
            val comments =
                deferredComments.getOrPut(conversationId) { mutableListOf() }
            comments.add(comment)
            deferredComments[conversationId] = comments
        } else {
            // Gives other comments by the same author the author object carried by this comment.
            replaceCommentUser(comment.commentUser, commentsMapper.values.toList())
            // A new top-level comment goes to the head of the list and raises messagesCount by
            // one.
            commentsIds.add(0, comment.id)
            commentsMapper[comment.id] = comment
            conversations[conversationId]?.second?.messagesCount =
                (conversations[conversationId]?.second?.messagesCount ?: 0) + 1

            notifyConversationChanged(conversationId)
        }
    }

    /**
     * Moves every pending realtime comment to the head of the list, in the stored newest-first
     * order, and flags each one as new. It does nothing when either the conversation or the
     * pending list is missing.
     */
    fun addBlitzComments(conversationId: String) {
        val pairData = conversations[conversationId] ?: return
        val comments = blitzComments[conversationId] ?: return
        comments.forEach { it.isNewBlitzComment = true }
        pairData.second.commentsIds.addAll(0, comments.map { it.id })
        pairData.second.commentsMapper.putAll(comments.associateBy { it.id })
        clearBlitzComments(conversationId)
        notifyConversationChanged(conversationId)
    }

    /**
     * Throws ConversationNotFoundException when the conversation is not stored.
     */
    fun addReply(conversationId: String, replyComment: Comment) {
        val conversation =
            conversations[conversationId]?.second ?: throw ConversationNotFoundException(
                conversationId
            )
        val commentsIds = conversation.commentsIds
        val commentsMapper = conversation.commentsMapper

        // If the parent is not found, indexOf(null) gives -1 and the reply is inserted at index 0.
        // Example: a parent at index 4 puts the reply at 5, directly under it and ahead of older
        // replies.
        val repliedComment = commentsMapper[replyComment.parentId]
        val repliedIndex = commentsIds.indexOf(repliedComment?.id)
        val insertIndex = repliedIndex + 1

        // The reply id is added before the parent is copied, so the copy already carries the
        // updated replies list.
        repliedComment?.repliesIds?.add(0, replyComment.id)
        // The parent is replaced by a copy with offset, repliesCount and totalRepliesCount each
        // raised by one. repliesShownAmount is also raised so the new reply counts as shown.
        val commentCopy =
            repliedComment?.copy(
                offset = repliedComment.offset.inc(),
                repliesCount = repliedComment.repliesCount.inc(),
                totalRepliesCount = repliedComment.totalRepliesCount.inc()
            )
        commentCopy?.repliesShownAmount = commentCopy?.repliesShownAmount?.inc() ?: 0
        if (commentCopy != null) {
            commentsMapper[commentCopy.id] = commentCopy
        }
        commentsIds.add(insertIndex, replyComment.id)
        commentsMapper[replyComment.id] = replyComment

        notifyConversationChanged(conversationId)
    }

    /**
     * Throws ConversationNotFoundException when the conversation is not stored. It hides the
     * comment's whole visible reply tree and stores a copy of the comment with repliesShownAmount
     * reset to 0.
     */
    fun updateCommentWithReplies(conversationId: String, comment: Comment) {
        val commentsMapper =
            conversations[conversationId]?.second?.commentsMapper
                ?: throw ConversationNotFoundException(
                    conversationId
                )

        collapseReplies(comment, commentsMapper)

        val updatedComment = comment.copy().apply {
            this.repliesShownAmount = 0
        }
        commentsMapper[updatedComment.id] = updatedComment
        notifyConversationChanged(conversationId)
    }

    fun deleteComment(
        conversationId: String,
        commentId: String
    ) {
        // Throws ConversationNotFoundException for an unknown conversation and
        // CommentNotFoundException when the id is not in the displayed list.
        val conversation =
            conversations[conversationId]?.second ?: throw ConversationNotFoundException(
                conversationId
            )
        val commentsIds = conversation.commentsIds
        val commentsMapper = conversation.commentsMapper
        val commentIndex = commentsIds.indexOfFirst { it == commentId }
        if (commentIndex < 0) throw CommentNotFoundException(
            commentId,
            conversationId
        )
        // The comment stays in the list as a copy marked deleted, so its position and replies
        // remain.
        val deletedComment = commentsMapper[commentId]?.copy(
            deleted = true,
            status = CommentStatus.Deleted
        )
        val previousStatus = commentsMapper[commentId]?.status
        deletedComment?.apply {
            commentsMapper[commentId] = this
            // A star rating is removed from the summary only if the comment was approved and its
            // stars are above 0. decrementStarRating then notifies on its own.
            stars?.takeIf { previousStatus?.isApproved == true }
                ?.takeIf { it.toInt() > 0 }
                ?.let { decrementStarRating(conversationId, it.toInt()) }
        }
        // The count drops by one and is clamped at zero: 5 becomes 4, 1 becomes 0, 0 becomes -1
        // and then 0, and null becomes 0.
        conversations[conversationId]?.second?.messagesCount = conversations[conversationId]?.second?.messagesCount
            ?.dec()
            ?.takeIf { it in 1..Int.MAX_VALUE } ?: 0
        notifyConversationChanged(conversationId)
    }


    /**
     * The rank object is changed in place. No notification is posted here.
     */
    @Throws(ConversationNotFoundException::class)
    fun rankComment(conversationId: String, rankCommentRequest: RankCommentRequest) {
        val conversation =
            conversations[conversationId]?.second ?: throw ConversationNotFoundException(
                conversationId
            )
        val comment =
            conversation.commentsMapper[rankCommentRequest.messageId]
        val commentRank = comment?.rank
        // Null when the comment or its rank is missing; every rank branch is then a no-op.
        val rankedByCurrentUser = if (comment != null && commentRank != null) {
            commentRank.rankedByCurrentUser
        } else {
            null
        }
        when (rankCommentRequest.operation) {
            // Toggle operations undo the user's existing like or dislike without checking which
            // one is stored.
            RankOperation.RANK_LIKE_TOGGLE -> {
                comment?.rank?.apply {
                    ranksUp = ranksUp.dec()
                    this.rankedByCurrentUser = LikeState.NONE.state
                }
            }
            RankOperation.RANK_DISLIKE_TOGGLE -> {
                comment?.rank?.apply {
                    ranksDown = ranksDown.dec()
                    this.rankedByCurrentUser = LikeState.NONE.state
                }
            }
            // Example: from DISLIKE, ranksDown 3 becomes 2 and ranksUp 7 becomes 8. A user who
            // already likes the comment gets no change.
            RankOperation.RANK_LIKE -> when (rankedByCurrentUser) {
                LikeState.NONE.state -> comment?.rank?.apply {
                    ranksUp = ranksUp.inc()
                    this.rankedByCurrentUser = LikeState.LIKE.state
                }
                LikeState.DISLIKE.state -> comment?.rank?.apply {
                    ranksDown = ranksDown.dec()
                    ranksUp = ranksUp.inc()
                    this.rankedByCurrentUser = LikeState.LIKE.state
                }
            }
            // Mirrors RANK_LIKE: from NONE only ranksDown rises, and from LIKE the vote moves from
            // up to down. An existing DISLIKE is left unchanged.
            RankOperation.RANK_DISLIKE -> when (rankedByCurrentUser) {
                LikeState.NONE.state -> comment?.rank?.apply {
                    ranksDown = ranksDown.inc()
                    this.rankedByCurrentUser = LikeState.DISLIKE.state
                }
                LikeState.LIKE.state -> comment?.rank?.apply {
                    ranksDown = ranksDown.inc()
                    ranksUp = ranksUp.dec()
                    this.rankedByCurrentUser = LikeState.DISLIKE.state
                }
            }
            else -> {}
        }

        if (comment != null) {
            conversation.commentsMapper[comment.id] = comment
        }
    }

    /**
     * Ignored for unknown conversations; observers are notified only when the summary was stored.
     */
    fun setStarRatingSummary(conversationId: String, summary: StarRatingSummary) {
        conversations[conversationId]?.second?.apply {
            starRatingSummary = summary
            notifyConversationChanged(conversationId)
        }
    }

    /**
     * Changes the stored count by exactly one, with no bound and no notification.
     */
    fun updateMessagesCount(
        conversationId: String,
        operations: CountOperation
    ) {
        when (operations) {
            CountOperation.PLUS -> conversations[conversationId]?.second?.apply {
                messagesCount = (conversations[conversationId]?.second?.messagesCount ?: 0).inc()
            }
            CountOperation.MINUS -> conversations[conversationId]?.second?.apply {
                messagesCount = (conversations[conversationId]?.second?.messagesCount ?: 0).dec()
            }
        }
    }

    /**
     * The old rating is removed silently and the new one is added with a notification, so
     * observers get a single update.
     */
    fun changeStarRating(conversationId: String, oldRating: Int, newRating: Int) {
        if (oldRating == newRating) return
        decrementStarRating(conversationId, oldRating, notify = false)
        incrementStarRating(conversationId, newRating)
    }

    /**
     * Buckets are matched by the rating's string form, for example 4 matches the key "4". total is
     * raised and average recalculated even when no bucket matches.
     */
    fun incrementStarRating(conversationId: String, ratingValue: Int) {
        conversations[conversationId]?.second?.starRatingSummary?.apply {
            val mutableList = summary.toMutableList()
            val index = mutableList.indexOfFirst { it.first == ratingValue.toString() }
            if (index != -1) {
                val currentCount = mutableList[index].second.toInt()
                val newCount = currentCount.inc()
                mutableList[index] = Pair(mutableList[index].first, newCount)
            }
            summary = mutableList
            total = total.inc()
            average = calculateAverage()
            notifyConversationChanged(conversationId)
        }
    }

    /**
     * Returns without changing anything when the conversation has no summary, no bucket matches,
     * or the bucket is already at 0. total therefore falls only when a bucket count falls.
     */
    fun decrementStarRating(conversationId: String, ratingValue: Int, notify: Boolean = true) {
        val starRatingSummary = conversations[conversationId]?.second?.starRatingSummary ?: return

        val mutableList = starRatingSummary.summary.toMutableList()
        val index = mutableList.indexOfFirst { it.first == ratingValue.toString() }

        if (index == -1) return

        val currentCount = mutableList[index].second.toInt()
        if (currentCount <= 0) return

        mutableList[index] = Pair(mutableList[index].first, currentCount - 1)
        starRatingSummary.summary = mutableList
        starRatingSummary.total = starRatingSummary.total.dec()
        starRatingSummary.average = starRatingSummary.calculateAverage()

        if (notify) {
            notifyConversationChanged(conversationId)
        }
    }


    fun loadMoreReplies(
        conversationId: String,
        comment: Comment
    ) {
        // Throws ConversationNotFoundException when the conversation is not stored.
        val conversation = conversations[conversationId]?.second
            ?: throw ConversationNotFoundException(
                conversationId
            )
        val commentsIds = conversation.commentsIds
        val commentsMapper = conversation.commentsMapper
        val commentIndex = commentsIds.indexOf(comment.id)
        // reveals at most five more of the already loaded replies
        var showMoreCount =
            comment.repliesShownAmount + minOf(
                comment.alreadyLoadedCommentRepliesSize - comment.repliesShownAmount,
                5
            )

        // Walks the rows after the parent and unhides the parent's direct replies in list order
        // until the budget runs out.
        for (i in (commentIndex + 1) until commentsIds.size) {
            commentsMapper[commentsIds[i]]?.let { reply ->
                if (comment.repliesIds?.contains(reply.id) == true && showMoreCount > 0) {
                    val shownReply = reply.copy(isHide = false)
                    commentsMapper[shownReply.id] = shownReply
                    showMoreCount--
                }
            }
        }
        // The parent is stored as a fresh copy with its fields as passed in.
        val updatedComment = comment.copy()
        commentsMapper[updatedComment.id] = updatedComment

        notifyConversationChanged(conversationId)
    }

    fun applyRealtimeData(
        conversationId: String,
        realtimeData: RealtimeData
    ) {
        // Throws ConversationNotFoundException when the conversation is not stored.
        val conversation = conversations[conversationId]?.second
            ?: throw ConversationNotFoundException(
                conversationId
            )
        val commentsMapper = conversation.commentsMapper
        val existingComments = commentsMapper.map { it.value }

        val usersMap = conversation.users
        // Later writes win. Authors of new messages keep their known online flag, and unknown
        // authors count as online. Authors of updated messages and every listed online user are
        // set to true.
        val commentsWithOnlineUsers =
            mutableMapOf<String?, Boolean>()
        realtimeData.newMessages.forEach { comment ->
            commentsWithOnlineUsers[comment.userId] =
                usersMap[comment.userId]?.online ?: true
        }
        realtimeData.updatedMessagesList.forEach { comment ->
            comment.userId?.let { commentsWithOnlineUsers[it] = true }
        }
        realtimeData.onlineUsers.forEach { commentUser ->
            commentsWithOnlineUsers[commentUser.id] = true
        }

        // Any stored comment whose author is not in this map is marked offline.
        applyRealtimeUpdates(existingComments, commentsWithOnlineUsers, realtimeData)
        notifyConversationChanged(conversationId)
    }

    /**
     * The LiveData is kept and receives null, so observers see the conversation disappear. Blitz
     * and deferred comments for it remain.
     */
    fun removeConversation(conversationId: String) {
        conversations.remove(conversationId)
        conversationLiveDatas[conversationId]?.postConversationCopy(null)
    }

    /**
     * Flags the stored comment in place. Observers are notified even when no comment matched.
     */
    fun reportComment(conversationId: String, commentId: String) {
        conversations[conversationId]?.second?.commentsMapper?.get(commentId)
            ?.apply { isReported = true }
        notifyConversationChanged(conversationId)
    }

    /**
     * Drops the LiveData maps too. Objects handed out earlier stop receiving updates, and getters
     * create new ones.
     */
    fun clear() {
        conversations.clear()
        blitzComments.clear()
        conversationLiveDatas.clear()
        typingLiveDatas.clear()
        messagesCountLiveDatas.clear()
        deferredComments.clear()
    }

    /**
     * The parent is taken from the first comment of the new page. The method returns without
     * change if the conversation or that parent is not stored.
     */
    fun mergeNewReplyPage(newConversation: Conversation) {
        val newComments = newConversation.commentsMapper.map { it.value }
        val newConversationComments = newConversation.commentsIds

        val parentId = newComments.firstOrNull()?.parentId
        val oldConversation = conversations[newConversation.conversationId]
        val oldCommentIds = oldConversation?.second?.commentsIds ?: return
        val oldCommentsMap = oldConversation.second.commentsMapper
        val existingComments = oldCommentIds.map {
            oldCommentsMap[it]
        }

        val parentComment = oldConversation.second.commentsMapper[parentId] ?: return
        // New replies go after the parent's last direct reply already in the list, or directly
        // after the parent when it has none.
        val lastReply = existingComments.lastOrNull { it?.parentId == parentId }
        val repliesInsertIndex = existingComments.indexOf(lastReply ?: parentComment)

        // Ids are appended and then made distinct, so a reply sent again keeps its first position.
        parentComment.repliesIds?.addAll(newConversationComments)
        parentComment.repliesIds = parentComment.repliesIds?.distinct()?.toMutableList()

        // The parent is replaced by a copy carrying the page's hasNext and offset, which drive the
        // next page request.
        oldCommentsMap[parentComment.id] =
            parentComment.copy(
                repliesIds = parentComment.repliesIds, hasNext = newConversation.hasNext,
                offset = newConversation.offset
            )
        oldCommentsMap.putAll(newConversation.commentsMapper)

        // Replies one level below the parent stay visible; deeper ones are hidden. Page comments
        // already in the list are passed as existing so their ids are not inserted twice.
        val depth = parentComment.depth + 1
        val existingReplies = oldCommentIds.mapNotNull { newConversation.commentsMapper[it] }
        collectComments(
            newConversationComments,
            newConversation.commentsMapper,
            depth,
            existingReplies, parentComment.commentUser?.displayName, newConversation.users
        ).map { it.id }.let {
            oldCommentIds.addAll(
                repliesInsertIndex + 1,
                it
            )
        }
        notifyConversationChanged(newConversation.conversationId)
    }

    /**
     * Throws ConversationNotFoundException only when the conversation or its map is missing.
     * forEach returns Unit, so the elvis branch fires only on a null chain.
     */
    fun muteUser(
        conversationId: String,
        userId: String
    ) {
        conversations[conversationId]?.second?.commentsMapper?.forEach {
            val commentUser = it.value.commentUser
            if (commentUser != null && commentUser.id == userId) {
                commentUser.isMuted = true
            }
        } ?: throw ConversationNotFoundException(
            conversationId
        )
        notifyConversationChanged(conversationId)
    }

    fun clearBlitzComments(conversationId: String) {
        blitzComments.remove(conversationId)
    }

    /**
     * Pending blitz comments are searched before any stored conversation, and the first match
     * wins.
     */
    fun findComment(commentId: String): Comment? =
        blitzComments.values.flatten().find { it.id == commentId }
            ?: conversations.values.mapNotNull { it.second.commentsMapper[commentId] }
                .firstOrNull()

    // region Private methods
    private fun replaceConversation(
        conversation: Conversation,
        settings: OWConversationSortSettings
    ) {
        // Deferred comments are merged only when the default tab is being shown again.
        if (settings.filterTabType == Tab.ConversationFilter.DEFAULT_TAB.type) {
            flushDeferredComments(conversation)
        }
        val commentsIds = conversation.commentsIds
        val commentsMapper = conversation.commentsMapper
        // The visibility limit is the first comment's depth plus one. Example: a first comment at
        // depth 0 keeps depth-1 replies visible and hides depth-2 ones.
        val lastCommentDepth =
            commentsMapper[conversation.commentsIds.firstOrNull()]?.depth?.inc() ?: 0
        val newComments =
            collectComments(
                commentsIds,
                commentsMapper,
                lastCommentDepth,
                null,
                null,
                conversation.users
            )

        // The list and map are rebuilt in flattened order, each comment followed by its replies.
        // Comments not reachable from the top-level ids are dropped from the map.
        conversation.commentsIds.clear()
        conversation.commentsIds.addAll(newComments.map { it.id })
        conversation.commentsMapper.clear()
        conversation.commentsMapper.putAll(newComments.associateBy { it.id })

        conversations[conversation.conversationId] = settings to conversation
    }

    private fun mergeConversation(
        existingConversation: Pair<OWConversationSortSettings, Conversation>,
        newConversation: Conversation
    ) {
        // The user maps are joined, with users from the new page taking precedence.
        val updatedUsers =
            (existingConversation.second.users + newConversation.users) as MutableMap<String, User>
        val commentsIds = newConversation.commentsIds
        val commentsMapper = newConversation.commentsMapper
        val lastCommentDepth =
            commentsMapper[newConversation.commentsIds.firstOrNull()]?.depth?.inc() ?: 0

        // New-page comments that are already in the stored list are skipped when appending. Those
        // stored entries keep their stored instance in the map.
        val existingComments =
            existingConversation.second.commentsIds.mapNotNull {
                newConversation.commentsMapper[it]
            }

        val comments = collectComments(
            commentsIds,
            commentsMapper,
            lastCommentDepth,
            existingComments,
            null,
            newConversation.users
        )

        existingConversation.second.commentsIds.addAll(comments.map { it.id })
        existingConversation.second.commentsMapper.putAll(
            comments.associateBy { it.id }
        )

        // Keeps the stored extractData when the new page has none.
        val summary = newConversation.extractData ?: existingConversation.second.extractData

        val updatedConversation = newConversation.copy(
            commentsIds = existingConversation.second.commentsIds,
            commentsMapper = existingConversation.second.commentsMapper,
            users = updatedUsers,
            extractData = summary
        )
        // The original sort settings stay attached to the merged conversation.
        conversations[newConversation.conversationId] =
            existingConversation.first to updatedConversation
    }

    private fun replaceCommentUser(user: User?, comments: List<Comment>) {
        comments.forEachIndexed { index, oldComment ->
            if (oldComment.commentUser?.id == user?.id) {
                oldComment.commentUser = user
            }
        }
    }

    /**
     * Flattens a comment tree depth-first. Each comment is followed by all its descendants. Every
     * visited comment gets its parent, author, hidden flag and parent author name set, including
     * comments skipped as existing. Comments deeper than depth are hidden. A userId missing from
     * users leaves commentUser null.
     */
    private fun collectComments(
        commentsIds: List<String>,
        commentsMapper: Map<String, Comment>,
        depth: Int,
        existingComments: List<Comment>?,
        padding: String?,
        users: Map<String, User>
    ): MutableList<Comment> {
        val comments: MutableList<Comment> = mutableListOf()
        for (commentId in commentsIds) {
            val comment = commentsMapper[commentId] ?: continue
            if (existingComments == null || !existingComments.contains(comment)) {
                comments.add(comment)
            }
            comment.parent = commentsMapper[comment.parentId]
            comment.isHide = depth < comment.depth
            comment.commentUser = users[comment.userId]
            comment.parentUserName = padding
            comments.addAll(
                collectComments(
                    comment.repliesIds ?: emptyList(),
                    commentsMapper,
                    depth,
                    existingComments,
                    comment.commentUser?.displayName,
                    users
                )
            )
        }
        return comments
    }

    /**
     * Sets every given comment's author online flag from the map. It copies in realtime up and
     * down counts when they differ, using 0 for a missing realtime rank. A comment with no rank
     * keeps none.
     */
    private fun applyRealtimeUpdates(
        comments: List<Comment>,
        commentsWithOnlineUsers: MutableMap<String?, Boolean>,
        realtimeData: RealtimeData
    ): Unit =
        realtimeData.updatedMessagesList.associateBy { it.id }.let { realTimeComments ->
            comments.forEach { comment ->
                comment.commentUser?.online = commentsWithOnlineUsers[comment.userId] == true
                realTimeComments[comment.id]?.let {
                    val lastRanksUp = comment.rank?.ranksUp
                    val lastRanksDown = comment.rank?.ranksDown
                    val ranksUp = it.rank?.ranksUp ?: 0
                    val ranksDown = it.rank?.ranksDown ?: 0
                    if (lastRanksUp != ranksUp || lastRanksDown != ranksDown) {
                        comment.rank = comment.rank?.copy(ranksUp = ranksUp, ranksDown = ranksDown)
                    }
                }
            }
        }

    /**
     * Observers get a copy only if a LiveData was requested. The message count is posted only when
     * the conversation's filter tab is a primary tab.
     */
    private fun notifyConversationChanged(conversationId: String) {
        val pairData = conversations[conversationId] ?: return
        val conversation = pairData.second ?: return
        conversationLiveDatas[conversationId]?.postConversationCopy(conversation)
        if (pairData.second.filterTabType.isPrimaryTab()) {
            postMessagesCount(conversation.conversationId, conversation.messagesCount)
        }
    }

    /**
     * getOrPut creates the entry if needed; the map only holds MutableLiveData, so the cast holds.
     * postValue delivers the count later on the main thread.
     */
    private fun postMessagesCount(conversationId: String, messagesCount: Int) {
        (getMessagesCountLiveData(conversationId) as MutableLiveData<Int>).postValue(messagesCount)
    }

    /**
     * Each deferred comment not already listed is put at the head and counted, and its author is
     * registered in users. Example: deferred [A, B] put into [X] gives [B, A, X]. The deferred
     * list is emptied but its entry stays.
     */
    private fun flushDeferredComments(conversation: Conversation) {
        deferredComments[conversation.conversationId]?.forEach { comment ->
            if (conversation.commentsIds.firstOrNull { it == comment.id } == null) {
                conversation.commentsIds.add(0,comment.id)
                conversation.commentsMapper[comment.id] = comment
                conversation.messagesCount = conversation.messagesCount.inc()
                comment.userId?.let {
                    comment.commentUser?.let { user ->
                        conversation.users[it] = user
                    }
                }
            }
        }
        deferredComments[conversation.conversationId]?.clear()
    }

    /**
     * Only visible direct replies are collected, so hidden replies and their subtrees are skipped.
     * Each reply's own replies are collapsed first, then the reply is replaced by a hidden copy
     * that keeps its parent and replies and resets repliesShownAmount to 0.
     */
    private fun collapseReplies(
        comment: Comment,
        commentsMapper: MutableMap<String, Comment>
    ) {
        val replies = commentsMapper.values.filter { it.parentId == comment.id && !it.isHide }
        for (reply in replies) {
            collapseReplies(reply, commentsMapper)
            commentsMapper[reply.id] = reply.copy(
                isHide = true
            ).apply {
                parent = reply.parent
                repliesShownAmount = 0
                this.replies = reply.replies
            }
        }
    }

    /**
     * Stores a deep copy of every conversation that is set on it.
     */
    private class ConversationLiveData : MutableLiveData<Conversation?>() {

        /**
         * Any caller's setValue, and every posted value when LiveData delivers it on the main
         * thread, is routed through postConversationCopy.
         */
        override fun setValue(value: Conversation?) {
            postConversationCopy(value)
        }

        /**
         * Off the main thread the copy is posted; its delivery comes back through setValue.
         */
        fun postConversationCopy(conversation: Conversation?) {
            if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(conversation?.deepCopy()) else super.postValue(conversation)
        }
    }
    // endregion
}
