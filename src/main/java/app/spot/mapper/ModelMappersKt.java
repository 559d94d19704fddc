/*
 * Converts core domain models (comments, user mentions, notifications, star-rating summaries) into
 * the UI item models used by the spot screens, and converts comment items back. A comment is first
 * classified into a CommentType by an ordered chain of checks, then all of its fields are copied,
 * with its parent and replies mapped by recursion using the same flat-mode flag. Notification
 * mapping picks a title and an image by notification type, often by finding the acting user in the
 * notification's user list. The functions are static and share no state, and no call depends on
 * another having run first.
 */
package app.spot.mapper;

import app.comment.CommentType;
import app.comment.ConversationItem;
import app.comment.ConversationItem.CommentItem;
import app.comment.ConversationItem.HiddenItem;
import app.content.ReplaceableSpanModel;
import app.content.StarRatingSummaryItem;
import app.content.SummaryDistributionItem;
import app.content.UserMentionItem;
import app.content.mapper.ContentMapperKt;
import app.notification.NotificationItem;
import app.realtime.ViewExtensionsKt;
import app.spot.SpotIdMatchKt;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import landaZo.core.domain.appenum.CommentContentType;
import landaZo.core.domain.appenum.CommentStatus;
import landaZo.core.domain.appenum.ContentType;
import landaZo.core.domain.model.Comment;
import landaZo.core.domain.model.Content;
import landaZo.core.domain.model.Notification;
import landaZo.core.domain.model.NotificationType;
import landaZo.core.domain.model.User;
import landaZo.core.domain.model.UserMention;
import landaZo.core.domain.model.config.StarRatingSummary;

/**
 * Holds only static mapping functions and has no fields, so it is never instantiated.
 */
public abstract class ModelMappersKt {

    /**
     * The first matching branch decides the type, so moderation states (deleted, reported, muted,
     * rejected) win over layout types, replies are checked before roots, and anything unmatched
     * stays STANDARD. Depth 0 counts as root and depth above 0 as reply. A negative depth is
     * neither, so it fails every layout branch and stays STANDARD. Example: depth 1, IMAGE,
     * isFlatMode false gives REPLY_IMAGE, while the same comment with isFlatMode true gives REPLY.
     */
    public static final CommentItem toCommentItem(Comment comment, boolean isFlatMode) {
        Intrinsics.checkNotNullParameter(comment, "<this>");
        CommentContentType commentContentType = comment.getCommentContentType();
        CommentStatus status = comment.getStatus();
        boolean isRootComment = comment.getDepth() == 0;
        boolean isReply = comment.getDepth() > 0;
        CommentType commentType = CommentType.STANDARD;
        // DELETED needs both the deleted flag and status Deleted. A deleted comment with another
        // status falls through, for example to REJECTED below.
        if (comment.getDeleted() && status == CommentStatus.Deleted) {
            commentType = CommentType.DELETED;
        } else if (comment.isReported()) {
            commentType = CommentType.REPORTED;
        } else if (comment.isMuted()) {
            commentType = CommentType.MUTED;
        } else if (!comment.isCommentOwner(comment.getUserId()) && comment.getDeleted() && !comment.getPublished() && (status == CommentStatus.Blocked || status == CommentStatus.Reject)) {
            commentType = CommentType.REJECTED;
        } else if ((isFlatMode && isReply) || (!isFlatMode && isReply && commentContentType == CommentContentType.TEXT)) {
            commentType = CommentType.REPLY;
        } else if (!isFlatMode && isReply && commentContentType == CommentContentType.IMAGE) {
            commentType = CommentType.REPLY_IMAGE;
        } else if (!isFlatMode && isReply && commentContentType == CommentContentType.TEXT_AND_IMAGE) {
            commentType = CommentType.REPLY_TEXT_AND_IMAGE;
        } else if (!isFlatMode && isReply && commentContentType == CommentContentType.ANIMATION) {
            commentType = CommentType.REPLY_ANIMATION;
        } else if (!isFlatMode && isReply && commentContentType == CommentContentType.TEXT_AND_ANIMATION) {
            commentType = CommentType.REPLY_TEXT_AND_ANIMATION;
        } else if (!isFlatMode && isReply && commentContentType == CommentContentType.LINK_PREVIEW) {
            commentType = CommentType.REPLY_LINK;
        } else if (!isFlatMode && isReply && commentContentType == CommentContentType.TEXT_AND_LINK_PREVIEW) {
            commentType = CommentType.REPLY_TEXT_AND_LINK;
        } else if (!((isFlatMode && isRootComment && commentContentType != CommentContentType.ANIMATION && commentContentType != CommentContentType.TEXT_AND_ANIMATION && commentContentType != CommentContentType.IMAGE && commentContentType != CommentContentType.TEXT_AND_IMAGE) || (!isFlatMode && isRootComment && commentContentType == CommentContentType.TEXT))) {
            // Plain root comments stay STANDARD; media and link root comments get their own type
            if (isRootComment && commentContentType == CommentContentType.IMAGE) {
                // The outer condition lets flat roots of link or text types stay STANDARD.
                // Example: a flat-mode root with LINK_PREVIEW stays STANDARD, but in threaded mode
                // it becomes STANDARD_LINK. The image and animation branches here apply in both
                // modes, while the link branches carry their own isFlatMode check.
                commentType = CommentType.STANDARD_IMAGE;
            } else if (isRootComment && commentContentType == CommentContentType.TEXT_AND_IMAGE) {
                commentType = CommentType.STANDARD_TEXT_AND_IMAGE;
            } else if (isRootComment && commentContentType == CommentContentType.ANIMATION) {
                commentType = CommentType.STANDARD_ANIMATION;
            } else if (isRootComment && commentContentType == CommentContentType.TEXT_AND_ANIMATION) {
                commentType = CommentType.STANDARD_TEXT_AND_ANIMATION;
            } else if (!isFlatMode && isRootComment && commentContentType == CommentContentType.LINK_PREVIEW) {
                commentType = CommentType.STANDARD_LINK;
            } else if (!isFlatMode && isRootComment && commentContentType == CommentContentType.TEXT_AND_LINK_PREVIEW) {
                commentType = CommentType.STANDARD_TEXT_AND_LINK;
            }
        }
        // The computed type is the only value not copied straight from the comment. The parent is
        // mapped recursively, so a whole parent chain is converted. Replies go through
        // toCommentItems, whose null check throws if getReplies() returns null.
        return new CommentItem(comment.getId(), commentType, comment.getContent(), comment.getDeleted(), comment.isReported(), comment.isTextMinimized(), comment.getDepth(), comment.getEdited(), comment.getHasNext(),
                comment.getOffset(), comment.getParentId(), comment.getRank(), comment.getRepliesIds(), comment.getRepliesCount(),
                comment.getTotalRepliesCount(), comment.getRootComment(), comment.getStatus(), comment.getTags(), comment.getTime(), comment.getUserId(),
                comment.getWrittenAt(), comment.isHide(), comment.getPublished(), comment.getParentUserId(), comment.getCommentUser(),
                comment.getParentUserName(), comment.isNewBlitzComment(), comment.getCommentContentType(), comment.getLabels(),
                comment.getStrictMode(), comment.getParent() != null ? toCommentItem(comment.getParent(), isFlatMode) : null, comment.getRepliesShownAmount(),
                toCommentItems(comment.getReplies(), isFlatMode), comment.getCommentMenuData(), comment.getStars(), comment.getFeatured());
    }

