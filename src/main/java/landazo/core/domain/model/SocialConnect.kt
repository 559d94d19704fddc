package landaZo.core.domain.model

/** A social network the user can sign in with: its button art and the name the server knows. */
interface SocialConnect : LandaZoConnect {
    fun getIconRes(): Int
    fun getTitleRes(): Int
    fun getQuery(): String
    fun getType(): LandaZoConnectType
}
