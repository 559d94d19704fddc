/*
 * Converts AdsConfig to and from a JSON object with eight keys. fromJson reads enabled and safe
 * through Boolean and Int adapters and reads each nested object through its own adapter obtained
 * from Moshi. It skips unknown keys and records in a bitmask which keys appeared. The result comes
 * from the plain constructor when all eight keys appeared; otherwise it comes from the Kotlin
 * defaults constructor, which is looked up once by reflection. toJson writes all eight keys in a
 * fixed order, with the last one under the name rewarded.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class AdsConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdsConfig>() {
  /**
   * Index 7 is the key rewarded, which fills the rewardedVideo property; this is the only place
   * where the JSON key and the property name differ.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "safe", "units",
      "audio", "nimbus", "amazon", "triton", "rewarded")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "safe")

  private val nullableUnitsConfigAdapter: JsonAdapter<AdUnitsConfig?> =
      moshi.adapter(AdUnitsConfig::class.java, emptySet(), "units")

  private val nullableAudioAdsConfigAdapter: JsonAdapter<AudioAdsConfig?> =
      moshi.adapter(AudioAdsConfig::class.java, emptySet(), "audio")

  private val nullableNimbusRuntimeConfigAdapter: JsonAdapter<NimbusRuntimeConfig?> =
      moshi.adapter(NimbusRuntimeConfig::class.java, emptySet(), "nimbus")

  private val nullableAmazonAdsConfigAdapter: JsonAdapter<AmazonAdsConfig?> =
      moshi.adapter(AmazonAdsConfig::class.java, emptySet(), "amazon")

  private val nullableTritonAdsConfigAdapter: JsonAdapter<TritonAdsConfig?> =
      moshi.adapter(TritonAdsConfig::class.java, emptySet(), "triton")

  /**
   * The third argument is the property name, rewardedVideo, not the JSON key rewarded that options
   * and toJson use.
   */
  private val nullableRewardedVideoConfigAdapter: JsonAdapter<RewardedVideoConfig?> =
      moshi.adapter(RewardedVideoConfig::class.java, emptySet(), "rewardedVideo")

  /**
   * The constructor is cached the first time the defaults path runs. Concurrent first calls may
   * each do the lookup, and whichever write lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<AdsConfig>? = null

  /**
   * The capacity of 31 is the exact length of GeneratedJsonAdapter(AdsConfig): 21 + 9 + 1
   * characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AdsConfig").append(')')
  }

  public override fun fromJson(reader: JsonReader): AdsConfig {
    var mask0 = -1
    // These start at the declared defaults. A value reaches the object only if its key was read,
    // because otherwise the set mask bit makes the defaults constructor ignore the argument.
    var enabled: Boolean? = false
    var safe: Int? = 0
    var units: AdUnitsConfig? = null
    var audio: AudioAdsConfig? = null
    var nimbus: NimbusRuntimeConfig? = null
    var amazon: AmazonAdsConfig? = null
    var triton: TritonAdsConfig? = null
    var rewardedVideo: RewardedVideoConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          enabled = booleanAdapter.fromJson(reader)
          // An explicit JSON null for this non-null property fails, naming the property and the
          // key. An absent key instead falls back to false through the mask.
          if (enabled == null) {
            throw Util.unexpectedNull("enabled",
                "enabled", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          safe = intAdapter.fromJson(reader)
          if (safe == null) {
            // As with enabled, an explicit JSON null is rejected here, while a missing safe key
            // leaves bit 1 set so the constructor supplies 0.
            throw Util.unexpectedNull("safe", "safe", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          units = nullableUnitsConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          audio = nullableAudioAdsConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          nimbus = nullableNimbusRuntimeConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          amazon = nullableAmazonAdsConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          triton = nullableTritonAdsConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          rewardedVideo = nullableRewardedVideoConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -256 is 0xffffff00, with all eight low bits cleared, so every key was present. If only
    // enabled and units appear, mask0 is -1 & ~1 & ~4 = 0xfffffffa, so the else branch runs.
    if (mask0 == -256) {
      return AdsConfig(
        enabled = enabled!!,
        safe = safe!!,
        units = units,
        audio = audio,
        nimbus = nimbus,
        amazon = amazon,
        triton = triton,
        rewardedVideo = rewardedVideo,
      )
    } else {
      // The parameter list matches the synthetic defaults constructor: the eight properties, then
      // the mask int, then the marker type, whose argument is passed as null below.
      val localConstructor = constructorRef ?: AdsConfig::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          AdUnitsConfig::class.java, AudioAdsConfig::class.java, NimbusRuntimeConfig::class.java,
          AmazonAdsConfig::class.java, TritonAdsConfig::class.java,
          RewardedVideoConfig::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
      }
      return localConstructor.newInstance(
          enabled,
          safe,
          units,
          audio,
          nimbus,
          amazon,
          triton,
          rewardedVideo,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null; callers wrap the adapter with nullSafe() to
   * write a nullable AdsConfig.
   */
  public override fun toJson(writer: JsonWriter, value: AdsConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("safe")
    intAdapter.toJson(writer, value.safe)
    writer.name("units")
    nullableUnitsConfigAdapter.toJson(writer, value.units)
    writer.name("audio")
    nullableAudioAdsConfigAdapter.toJson(writer, value.audio)
    writer.name("nimbus")
    nullableNimbusRuntimeConfigAdapter.toJson(writer, value.nimbus)
    writer.name("amazon")
    nullableAmazonAdsConfigAdapter.toJson(writer, value.amazon)
    writer.name("triton")
    nullableTritonAdsConfigAdapter.toJson(writer, value.triton)
    writer.name("rewarded")
    nullableRewardedVideoConfigAdapter.toJson(writer, value.rewardedVideo)
    writer.endObject()
  }
}
