/*
 * Holds a Gson-mapped GIF content entry with its type tag and a URL, height and width for both the
 * original and the preview image. Every field is final and set only by the constructor. The sizes
 * are boxed Integer values that can hold null, so callers that unbox them must check first.
 */
package landaZo.core.data.remote.model;

import com.google.gson.annotations.SerializedName;

import landaZo.core.data.remote.model.requests.ContentType;

public final class GifContentType implements ContentType {
  @SerializedName("type")
  private final String type;
  @SerializedName("originalUrl")
  private final String originalUrl;
  @SerializedName("originalHeight")
  private final Integer originalHeight;
  @SerializedName("originalWidth")
  private final Integer originalWidth;
  @SerializedName("previewUrl")
  private final String previewUrl;
  @SerializedName("previewHeight")
  private final Integer previewHeight;
  @SerializedName("previewWidth")
  private final Integer previewWidth;

  /**
   * The arguments are stored as given, with no checks; height comes before width in each pair, so
   * swapping the two still compiles.
   */
  public GifContentType(String type, String originalUrl, Integer originalHeight, Integer originalWidth, String previewUrl, Integer previewHeight, Integer previewWidth) {
    this.type = type;
    this.originalUrl = originalUrl;
    this.originalHeight = originalHeight;
    this.originalWidth = originalWidth;
    this.previewUrl = previewUrl;
    this.previewHeight = previewHeight;
    this.previewWidth = previewWidth;
  }

  public final String getOriginalUrl() {
    return this.originalUrl;
  }

  public final Integer getPreviewWidth() {
    return this.previewWidth;
  }

  @Override
  public String getType() {
    return this.type;
  }

  public final Integer getPreviewHeight() {
    return this.previewHeight;
  }

  public final Integer getOriginalWidth() {
    return this.originalWidth;
  }

  public final String getPreviewUrl() {
    return this.previewUrl;
  }

  public final Integer getOriginalHeight() {
    return this.originalHeight;
  }

}
