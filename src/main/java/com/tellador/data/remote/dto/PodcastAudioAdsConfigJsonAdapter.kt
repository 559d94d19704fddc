/*
 * Converts a JSON object to and from PodcastAudioAdsConfig, all ten of whose properties have
 * declared defaults. fromJson records each key it reads by clearing one bit in mask0. It then
 * calls the plain constructor when all ten keys were read, and otherwise a reflectively found
 * defaulting constructor that fills each unread property with its declared default. That
 * constructor is looked up once and kept in constructorRef. toJson writes all ten keys in the
 * order of the options list.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PodcastAudioAdsConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PodcastAudioAdsConfig>() {
  /**
   * Index i here is both the selectName result and the mask bit cleared for that key: enabled is
   * bit 0, seek_threshold_sec is bit 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled",
      "min_episode_length_sec", "first_cue_sec", "cue_interval_sec", "max_breaks",
      "end_buffer_sec", "max_cues", "preload_sec", "stale_after_sec", "seek_threshold_sec")

  /**
   * These are primitive-typed adapters, so a JSON null for any key is rejected with an error
   * rather than replaced by the default.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  /**
   * One adapter serves all nine integer keys.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "minEpisodeLengthSec")

  @Volatile
  private var constructorRef: Constructor<PodcastAudioAdsConfig>? = null

  override fun fromJson(reader: JsonReader): PodcastAudioAdsConfig? {
    // These starting values are placeholders, not the declared defaults; for an unread key the bit
    // stays set and the defaulting constructor ignores the placeholder.
    var enabled: Boolean? = false
    var minEpisodeLengthSec: Int? = 0
    var firstCueSec: Int? = 0
    var cueIntervalSec: Int? = 0
    var maxBreaks: Int? = 0
    var endBufferSec: Int? = 0
    var maxCues: Int? = 0
    var preloadSec: Int? = 0
    var staleAfterSec: Int? = 0
    var seekThresholdSec: Int? = 0
    // Bit i is cleared when key i is read; the upper 22 bits stay set throughout.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          minEpisodeLengthSec = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("minEpisodeLengthSec", "min_episode_length_sec", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          firstCueSec = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstCueSec",
              "first_cue_sec", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          cueIntervalSec = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cueIntervalSec",
              "cue_interval_sec", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          maxBreaks = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxBreaks",
              "max_breaks", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          endBufferSec = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endBufferSec",
              "end_buffer_sec", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          maxCues = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCues", "max_cues",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          preloadSec = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preloadSec",
              "preload_sec", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          staleAfterSec = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staleAfterSec",
              "stale_after_sec", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          seekThresholdSec = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("seekThresholdSec", "seek_threshold_sec", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 is -1 with the low ten bits cleared, reached only when every key was read, so no
    // default is needed. A repeated key clears an already-clear bit and keeps its last value.
    if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are present.
      return PodcastAudioAdsConfig(
          enabled = enabled!!,
          minEpisodeLengthSec = minEpisodeLengthSec!!,
          firstCueSec = firstCueSec!!,
          cueIntervalSec = cueIntervalSec!!,
          maxBreaks = maxBreaks!!,
          endBufferSec = endBufferSec!!,
          maxCues = maxCues!!,
          preloadSec = preloadSec!!,
          staleAfterSec = staleAfterSec!!,
          seekThresholdSec = seekThresholdSec!!
      )
    }
    // Reflective constructor sadly necessary here, but we only have to look it up once.
    val localConstructor: Constructor<PodcastAudioAdsConfig> = this.constructorRef ?:
        PodcastAudioAdsConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // Stored so the reflective lookup runs only while constructorRef is still null.
      this.constructorRef = it
    }
    // Example: {"enabled":true,"max_cues":3} clears bits 0 and 6, giving mask0 0xffffffbe. The
    // result has enabled true and maxCues 3, and the other properties take their declared
    // defaults, such as firstCueSec 720. An empty object leaves mask0 at -1, so every property
    // defaults. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        enabled,
        minEpisodeLengthSec,
        firstCueSec,
        cueIntervalSec,
        maxBreaks,
        endBufferSec,
        maxCues,
        preloadSec,
        staleAfterSec,
        seekThresholdSec,
        mask0,
        null
    )
  }

  /**
   * A null value throws; every property is non-null, so all ten keys are always written.
   */
  override fun toJson(writer: JsonWriter, value: PodcastAudioAdsConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("min_episode_length_sec")
    intAdapter.toJson(writer, value.minEpisodeLengthSec)
    writer.name("first_cue_sec")
    intAdapter.toJson(writer, value.firstCueSec)
    writer.name("cue_interval_sec")
    intAdapter.toJson(writer, value.cueIntervalSec)
    writer.name("max_breaks")
    intAdapter.toJson(writer, value.maxBreaks)
    writer.name("end_buffer_sec")
    intAdapter.toJson(writer, value.endBufferSec)
    writer.name("max_cues")
    intAdapter.toJson(writer, value.maxCues)
    writer.name("preload_sec")
    intAdapter.toJson(writer, value.preloadSec)
    writer.name("stale_after_sec")
    intAdapter.toJson(writer, value.staleAfterSec)
    writer.name("seek_threshold_sec")
    intAdapter.toJson(writer, value.seekThresholdSec)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the adapted type.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PodcastAudioAdsConfig").append(')') }
}
