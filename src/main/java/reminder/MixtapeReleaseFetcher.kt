package reminder

import com.tellador.net.TellaDorApi
import java.io.IOException

/**
 * Reads a mixtape's release state from the app's API (GET mixtape/{id}).
 */
class MixtapeReleaseFetcher {

    /**
     * Throws when the request fails or the server answers without the mixtape.
     */
    fun fetchMixtape(id: Int): MixtapeReleaseState {
        val response = TellaDorApi.api().getMixtape(id).execute()
        val mixtape = response.body()?.Mixtape
            ?: throw IOException("Mixtape $id not loaded: HTTP ${response.code()}")
        return MixtapeReleaseState(
            id = mixtape.ID,
            title = mixtape.Title.orEmpty(),
            subtitle = mixtape.Artist,
            // A live mixtape is out: the server has released it.
            notified = mixtape.isLive,
            releaseAtText = mixtape.ReleaseDate?.let { synchronized(TellaDorApi.API_DATE_FORMAT) { TellaDorApi.API_DATE_FORMAT.format(it) } }
        )
    }
}

class MixtapeReleaseState(
    val id: Int,
    val title: String,
    val subtitle: String?,
    val notified: Boolean?,
    val releaseAtText: String?
)
