/*
 * Lists every comment kind as a constant: standard or reply comments, bare or with image,
 * animation or link content, plus four more states (deleted, reported, muted, rejected).
 */
package app.comment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CommentType {
    STANDARD,
    STANDARD_IMAGE,
    STANDARD_TEXT_AND_IMAGE,
    STANDARD_ANIMATION,
    STANDARD_TEXT_AND_ANIMATION,
    STANDARD_LINK,
    STANDARD_TEXT_AND_LINK,
    DELETED,
    REPORTED,
    MUTED,
    REJECTED,
    REPLY,
    REPLY_IMAGE,
    REPLY_TEXT_AND_IMAGE,
    REPLY_ANIMATION,
    REPLY_TEXT_AND_ANIMATION,
    REPLY_LINK,
    REPLY_TEXT_AND_LINK;

    /**
     * Built once from values(), so the list keeps declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
