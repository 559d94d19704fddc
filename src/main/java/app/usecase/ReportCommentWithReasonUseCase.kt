/*
 * Reports a comment with a user description and main and sub reasons. It builds an
 * ActionCommentRequest, applies it through the comment repository, then records a submit-success
 * analytics event chosen by isAdmin. The flow matches ReportCommentUseCase apart from the extra
 * request fields. Only InParams are accepted, because doExecute casts to it.
 */
package app.usecase

import app.analytics.AnalyticEventTracker
import app.comment.repository.CommentRepository
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.data.remote.model.requests.ActionCommentRequest
import landaZo.core.data.remote.model.responses.ReportCommentResponse
import usecase.UseCase
import usecase.UseCaseParams

class ReportCommentWithReasonUseCase(
    private val commentRepository: CommentRepository,
    private val sendEventUseCase: AnalyticEventTracker,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<UseCaseParams, Any>(dispatcher.io(), errorHandler, owLogger) {

    override suspend fun doExecute(params: UseCaseParams) = process(params as InParams)

    protected suspend fun process(params: InParams): ReportCommentResponse {
        // New ReportMetadata and Reasons instances are built from the caller's values. Only
        // userDescription, sub and main are read from them, and Reasons takes sub before main.
        val request = ActionCommentRequest(
            params.messageId,
            params.parentId,
            ActionCommentRequest.ReportMetadata(params.reportMetadata.userDescription),
            ActionCommentRequest.Reasons(params.reasons.sub, params.reasons.main)
        )

        // The event below is sent only if this call returns normally.
        val responseData = commentRepository.applyCommentAction(params.postId, request, params.isThread)
        // An admin reporter gets the SUPER variant of the success event; everyone else gets the
        // plain one.
        val analyticEventType = if (params.isAdmin) {
            AnalyticEventType.SUPER_REPORT_MESSAGE_SUBMIT_SUCCESS
        } else {
            AnalyticEventType.REPORT_MESSAGE_SUBMIT_SUCCESS
        }
        // The source is REPORT_REASON whichever event type was chosen.
        sendEventUseCase.execute(
            AnalyticEventTracker.InParams(
                analyticEventType,
                params.postId,
                AnalyticSourceType.REPORT_REASON
            )
        )

        return responseData
    }

    data class InParams(
        val postId: String,
        val messageId: String,
        val parentId: String,
        val reportMetadata: ActionCommentRequest.ReportMetadata,
        val reasons: ActionCommentRequest.Reasons,
        val isThread: Boolean,
        val isAdmin: Boolean
    ) : UseCaseParams
}
