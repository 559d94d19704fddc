/*
 * Holds one playlist entry as returned in JSON, with id and title required and every other
 * property nullable. hashCode and toString are written out by hand, while equals stays data-class
 * generated over the same eleven properties.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPlaylistDto(
    val id: Long,
    val user: PlaylistOwnerDto?,
    val shuffle: Boolean?,
    val likes: Int?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "updated_at") val updatedAt: String?,
    val visibility: String?,
    val title: String,
    val description: String?,
    val url: String?,
    val image: String?,
) {
    // Hashes the fields in JSON order rather than constructor order
    override fun hashCode(): Int {
        // Uses the usual 31 multiplier, and a null property adds 0. All eleven properties that
        // equals compares are hashed, so equal instances hash alike.
        var result = id.hashCode()
        result = result * 31 + (createdAt?.hashCode() ?: 0)
        result = result * 31 + (updatedAt?.hashCode() ?: 0)
        result = result * 31 + (user?.hashCode() ?: 0)
        result = result * 31 + (visibility?.hashCode() ?: 0)
        result = result * 31 + title.hashCode()
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + (url?.hashCode() ?: 0)
        result = result * 31 + (image?.hashCode() ?: 0)
        result = result * 31 + (likes?.hashCode() ?: 0)
        result = result * 31 + (shuffle?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels the timestamps with their JSON keys created_at and updated_at rather than the
     * property names.
     */
    override fun toString(): String =
        "UserPlaylistDto(id=$id, created_at=$createdAt, updated_at=$updatedAt, user=$user, " +
            "visibility=$visibility, title=$title, description=$description, url=$url, " +
            "image=$image, likes=$likes, shuffle=$shuffle)"
}
