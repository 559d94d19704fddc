/*
 * Gson model for one comment as the server sends it. Its replies are further CommentRemote
 * objects, so a thread arrives as a tree. Equality and hashing use only the id. Two copies of a
 * comment with different content, edit state or replies therefore count as equal, and a HashSet or
 * distinct() keeps one per id.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The time value is read from either the time key or the timestamp key, and users maps keys to
 * user models.
 */
data class CommentRemote(
    @SerializedName("content") val content: List<ContentRemote>,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("depth") val depth: Int,
    @SerializedName("edited") val edited: Boolean,
    @SerializedName("has_next") val hasNext: Boolean,
    @SerializedName("id") val id: String,
    @SerializedName("offset") val offset: Int,
    @SerializedName("parent_id") val parentId: String?,
    @SerializedName("rank") val rank: RankRemote?,
    @SerializedName("replies") val replies: List<CommentRemote>?,
    @SerializedName("replies_count") val repliesCount: Int,
    @SerializedName("total_replies_count") val totalRepliesCount: Int,
    @SerializedName("root_comment") val rootComment: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("tags") val tags: Set<String>?,
    @SerializedName(value = "time", alternate = ["timestamp"]) val time: Double,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("users") val users: Map<String, UserRemote>,
    @SerializedName("written_at") val writtenAt: Double,
    @SerializedName("published") val published: Boolean,
    @SerializedName("additional_data") val additionalData: AdditionalCommentDataRemote?,
    @SerializedName("strict_mode") val strictMode: Boolean,
    @SerializedName("stars") val stars: Int?,
    @SerializedName("featured") val featured: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CommentRemote
        // Content, replies, edited and every other field are ignored, so only the id decides
        // equality.
        if (id != other.id) return false
        return true
    }

    /**
     * Hashes only the id, which keeps it consistent with equals.
     */
    override fun hashCode() = id.hashCode()
}
