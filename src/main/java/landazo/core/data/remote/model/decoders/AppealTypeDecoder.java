/*
 * Gson deserializer that turns a JSON value into an AppealType. A missing or JSON null value gives
 * NOT_EXIST; any other value has its quotes stripped and goes to AppealType.Companion.fromValue.
 */
package landaZo.core.data.remote.model.decoders;

import moderation.AppealType;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import kotlin.text.StringsKt;

import java.lang.reflect.Type;

public final class AppealTypeDecoder implements JsonDeserializer<AppealType> {

  @Override
  public AppealType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
    if (jsonElement == null || jsonElement.isJsonNull()) {
      return AppealType.NOT_EXIST;
    }

    // toString renders a JSON string with its quotes, so "\"other\"" becomes other. Every quote is
    // removed, not just the outer pair.
    String stringValue = StringsKt.replace(jsonElement.toString(), "\"", "", false);

    return AppealType.Companion.fromValue(stringValue);
  }
}
