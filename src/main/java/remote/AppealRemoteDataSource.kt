/*
 * Passes appeal calls for a post straight to AppealService: sending an appeal, reading the
 * options, and reading one message's appeal details. Each suspends until the service answers and
 * returns its response unmapped; failures propagate to the caller.
 */
package remote

import app.network.services.AppealService
import landaZo.core.data.remote.model.requests.AppealRequest
import landaZo.core.data.remote.model.responses.AppealDetailsResponse
import landaZo.core.data.remote.model.responses.AppealOptionsResponse

class AppealRemoteDataSource(private val appealService: AppealService) {
    suspend fun sendAppeal(postId: String, appealRequest: AppealRequest) =
        appealService.sendAppeal(postId, appealRequest)

    suspend fun fetchAppeal(postId: String): AppealOptionsResponse = appealService.fetchAppeal(postId)

    suspend fun fetchAppealDetails(postId: String, messageId: String): AppealDetailsResponse =
        appealService.fetchAppealDetails(postId, messageId)
}
