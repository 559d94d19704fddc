/*
 * Reads and writes the ads config, whose only key "enabled" falls back to the constructor default
 * when it is absent. fromJson records in a bit mask which defaulted parameters were read. It then
 * either calls the constructor directly or calls a defaults-aware constructor that it finds by
 * reflection and caches in constructorRef.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TritonAdsConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TritonAdsConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  /**
   * Marked volatile so a constructor cached on one thread is visible to other threads. Concurrent
   * first calls may each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<TritonAdsConfig>? = null

  public override fun fromJson(reader: JsonReader): TritonAdsConfig {
    var _reader = reader
    var enabled: Boolean? = false
    // All bits start set, and while bit 0 is set, enabled still needs its default.
    var _mask0 = 0xffffffff.toInt()
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          enabled = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("enabled", "enabled", _reader)
          // Clear the bit so the default value is not used
          _mask0 = _mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return if (_mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults were read, call the constructor directly
      TritonAdsConfig(
          enabled = enabled!!,
      )
    } else {
      // For example, {} keeps the mask at -1, so this constructor receives false, the mask and a
      // null marker, and it applies the declared default for enabled.
      val localConstructor: Constructor<TritonAdsConfig> =
          this.constructorRef ?:
          TritonAdsConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          enabled,
          _mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: TritonAdsConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TritonAdsConfig").append(')')
  }
}
