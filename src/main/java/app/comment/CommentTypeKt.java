/*
 * Classifies a CommentType through five Kotlin-style extension predicates, each a switch over the
 * constants. The predicates overlap: one type can answer true to several, for example
 * REPLY_TEXT_AND_ANIMATION is animated, has an image, is a reply and is textual. Every predicate
 * returns false for DELETED, REPORTED, MUTED and REJECTED.
 */
package app.comment;

import kotlin.jvm.internal.Intrinsics;

public abstract class CommentTypeKt {
    /**
     * The "<this>" check throws if the receiver is null, before the switch is reached.
     */
    public static final boolean isAnimated(CommentType commentType) {
        Intrinsics.checkNotNullParameter(commentType, "<this>");
        switch (commentType) {
            case STANDARD_TEXT_AND_ANIMATION:
            case REPLY_TEXT_AND_ANIMATION:
            case STANDARD_ANIMATION:
            case REPLY_ANIMATION:
                return true;
            default:
                return false;
        }
    }

    public static final boolean isLink(CommentType commentType) {
        Intrinsics.checkNotNullParameter(commentType, "<this>");
        switch (commentType) {
            case STANDARD_LINK:
            case STANDARD_TEXT_AND_LINK:
            case REPLY_LINK:
            case REPLY_TEXT_AND_LINK:
                return true;
            default:
                return false;
        }
    }

    /**
     * Animation types count as images here as well, so hasImage is true whenever isAnimated is.
     */
    public static final boolean hasImage(CommentType commentType) {
        Intrinsics.checkNotNullParameter(commentType, "<this>");
        switch (commentType) {
            case STANDARD_TEXT_AND_IMAGE:
            case STANDARD_TEXT_AND_ANIMATION:
            case REPLY_TEXT_AND_IMAGE:
            case REPLY_TEXT_AND_ANIMATION:
            case STANDARD_IMAGE:
            case REPLY_IMAGE:
            case STANDARD_ANIMATION:
            case REPLY_ANIMATION:
                return true;
            default:
                return false;
        }
    }

    /**
     * Matches the plain REPLY type and every REPLY_* variant, but none of the four state types.
     */
    public static final boolean isReply(CommentType commentType) {
        Intrinsics.checkNotNullParameter(commentType, "<this>");
        switch (commentType) {
            case REPLY_LINK:
            case REPLY_TEXT_AND_LINK:
            case REPLY_IMAGE:
            case REPLY_ANIMATION:
            case REPLY:
            case REPLY_TEXT_AND_IMAGE:
            case REPLY_TEXT_AND_ANIMATION:
                return true;
            default:
                return false;
        }
    }

    /**
     * True for plain STANDARD and REPLY and for every TEXT_AND variant; the image-only,
     * animation-only and link-only types return false.
     */
    public static final boolean isTextual(CommentType commentType) {
        Intrinsics.checkNotNullParameter(commentType, "<this>");
        switch (commentType) {
            case STANDARD_TEXT_AND_LINK:
            case REPLY_TEXT_AND_LINK:
            case STANDARD:
            case STANDARD_TEXT_AND_IMAGE:
            case STANDARD_TEXT_AND_ANIMATION:
            case REPLY:
            case REPLY_TEXT_AND_IMAGE:
            case REPLY_TEXT_AND_ANIMATION:
                return true;
            default:
                return false;
        }
    }
}
