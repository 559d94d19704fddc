/*
 * Immutable value object for a replaceable span: id, user id, display text and content type. Only
 * the type must be non-null. Equality and hashing cover all four fields, and two null strings
 * count as equal.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

import landaZo.core.domain.appenum.ContentType;

public final class ReplaceableSpanModel {
    private final ContentType contentType;
    private final String displayText;
    private final String spanId;
    private final String userId;

    /**
     * id, userId and displayText may each be null; a null type fails the check below.
     */
    public ReplaceableSpanModel(String id, String userId, String displayText, ContentType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.spanId = id;
        this.userId = userId;
        this.displayText = displayText;
        this.contentType = type;
    }

    public final String getDisplayText() {
        return this.displayText;
    }

    public final String getId() {
        return this.spanId;
    }

    public final ContentType getContentType() {
        return this.contentType;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Equal only when all four fields match, with null matching null; for example (null, "u1",
     * "Bo", T) equals another (null, "u1", "Bo", T), but not (null, null, "Bo", T).
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReplaceableSpanModel)) {
            return false;
        }
        ReplaceableSpanModel replaceableSpanModel = (ReplaceableSpanModel) other;
        if (!Intrinsics.areEqual(this.spanId, replaceableSpanModel.spanId)) {
            return false;
        }
        String userId = this.userId;
        String otherUserId = replaceableSpanModel.userId;
        if (userId == null) {
            if (otherUserId != null) {
                return false;
            }
        } else if (!userId.equals(otherUserId)) {
            return false;
        }
        return Intrinsics.areEqual(this.displayText, replaceableSpanModel.displayText) && this.contentType == replaceableSpanModel.contentType;
    }

    /**
     * Computes ((id·31 + userId)·31 + displayText)·31 + type, using 0 for each null string, so
     * models that are equal hash alike. The type needs no null guard because the constructor
     * rejects null.
     */
    public int hashCode() {
        String spanId = this.spanId;
        int displayTextHash = 0;
        int idPart = (spanId == null ? 0 : spanId.hashCode()) * 31;
        String userId = this.userId;
        int userIdPart = (idPart + (userId == null ? 0 : userId.hashCode())) * 31;
        String displayText = this.displayText;
        if (displayText != null) {
            displayTextHash = displayText.hashCode();
        }
        return ((userIdPart + displayTextHash) * 31) + this.contentType.hashCode();
    }

    public String toString() {
        return "ReplaceableSpanModel(id=" + this.spanId + ", userId=" + this.userId + ", displayText=" + this.displayText + ", type=" + this.contentType + ')';
    }
}
