/*
 * Turns a flat list of conversation items into the display order of comment threads, keeping all
 * state on the CommentItem objects themselves. updateReplyCounts links each comment to its direct
 * replies by parent id through setReplies and records how many are visible. expandLowestLevel
 * takes the shallowest comments as roots and walks each thread depth-first through getReplies,
 * inserting a view-more item after any thread that shows fewer replies than its total.
 */
package app.conversation;

import app.comment.ConversationItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ReplyGrouper {
    /**
     * Stateless singleton; the recursive calls below also go through it.
     */
    public static final ReplyGrouper INSTANCE = new ReplyGrouper();

    private ReplyGrouper() {
    }

    private final ConversationItem.ShowMoreRepliesItem buildViewMoreReplies(ConversationItem.CommentItem commentItem) {
        List repliesIds;
        // The id is the comment id with a fixed prefix, and the depth is one below the comment, so
        // comment "c1" at depth 0 gives "VIEW_MORE_REPLIES_ID_c1" at depth 1. Null repliesIds
        // become an empty list.
        return new ConversationItem.ShowMoreRepliesItem("VIEW_MORE_REPLIES_ID_" + commentItem.getId(), commentItem.getDepth() + 1, (repliesIds = commentItem.getRepliesIds()) == null ? CollectionsKt.emptyList() : repliesIds, commentItem.getRepliesCount(), commentItem.getId(), commentItem.getRepliesShownAmount(), commentItem.getOffset(), commentItem);
    }

    // The comment, then its replies recursively unless collapsed, then a "view more" item when not all replies are shown.
    private final List<ConversationItem> flattenThread(ConversationItem.CommentItem commentItem) {
        ArrayList items = new ArrayList();
        items.add(commentItem);
        // When all replies are hidden, the comment stands alone, with no view-more item even if
        // fewer replies are shown than counted.
        if (!commentItem.areAllRepliesHidden()) {
            Iterator<ConversationItem.CommentItem> it = commentItem.getReplies().iterator();
            while (it.hasNext()) {
                // Pre-order: each reply is followed at once by its own subtree, and recursion goes
                // as deep as the thread.
                items.addAll(INSTANCE.flattenThread(it.next()));
            }
            // For example, 2 shown of 5 counted appends one view-more item after the shown
            // replies.
            if (commentItem.getRepliesShownAmount() < commentItem.getRepliesCount()) {
                items.add(buildViewMoreReplies(commentItem));
            }
        }
        return items;
    }

    // Flattens the threads whose roots are the comments at the lowest depth present.
    public final List<ConversationItem> expandLowestLevel(List<? extends ConversationItem> conversationItems) {
        Intrinsics.checkNotNullParameter(conversationItems, "conversationItems");
        if (conversationItems.isEmpty()) {
            // An empty input is returned as is, not copied.
            return (List<ConversationItem>) conversationItems;
        }
        Iterable<? extends ConversationItem> iterable = conversationItems;
        ArrayList commentItems = new ArrayList();
        for (ConversationItem conversationItem : iterable) {
            // Items that are not comments are dropped here and never reach the result.
            if (conversationItem instanceof ConversationItem.CommentItem) {
                commentItems.add(conversationItem);
            }
        }
        Iterator it = commentItems.iterator();
        // Finds the smallest depth; for depths 2, 1, 3 minDepth ends at 1.
        Integer minDepth = !it.hasNext() ? null : Integer.valueOf(((ConversationItem.CommentItem) it.next()).getDepth());
        while (it.hasNext()) {
            Integer depth = Integer.valueOf(((ConversationItem.CommentItem) it.next()).getDepth());
            if (minDepth.compareTo(depth) > 0) {
                minDepth = depth;
            }
        }
        // With no comments, the depth falls back to 0, no roots match and the result is empty.
        int lowestDepth = minDepth != null ? minDepth.intValue() : 0;
        ArrayList rootComments = new ArrayList();
        for (Object obj : commentItems) {
            // Deeper comments appear only when reached through a root's replies.
            if (((ConversationItem.CommentItem) obj).getDepth() == lowestDepth) {
                rootComments.add(obj);
            }
        }
        ArrayList flattened = new ArrayList();
        Iterator rootIterator = rootComments.iterator();
        while (rootIterator.hasNext()) {
            flattened.addAll(INSTANCE.flattenThread((ConversationItem.CommentItem) rootIterator.next()));
        }
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(flattened, 10));
        Iterator flattenedIterator = flattened.iterator();
        while (flattenedIterator.hasNext()) {
            result.add((ConversationItem) flattenedIterator.next());
        }
        return result;
    }

    // Links every comment to its direct replies and stores how many of them are not hidden.
    public final void updateReplyCounts(List<? extends ConversationItem> conversationItems) {
        Intrinsics.checkNotNullParameter(conversationItems, "conversationItems");
        Iterable<? extends ConversationItem> iterable = conversationItems;
        ArrayList commentItems = new ArrayList();
        for (ConversationItem conversationItem : iterable) {
            if (conversationItem instanceof ConversationItem.CommentItem) {
                commentItems.add(conversationItem);
            }
        }
        Ref.ObjectRef holder = new Ref.ObjectRef();
        // Compares every comment with every other, so the work grows with the square of the
        // comment count.
        for (ConversationItem.CommentItem commentItem : (ArrayList<ConversationItem.CommentItem>) commentItems) {
            ArrayList replies = new ArrayList();
            for (Object obj : commentItems) {
                ConversationItem.CommentItem candidate = (ConversationItem.CommentItem) obj;
                // A comment whose parentId is its own id is never taken as a reply, so it cannot
                // become its own child; input order is kept.
                if (!Intrinsics.areEqual(candidate.getId(), candidate.getParentId()) && Intrinsics.areEqual(candidate.getParentId(), commentItem.getId())) {
                    replies.add(obj);
                }
            }
            holder.element = replies;
            commentItem.setReplies((List) replies);
            Iterable repliesIterable = (Iterable) holder.element;
            boolean isCollection = repliesIterable instanceof Collection;
            int shownCount = 0;
            // An empty reply list skips the loop and keeps a shown count of 0.
            if (!isCollection || !((Collection) repliesIterable).isEmpty()) {
                Iterator it = repliesIterable.iterator();
                int count = 0;
                while (it.hasNext()) {
                    // Counts the replies that are not hidden; the negative check throws if the int
                    // count ever wraps.
                    if (!((ConversationItem.CommentItem) it.next()).isHidden() && (count = count + 1) < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
                shownCount = count;
            }
            // Three replies with one hidden give 2.
            commentItem.setRepliesShownAmount(shownCount);
        }
    }
}
