/*
 * Converts the mixtape JSON object to and from MixtapeDto for Moshi. The options table lists each
 * JSON key, and fromJson matches incoming keys against it by index. Each value is read with a
 * field adapter looked up once in the constructor, and the immutable object is built only after
 * the loop, so keys may arrive in any order. toJson writes the same keys back in table order using
 * the same adapters. Only id and title must be present and non-null; every other key may be
 * missing, null or unknown.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only to look up the member adapters and is not kept after
 * construction.
 */
class MixtapeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MixtapeDto>() {
  /**
   * Each key's position here is the index selectName returns, and the when branches in fromJson
   * depend on it, so inserting or reordering a key shifts every later branch and both must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uploaded",
      "artist", "title", "download", "guest_download", "released", "release_date", "featured",
      "cover_explicit", "djs", "stats", "cover", "thumb", "slug", "purchase", "purchase_price",
      "ads")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * One nullable String adapter is shared by every optional text field (uploaded, artist,
   * release_date, cover, thumb, slug); the last argument only names the field in lookup error
   * messages.
   */
  private val uploadedAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uploaded")

  /**
   * Kept apart from the nullable String adapter because title is required; a null it returns is
   * turned into an error in fromJson.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Shared by all optional flags; the boxed Boolean type lets a JSON null read as null instead of
   * failing.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "download")

  private val djsAdapter: JsonAdapter<List<Dj>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Dj::class.java), emptySet(), "djs")

  private val statsAdapter: JsonAdapter<Stats?> = moshi.adapter(Stats::class.java, emptySet(),
      "stats")

  /**
   * Boxed Int, unlike idAdapter, so a null or absent purchase_price stays null.
   */
  private val purchasePriceAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "purchase_price")

  override fun fromJson(reader: JsonReader): MixtapeDto {
    // Every slot starts null, so after the loop null means the key was absent or held null; the
    // required-field checks below rely on this.
    var id: Int? = null
    var uploaded: String? = null
    var artist: String? = null
    var title: String? = null
    var download: Boolean? = null
    var guestDownload: Boolean? = null
    var released: Boolean? = null
    var releaseDate: String? = null
    var featured: Boolean? = null
    var coverExplicit: Boolean? = null
    var djs: List<Dj>? = null
    var stats: Stats? = null
    var cover: String? = null
    var thumb: String? = null
    var slug: String? = null
    var purchase: Boolean? = null
    var purchasePrice: Int? = null
    var ads: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 for a name not in it, without consuming the
      // unknown name.
      when (reader.selectName(options)) {
        // A JSON null id is rejected at once instead of being stored.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> uploaded = uploadedAdapter.fromJson(reader)
        2 -> artist = uploadedAdapter.fromJson(reader)
        3 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        4 -> download = booleanAdapter.fromJson(reader)
        5 -> guestDownload = booleanAdapter.fromJson(reader)
        6 -> released = booleanAdapter.fromJson(reader)
        7 -> releaseDate = uploadedAdapter.fromJson(reader)
        8 -> featured = booleanAdapter.fromJson(reader)
        9 -> coverExplicit = booleanAdapter.fromJson(reader)
        10 -> djs = djsAdapter.fromJson(reader)
        11 -> stats = statsAdapter.fromJson(reader)
        12 -> cover = uploadedAdapter.fromJson(reader)
        13 -> thumb = uploadedAdapter.fromJson(reader)
        14 -> slug = uploadedAdapter.fromJson(reader)
        15 -> purchase = booleanAdapter.fromJson(reader)
        16 -> purchasePrice = purchasePriceAdapter.fromJson(reader)
        17 -> ads = booleanAdapter.fromJson(reader)
        -1 -> {
          // An unmatched name is still unread, so both the name and its whole value, including
          // nested objects or arrays, must be skipped to keep the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields fail here when their key never appeared: {"title":"A"} throws for the
    // missing id, while {"id":7,"title":"A"} gives 7, "A" and null for the other sixteen fields. A
    // repeated key keeps its last value because each branch overwrites.
    return MixtapeDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        uploaded = uploaded,
        artist = artist,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        download = download,
        guestDownload = guestDownload,
        released = released,
        releaseDate = releaseDate,
        featured = featured,
        coverExplicit = coverExplicit,
        djs = djs,
        stats = stats,
        cover = cover,
        thumb = thumb,
        slug = slug,
        purchase = purchase,
        purchasePrice = purchasePrice,
        ads = ads
    )
  }

  /**
   * Writes all eighteen keys in table order, null ones included; whether nulls appear or are
   * dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: MixtapeDto?) {
    // A null DTO is refused; callers that may pass null need the nullSafe() wrapper named in the
    // message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("uploaded")
    uploadedAdapter.toJson(writer, value.uploaded)
    writer.name("artist")
    uploadedAdapter.toJson(writer, value.artist)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("download")
    booleanAdapter.toJson(writer, value.download)
    writer.name("guest_download")
    booleanAdapter.toJson(writer, value.guestDownload)
    writer.name("released")
    booleanAdapter.toJson(writer, value.released)
    writer.name("release_date")
    uploadedAdapter.toJson(writer, value.releaseDate)
    writer.name("featured")
    booleanAdapter.toJson(writer, value.featured)
    writer.name("cover_explicit")
    booleanAdapter.toJson(writer, value.coverExplicit)
    writer.name("djs")
    djsAdapter.toJson(writer, value.djs)
    writer.name("stats")
    statsAdapter.toJson(writer, value.stats)
    writer.name("cover")
    uploadedAdapter.toJson(writer, value.cover)
    writer.name("thumb")
    uploadedAdapter.toJson(writer, value.thumb)
    writer.name("slug")
    uploadedAdapter.toJson(writer, value.slug)
    writer.name("purchase")
    booleanAdapter.toJson(writer, value.purchase)
    writer.name("purchase_price")
    purchasePriceAdapter.toJson(writer, value.purchasePrice)
    writer.name("ads")
    booleanAdapter.toJson(writer, value.ads)
    writer.endObject()
  }

  /**
   * Label for logs and debugging; the number only sizes the builder's starting buffer.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MixtapeDto").append(')') } 
}
