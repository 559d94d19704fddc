/*
 * Converts CreatePbsTrackerRequest to and from a JSON object with keys event, url, status_code,
 * error, network and bid_id. fromJson reads keys in any order into locals and rejects null for
 * event, url and bid_id. It records in a bitmask which of the three nullable fields appeared. If
 * all three appeared it calls the plain constructor; otherwise it uses a cached reflective
 * constructor so the class's own defaults fill the gaps. toJson writes all six keys in a fixed
 * order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class CreatePbsTrackerRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreatePbsTrackerRequest>() {
    /**
     * Each string's position is the index selectName returns below, so 0 is event and 5 is bid_id;
     * reordering these strings means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "event",
        "url",
        "status_code",
        "error",
        "network",
        "bid_id",
    )

    /**
     * Shared by event, url and bid_id, and also by bidId; a null from it means the JSON held null,
     * which fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "event")

    private val statusCodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "statusCode")

    private val errorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")

    @Volatile
    private var constructorCache: Constructor<CreatePbsTrackerRequest>? = null

    override fun fromJson(reader: JsonReader): CreatePbsTrackerRequest {
        var statusCode: Int? = null
        var error: String? = null
        var network: String? = null
        var event: String? = null
        var url: String? = null
        var bidId: String? = null
        // Cleared bits mark the optional parameters that were present in the JSON;
        // any bit still set makes the synthetic constructor apply that default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> event = stringAdapter.fromJson(reader) ?: throw unexpectedNull("event", "event", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                // A JSON null still clears the bit, so an explicit null overrides any default the
                // class declares for statusCode.
                2 -> {
                    statusCode = statusCodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    error = errorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    network = errorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> bidId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bidId", "bid_id", reader)
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared (0x1c), meaning all three optional keys
        // appeared. Example: JSON whose only optional key is status_code leaves mask0 at
        // 0xfffffffb, which differs, so the reflective branch runs.
        if (mask0 == 0xffffffe3.toInt()) {
            return CreatePbsTrackerRequest(
                event = event ?: throw missingProperty("event", "event", reader),
                url = url ?: throw missingProperty("url", "url", reader),
                statusCode = statusCode,
                error = error,
                network = network,
                bidId = bidId ?: throw missingProperty("bidId", "bid_id", reader),
            )
        } else {
            // Kotlin's default-argument constructor takes the six parameters, then the int mask,
            // then a DefaultConstructorMarker; these types must match exactly or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = constructorCache ?: CreatePbsTrackerRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorCache = it }
            // For each parameter whose mask bit is still set, the value passed is ignored and the
            // default is computed instead; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                event ?: throw missingProperty("event", "event", reader),
                url ?: throw missingProperty("url", "url", reader),
                statusCode,
                error,
                network,
                bidId ?: throw missingProperty("bidId", "bid_id", reader),
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreatePbsTrackerRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("event")
        stringAdapter.toJson(writer, value.event)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value.statusCode)

        writer.name("error")
        errorAdapter.toJson(writer, value.error)

        writer.name("network")
        errorAdapter.toJson(writer, value.network)

        writer.name("bid_id")
        stringAdapter.toJson(writer, value.bidId)
        writer.endObject()
    }

    /**
     * 45 is the exact length: 21 for the prefix, 23 for the class name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CreatePbsTrackerRequest").append(')')
    }
}
