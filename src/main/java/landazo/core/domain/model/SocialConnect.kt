package landaZo.core.domain.model

/** A social network the user can sign in with, by the name the server knows. */
interface SocialConnect : LandaZoConnect {
    val query: String
}
