/*
 * Reads and writes InterstitialConfig as a JSON object through Moshi. fromJson matches each key
 * against a fixed option list and skips keys it does not know. For each property it finds, it
 * clears one bit of a mask. If all four were present it calls the plain constructor. Otherwise it
 * calls the data class's default-argument constructor through reflection and passes the mask, so
 * the class supplies its own zero defaults for the absent ones. That reflective constructor is
 * looked up once and cached in a volatile field shared by all later calls. toJson always writes
 * all four keys in a fixed order.
 */
package com.tellador.data.remote.dto

import java.lang.reflect.Constructor

class InterstitialConfigJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<InterstitialConfig>() {
    /**
     * selectName returns an index into this list. The order must therefore match the 0 to 3
     * branches in fromJson, or values land in the wrong property.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "min_screens",
            "min_interval",
            "coalescence_interval",
            "min_interval_after_startup",
        )

    /**
     * A single Int adapter is shared by all four properties.
     */
    @OptIn(kotlin.ExperimentalStdlibApi::class)
    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> = moshi.adapter<kotlin.Int>(
        kotlin.Int::class.javaPrimitiveType!!,
        kotlin.collections.emptySet(),
        "minScreens",
    )

    // Cached synthetic constructor that applies the default values for missing properties.
    @Volatile
    private var constructorRef: Constructor<InterstitialConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InterstitialConfig)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): InterstitialConfig {
        var minScreens = 0
        var minInterval = 0
        var coalescenceInterval = 0
        var minIntervalAfterStartup = 0

        // Every bit starts set, and each property found clears its own bit. Any low bit still set
        // marks a property the constructor must default. Example: if only min_screens and
        // min_interval appear, bits 0x1 and 0x2 are cleared and the mask is 0xFFFFFFFC, so bits
        // 0x4 and 0x8 still call for defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed so the reader
                    // stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected here rather than replaced by the default.
                    // Only a key that is absent falls back to zero.
                    minScreens =
                        intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "minScreens",
                                "min_screens",
                                reader,
                            )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    minInterval =
                        intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "minInterval",
                                "min_interval",
                                reader,
                            )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    coalescenceInterval =
                        intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "coalescenceInterval",
                                "coalescence_interval",
                                reader,
                            )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    minIntervalAfterStartup =
                        intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "minIntervalAfterStartup",
                                "min_interval_after_startup",
                                reader,
                            )
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // All four properties were present: no defaults are needed.
        if (mask0 == 0xfffffff0.toInt()) {
            // The four low bits are all cleared, so every value came from the JSON and no
            // reflection is needed.
            @Suppress("UNCHECKED_CAST")
            return InterstitialConfig(
                minScreens = minScreens,
                minInterval = minInterval,
                coalescenceInterval = coalescenceInterval,
                minIntervalAfterStartup = minIntervalAfterStartup,
            )
        } else {
            // The constructor signature is four ints, then the int mask, then Moshi's marker type.
            // If two threads race, the lookup can run twice, but the volatile write makes the
            // cached reference visible to later calls.
            val localConstructor: Constructor<InterstitialConfig> =
                this.constructorRef ?: InterstitialConfig::class.java.getDeclaredConstructor(
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The final null fills the marker slot. The mask tells the constructor which arguments
            // to replace with their declared defaults.
            return localConstructor.newInstance(
                minScreens,
                minInterval,
                coalescenceInterval,
                minIntervalAfterStartup,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value: InterstitialConfig?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are written even when a value is the default zero, so a round trip never
        // loses a key.
        writer.beginObject()
        writer.name("min_screens")
        intAdapter.toJson(writer, value.minScreens)
        writer.name("min_interval")
        intAdapter.toJson(writer, value.minInterval)
        writer.name("coalescence_interval")
        intAdapter.toJson(writer, value.coalescenceInterval)
        writer.name("min_interval_after_startup")
        intAdapter.toJson(writer, value.minIntervalAfterStartup)
        writer.endObject()
    }
}
