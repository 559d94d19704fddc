/*
 * Opens the analytics web view, first fetching a single-use ticket into the URL parameters when
 * fetchTicket is set.
 */
package app.viewmodel2

import result.dataOrNull
import app.realtime.WebViewUrlBuilder
import ticket.SingleUseTicketUseCase

internal class AnalyticsLoader(
    private val fetchTicket: Boolean,
    private val viewModel: ConversationBaseViewModel,
    private val urlParams: WebViewUrlBuilder.UrlParams
) {

    suspend fun invokeCoroutine() {
        // Without ticket fetching the parameters go through unchanged.
        if (fetchTicket.not()) {
            viewModel.openWebView(urlParams)
            return
        }
        viewModel.getSingleUseTicketUseCase().execute(
            params = SingleUseTicketUseCase.Params(
                postId =  viewModel.postIdOrDefault,
                spotId = viewModel.sharedPreferencesProvider.spotId,
                locale = viewModel.sharedPreferencesProvider.locale
            )
        ).dataOrNull()?.let {
            // Writes into the shared urlParams object; when the use case gives no data, the field
            // keeps its previous value and the view still opens.
            urlParams.singleUseTicket = it
        }
        viewModel.openWebView(urlParams)
    }
}
