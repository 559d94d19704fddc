/*
 * Static helpers that classify conversation rows. One tests whether a single row is informational,
 * while the other two scan a list for comment rows or count informational rows.
 */
package app.comment;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ConversationItemsKt {
    /**
     * True for guideline, question and summary rows; comment, hidden, loading and show-more rows
     * give false.
     */
    public static final boolean isInfoItem(ConversationItem isInfoItem) {
        Intrinsics.checkNotNullParameter(isInfoItem, "<this>");
        return isInfoItem instanceof ConversationItem.CommunityQuestionItem || isInfoItem instanceof ConversationItem.CommunityGuidelinesItem || isInfoItem instanceof ConversationItem.SocialReviewsSummaryItem;
    }

    /**
     * Stops at the first CommentItem; an empty list returns false. Each element is cast to
     * ConversationItem, so other element types throw.
     */
    public static final boolean hasComments(List hasComments) {
        Intrinsics.checkNotNullParameter(hasComments, "<this>");
        if (!(hasComments instanceof Collection) || !((Collection) hasComments).isEmpty()) {
            Iterator iterator = ((Iterable) hasComments).iterator();

            while (iterator.hasNext()) {
                ConversationItem it = (ConversationItem) iterator.next();
                if (it instanceof ConversationItem.CommentItem) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Tests the same three types as isInfoItem, written out again, so both must change together if
     * a new informational kind is added.
     */
    public static final int countInfoItems(List countInfoItems) {
        Intrinsics.checkNotNullParameter(countInfoItems, "<this>");
        int count = 0;
        if (!(countInfoItems instanceof Collection) || !((Collection) countInfoItems).isEmpty()) {
            Iterator iterator = ((Iterable) countInfoItems).iterator();

            while (iterator.hasNext()) {
                ConversationItem item = (ConversationItem) iterator.next();
                if (item instanceof ConversationItem.CommunityGuidelinesItem || item instanceof ConversationItem.CommunityQuestionItem || item instanceof ConversationItem.SocialReviewsSummaryItem) {
                    ++count;
                    // The counter goes negative only by wrapping past Integer.MAX_VALUE matches;
                    // that case throws instead of returning a wrong count.
                    if (count < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
        }

        return count;
    }
}
