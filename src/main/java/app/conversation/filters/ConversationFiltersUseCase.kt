/*
 * Loads a post's conversation filter tabs on the IO dispatcher and keeps only ConversationFilter
 * entries with a positive count. It relabels the kept entries and returns them only when at least
 * two remain. doExecute casts its params to InParams, so callers must pass that type.
 * formatFilterLabel changes each filter in place rather than copying it.
 */
package app.conversation.filters

import app.comment.repository.ConversationRepository
import dispatchers.CoroutineDispatcherProvider
import app.realtime.AppInfo
import landaZo.core.domain.appenum.Tab.ConversationFilter
import errors.ErrorHandler
import logging.OwLogger
import usecase.UseCase
import usecase.UseCaseParams
import java.util.Locale

class ConversationFiltersUseCase(
    private val conversationRepository: ConversationRepository,
    private val resourceProvider: AppInfo,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) :
    UseCase<UseCaseParams, Any>(dispatcher.io(), errorHandler, owLogger) {

    override suspend fun doExecute(params: UseCaseParams): Any {
        // Passing any other UseCaseParams type throws ClassCastException here.
        return buildFilters(params as InParams)
    }

    protected suspend fun buildFilters(params: InParams): List<ConversationFilter> =
        conversationRepository.getConversationFilterTabs(params.postId).filterIsInstance<ConversationFilter>()
            .filter { it.count > 0 }
            .map { formatFilterLabel(it) }.takeIf { it.size > 1 } ?: emptyList()

    private fun formatFilterLabel(it: ConversationFilter): ConversationFilter {
        val defaultLabel = resourceProvider.getLocalizedString(it.type.translationMapper(), Locale.US)
        // A label equal to the US-English string for the type is swapped for the getString2 text,
        // and any other label is kept.
        if (defaultLabel == it.label) {
            it.label = resourceProvider.getString2(it.type.translationMapper())
        }

        // Non-primary tabs get their count appended, so label "X" with count 5 becomes "X (5)".
        if (!it.type.isPrimaryTab()) {
            it.label += " (${it.count})"
        }
        return it
    }

    data class InParams(val postId: String) : UseCaseParams

}
