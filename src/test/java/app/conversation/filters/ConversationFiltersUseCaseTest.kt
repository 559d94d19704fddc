/*
 * Runs ConversationFiltersUseCase over a real repository and remote data source, whose service
 * answers only the tabs call, and returns the labels of the filters it yields. Tabs with a zero
 * count are dropped. The "all" tab keeps a bare label, while other tabs get their count appended.
 * If only one tab is left, no filters come back.
 */
package app.conversation.filters

import app.comment.repository.ConversationRepository
import app.network.services.ConversationService
import app.realtime.AppInfo
import dispatchers.DefaultDispatcherProvider
import errors.ErrorType
import kotlinx.coroutines.runBlocking
import landaZo.core.data.remote.model.config.ConversationFilterTabMetadataRemote
import landaZo.core.data.remote.model.requests.AsyncRequest
import landaZo.core.data.remote.model.requests.ReadConversationRequest
import landaZo.core.data.remote.model.requests.RealtimeRequest
import landaZo.core.data.remote.model.responses.ConversationFiltersTabMetadataResponse
import landaZo.core.domain.appenum.Tab
import logging.OwLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.ConversationRemoteDataSource
import result.getOrNull

@RunWith(RobolectricTestRunner::class)
class ConversationFiltersUseCaseTest {

    /** Answers the tabs call with the given tabs; the conversation's other calls are not made here. */
    private class TabsService(val tabs: List<ConversationFilterTabMetadataRemote>) : ConversationService {
        /**
         * Only this call is answered. The other three throw, so a use case that touched them would
         * fail the test.
         */
        override suspend fun getConversationFilterTabs(postId: String) = ConversationFiltersTabMetadataResponse(tabs)
        override suspend fun readConversation(postId: String, request: ReadConversationRequest) = throw UnsupportedOperationException()
        override suspend fun getRealtimeUpdates(postId: String, request: RealtimeRequest) = throw UnsupportedOperationException()
        override suspend fun sendAsyncRequest(postId: String, request: AsyncRequest) = throw UnsupportedOperationException()
    }

    private fun filters(vararg tabs: ConversationFilterTabMetadataRemote): List<String> = runBlocking {
        val useCase = ConversationFiltersUseCase(
            ConversationRepository(ConversationRemoteDataSource(TabsService(tabs.toList()))),
            AppInfo(RuntimeEnvironment.getApplication()),
            DefaultDispatcherProvider(),
            object : errors.ErrorHandler { override fun handle(throwable: Throwable) = ErrorType.Unknown },
            OwLogger()
        )
        @Suppress("UNCHECKED_CAST")
        (useCase.execute(ConversationFiltersUseCase.InParams("sp_1_42")).getOrNull() as List<Tab.ConversationFilter>).map { it.label }
    }

    private fun tab(id: String, count: Int, label: String) = ConversationFilterTabMetadataRemote(id, count, label, null)

    @Test
    fun emptyTabsAreDroppedAndOnlySecondaryTabsShowTheirCount() {
        // Worked case: "controversial" has count 0 and is dropped. "all" with 7 gives "All", and
        // "popular" with 5 gives "Popular (5)".
        assertEquals(
            listOf("All", "Popular (5)"),
            filters(tab("all", 7, "All"), tab("controversial", 0, "Controversial"), tab("popular", 5, "Popular"))
        )
    }

    @Test
    fun aSingleTabLeftGivesNoFilters() {
        // "popular" at count 0 is dropped, leaving only "all", and a single remaining tab yields
        // an empty list.
        assertEquals(emptyList<String>(), filters(tab("all", 7, "All"), tab("popular", 0, "Popular")))
    }
}
