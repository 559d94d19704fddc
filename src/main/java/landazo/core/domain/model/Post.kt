package landaZo.core.domain.model

/** An entry of a user's activity: a comment with the article it was written on. */
interface Post {
    fun getType(): PostType
    fun getTime(): Double
    fun getComment(): String
    fun getArticleDescription(): String
    fun getArticleImageUrl(): String
}
