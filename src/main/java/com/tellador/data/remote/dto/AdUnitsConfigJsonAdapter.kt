/*
 * Converts AdUnitsConfig to and from a JSON object with the keys interstitial, interstitial_video,
 * banner and square. fromJson reads each known key through one shared nullable String adapter and
 * records in a bitmask which keys appeared. When all four keys appeared it uses the plain
 * constructor; otherwise it uses the Kotlin defaults constructor, which is found by reflection and
 * then cached. toJson writes the four keys back in a fixed order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class AdUnitsConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdUnitsConfig>() {
  /**
   * The key order fixes the indexes that selectName returns: interstitial is 0 and square is 3,
   * and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("interstitial",
      "interstitial_video", "banner", "square")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "interstitial")

  @Volatile
  private var constructorRef: Constructor<AdUnitsConfig>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AdUnitsConfig").append(')')
  }

  public override fun fromJson(reader: JsonReader): AdUnitsConfig {
    // The mask starts with all bits set, and reading a key clears that key's bit. A bit still set
    // at the end means the key was absent, so the defaults constructor uses the declared default
    // for it.
    var mask0 = -1
    var interstitial: String? = null
    var interstitialVideo: String? = null
    var banner: String? = null
    var square: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          interstitial = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          interstitialVideo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          banner = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          square = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when bits 0 to 3 are all cleared, meaning all four keys were present. With
    // only banner present, mask0 is 0xfffffffb, so the reflective path runs and bits 0, 1 and 3
    // tell the constructor to use defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      return AdUnitsConfig(
        interstitial = interstitial,
        interstitialVideo = interstitialVideo,
        banner = banner,
        square = square,
      )
    } else {
      val localConstructor = constructorRef ?: AdUnitsConfig::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          interstitial,
          interstitialVideo,
          banner,
          square,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: AdUnitsConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interstitial")
    nullableStringAdapter.toJson(writer, value.interstitial)
    writer.name("interstitial_video")
    nullableStringAdapter.toJson(writer, value.interstitialVideo)
    writer.name("banner")
    nullableStringAdapter.toJson(writer, value.banner)
    writer.name("square")
    nullableStringAdapter.toJson(writer, value.square)
    writer.endObject()
  }
}
