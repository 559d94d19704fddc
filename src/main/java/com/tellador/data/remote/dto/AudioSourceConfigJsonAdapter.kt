/*
 * Reads and writes AudioSourceConfig JSON for Moshi, mapping keys such as ttl_sec to its six
 * nullable properties. fromJson matches each key by index, stores the value and clears that
 * index's bit in a mask. With all six keys seen it calls the constructor directly; otherwise it
 * uses a cached reflective default-arguments constructor driven by the remaining bits. Because
 * every property defaults to null and accepts JSON null, an absent key and an explicit null yield
 * the same object. toJson always emits all six keys in the same order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioSourceConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AudioSourceConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "network",
        "url",
        "priority",
        "interval",
        "max_interval_sec",
        "ttl_sec"
    )

    /**
     * Shared by network and url, and both accept JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "network"
    )

    /**
     * Uses the boxed Int type so that JSON null yields null instead of failing; one instance is
     * shared by the four numeric properties.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "priority"
    )

    @Volatile
    private var constructorRef: Constructor<AudioSourceConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AudioSourceConfig)"

    override fun fromJson(reader: JsonReader): AudioSourceConfig {
        // Bit n tracks options index n: a set bit means that key has not been read yet.
        var _mask0 = -1
        var network: String? = null
        var url: String? = null
        var priority: Int? = null
        var interval: Int? = null
        var maxIntervalSec: Int? = null
        var ttlSec: Int? = null
        reader.beginObject()

        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    network = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    priority = integerAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    interval = integerAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    maxIntervalSec = integerAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    ttlSec = integerAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffdf.toInt()
                }
            }
        }

        reader.endObject()
        // Six cleared low bits give 0xffffffc0. Example: an object holding only url clears bit 1
        // and leaves 0xfffffffd, which sends the other five properties to their defaults.
        if(_mask0 == 0xffffffc0.toInt()) return AudioSourceConfig(
            network,
            url,
            priority,
            interval,
            maxIntervalSec,
            ttlSec
        )
        // Some properties were absent: the synthetic constructor applies their defaults per the bits left in the mask
        val localConstructor: Constructor<AudioSourceConfig> = constructorRef ?:
            AudioSourceConfig::class.java.getDeclaredConstructor(
            String::class.java, String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The mask and a null DefaultConstructorMarker follow the six values, matching the
        // signature looked up above.
        return localConstructor.newInstance(
            network, url, priority, interval,
            maxIntervalSec, ttlSec, _mask0, null
        )
    }

    /**
     * Requires a non-null value; null properties are still passed to the adapters, so the writer's
     * serializeNulls setting decides whether their keys appear.
     */
    override fun toJson(writer: JsonWriter, value_: AudioSourceConfig?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap" +
                        " in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("network")
        stringAdapter.toJson(writer, value_.network)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("priority")
        integerAdapter.toJson(writer, value_.priority)
        writer.name("interval")
        integerAdapter.toJson(writer, value_.interval)
        writer.name("max_interval_sec")
        integerAdapter.toJson(writer, value_.maxIntervalSec)
        writer.name("ttl_sec")
        integerAdapter.toJson(writer, value_.ttlSec)
        writer.endObject()
    }
}
