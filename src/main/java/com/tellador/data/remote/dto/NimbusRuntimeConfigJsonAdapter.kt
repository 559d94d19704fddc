/*
 * Converts the runtime settings object to and from NimbusRuntimeConfig for Moshi. fromJson walks
 * the keys in any order and reads each with an adapter looked up once per value type. It builds
 * the object after endObject, substituting false for an absent enabled or aps. toJson writes all
 * seven keys back in table order. enabled and aps accept only real booleans, while the other
 * fields may be missing or null.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NimbusRuntimeConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NimbusRuntimeConfig>() {
  /**
   * Index order here must match the when branches in fromJson; for example, aps is index 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "refresh_interval",
      "refresh_interval_footer", "aps", "selmemex_enabled", "selmemex_configuration_id", "disabled")

  /**
   * Primitive boolean adapter, used only for enabled and aps, which must not be null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  /**
   * Shared by both refresh interval fields; the boxed type lets null or absent values stay null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "refreshInterval")

  /**
   * Boxed Boolean, so selmemex_enabled, unlike enabled and aps, may be null or absent.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selmeMexEnabled")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "selmeMexConfigurationId")

  /**
   * Reads disabled as a map from string keys to boxed Booleans; a null or absent object leaves the
   * field null.
   */
  private val mapAdapter: JsonAdapter<Map<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "disabled")

  override fun fromJson(reader: JsonReader): NimbusRuntimeConfig {
    // Seeded with false instead of null, so an absent enabled key falls back to false, matching
    // the class default; aps is seeded the same way.
    var enabled: Boolean? = false
    var refreshInterval: Int? = null
    var refreshIntervalFooter: Int? = null
    var aps: Boolean? = false
    var selmeMexEnabled: Boolean? = null
    var selmeMexConfigurationId: String? = null
    var disabled: Map<String, Boolean>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"enabled":null} fails, while {} leaves enabled false.
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        1 -> refreshInterval = nullableIntAdapter.fromJson(reader)
        2 -> refreshIntervalFooter = nullableIntAdapter.fromJson(reader)
        3 -> aps = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aps", "aps",
            reader)
        4 -> selmeMexEnabled = nullableBooleanAdapter.fromJson(reader)
        5 -> selmeMexConfigurationId = stringAdapter.fromJson(reader)
        6 -> disabled = mapAdapter.fromJson(reader)
        -1 -> {
          // Skips the unmatched name and its whole value so the loop stays aligned on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The ?: false fallbacks only satisfy the types, since both slots start false and the reads
    // never store null. For example, {"refresh_interval":30,"aps":true} gives enabled false, aps
    // true, refreshInterval 30 and null for the rest.
    return NimbusRuntimeConfig(
        enabled = enabled ?: false,
        refreshInterval = refreshInterval,
        refreshIntervalFooter = refreshIntervalFooter,
        aps = aps ?: false,
        selmeMexEnabled = selmeMexEnabled,
        selmeMexConfigurationId = selmeMexConfigurationId,
        disabled = disabled
    )
  }

  override fun toJson(writer: JsonWriter, value: NimbusRuntimeConfig?) {
    // Null input is refused; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in table order, and nulls are passed to the writer, which keeps or drops
    // them according to its serializeNulls setting.
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("refresh_interval")
    nullableIntAdapter.toJson(writer, value.refreshInterval)
    writer.name("refresh_interval_footer")
    nullableIntAdapter.toJson(writer, value.refreshIntervalFooter)
    writer.name("aps")
    booleanAdapter.toJson(writer, value.aps)
    writer.name("selmemex_enabled")
    nullableBooleanAdapter.toJson(writer, value.selmeMexEnabled)
    writer.name("selmemex_configuration_id")
    stringAdapter.toJson(writer, value.selmeMexConfigurationId)
    writer.name("disabled")
    mapAdapter.toJson(writer, value.disabled)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("NimbusRuntimeConfig").append(')') } 
}
