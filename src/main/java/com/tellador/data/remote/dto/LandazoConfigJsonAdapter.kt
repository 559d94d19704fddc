/*
 * Converts LandazoConfig to and from a JSON object with one optional site_id string, and skips any
 * other keys when reading.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LandazoConfigJsonAdapter(moshi: Moshi) : JsonAdapter<LandazoConfig>() {

    /**
     * selectName returns index 0 for site_id and -1 for any name not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("site_id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "siteId")

    override fun fromJson(reader: JsonReader): LandazoConfig {
        var siteId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated site_id key overwrites the earlier value, and a null result from the
                // adapter is kept as null.
                0 -> siteId = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object yields LandazoConfig(siteId = null).
        return LandazoConfig(siteId = siteId)
    }

    override fun toJson(writer: JsonWriter, value: LandazoConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always written, even when siteId is null, so the writer's serializeNulls
        // setting decides whether a null pair appears in the output.
        writer.name("site_id")
        stringAdapter.toJson(writer, value.siteId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LandazoConfig)"
}
