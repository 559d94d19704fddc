/*
 * Converts JSON objects to UserDto and back with Moshi's streaming reader and writer. fromJson
 * accepts keys in any order and records in a bit mask which defaulted properties appeared. It then
 * calls the primary constructor, or, if some were absent, a reflected defaults constructor cached
 * in constructorRef. toJson writes all twelve properties in a fixed order. The field adapters are
 * resolved once from the Moshi instance at construction and reused in both directions.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserDto>() {
  /**
   * Each name's position in this list is its branch number in fromJson's when, so the order must
   * stay in step with those branches and with the mask bits.
   */
  private val options: Options = Options.of("id", "username", "email", "firstname", "lastname",
      "zip", "gender", "phone", "dob", "premium", "avatar", "uploader")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by username, email, firstname and lastname, which all reject JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * Shared by zip, gender, phone, dob and avatar, which all accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "zip")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "premium")

  /**
   * Caches the reflected defaults constructor. Volatile makes one thread's lookup visible to
   * others, and concurrent first calls at worst each look it up and store an equal value.
   */
  @Volatile
  private var constructorRef: Constructor<UserDto>? = null

  override fun fromJson(reader: JsonReader): UserDto {
    // Starts with every bit set, and bit n stands for constructor parameter n. Bits 2 through 11
    // (email to uploader, the parameters with defaults) are cleared as their keys are read.
    var mask0 = -1
    var id: Int? = null
    var username: String? = null
    var email: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var zip: String? = null
    var gender: String? = null
    var phone: String? = null
    var dob: String? = null
    // premium and uploader start as false rather than null because newInstance cannot pass null to
    // the primitive boolean parameters. When their bits stay set, the defaults constructor ignores
    // these values.
    var premium: Boolean? = false
    var avatar: String? = null
    var uploader: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here, while an absent id throws only after the object ends.
        // A repeated key overwrites the earlier value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> username = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("username", "username", reader)
        2 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
          // Clears bit 2 to record that email was present, even if its value equals the default.
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          firstname = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("firstname", "firstname", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          lastname = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("lastname", "lastname", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // A JSON null is stored as is and still clears bit 5.
          zip = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          dob = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          premium = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("premium", "premium", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          uploader = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("uploader", "uploader", reader)
          mask0 = mask0 and 0x800.inv()
        }
        else -> {}
      }
    }
    reader.endObject()
    // When every defaulted key appeared, bits 0-1 and 12-31 stay set and bits 2-11 are all
    // cleared, giving 0xfffff003. For example, a missing email leaves bit 2 set, so mask0 is
    // 0xfffff007 and the reflective branch runs.
    if (mask0 == 0xfffff003.toInt()) {
      // All parameters with default values were present
      @Suppress("UNCHECKED_CAST")
      return UserDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        username = username ?:
            throw Util.missingProperty("username", "username", reader),
        email = email!!,
        firstname = firstname!!,
        lastname = lastname!!,
        zip = zip,
        gender = gender,
        phone = phone,
        dob = dob,
        premium = premium!!,
        avatar = avatar,
        uploader = uploader!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, using the mask to tell
      // absent arguments apart from present ones
      val localConstructor = this.constructorRef ?:
          UserDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the parameter types looked up above: the twelve properties, then mask0 so
      // each absent parameter takes its declared default, then null for the marker. id and
      // username still throw if absent, since they have no default.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          username ?: throw Util.missingProperty("username", "username", reader),
          email,
          firstname,
          lastname,
          zip,
          gender,
          phone,
          dob,
          premium,
          avatar,
          uploader,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes every property in constructor order with the same adapters fromJson uses. A null value_
   * throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UserDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("firstname")
    stringAdapter.toJson(writer, value_.firstname)
    writer.name("lastname")
    stringAdapter.toJson(writer, value_.lastname)
    writer.name("zip")
    nullableStringAdapter.toJson(writer, value_.zip)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("dob")
    nullableStringAdapter.toJson(writer, value_.dob)
    writer.name("premium")
    booleanAdapter.toJson(writer, value_.premium)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("uploader")
    booleanAdapter.toJson(writer, value_.uploader)
    writer.endObject()
  }

  /**
   * Capacity 29 is the exact length: 21 prefix characters, 7 for UserDto and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("UserDto").append(')') }
}