    /**
     * Maps each comment in iteration order through toCommentItem, which itself calls back into
     * this function for nested replies. An empty list gives an empty list.
     */
    public static final List toCommentItems(List list, boolean isFlatMode) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterable comments = list;
        // collectionSizeOrDefault returns the size when the input is a Collection and 10
        // otherwise. It only sets the starting capacity and does not limit the result.
        Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(comments, 10));
        Iterator iterator = comments.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Comment it = (Comment) next;
            items.add(toCommentItem(it, isFlatMode));
        }
        return (List) items;
    }

    /**
     * A hidden comment becomes a HiddenItem carrying only its id, so its content and replies are
     * not mapped at all. Any other comment goes through the full classification.
     */
    public static final ConversationItem toCommentOrHidden(Comment comment, boolean isFlatMode) {
        Intrinsics.checkNotNullParameter(comment, "<this>");
        return comment.isHide() ? new HiddenItem(comment.getId()) : toCommentItem(comment, isFlatMode);
    }

    /**
     * Reverses toCommentItem, except that the CommentType is not passed to Comment and is
     * recomputed if the comment is mapped again. repliesIds is copied into a new mutable list, and
     * null stays null. The parent is converted recursively.
     */
    public static final Comment toDomainComment(CommentItem commentItem) {
        Intrinsics.checkNotNullParameter(commentItem, "<this>");
        Comment comment = new Comment(commentItem.getId(), commentItem.getContent(), commentItem.isDeleted(), commentItem.isReported(), commentItem.isTextMinimized(), commentItem.getDepth(), commentItem.isEdited(), commentItem.hasNext(),
                commentItem.getOffset(), commentItem.getParentId(), commentItem.getRank(), commentItem.getRepliesIds() != null ? CollectionsKt.toMutableList((Collection) commentItem.getRepliesIds()) : null, commentItem.getRepliesCount(), commentItem.getTotalRepliesCount(), commentItem.getRootComment(), commentItem.getStatus(), commentItem.getTags(),
                commentItem.getTime(), commentItem.getUserId(), commentItem.getWrittenAt(), commentItem.isHidden(), commentItem.isPublished(), commentItem.getParentUserId(), commentItem.getCommentUser(), commentItem.getParentUserName(), commentItem.isNewBlitzComment(), commentItem.getContentType(), commentItem.getLabels(), commentItem.isStrictMode(),
                commentItem.getParent() != null ? toDomainComment(commentItem.getParent()) : null, commentItem.getCommentMenuData(), commentItem.getStars(), commentItem.isFeatured());
        // repliesShownAmount and the replies are not constructor arguments, so they are set
        // afterwards through setters.
        comment.setRepliesShownAmount(commentItem.getRepliesShownAmount());
        // Each reply item is converted with this same function, so nested threads are rebuilt to
        // any depth. getReplies() must not return null, because iterator() is called on it
        // directly.
        Iterable replies = commentItem.getReplies();
        Collection domainReplies = new ArrayList(CollectionsKt.collectionSizeOrDefault(replies, 10));
        Iterator iterator = replies.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            CommentItem it = (CommentItem) next;
            domainReplies.add(toDomainComment(it));
        }
        comment.setReplies((List) domainReplies);
        return comment;
    }

    /**
     * Each call creates a fresh random UUID as the span id. Mentioning the same user twice
     * therefore yields two spans with different ids but the same user id and display name, typed
     * USER_MENTION.
     */
    public static final ReplaceableSpanModel createMentionContent(UserMentionItem userMentionItem) {
        Intrinsics.checkNotNullParameter(userMentionItem, "<this>");
        UUID uuid = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID(...)");
        return new ReplaceableSpanModel(ViewExtensionsKt.uuidToString(uuid), userMentionItem.getId(), userMentionItem.getDisplayName(), ContentType.USER_MENTION);
    }

    /**
     * Copies the five fields one to one without any lookup or defaulting.
     */
    public static final UserMentionItem toUserMentionItem(UserMention userMention) {
        Intrinsics.checkNotNullParameter(userMention, "<this>");
        return new UserMentionItem(userMention.getId(), userMention.getDisplayName(), userMention.getUserName(), userMention.getImageId(), userMention.isOnline());
    }

    /**
     * Unlike createMentionContent, this reuses the content's own id and its own type instead of
     * generating an id and forcing USER_MENTION.
     */
    public static final ReplaceableSpanModel toMentionContent(Content content) {
        Intrinsics.checkNotNullParameter(content, "<this>");
        return new ReplaceableSpanModel(content.getId(), content.getUserId(), content.getDisplayName(), content.getType());
    }


    /**
     * The title and the image are each chosen by a switch on the notification type. For
     * LikedMessage, UserMentioned and RepliedYourMessage, the acting user (liker, mentioner or
     * replier) is looked up in getUsers(). For Topic, the notification's own topic name and image
     * id are used, and every other type gets null for both.
     */
    public static final NotificationItem toNotificationItem(Notification notification, String spotId) {
        Intrinsics.checkNotNullParameter(notification, "<this>");
        Intrinsics.checkNotNullParameter(spotId, "spotId");
        String id = notification.getId();
        String conversationId = notification.getConversationId();
        // Only the id passed to NotificationItem is defaulted to an empty string. The spot match
        // further down still reads the raw value and treats null as not matching.
        if (conversationId == null) {
            conversationId = "";
        }
        String title = null;
        String safeConversationId = conversationId;
        NotificationType type = notification.getType();
        switch (type) {
            case LikedMessage:
                // The first stream only tests whether a user with the liker's id exists, and the
                // second stream repeats the search to read the display name. A null users list or
                // no match gives a null title. areEqual is null-safe, so a null liker id matches
                // only a user whose id is also null.
                title = (notification.getUsers() != null ? notification.getUsers().stream().filter(user -> Intrinsics.areEqual((Object)user.getId(), (Object)notification.getLikerId())).findFirst().orElse(null) : null) != null ? ((User) (notification.getUsers().stream().filter(new Predicate<User>() {

                    public final boolean test(User user) {
                        return Intrinsics.areEqual((Object)user.getId(), (Object)notification.getLikerId());
                    }
                }).findFirst().orElse(null))).getDisplayName() : null;
                break;
            case UserMentioned:
                title = (notification.getUsers() != null ? notification.getUsers().stream().filter(user -> Intrinsics.areEqual((Object)user.getId(), (Object)notification.getMentionerId())).findFirst().orElse(null) : null) != null ? ((User) (notification.getUsers().stream().filter(new Predicate<User>() {

                    public final boolean test(User user) {
                        return Intrinsics.areEqual((Object)user.getId(), (Object)notification.getMentionerId());
                    }
                }).findFirst().orElse(null))).getDisplayName() : null;
                break;
            case RepliedYourMessage:
                title = (notification.getUsers() != null ? notification.getUsers().stream().filter(user -> Intrinsics.areEqual((Object)user.getId(), (Object)notification.getReplierId())).findFirst().orElse(null) : null) != null ? ((User) (notification.getUsers().stream().filter(new Predicate<User>() {

                    public final boolean test(User user) {
                        return Intrinsics.areEqual((Object)user.getId(), (Object)notification.getReplierId());
                    }
                }).findFirst().orElse(null))).getDisplayName() : null;
                break;
            case Topic:
                // Topic notifications take their title from the topic name and not from any user.
                title = notification.getTopicName();
                break;
            default:
                title = null;
        }
        String imageId = null;
        NotificationType type2 = notification.getType();
        switch (type2) {
            case LikedMessage:
                // Uses the same user lookup as the title switch but reads the image id, so the
                // title and the image always come from the same matched user.
                imageId = (notification.getUsers() != null ? notification.getUsers().stream().filter(user -> Intrinsics.areEqual((Object)user.getId(), (Object)notification.getLikerId())).findFirst().orElse(null) : null) != null ? ((User) (notification.getUsers().stream().filter(new Predicate<User>() {

                    public final boolean test(User user) {
                        return Intrinsics.areEqual((Object)user.getId(), (Object)notification.getLikerId());
                    }
                }).findFirst().orElse(null))).getImageId() : null;
                break;
            case UserMentioned:
                imageId = (notification.getUsers() != null ? notification.getUsers().stream().filter(user -> Intrinsics.areEqual((Object)user.getId(), (Object)notification.getMentionerId())).findFirst().orElse(null) : null) != null ? ((User) (notification.getUsers().stream().filter(new Predicate<User>() {

                    public final boolean test(User user) {
                        return Intrinsics.areEqual((Object)user.getId(), (Object)notification.getMentionerId());
                    }
                }).findFirst().orElse(null))).getImageId() : null;
                break;
            case RepliedYourMessage:
                imageId = (notification.getUsers() != null ? notification.getUsers().stream().filter(user -> Intrinsics.areEqual((Object)user.getId(), (Object)notification.getReplierId())).findFirst().orElse(null) : null) != null ? ((User) (notification.getUsers().stream().filter(new Predicate<User>() {

                    public final boolean test(User user) {
                        return Intrinsics.areEqual((Object)user.getId(), (Object)notification.getReplierId());
                    }
                }).findFirst().orElse(null))).getImageId() : null;
                break;
            case Topic:
                // For Topic notifications the image comes from the notification itself.
                imageId = notification.getImageId();
                break;
            default:
                imageId = null;
        }
        // Message contents are mapped only when a message is present, and null otherwise. The
        // spot-match flag compares the raw conversationId with spotId and is false when that id is
        // null. notification.getTitle() is passed as a separate field next to the derived title.
        return new NotificationItem(id, safeConversationId, notification.getType(), title, imageId, notification.getMessage() != null ? ContentMapperKt.mapRemoteContents(notification.getMessage().getContent()) : null, notification.getUpdatedAt(), notification.getRead(), notification.getConversationId() != null ? SpotIdMatchKt.matchesSpotId(notification.getConversationId(), spotId) : false, notification.getTotalCount(), notification.getArticleUrl(),
                notification.getDescription(), notification.getSeen(), notification.getTitle(), notification.getTopicName(), notification.getTopicType());
    }

    /**
     * Turns each (label, count) pair into a percentage of the total. Example: total 8 and count 2
     * gives (2.0 / 8) * 100 = 25.0, and count 1 of total 3 gives about 33.33, because the count is
     * cast to double before dividing. A total of 0 or less gives 0.0 for every entry, which avoids
     * dividing by zero.
     */
    public static final StarRatingSummaryItem toStarRatingSummaryItem(StarRatingSummary summary) {
        Intrinsics.checkNotNullParameter(summary, "<this>");
        Iterable ratings = summary.getSummary();
        Collection distribution = new ArrayList(CollectionsKt.collectionSizeOrDefault(ratings, 10));
        Iterator iterator = ratings.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Pair rating = (Pair) next;
            distribution.add(new SummaryDistributionItem((String) rating.component1(), summary.getTotal() > 0 ? ((double) ((Number) rating.component2()).intValue() / summary.getTotal()) * 100 : 0.0d));
        }
        // The distribution keeps the order of summary.getSummary(). The total and average are
        // passed through unchanged.
        return new StarRatingSummaryItem((List) distribution, summary.getTotal(), summary.getAverage());
    }

}
