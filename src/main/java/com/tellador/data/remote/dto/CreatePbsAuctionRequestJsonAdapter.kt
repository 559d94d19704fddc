/*
 * Maps CreatePbsAuctionRequest to and from JSON for Moshi; outcome and bid_id are required, while
 * vast_xml and error are optional. fromJson tracks only the optional keys in a mask (bits 2 and 3)
 * and checks the required values after the object closes. It then picks either the primary
 * constructor or a cached reflective default-arguments one. A JSON null for a required key fails
 * while reading, whereas a missing key fails only after the whole object is read.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreatePbsAuctionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreatePbsAuctionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "outcome",
        "bid_id",
        "vast_xml",
        "error"
    )

    /**
     * This non-null string adapter handles the two required keys; nullableStringAdapter handles
     * the optional ones.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "outcome"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "vastXml"
        )

    @Volatile
    private var constructorRef: Constructor<CreatePbsAuctionRequest>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(CreatePbsAuctionRequest)"

    override fun fromJson(reader: JsonReader): CreatePbsAuctionRequest {
        var _mask0 = -1
        var outcome: String? = null
        var bidId: String? = null
        var vastXml: String? = null
        var error: String? = null
        reader.beginObject()

        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required keys clear no mask bit because they have no defaults; their presence is
                // detected by the local being non-null.
                0 -> outcome = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("outcome", "outcome", reader)
                1 -> bidId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bidId", "bid_id", reader)
                2 -> {
                    vastXml = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
            }
        }

        reader.endObject()
        // The value 0xfffffff3 means both optional keys were read; bits 0 and 1 stay set because
        // outcome and bidId never clear them. Example: an object with only outcome and bid_id
        // keeps the mask at -1 and takes the reflective path, so vastXml and error get their null
        // defaults.
        if(_mask0 == 0xfffffff3.toInt()) {
            if(outcome == null) throw Util.missingProperty("outcome",
                "outcome", reader)
            if(bidId == null) throw Util.missingProperty("bidId",
                "bid_id", reader)
            return CreatePbsAuctionRequest(
                outcome,
                bidId,
                vastXml,
                error
            )
        }
        // Some optional properties were absent: the synthetic constructor applies their defaults per the bits left in the mask
        return constructorRef.let {
            // The cached constructor is reused when present; otherwise the lookup runs and is
            // stored. Missing required keys are detected only in the argument list, after this
            // lookup.
            ctor ->
            ctor ?: CreatePbsAuctionRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }.newInstance(
            outcome ?: throw Util.missingProperty("outcome", "outcome", reader),
            bidId ?: throw Util.missingProperty("bidId", "bid_id", reader),
            vastXml, error, _mask0, null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreatePbsAuctionRequest?
    ) {
        // Throws for a null request. The required fields are written with the non-null adapter,
        // and the optional ones may be written as null.
        if (value_== null) {
            throw NullPointerException(
                "value_ was null! Wrap " +
                        "in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("outcome")
        stringAdapter.toJson(writer, value_.outcome)
        writer.name("bid_id")
        stringAdapter.toJson(writer, value_.bidId)
        writer.name("vast_xml")
        nullableStringAdapter.toJson(writer, value_.vastXml)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
