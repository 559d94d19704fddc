package app.comment.repository

import app.network.AuthenticationInterceptor
import app.network.HeaderInterceptor
import app.network.gson.GsonConverterFactory
import app.network.services.CommentService
import app.realtime.AppInfo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import conversation.store.ConversationStore
import kotlinx.coroutines.runBlocking
import landaZo.core.data.remote.model.RankOperation
import landaZo.core.data.remote.model.requests.RankCommentRequest
import logging.OwLogger
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.SharedPreferencesProvider
import remote.CommentRemoteDataSource
import retrofit2.Retrofit
import stubs.server.StandInServer

/** A vote on a comment reaches the stand-in and the repository hands back the new counts. */
@RunWith(RobolectricTestRunner::class)
class CommentRankTest {

    private val server = StandInServer()

    @After
    fun stop() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun Any.field(key: String): String = (this as Map<String, Any>)[key] as String

    @Test
    fun aLikeCountsOnceAndATogglesTakesItBack() = runBlocking {
        server.start(0)
        val store = server.store()
        // A registered SDK user (SSO joined to the app's demo account) with one comment on post 1000.
        val session = store.sdkAuthorize().field("token")
        val codeA = store.ssoStart(session, JsonObject().apply { addProperty("spot_id", "sp_stand_in") }).field("code_a")
        val codeB = store.ssoLogin(store.login("demo", "demo1234", 0).field("auth_token"), codeA).field("code_b")
        val token = store.ssoComplete(session, JsonObject().apply { addProperty("code_b", codeB) }).field("token")
        val commentId = store.sdkCreate(token, "1000",
            JsonParser.parseString("{\"content\":[{\"type\":\"text\",\"text\":\"hi\"}]}").asJsonObject).field("id")

        val app = RuntimeEnvironment.getApplication()
        val prefs = SharedPreferencesProvider(app).apply { setSpotId("sp_stand_in"); setAuthToken(token) }
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(prefs, AppInfo(app)))
            .addInterceptor(AuthenticationInterceptor(prefs, dagger.Lazy { Unit }, OwLogger()))
            .build()
        val service = Retrofit.Builder().baseUrl(server.baseUrl() + "sdk/").client(client)
            .addConverterFactory(GsonConverterFactory.createDefault()).build().create(CommentService::class.java)
        val repository = CommentRepository(CommentRemoteDataSource(service), ConversationStore(), ConversationStore(), prefs)

        val liked = repository.rankComment("1000", RankCommentRequest(commentId, RankOperation.RANK_LIKE), false)
        assertEquals(commentId, liked.commentId)
        assertEquals(1, liked.likesCount)
        assertEquals(1, repository.rankComment("1000", RankCommentRequest(commentId, RankOperation.RANK_LIKE), false).likesCount)
        assertEquals(0, repository.rankComment("1000", RankCommentRequest(commentId, RankOperation.RANK_LIKE_TOGGLE), false).likesCount)
    }
}
