/*
 * Maps a JSON object with seven optional keys to AppRuntimeConfig and back. The Long field is read
 * directly. The six nested objects are handed to adapters taken from the Moshi instance at
 * construction, so those adapters decide how the nested values are parsed. fromJson records which
 * keys appeared in a seven-bit mask: a complete object goes through the primary constructor, and
 * anything less goes through the reflective defaults constructor, whose lookup is cached. toJson
 * writes all seven names in declaration order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppRuntimeConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppRuntimeConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("still_listening_interval",
      "preroll", "interstitial", "ads", "alert", "landazo", "rewarded")

  /**
   * The boxed Long adapter is used because the interval is nullable, so a JSON null is accepted
   * and stored as null.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "stillListeningIntervalSeconds")

  private val prerollConfigAdapter: JsonAdapter<PrerollConfig?> =
      moshi.adapter(PrerollConfig::class.java, emptySet(), "preroll")

  private val interstitialConfigAdapter: JsonAdapter<InterstitialConfig?> =
      moshi.adapter(InterstitialConfig::class.java, emptySet(), "interstitial")

  private val adsConfigAdapter: JsonAdapter<AdsConfig?> = moshi.adapter(AdsConfig::class.java,
      emptySet(), "ads")

  private val alertConfigAdapter: JsonAdapter<AlertConfig?> = moshi.adapter(AlertConfig::class.java,
      emptySet(), "alert")

  private val landazoConfigAdapter: JsonAdapter<LandazoConfig?> = moshi.adapter(LandazoConfig::class.java,
      emptySet(), "landazo")

  private val rewardedVideoConfigAdapter: JsonAdapter<RewardedVideoConfig?> =
      moshi.adapter(RewardedVideoConfig::class.java, emptySet(), "rewardedVideo")

  /**
   * Filled on the first incomplete object. Concurrent first calls may each do the lookup, and the
   * volatile write publishes the reference to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<AppRuntimeConfig>? = null

  override fun fromJson(reader: JsonReader): AppRuntimeConfig {
    // All locals start as null. Every parameter is nullable, so passing null for an absent key is
    // accepted by the defaults constructor, which ignores that argument when its mask bit is set.
    var stillListeningIntervalSeconds: Long? = null
    var preroll: PrerollConfig? = null
    var interstitial: InterstitialConfig? = null
    var ads: AdsConfig? = null
    var alert: AlertConfig? = null
    var landazo: LandazoConfig? = null
    var rewardedVideo: RewardedVideoConfig? = null
    // Each cleared bit marks a parameter read from the JSON
    var mask0 = -1
    reader.beginObject()
    // A repeated key is read again and its last value is kept. An explicit JSON null still clears
    // the bit, so the key counts as present.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          stillListeningIntervalSeconds = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          preroll = prerollConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          interstitial = interstitialConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ads = adsConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          alert = alertConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          landazo = landazoConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          rewardedVideo = rewardedVideoConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 6 follow the key order in options, and clearing all seven from -1 gives
    // 0xffffff80. Example: a body containing only alert clears bit 4, giving 0xffffffef, which
    // takes the else branch.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters present
      return AppRuntimeConfig(
        stillListeningIntervalSeconds = stillListeningIntervalSeconds,
        preroll = preroll,
        interstitial = interstitial,
        ads = ads,
        alert = alert,
        landazo = landazo,
        rewardedVideo = rewardedVideo
      )
    } else {
      // The parameter list must match the declared types exactly, including the boxed Long, the
      // Int mask and the marker type, or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<AppRuntimeConfig> = this.constructorRef ?:
          AppRuntimeConfig::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          PrerollConfig::class.java, InterstitialConfig::class.java, AdsConfig::class.java,
          AlertConfig::class.java, LandazoConfig::class.java, RewardedVideoConfig::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the same order as the lookup, and the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          stillListeningIntervalSeconds,
          preroll,
          interstitial,
          ads,
          alert,
          landazo,
          rewardedVideo,
          mask0,
          null)
    }
  }

  /**
   * A null value throws here. Nested values are written by the same delegate adapters used for
   * reading, so their output follows those adapters and the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AppRuntimeConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("still_listening_interval")
    longAdapter.toJson(writer, value_.stillListeningIntervalSeconds)

    writer.name("preroll")
    prerollConfigAdapter.toJson(writer, value_.preroll)

    writer.name("interstitial")
    interstitialConfigAdapter.toJson(writer, value_.interstitial)

    writer.name("ads")
    adsConfigAdapter.toJson(writer, value_.ads)

    writer.name("alert")
    alertConfigAdapter.toJson(writer, value_.alert)

    writer.name("landazo")
    landazoConfigAdapter.toJson(writer, value_.landazo)

    writer.name("rewarded")
    rewardedVideoConfigAdapter.toJson(writer, value_.rewardedVideo)

    writer.endObject()
  }

  /**
   * 38 is the length of GeneratedJsonAdapter(AppRuntimeConfig).
   */
  override fun toString(): String = buildString(38) {

      append("GeneratedJsonAdapter(").append("AppRuntimeConfig").append(')') }
}
