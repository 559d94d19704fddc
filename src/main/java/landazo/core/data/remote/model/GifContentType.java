package landaZo.core.data.remote.model;

import ba.c_2;

import landaZo.core.data.remote.model.requests.ContentType;

/**
 * Both URLs and all four sizes may be null, since the constructor stores them unchecked. Sizes are
 * boxed, so unbox them only after a null check. The type string is kept as passed and not forced
 * to any fixed value.
 */
public final class GifContentType implements ContentType {
  @c_2("type")
  private final String type;
  @c_2("originalUrl")
  private final String originalUrl;
  @c_2("originalHeight")
  private final Integer originalHeight;
  @c_2("originalWidth")
  private final Integer originalWidth;
  @c_2("previewUrl")
  private final String previewUrl;
  @c_2("previewHeight")
  private final Integer previewHeight;
  @c_2("previewWidth")
  private final Integer previewWidth;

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
