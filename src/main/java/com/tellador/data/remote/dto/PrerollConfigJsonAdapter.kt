/*
 * Reads and writes PrerollConfig, mapping snake_case keys onto camelCase properties and keeping
 * the Kotlin defaults for absent keys. fromJson records which keys it saw in a bitmask. When all
 * three were present it calls the plain constructor. Otherwise it calls the defaults constructor
 * through reflection and caches that lookup. The two frequency fields reject an explicit null,
 * while vast_url accepts one.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PrerollConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PrerollConfig>() {
  /**
   * Filled lazily on the first partial object. It is volatile so other threads see the cached
   * reference; two racing lookups would produce equivalent constructors.
   */
  @Volatile
  private var constructorRef: Constructor<PrerollConfig>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("vast_url", "mixtape_frequency",
      "track_frequency")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "vastUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "mixtapeFrequency")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PrerollConfig").append(')') }

  public override fun fromJson(reader: JsonReader): PrerollConfig {
    var vastUrl: String? = null
    // Starting at 0 rather than null keeps these values non-null when they are passed to the int
    // parameters of the reflective constructor, which ignores them while their mask bits are still
    // set.
    var mixtapeFrequency: Int? = 0
    var trackFrequency: Int? = 0
    // A cleared bit marks a parameter read from JSON; set bits fall back to the constructor defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // No null check: an explicit null is kept and still counts as read.
          vastUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          mixtapeFrequency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mixtapeFrequency",
              "mixtape_frequency", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          trackFrequency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackFrequency",
              "track_frequency", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0, 1 and 2 cleared, which means all three keys were seen.
    if (mask0 == -8) {
      // All parameters were read, so the constructor can be called directly.
      return PrerollConfig(
          vastUrl = vastUrl,
          mixtapeFrequency = mixtapeFrequency as Int,
          trackFrequency = trackFrequency as Int,
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing parameters.
    val localConstructor: Constructor<PrerollConfig> = this.constructorRef
        ?: PrerollConfig::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: {"vast_url":"x"} leaves mask0 at -2, so bits 1 and 2 tell the constructor to use 0
    // for both frequencies; null fills the marker slot.
    return localConstructor.newInstance(vastUrl, mixtapeFrequency, trackFrequency, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: PrerollConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vast_url")
    stringAdapter.toJson(writer, value_.vastUrl)
    writer.name("mixtape_frequency")
    intAdapter.toJson(writer, value_.mixtapeFrequency)
    writer.name("track_frequency")
    intAdapter.toJson(writer, value_.trackFrequency)
    writer.endObject()
  }
}
