/*
 * Decides whether realtime updates are available for a conversation and, if so, subscribes the
 * caller to realtime data. doExecute runs on the IO dispatcher given to the base UseCase. It loads
 * the conversation's config, then looks up availability by the post id stored for that
 * conversation. If either lookup fails, it returns a result with both flags false and subscribes
 * nothing.
 */
package app.usecase

import result.getOrNull
import app.config.usecase.GetConfigUseCase
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import preferences.SharedPreferencesProvider
import app.realtime.RealtimeController
import app.viewmodel2.ConversationBaseViewModel
import kotlin.math.max
import landaZo.core.domain.model.RealTimeAvailability
import usecase.UseCase
import usecase.UseCaseParams
import result.ApiResult
import landaZo.core.domain.model.config.Config
import landaZo.core.domain.model.config.MobileSdk

// The conversation view models name this use case ActivateRealtimeUseCase, its params InParams(conversationId, subscriber).
internal class RealtimeAvailabilityUseCase(
    private val getConfigUseCase: GetConfigUseCase,
    private val getRealtimeAvailabilityUseCase: GetRealtimeAvailabilityUseCase,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val realtimeDataService: RealtimeController,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<RealtimeAvailabilityUseCase.InParams, RealTimeAvailability>(
    dispatcher.io(),
    errorHandler,
    owLogger
) {

    override suspend fun doExecute(params: InParams): RealTimeAvailability {

        val defaultAvailability = RealTimeAvailability(
            isRealTimeEnabled = false,
            isBlitzEnabled = false
        )

        // With no config the method returns early, so availability is never queried and no
        // subscription is made.
        val config = getConfigUseCase.execute(GetConfigUseCase.InParams(params.conversationId)).getOrNull()
            ?: return defaultAvailability

        // Availability is looked up by the post id read from preferences for this conversation,
        // not by the conversation id.
        val postIdParams = GetRealtimeAvailabilityUseCase.PostIdParams(
            sharedPreferencesProvider.getPostIdForConversation(params.conversationId)
        )

        return getRealtimeAvailabilityUseCase
            .execute(postIdParams)
            .getOrNull()
            ?.apply {
                // Only the realtime flag starts a subscription; blitz alone does not. The timeout
                // is milliseconds divided by 1000 and rounded down, but never below 1: 2500 ms
                // gives 2 s, while 400 ms or a missing value gives 1 s. apply hands back the
                // fetched availability unchanged.
                if (isRealTimeEnabled) {
                    // Start timeout is converted to whole seconds, at least one
                    realtimeDataService.subscribe(
                        params.conversationId,
                        max(1L, (config.realtimeConfig?.startTimeoutMilliseconds?.toLong() ?: 0L) / 1000),
                        this,
                        params.subscriber
                    )
                }
            }
            ?: defaultAvailability
    }

    class InParams(
        val conversationId: String,
        val subscriber: ConversationBaseViewModel
    ) :
        UseCaseParams {
        /**
         * Two params are equal when both the conversation id and the subscriber match, using the
         * subscriber's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InParams) return false

            if (conversationId != other.conversationId) return false
            if (subscriber != other.subscriber) return false

            return true
        }

        /**
         * Uses the same two fields as equals, so equal params always share a hash.
         */
        override fun hashCode(): Int {
            var result = conversationId.hashCode()
            result = 31 * result + subscriber.hashCode()
            return result
        }

        override fun toString(): String {
            return "InParams(conversationId=$conversationId, subscriber=$subscriber)"
        }


    }
}
