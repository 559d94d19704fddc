/*
 * Image entry of a content payload, holding a type tag, an image id and optional original height
 * and width. The SerializedName annotations fix the JSON keys Gson reads and writes. The mask
 * constructor fills in defaults: "image" for the type and null for either dimension.
 */
package landaZo.core.data.remote.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import landaZo.core.data.remote.model.requests.ContentType;

public final class ImageContentType implements ContentType {
    @SerializedName("type")
    private final String type;
    @SerializedName("imageId")
    private final String imageId;
    @SerializedName("originalHeight")
    private final Integer originalHeight;
    @SerializedName("originalWidth")
    private final Integer originalWidth;

    public ImageContentType(String type, String imageId, Integer originalHeight, Integer originalWidth) {
        this.type = type;
        this.imageId = imageId;
        this.originalHeight = originalHeight;
        this.originalWidth = originalWidth;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public final String getImageId() {
        return this.imageId;
    }

    public final Integer getOriginalHeight() {
        return this.originalHeight;
    }

    public final Integer getOriginalWidth() {
        return this.originalWidth;
    }

    // Applies the default values for the arguments flagged in mask
    public ImageContentType(String type, String imageId, Integer originalHeight, Integer originalWidth, int mask, DefaultConstructorMarker marker) {
        // Bit 2 is never tested, so imageId is always passed through; for example, mask 13 (1 + 4
        // + 8) yields ("image", imageId, null, null).
        this((mask & 1) != 0 ? "image" : type, imageId, (mask & 4) != 0 ? null : originalHeight, (mask & 8) != 0 ? null : originalWidth);
    }
}
