/*
 * Converts a playlist JSON object to and from PlaylistDto, handing each value to a per-type
 * adapter taken from the Moshi instance at construction. fromJson reads keys in any order into
 * local variables and skips unknown keys. It then calls the plain constructor when "user" was
 * read, and otherwise a reflectively found constructor that takes a bit mask of parameters to
 * default. That constructor is looked up once and kept in constructorRef. toJson writes every
 * property under its JSON key in one fixed order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaylistDto>() {
  /**
   * The index of each name here is what selectName returns, so the numbered branches in fromJson
   * depend on this order; moving a name means renumbering its branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "url", "image", "likes", "shuffle", "created_at", "updated_at", "visibility", "user")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by title, created_at, updated_at and visibility, all of which are required.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "likes")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shuffle")

  private val nullablePlaylistOwnerDtoAdapter: JsonAdapter<PlaylistOwnerDto?> =
      moshi.adapter(PlaylistOwnerDto::class.java, emptySet(), "user")

  /**
   * Holds the defaulting constructor after the first lookup; volatile so a value stored by one
   * thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<PlaylistDto>? = null

  /**
   * Required keys (id, title, created_at, updated_at, visibility) are rejected when given as JSON
   * null and raise a missing-property error when absent; the other keys stay null when absent. If
   * a key repeats, its last value wins.
   */
  override fun fromJson(reader: JsonReader): PlaylistDto? {
    var id: Long? = null
    var title: String? = null
    var description: String? = null
    var url: String? = null
    var image: String? = null
    var likes: Int? = null
    var shuffle: Boolean? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var visibility: String? = null
    var user: PlaylistOwnerDto? = null
    // All bits start set and only the user branch clears one, bit 10, so after the loop mask0 is
    // 0xfffffbff exactly when user was read, and -1 otherwise.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader positioned at the next name.
          reader.skipValue()
        }
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          image = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          likes = nullableIntAdapter.fromJson(reader)
        }
        6 -> {
          shuffle = nullableBooleanAdapter.fromJson(reader)
        }
        7 -> createdAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("created_at", "created_at", reader)
        8 -> updatedAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("updated_at", "updated_at", reader)
        9 -> visibility = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("visibility", "visibility", reader)
        10 -> {
          // The bit is cleared even when the value is JSON null, so an explicit null is passed
          // through as null; only a missing key lets the constructor apply its default for user.
          user = nullablePlaylistOwnerDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // With user present no default is needed, so the plain constructor is used; the required
    // fields are still checked for absence here.
    if (mask0 == 0xfffffbff.toInt()) {
      // All parameters with defaults are present.
      return PlaylistDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description,
          url = url,
          image = image,
          likes = likes,
          shuffle = shuffle,
          created_at = createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
          updated_at = updatedAt ?: throw Util.missingProperty("updated_at", "updated_at", reader),
          visibility = visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
          user = user
      )
    }
    // Reflective constructor sadly necessary here, but we only have to look it up once.
    val localConstructor: Constructor<PlaylistDto> = this.constructorRef ?:
        PlaylistDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, PlaylistOwnerDto::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // Stored so later calls skip the reflective lookup.
      this.constructorRef = it
    }
    // Arguments follow the declared parameter order, then the mask, whose set bit 10 makes the
    // constructor use its declared default for user, then null for the marker parameter; for an
    // object without "user", mask0 is -1.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        description,
        url,
        image,
        likes,
        shuffle,
        createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
        updatedAt ?: throw Util.missingProperty("updated_at", "updated_at", reader),
        visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
        user,
        mask0,
        null
    )
  }

  /**
   * A null value throws instead of writing JSON null, so callers needing that must wrap the
   * adapter with nullSafe(); keys are written in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: PlaylistDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("likes")
    nullableIntAdapter.toJson(writer, value.likes)
    writer.name("shuffle")
    nullableBooleanAdapter.toJson(writer, value.shuffle)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.created_at)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value.updated_at)
    writer.name("visibility")
    stringAdapter.toJson(writer, value.visibility)
    writer.name("user")
    nullablePlaylistOwnerDtoAdapter.toJson(writer, value.user)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the adapted type; the buildString argument only presizes the
   * builder.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PlaylistDto").append(')') }
}
