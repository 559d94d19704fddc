/*
 * Gson deserializer for a map of maps that accepts either a JSON object or a JSON string holding
 * an object. Null gives null and an object is decoded directly. A string is unescaped into object
 * text, parsed and decoded, and gives null with an error log when the result is not an object.
 */
package landaZo.core.data.remote.model.decoders;

import logging.LogTag;
import logging.OwLogger;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.util.Map;

public final class StringToMapDecoder implements JsonDeserializer<Map<String, Map<String, Object>>> {

  @Override
  public Map<String, Map<String, Object>> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {

    if (jsonElement == null || jsonElement.isJsonNull()) {
      return null;
    }

    if (jsonElement.isJsonObject()) {
      return new Gson().fromJson(jsonElement, type);
    }

    // Removes every backslash, then the quote before an opening brace and the quote after a
    // closing one. For example, the string "{\"a\":{\"b\":1}}" becomes {"a":{"b":1}}.
    String jsonInString =
        StringsKt.replace(
            StringsKt.replace(
                StringsKt.replace(jsonElement.toString(), "\\", "", false),
                "\"{", "{", false),
            "}\"", "}", false);

    // Only object text is decoded. A string such as "abc", or an array, parses to a non-object, so
    // it is logged and turned into null.
    if(new JsonParser().parse(jsonInString).isJsonObject()) {
      return new Gson().fromJson(jsonInString, type);
    } else {
      OwLogger.Companion.e(
          LogTag.DEFAULT,
          "Error parsing value to json object: " +
              "{" +
              jsonInString +
              "} " +
              "- assigning null instead");
      return null;
    }
  }
}
