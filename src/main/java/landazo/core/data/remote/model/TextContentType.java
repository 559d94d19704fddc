/*
 * Holds a Gson-mapped text content entry: a type tag, which getType returns for ContentType, and
 * the text itself, both stored as given.
 */
package landaZo.core.data.remote.model;

import com.google.gson.annotations.SerializedName;

import landaZo.core.data.remote.model.requests.ContentType;

public final class TextContentType implements ContentType {
  @SerializedName("type")
  private final String type;
  @SerializedName("text")
  private final String text;

  public TextContentType(String type, String text) {
    this.type = type;
    this.text = text;
  }

  public final String getText() {
    return this.text;
  }

  @Override
  public String getType() {
    return this.type;
  }

}
