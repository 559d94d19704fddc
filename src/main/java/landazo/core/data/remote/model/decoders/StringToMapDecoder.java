package landaZo.core.data.remote.model.decoders;

import logging.LogTag;
import logging.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import text.StringUtils;

import java.lang.reflect.Type;
import java.util.Map;

public final class StringToMapDecoder implements JsonDeserializer<Map<String, Map<String, Object>>> {

  @Override
  public Map<String, Map<String, Object>> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {

    // A missing or null value gives a null map, not an empty one.
    if (jsonElement == null || jsonElement.isJsonNull()) {
      return null;
    }

    if (jsonElement.isJsonObject()) {
      return new Gson().fromJson(jsonElement, type);
    }

    // Handles an object sent as an encoded string: "{\"a\":1}" loses every backslash and the
    // quotes around the braces, giving {"a":1}.
    String jsonInString =
        StringUtils.replace(
            StringUtils.replace(
                StringUtils.replace(jsonElement.toString(), "\\", "", false, 4, null),
                "\"{", "{", false, 4, null),
            "}\"", "}", false, 4, null);

    // Text that is still not an object, such as a plain quoted word, is logged and decoded as
    // null.
    if(new JsonParser().parse(jsonInString).isJsonObject()) {
      return new Gson().fromJson(jsonInString, type);
    } else {
      Logger.Companion.e(
          LogTag.DEFAULT,
          "Error parsing value to json object: " +
              "{" +
              jsonInString +
              "} " +
              "- assigning null instead",
          null, null, 6, null);
      return null;
    }
  }
}
