/*
 * Reads and writes ShareResponse as a JSON object in which text is required and url and image may
 * be absent or null. One nullable string adapter serves both url and image. Unknown keys are
 * skipped, and text is checked for presence once the object is closed.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShareResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShareResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text", "url", "image")
    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    /**
     * Shared by the url and image fields, and unlike textAdapter its null results are stored as
     * they are.
     */
    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): ShareResponse {
        var text: String? = null
        var url: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = textAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> url = urlAdapter.fromJson(reader)
                2 -> image = urlAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShareResponse(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            url = url,
            image = image
        )
    }

    override fun toJson(writer: JsonWriter, value: ShareResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        // Null url and image values are still passed to the writer, so the output keeps all three
        // keys whenever the writer serializes nulls.
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("image")
        urlAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShareResponse)"
}
