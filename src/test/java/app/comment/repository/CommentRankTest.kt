package app.comment.repository

import app.network.services.CommentService
import conversation.store.ConversationStore
import kotlinx.coroutines.runBlocking
import landaZo.core.data.remote.model.RankOperation
import landaZo.core.data.remote.model.requests.RankCommentRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.SharedPreferencesProvider
import remote.CommentRemoteDataSource
import stubs.server.StandInServer
import testing.StandInSdk.field
import testing.StandInSdk.json
import testing.StandInSdk.service
import testing.StandInSdk.sso

/** A vote on a comment reaches the stand-in and the repository hands back the new counts. */
@RunWith(RobolectricTestRunner::class)
class CommentRankTest {

    private val server = StandInServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aLikeCountsOnceAndATogglesTakesItBack() = runBlocking {
        server.start(0)
        val store = server.store()
        // A registered SDK user (SSO joined to the app's demo account) with one comment on post 1000.
        val token = sso(store, spot = "sp_stand_in")
        // field returns an untyped value, so the id is cast to the String the vote request needs.
        val commentId = store.sdkCreate(token, "1000", json("{\"content\":[{\"type\":\"text\",\"text\":\"hi\"}]}")).field("id") as String

        val prefs = SharedPreferencesProvider(RuntimeEnvironment.getApplication()).apply { setSpotId("sp_stand_in"); setAuthToken(token) }
        val service = service(server, prefs, CommentService::class.java)
        // Two separate ConversationStore instances; the test checks only the counts that
        // rankComment returns.
        val repository = CommentRepository(CommentRemoteDataSource(service), ConversationStore(), ConversationStore(), prefs)

        val liked = repository.rankComment("1000", RankCommentRequest(commentId, RankOperation.RANK_LIKE), false)
        // The returned result names the voted comment, so the counts belong to it.
        assertEquals(commentId, liked.commentId)
        assertEquals(1, liked.likesCount)
        // A second plain like on the same comment leaves the count at 1.
        assertEquals(1, repository.rankComment("1000", RankCommentRequest(commentId, RankOperation.RANK_LIKE), false).likesCount)
        // The toggle takes the like back, so the count returns to 0.
        assertEquals(0, repository.rankComment("1000", RankCommentRequest(commentId, RankOperation.RANK_LIKE_TOGGLE), false).likesCount)
    }
}
