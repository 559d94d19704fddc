/*
 * Converts JSON objects with the keys title, body, wait, close_app and url to and from AlertConfig
 * through Moshi. fromJson reads the object once, stores each known value and clears that key's bit
 * in a mask. If all five keys appeared, it calls the primary constructor. Otherwise it calls the
 * Kotlin defaults constructor by reflection, passing the mask so that missing properties take
 * their declared defaults. toJson writes the same five keys in a fixed order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "wait",
      "close_app", "url")

  /**
   * One nullable String adapter serves title, body and url, so a JSON null is accepted for each of
   * them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(kotlin.Int::class.java, emptySet(),
      "wait")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(kotlin.Boolean::class.java,
      emptySet(), "closeApp")

  /**
   * Filled the first time an incomplete object is read. Concurrent first calls may each do the
   * lookup, and the volatile write makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<AlertConfig>? = null

  override fun fromJson(reader: JsonReader): AlertConfig {
    var title: String? = null
    var body: String? = null
    // These start at 0 and false rather than null because they go to primitive parameters of the
    // defaults constructor when their keys are absent, and a null there would fail. The
    // constructor ignores these values for masked parameters.
    var wait: Int? = 0
    var closeApp: Boolean? = false
    var url: String? = null
    // Each cleared bit marks a parameter read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          body = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null for wait is rejected rather than replaced by the default,
          // because the property is a non-null Int.
          wait = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wait", "wait", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          closeApp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closeApp",
              "close_app", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 4 stand for title, body, wait, closeApp and url, and clearing all five from -1
    // leaves 0xffffffe0. A repeated key overwrites its value and leaves the bit cleared.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters present
      return AlertConfig(
        title = title,
        body = body,
        wait = wait!!,
        closeApp = closeApp!!,
        url = url
      )
    } else {
      // Example: JSON with only title gives mask 0xfffffffe. Bits 1 to 4 stay set, so the
      // constructor fills body, wait, closeApp and url with their defaults. The trailing null
      // fills that constructor's marker parameter.
      val localConstructor: Constructor<AlertConfig> = this.constructorRef ?:
          AlertConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          title,
          body,
          wait,
          closeApp,
          url,
          mask0,
          null)
    }
  }

  /**
   * All five names are written even when a value is null, and whether null entries appear depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AlertConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("body")
    stringAdapter.toJson(writer, value_.body)

    writer.name("wait")
    intAdapter.toJson(writer, value_.wait)

    writer.name("close_app")
    booleanAdapter.toJson(writer, value_.closeApp)

    writer.name("url")
    stringAdapter.toJson(writer, value_.url)

    writer.endObject()
  }

  /**
   * The capacity of 33 is the exact length of GeneratedJsonAdapter(AlertConfig): 21 + 11 + 1
   * characters.
   */
  override fun toString(): String = buildString(33) {

      append("GeneratedJsonAdapter(").append("AlertConfig").append(')') }
}
