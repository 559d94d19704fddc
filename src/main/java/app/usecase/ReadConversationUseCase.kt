/*
 * Fetches one page of a post's conversation on the default dispatcher and prepares it for the
 * comment repository. The sort option comes from the params, then from the post's config, then
 * falls back to BEST. It is sent in the request and also decides whether a supplied comment is
 * merged in. The fetched Conversation is changed in place: the comment is prepended, the current
 * user's display name is updated and each comment's reported flag is set. The repository then
 * caches or stores it according to parentId and needMarkNewMessages, and first-page top-level
 * reads clear the repository's comments before and after.
 */
package app.usecase

import app.comment.repository.CommentRepository
import app.comment.repository.ConversationRepository
import app.comment.repository.UserRepository
import app.config.usecase.GetConfigUseCase
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import result.ApiResult
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.data.remote.model.OWConversationSortSettings
import landaZo.core.data.remote.model.requests.ReadConversationRequest
import landaZo.core.domain.appenum.FilterTabType
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.ExtractData
import landaZo.core.domain.model.User
import usecase.UseCase
import usecase.UseCaseParams

/**
 * Reads one page of a conversation, merges in a locally supplied comment, marks reported comments
 * and hands the result to the comment repository.
 */
// The conversation view models name this use case GetConversationUseCase, its params InParams / OutParams.
internal class ReadConversationUseCase(
    private val conversationRepository: ConversationRepository,
    private val commentRepository: CommentRepository,
    private val getConfigUseCase: GetConfigUseCase,
    private val userRepository: UserRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<ReadConversationUseCase.InParams, ReadConversationUseCase.OutParams>(
        dispatcher.default,
        errorHandler,
        owLogger
    ) {
    override suspend fun doExecute(params: InParams): OutParams {
        // For the first page of a top-level read (offset 0, parentId null), the post's comment is
        // removed from the repository before fetching; any other page skips this.
        recordCommentView(params)

        // A null sortBy from the config falls through to BEST, while a config error is rethrown
        // and aborts the whole read.
        val sortOption =
            params.sortOption ?: loadSortOption(params.postId) ?: OWConversationSortOption.BEST

        val request = ReadConversationRequest(
            params.offset,
            params.count,
            params.childCount,
            sortOption,
            params.parentId,
            params.messageId,
            params.extractData,
            params.depth,
            params.selectedTabType?.id,
            params.withStarRating
        )

        val result = conversationRepository.readConversation(params.postId, request)

        // attachComment hands back result itself, so every change below is also visible in the
        // conversation returned in OutParams.
        val conversationWithComment = attachComment(sortOption, result, params.comment)
        // This covers every comment in commentsMapper, including one just merged in, and sets
        // false whenever the id is missing from reportedComments.
        conversationWithComment.commentsMapper.values.forEach { comment ->
            val isReported = conversationWithComment.reportedComments.contains(comment.id)
            comment.isReported = isReported
        }

        conversationWithComment.currentUser?.ssoPrimaryKey?.let { ssoPrimaryKey ->
            userRepository.saveSsoPrimaryKey(ssoPrimaryKey)
        }

        // This runs after merging and flagging so the repository receives the finished
        // conversation.
        applySortSettings(params, sortOption, conversationWithComment)

        // Under the same first-page, top-level condition as the removal before the fetch, comments
        // are cleared again once the conversation has been handed over.
        recordCommentExit(params)

        return OutParams(
            conversation = result,
            user = result.currentUser,
            extractData = result.extractData
        )
    }

    private suspend fun loadSortOption(postId: String): OWConversationSortOption? =
        when (val result = getConfigUseCase.execute(GetConfigUseCase.InParams(postId))) {
            is ApiResult.Success -> result.data.init?.sortBy
            is ApiResult.Error -> throw result.exception
        }

    private fun addCommentToConversation(
        sortOption: OWConversationSortOption,
        conversation: Conversation,
        comment: Comment?
    ): Conversation {
        // Only a NEWEST sort merges the comment. If its id is already listed, the conversation is
        // returned untouched so messagesCount is not counted twice. Otherwise, with messagesCount
        // 10 and a new id "c1", the count becomes 11 and "c1" sits at index 0.
        if (sortOption == OWConversationSortOption.NEWEST) {
            comment?.let {
                if (conversation.commentsIds.contains(comment.id)) {
                    return conversation
                }

                with(conversation) {
                    messagesCount += 1
                    commentsIds.add(0, comment.id)
                    commentsMapper[comment.id] = comment
                }
            }
        }
        return conversation
    }

    private fun recordCommentExit(params: InParams) {
        if (params.offset == 0 && params.parentId == null) {
            commentRepository.removeComments(params.postId, params.isThread)
        }
    }

    private fun recordCommentView(params: InParams) {
        if (params.offset == 0 && params.parentId == null) {
            commentRepository.removeComment(params.postId, params.isThread)
        }
    }

    private fun attachComment(
        sortOption: OWConversationSortOption,
        result: Conversation,
        comment: Comment?
    ): Conversation {
        // Nothing to merge and no comments means no work. With comments but a null comment, both
        // helpers still run and leave the conversation unchanged.
        if (result.commentsIds.isEmpty() && comment == null) {
            return result
        }

        var conversation = addCommentToConversation(sortOption, result, comment)

        conversation = updateCommentUser(sortOption, conversation, comment)
        return conversation
    }

    private fun updateCommentUser(
        sortOption: OWConversationSortOption,
        conversation: Conversation,
        comment: Comment?
    ): Conversation {
        // The user is rewritten only for a non-empty display name under NEWEST. A current user
        // found in users is copied with the new name; otherwise the comment's own user is used. It
        // is stored under the current user's id, so without a current user nothing is written.
        if (comment?.commentUser?.displayName?.isNotEmpty() == true) {
            val isSortTypeRecent = sortOption == OWConversationSortOption.NEWEST

            if (isSortTypeRecent) {
                val users = conversation.users
                val currentUserId = conversation.currentUser?.id
                val currentUser = currentUserId?.let { users[currentUserId] }
                val displayName = comment.commentUser?.displayName
                val newUser = currentUser?.copy(
                    displayName = displayName
                ) ?: comment.commentUser

                val userId = conversation.currentUser?.id
                if (userId != null && newUser != null) {
                    conversation.users[userId] = newUser
                }
            }
        }
        return conversation
    }

    private fun applySortSettings(
        params: InParams,
        sortOption: OWConversationSortOption,
        conversation: Conversation
    ) {
        val tabType = params.selectedTabType ?: Tab.ConversationFilter.DEFAULT_TAB.type
        val sortSettings = OWConversationSortSettings(
            tabType,
            sortOption
        )
        // With parentId "p1", cacheConversation runs whatever the flag. With no parentId and
        // needMarkNewMessages true, updateConversationSort runs. With neither,
        // storeConversationSort runs with isThread. A null tab falls back to the default filter
        // tab.
        when {
            params.parentId?.isNotEmpty() == true ||
                params.needMarkNewMessages
            -> {
                if (params.parentId?.isNotEmpty() == true ||
                    !params.needMarkNewMessages
                ) {
                    commentRepository.cacheConversation(
                        conversation,
                        params.isThread
                    )
                } else {
                    commentRepository.updateConversationSort(conversation, sortSettings)
                }
            }
            else -> {
                commentRepository.storeConversationSort(
                    conversation,
                    sortSettings,
                    params.isThread
                )
            }
        }
    }

    /**
     * By default the request asks for the first 16 comments (offset 0, count 16) at depth 2.
     */
    data class InParams(
        val postId: String,
        val offset: Int = 0,
        val extractData: Boolean = false,
        val sortOption: OWConversationSortOption? = null,
        val parentId: String? = null,
        val messageId: String? = null,
        val count: Int = 16,
        val childCount: Int? = null,
        val comment: Comment? = null,
        val depth: Int = 2,
        val needMarkNewMessages: Boolean = false,
        val isThread: Boolean,
        val selectedTabType: FilterTabType?,
        val withStarRating: Boolean
    ) : UseCaseParams

    data class OutParams(
        val conversation: Conversation,
        val user: User?,
        val extractData: ExtractData?
    )
}
