/*
 * Gson deserializer for NotificationType. A missing or JSON null value gives NoType; otherwise the
 * quote-stripped text of the value is looked up by NotificationType.Companion.fromValue.
 */
package landaZo.core.data.remote.model.decoders;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import kotlin.text.StringsKt;

import java.lang.reflect.Type;

import landaZo.core.domain.model.NotificationType;

public final class NotificationTypeDecoder implements JsonDeserializer<NotificationType> {

  @Override
  public NotificationType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {

    if (jsonElement == null || jsonElement.isJsonNull()) {
      return NotificationType.NoType;
    }

    // A non-string primitive such as 3 has no quotes, so its text passes through unchanged as "3".
    String stringValue = StringsKt.replace(jsonElement.toString(), "\"", "", false);

    return NotificationType.Companion.fromValue(stringValue);
  }
}
