/*
 * Converts between JSON objects and AudioAdsConfig for Moshi, mapping snake_case keys such as
 * min_skip_sec to the nine constructor properties. fromJson walks the object once and matches each
 * key against options by index. It reads the value with a shared per-type adapter and clears one
 * bit of a mask for that key. When every key was present it calls the constructor directly;
 * otherwise it looks up the Kotlin default-arguments constructor once, caches it, and passes the
 * mask so absent properties take their declared defaults. toJson writes all nine keys in a fixed
 * order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioAdsConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AudioAdsConfig>() {
    /**
     * The index of each name here is both the value selectName returns and the mask bit cleared
     * for it, so reordering this list means changing the when branches, the mask constants and the
     * all-present check together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "multi",
        "min_skip_sec",
        "min_tracks",
        "wait_period",
        "vast",
        "pbs_enabled",
        "pbs_debug",
        "podcast"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,emptySet(),"enabled"
    )

    /**
     * One adapter instance serves all four int properties, just as booleanAdapter serves the three
     * boolean ones.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "multi"
    )

    /**
     * vast and podcast are the only properties read without a null check: a JSON null is stored as
     * null and still clears the property's bit, so it replaces any default rather than falling
     * back to it.
     */
    private val vastAdapter: JsonAdapter<List<AudioSourceConfig>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            AudioSourceConfig::class.java
        ),
        emptySet(),
        "vast"
    )

    private val podcastAdapter: JsonAdapter<PodcastAudioAdsConfig?> = moshi.adapter(
        PodcastAudioAdsConfig::class.java,
        emptySet(),
        "podcast"
    )

    /**
     * Caches the reflective constructor lookup; it is volatile so a lookup done by one thread is
     * seen by others, and a race only makes the lookup happen more than once.
     */
    @Volatile
    private var constructorRef: Constructor<AudioAdsConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AudioAdsConfig)"

    override fun fromJson(reader: JsonReader): AudioAdsConfig {
        // Starts with all 32 bits set; bit n stays set until the property at options index n is
        // read, and the initial values of the locals below matter only when the constructor uses
        // them instead of a default.
        var _mask0 = -1
        var enabled = false
        var multi = 0
        var minSkipSec = 0
        var minTracks = 0
        var waitPeriod = 0
        var vast: List<AudioSourceConfig>? = null
        var pbsEnabled = false
        var pbsDebug = false
        var podcast: PodcastAudioAdsConfig? = null
        reader.beginObject()

        while(reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their value; a repeated known
            // key overwrites the earlier value, and its bit is simply cleared again.
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result for a non-null property is reported with both the Kotlin name
                    // and the JSON key.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enabled",
                        "enabled",
                        reader
                    )
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    multi = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "multi",
                        "multi",
                        reader
                    )
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    minSkipSec = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "minSkipSec",
                        "min_skip_sec",
                        reader
                    )
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    minTracks = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "minTracks",
                        "min_tracks",
                        reader
                    )
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    waitPeriod = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "waitPeriod",
                        "wait_period",
                        reader
                    )
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    vast = vastAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    pbsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pbsEnabled",
                        "pbs_enabled",
                        reader
                    )
                    _mask0 = _mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    pbsDebug = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pbsDebug",
                        "pbs_debug",
                        reader
                    )
                    _mask0 = _mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    podcast = podcastAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffeff.toInt()
                }
            }
        }

        reader.endObject()
        // Clearing all nine low bits leaves 0xfffffe00. Example: if only vast is missing, bit 5
        // stays set, the mask is 0xfffffe20, and control falls through to the constructor below.
        if(_mask0 == 0xfffffe00.toInt()) return AudioAdsConfig(
            enabled,
            multi,
            minSkipSec,
            minTracks,
            waitPeriod,
            vast,
            pbsEnabled,
            pbsDebug,
            podcast
        )
        // Some properties were absent: the synthetic constructor applies their defaults per the bits left in the mask
        val localConstructor: Constructor<AudioAdsConfig> = this.constructorRef ?:
            AudioAdsConfig::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, List::class.java,
            Boolean::class.javaPrimitiveType,Boolean::class.javaPrimitiveType,
            PodcastAudioAdsConfig::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // The trailing null fills the DefaultConstructorMarker parameter, which only makes this
        // signature distinct from the primary constructor.
        return localConstructor.newInstance(
            enabled, multi, minSkipSec,
            minTracks, waitPeriod, vast,
            pbsEnabled, pbsDebug, podcast,
            _mask0, null
        )
    }

    /**
     * Null objects must be handled by wrapping this adapter with nullSafe(). A null vast or
     * podcast is still passed to its adapter, and the writer's serializeNulls setting decides
     * whether that key is kept.
     */
    override fun toJson(writer: JsonWriter, value_: AudioAdsConfig?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                        ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("multi")
        intAdapter.toJson(writer, value_.multi)
        writer.name("min_skip_sec")
        intAdapter.toJson(writer, value_.minSkipSec)
        writer.name("min_tracks")
        intAdapter.toJson(writer, value_.minTracks)
        writer.name("wait_period")
        intAdapter.toJson(writer, value_.waitPeriod)
        writer.name("vast")
        vastAdapter.toJson(writer, value_.vast)
        writer.name("pbs_enabled")
        booleanAdapter.toJson(writer, value_.pbsEnabled)
        writer.name("pbs_debug")
        booleanAdapter.toJson(writer, value_.pbsDebug)
        writer.name("podcast")
        podcastAdapter.toJson(writer, value_.podcast)
        writer.endObject()
    }
}
