/*
 * Sends an appeal for one comment, then marks the cached copy of that comment as appealed and
 * stores it back. Both steps run in order inside doExecute on the IO dispatcher passed to UseCase.
 * The remote appeal goes out before the local lookup, so a missing cached comment still leaves the
 * appeal sent.
 */
package app.appeal

import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import exceptions.CommentNotFoundException
import logging.OwLogger
import preferences.SharedPreferencesProvider
import app.comment.repository.AppealRepository
import app.comment.repository.CommentRepository
import usecase.UseCase
import usecase.UseCaseParams

class AppealComment(
    private val appealRepository: AppealRepository,
    private val commentRepository: CommentRepository,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<AppealComment.InParams, Unit>(dispatcher.io(),
    errorHandler,
    owLogger) {

    override suspend fun doExecute(params: InParams) {
        appealComment(params)
    }

    private suspend fun appealComment(params: InParams) {

        // The four InParams values are passed in their declared order: postId, message, messageId,
        // reason.
        appealRepository.sendAppeal(params.postId, params.message, params.messageId, params.reason)

        // Mark the locally cached comment as appealed and store it back
        var c = commentRepository.getLocalComment(sharedPreferencesProvider.getSpotId(params.postId), params.messageId)
        // The cached comment is looked up under the post's conversation key, the one replaceComment
        // writes it back under.
        if (c != null) {
            c.setAppealed()
        } else {
            // This propagates out of doExecute after sendAppeal has already returned.
            throw CommentNotFoundException()
        }
        commentRepository.replaceComment(params.postId, c, false)

    }

    /**
     * messageId is used both for the appeal and for the local cache lookup.
     */
    data class InParams(val postId: String, val message: String, val messageId: String, val reason: String) : UseCaseParams

}
