/*
 * Reads and writes PlaylistDetailDto JSON, gathering each key into a local during one pass and
 * building the object after it closes. id, created_at, updated_at, visibility and title must be
 * present and non-null, and the rest may be null or absent. A bit mask records whether user was
 * seen. If it was, the plain constructor runs; if not, a reflectively found constructor that takes
 * the mask applies the class default. That constructor is cached in constructorRef for later
 * calls.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistDetailDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaylistDetailDto>() {
    /**
     * Each key's index is what selectName returns and what the when branches match; user sits at
     * index 10, the same as the mask bit cleared for it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "created_at",
        "updated_at",
        "visibility",
        "title",
        "description",
        "url",
        "image",
        "likes",
        "shuffle",
        "user",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "created_at",
    )

    /**
     * This is requested for the same String type as stringAdapter; the difference lies at the call
     * sites, which keep a null result here instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description",
    )

    /**
     * The boxed Integer type matches the nullable likes field, and shuffle below does the same
     * with Boolean.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "likes",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "shuffle",
    )

    private val playlistOwnerDtoAdapter: JsonAdapter<PlaylistOwnerDto?> = moshi.adapter(
        PlaylistOwnerDto::class.java,
        emptySet(),
        "user",
    )

    @Volatile
    private var constructorRef: Constructor<PlaylistDetailDto>? = null

    override fun fromJson(reader: JsonReader): PlaylistDetailDto {
        var id: Long? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var visibility: String? = null
        var title: String? = null
        var description: String? = null
        var url: String? = null
        var image: String? = null
        var likes: Int? = null
        var shuffle: Boolean? = null
        var user: PlaylistOwnerDto? = null

        // Bit 10 stays set while "user" is absent, so the synthetic constructor applies its default.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field fails at once through unexpectedNull, while
                    // an absent key is caught only after the loop, through missingProperty.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    createdAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("created_at", "created_at", reader)
                }
                2 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updated_at", "updated_at", reader)
                }
                3 -> {
                    visibility = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("visibility", "visibility", reader)
                }
                4 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }
                5 -> {
                    // A nullable field keeps whatever the adapter returns, so a JSON null and a
                    // missing key both leave it null.
                    description = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    image = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    likes = nullableIntAdapter.fromJson(reader)
                }
                9 -> {
                    shuffle = nullableBooleanAdapter.fromJson(reader)
                }
                10 -> {
                    user = playlistOwnerDtoAdapter.fromJson(reader)
                    // This clears only bit 10, because 0xFFFFFBFF is every bit except 0x400; a
                    // user key holding JSON null still clears it, so an explicit null is kept
                    // instead of being replaced by the default.
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, -1 and 0xFFFFFBFF gives 0xFFFFFBFF, so a seen user key takes the direct
        // constructor; without that key the mask stays -1 and control falls through to the
        // reflective path.
        if (mask == 0xFFFFFBFF.toInt()) {
            return PlaylistDetailDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                created_at = createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
                updated_at = updatedAt ?: throw Util.missingProperty("updated_at", "updated_at", reader),
                visibility = visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description,
                url = url,
                image = image,
                likes = likes,
                shuffle = shuffle,
                user = user,
            )
        }

        // The lookup matches the eleven fields, then an int mask and a default-constructor marker;
        // id is primitive long because it is non-null, while likes and shuffle are boxed.
        val currentConstructor = constructorRef ?: PlaylistDetailDto::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Boolean::class.javaObjectType,
            PlaylistOwnerDto::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { createdConstructor ->
            constructorRef = createdConstructor
        }

        // The required-field checks repeat here in the same order, and the trailing null fills the
        // marker parameter while the mask tells the constructor to default user.
        return currentConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
            updatedAt ?: throw Util.missingProperty("updated_at", "updated_at", reader),
            visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            description,
            url,
            image,
            likes,
            shuffle,
            user,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaylistDetailDto?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Fields are written in a fixed order regardless of the order they were read in, and how
        // null values appear is left to the writer's own settings.
        writer.beginObject()

        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("created_at")
        stringAdapter.toJson(writer, value.created_at)

        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updated_at)

        writer.name("visibility")
        stringAdapter.toJson(writer, value.visibility)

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

        writer.name("user")
        playlistOwnerDtoAdapter.toJson(writer, value.user)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlaylistDetailDto)"
    }
}
