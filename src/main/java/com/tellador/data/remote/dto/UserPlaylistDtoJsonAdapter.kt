/*
 * Converts JSON objects to UserPlaylistDto and back with Moshi's streaming API. No property has a
 * default, so fromJson gathers values into locals and always calls the constructor directly, with
 * no mask or reflection. The nested owner object goes to whatever adapter Moshi supplies for
 * PlaylistOwnerDto.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserPlaylistDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserPlaylistDto>() {
  /**
   * Positions in this list are the branch numbers of fromJson's when. Reordering it without the
   * branches would route values to the wrong properties.
   */
  private val options: Options = Options.of("id", "created_at", "updated_at", "user", "visibility",
      "title", "description", "url", "image", "likes", "shuffle")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Nullable adapter shared by every optional string property.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "created_at")

  private val userAdapter: JsonAdapter<PlaylistOwnerDto?> =
      moshi.adapter(PlaylistOwnerDto::class.java, emptySet(), "user")

  /**
   * A separate non-null adapter, so title rejects JSON null, unlike the other strings.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * javaObjectType requests the boxed Integer so likes can hold null, and shuffle uses Boolean the
   * same way.
   */
  private val likesAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "likes")

  private val shuffleAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "shuffle")

  override fun fromJson(reader: JsonReader): UserPlaylistDto {
    var id: Long? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var user: PlaylistOwnerDto? = null
    var visibility: String? = null
    var title: String? = null
    var description: String? = null
    var url: String? = null
    var image: String? = null
    var likes: Int? = null
    var shuffle: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for id throws at once, and a repeated key keeps the last value.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Optional properties hold null both for an explicit JSON null and for an absent key, so
        // the two cases look the same afterwards.
        1 -> createdAt = stringAdapter.fromJson(reader)
        2 -> updatedAt = stringAdapter.fromJson(reader)
        3 -> user = userAdapter.fromJson(reader)
        4 -> visibility = stringAdapter.fromJson(reader)
        5 -> title = titleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        6 -> description = stringAdapter.fromJson(reader)
        7 -> url = stringAdapter.fromJson(reader)
        8 -> image = stringAdapter.fromJson(reader)
        9 -> likes = likesAdapter.fromJson(reader)
        10 -> shuffle = shuffleAdapter.fromJson(reader)
        else -> {}
      }
    }
    reader.endObject()
    // Only id and title are checked here. For example, {"title": "x"} fails with a
    // missing-property error for id.
    return UserPlaylistDto(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      user = user,
      shuffle = shuffle,
      likes = likes,
      createdAt = createdAt,
      updatedAt = updatedAt,
      visibility = visibility,
      title = title ?: throw Util.missingProperty("title", "title", reader),
      description = description,
      url = url,
      image = image
    )
  }

  /**
   * Emits all eleven keys in options order, which differs from constructor order. A null value_
   * throws.
   */
  override fun toJson(writer: JsonWriter, value_: UserPlaylistDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("visibility")
    stringAdapter.toJson(writer, value_.visibility)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("likes")
    likesAdapter.toJson(writer, value_.likes)
    writer.name("shuffle")
    shuffleAdapter.toJson(writer, value_.shuffle)
    writer.endObject()
  }

  /**
   * 37 is the exact length: 21 prefix characters, 15 for UserPlaylistDto and one parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UserPlaylistDto").append(')') }
}
