/*
 * Gson deserializer for CommentReportType. A missing or JSON null value gives NOT_EXIST; otherwise
 * the unquoted text is looked up by fromValue.
 */
package landaZo.core.data.remote.model.decoders;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import kotlin.text.StringsKt;

import java.lang.reflect.Type;

import landaZo.core.domain.appenum.CommentReportType;

public final class ReportTypeDecoder implements JsonDeserializer<CommentReportType> {

  @Override
  public CommentReportType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
    if (jsonElement == null || jsonElement.isJsonNull()) {
      return CommentReportType.NOT_EXIST;
    }

    String stringValue = StringsKt.replace(jsonElement.toString(), "\"", "", false);

    // fromValue matches the text against each constant's wire value, so "spam" gives SPAM. It
    // returns NOT_EXIST when nothing matches, so this decoder never yields null.
    return CommentReportType.Companion.fromValue(stringValue);
  }
}
