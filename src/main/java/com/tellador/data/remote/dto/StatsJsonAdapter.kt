/*
 * Converts a JSON object with the optional integer keys score, views and votes to and from Stats.
 * fromJson matches each key against options, reads its value through the one shared nullable-Int
 * adapter and builds Stats once the object is closed. toJson writes the same three keys in the
 * same order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class StatsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Stats>() {
  /**
   * Each name's position is the branch number used in fromJson: score is 0, views 1 and votes 2.
   * Reordering or adding a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("score", "views", "votes")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "score")

  public override fun fromJson(reader: JsonReader): Stats {
    var _reader = reader
    var score: Int? = null
    var views: Int? = null
    var votes: Int? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A missing key and an explicit null both leave the field null, and a repeated key keeps
        // its last value.
        0 -> score = nullableIntAdapter.fromJson(_reader)
        1 -> views = nullableIntAdapter.fromJson(_reader)
        2 -> votes = nullableIntAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return Stats(
        score = score,
        views = views,
        votes = votes,
    )
  }

  public override fun toJson(writer: JsonWriter, value: Stats?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("score")
    nullableIntAdapter.toJson(writer, value.score)
    writer.name("views")
    nullableIntAdapter.toJson(writer, value.views)
    writer.name("votes")
    nullableIntAdapter.toJson(writer, value.votes)
    writer.endObject()
  }

  /**
   * The capacity of 27 is the exact length of "GeneratedJsonAdapter(Stats)", counted as 21 + 5 + 1
   * characters.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Stats").append(')')
  }
}
