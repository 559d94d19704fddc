/*
 * Converts RewardedVideoConfig to and from JSON with Moshi. fromJson walks the object's keys and
 * matches each one to an index in the options table. It stores that key's int value and clears the
 * matching bit in a mask; unknown keys are skipped. If every key was read, it calls the plain
 * constructor. Otherwise it calls Kotlin's default-argument constructor, looked up by reflection
 * once and cached, so missing fields get the data class defaults; toJson always writes all eleven
 * keys in the same order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardedVideoConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RewardedVideoConfig>() {
    /**
     * Key order here fixes the index that selectName returns, and the when branches and mask bits
     * (bit i for index i) follow it, so reordering one without the others sends values to the
     * wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "retry_interval",
            "listen_retry_interval",
            "listen_skip_cooldown_seconds",
            "download_retry_interval",
            "listen_reward_seconds",
            "listen_nofill_reward_seconds",
            "download_reward_seconds",
            "download_nofill_reward_seconds",
            "download_skip_limit",
            "countdown_seconds",
            "continue_delay_seconds",
        )

    /**
     * One Int adapter reads and writes all eleven fields, since each is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "retryInterval")

    /**
     * Cached default-argument constructor; volatile so a lookup stored by one thread is seen by
     * others, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RewardedVideoConfig>? = null

    override fun fromJson(reader: JsonReader): RewardedVideoConfig {
        // These zeros are placeholders: for any field whose mask bit stays set, the
        // default-argument constructor ignores the passed value and uses the declared default.
        var retryInterval: Int = 0
        var listenRetryInterval: Int = 0
        var listenSkipCooldownSeconds: Int = 0
        var downloadRetryInterval: Int = 0
        var listenRewardSeconds: Int = 0
        var listenNofillRewardSeconds: Int = 0
        var downloadRewardSeconds: Int = 0
        var downloadNofillRewardSeconds: Int = 0
        var downloadSkipLimit: Int = 0
        var countdownSeconds: Int = 0
        var continueDelaySeconds: Int = 0
        // A cleared bit marks a field read from JSON; set bits take the constructor's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null throws instead of falling back to the
                    // default; a repeated key overwrites the earlier value and clears the same bit
                    // again.
                    retryInterval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retryInterval", "retry_interval", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    listenRetryInterval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listenRetryInterval", "listen_retry_interval", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    listenSkipCooldownSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listenSkipCooldownSeconds", "listen_skip_cooldown_seconds", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    downloadRetryInterval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadRetryInterval", "download_retry_interval", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    listenRewardSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listenRewardSeconds", "listen_reward_seconds", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    listenNofillRewardSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listenNofillRewardSeconds", "listen_nofill_reward_seconds", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    downloadRewardSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadRewardSeconds", "download_reward_seconds", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    downloadNofillRewardSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadNofillRewardSeconds", "download_nofill_reward_seconds", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    downloadSkipLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadSkipLimit", "download_skip_limit", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    countdownSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countdownSeconds", "countdown_seconds", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    continueDelaySeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("continueDelaySeconds", "continue_delay_seconds", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                -1 -> {
                    // Unknown keys are skipped, so extra fields from the server do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Minus one with its low eleven bits cleared is -2048, so this holds only when all eleven
        // keys were read and no default is needed.
        if (mask0 == -2048) {
            return RewardedVideoConfig(
                retryInterval = retryInterval,
                listenRetryInterval = listenRetryInterval,
                listenSkipCooldownSeconds = listenSkipCooldownSeconds,
                downloadRetryInterval = downloadRetryInterval,
                listenRewardSeconds = listenRewardSeconds,
                listenNofillRewardSeconds = listenNofillRewardSeconds,
                downloadRewardSeconds = downloadRewardSeconds,
                downloadNofillRewardSeconds = downloadNofillRewardSeconds,
                downloadSkipLimit = downloadSkipLimit,
                countdownSeconds = countdownSeconds,
                continueDelaySeconds = continueDelaySeconds,
            )
        }

        // The parameter list is the eleven ints, then the mask, then the marker type, matching the
        // constructor Kotlin provides for classes with default arguments.
        val localConstructor: Constructor<RewardedVideoConfig> =
            this.constructorRef ?: RewardedVideoConfig::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: JSON holding only retry_interval of 60 leaves mask0 at -2, so retryInterval
        // becomes 60 and the other ten fields take their defaults, such as 30 for
        // listenRetryInterval; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            retryInterval,
            listenRetryInterval,
            listenSkipCooldownSeconds,
            downloadRetryInterval,
            listenRewardSeconds,
            listenNofillRewardSeconds,
            downloadRewardSeconds,
            downloadNofillRewardSeconds,
            downloadSkipLimit,
            countdownSeconds,
            continueDelaySeconds,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RewardedVideoConfig?,
    ) {
        // A null config cannot be written; callers that need null output must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written, including values that came from defaults, so reading the output
        // back yields an equal config.
        writer.beginObject()
        writer.name("retry_interval")
        intAdapter.toJson(writer, value.retryInterval)
        writer.name("listen_retry_interval")
        intAdapter.toJson(writer, value.listenRetryInterval)
        writer.name("listen_skip_cooldown_seconds")
        intAdapter.toJson(writer, value.listenSkipCooldownSeconds)
        writer.name("download_retry_interval")
        intAdapter.toJson(writer, value.downloadRetryInterval)
        writer.name("listen_reward_seconds")
        intAdapter.toJson(writer, value.listenRewardSeconds)
        writer.name("listen_nofill_reward_seconds")
        intAdapter.toJson(writer, value.listenNofillRewardSeconds)
        writer.name("download_reward_seconds")
        intAdapter.toJson(writer, value.downloadRewardSeconds)
        writer.name("download_nofill_reward_seconds")
        intAdapter.toJson(writer, value.downloadNofillRewardSeconds)
        writer.name("download_skip_limit")
        intAdapter.toJson(writer, value.downloadSkipLimit)
        writer.name("countdown_seconds")
        intAdapter.toJson(writer, value.countdownSeconds)
        writer.name("continue_delay_seconds")
        intAdapter.toJson(writer, value.continueDelaySeconds)
        writer.endObject()
    }

    /**
     * Identifies the adapter by the class it handles.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RewardedVideoConfig)"
}
