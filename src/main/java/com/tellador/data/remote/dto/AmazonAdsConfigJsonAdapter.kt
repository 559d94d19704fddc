/*
 * Reads and writes AmazonAdsConfig as a JSON object with the single key enabled. When the key is
 * present, fromJson calls the primary constructor. When it is absent, fromJson uses the reflective
 * defaults constructor, which is looked up once and cached in a volatile field.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AmazonAdsConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AmazonAdsConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(kotlin.Boolean::class.java,
      emptySet(), "enabled")

  @Volatile
  private var constructorRef: Constructor<AmazonAdsConfig>? = null

  override fun fromJson(reader: JsonReader): AmazonAdsConfig {
    // Starts at false so that the primitive argument is non-null if the defaults constructor is
    // used.
    var enabled: Boolean? = false
    // Each cleared bit marks a parameter read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
          // With only one parameter, assigning 0xfffffffe is the same as clearing bit 0 of -1, and
          // a repeated key yields the same mask.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters present
      return AmazonAdsConfig(
        enabled = enabled!!
      )
    } else {
      // A missing enabled key leaves the mask at -1, so the defaults constructor supplies the
      // property's default of false.
      val localConstructor: Constructor<AmazonAdsConfig> = this.constructorRef ?:
          AmazonAdsConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          enabled,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AmazonAdsConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)

    writer.endObject()
  }

  /**
   * 37 is the length of GeneratedJsonAdapter(AmazonAdsConfig).
   */
  override fun toString(): String = buildString(37) {

      append("GeneratedJsonAdapter(").append("AmazonAdsConfig").append(')') }
}
