/*
 * Models the rows of a conversation list as subtypes of one abstract type whose only abstract
 * member is getId. CommentItem carries a comment's full state, a link to its parent item and a
 * mutable list of reply items. The other subtypes stand for guideline markup, a community
 * question, a hidden entry, a loading marker, a show-more-replies row and one summary row. Each
 * subtype defines equals, hashCode and toString over its fields, except the summary row, whose
 * instances all compare equal. Some ids are fixed strings, either always or when a mask bit asks
 * for the default.
 */
package app.comment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import landaZo.common.api.model.settings.conversation.style.OWCommunityGuidelinesStyle;
import landaZo.common.api.model.settings.conversation.style.OWCommunityQuestionsStyle;
import landaZo.common.api.model.settings.conversation.style.OWConversationSpacing;
import landaZo.core.domain.appenum.CommentContentType;
import landaZo.core.domain.appenum.CommentStatus;
import landaZo.core.domain.model.CommentLabels;
import landaZo.core.domain.model.CommentMenuData;
import landaZo.core.domain.model.Rank;
import landaZo.core.domain.model.User;

/**
 * Base of every row kind below; each subtype answers getId from its own field or from a constant
 * string.
 */
public abstract class ConversationItem {
    /**
     * Subclasses here call super(null); the marker argument is never read, and the call just
     * forwards to the private no-argument constructor.
     */
    public ConversationItem(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Private, so subclasses reach it only through the marker constructor above.
     */
    private ConversationItem() {}

    /**
     * Identifies a row. LoadingItem and SocialReviewsSummaryItem always report one constant per
     * kind, so rows of those kinds cannot be told apart by id alone.
     */
    public abstract String getId();

    /**
     * Holds one comment with its display flags, counters, thread links and reply items. After
     * construction only textMinimized, newBlitzComment, repliesShownAmount and replies change,
     * through the setters below, and every field takes part in equals and hashCode.
     */
    public static final class CommentItem extends ConversationItem {
        private final String id;
        private final CommentType type;
        /**
         * Raw list whose element type is not enforced here; it is stored by reference and compared
         * with List.equals.
         */
        private final List content;
        private boolean deleted;
        private boolean reported;
        private boolean textMinimized;
        private int depth;
        private boolean edited;
        private boolean hasNext;
        private int offset;
        /**
         * Null or empty marks a root comment, see isRoot.
         */
        private String parentId;
        private Rank rank;
        /**
         * May be null; getRepliesIdsSize then reports 0, and hashCode adds 0 for it.
         */
        private List repliesIds;
        private int repliesCount;
        private int totalRepliesCount;
        private String rootComment;
        private CommentStatus status;
        /**
         * Never null after construction; isAppeal looks for the exact entry "appeal" here.
         */
        private Set tags;
        private final double time;
        private String userId;
        private double writtenAt;
        private boolean hidden;
        private boolean published;
        private String parentUserId;
        private User commentUser;
        private String parentUserName;
        private boolean newBlitzComment;
        private CommentContentType commentContentType;
        private CommentLabels labels;
        private boolean strictMode;
        /**
         * Link to the parent item, possibly null; equals and hashCode descend into it, so
         * comparing two comments also compares their parents.
         */
        private CommentItem parent;
        private int repliesShownAmount;
        /**
         * Expected to hold only CommentItem elements, since areAllRepliesHidden casts each one;
         * equals and hashCode descend into every reply.
         */
        private List replies;
        private CommentMenuData commentMenuData;
        /**
         * Nullable rating; a null value hashes to 0 and prints as null.
         */
        private final Integer stars;
        private final boolean featured;

        /**
         * Checks id, type, content, status, tags, commentContentType and replies for null before
         * any field is set; every other reference argument may be null and is stored unchanged.
         * Lists and the set are kept by reference, so later changes the caller makes to them show
         * through this item and change its hash.
         */
        public CommentItem(String id, CommentType type, List content, boolean deleted, boolean reported, boolean textMinimized, int depth, boolean edited, boolean hasNext, int offset, String parentId, Rank rank, List repliesIds, int repliesCount, int totalRepliesCount, String rootComment, CommentStatus status, Set tags, double time, String userId, double writtenAt, boolean hidden, boolean published, String parentUserId, User commentUser, String parentUserName, boolean newBlitzComment, CommentContentType commentContentType, CommentLabels labels, boolean strictMode, CommentItem parent, int repliesShownAmount, List replies, CommentMenuData commentMenuData, Integer stars, boolean featured) {
            // The base constructor ignores its marker argument, so null is passed.
            super(null);
            // A null here throws at once, so no half-built item is ever returned.
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(tags, "tags");
            Intrinsics.checkNotNullParameter(commentContentType, "commentContentType");
            Intrinsics.checkNotNullParameter(replies, "replies");
            this.id = id;
            this.type = type;
            this.content = content;
            this.deleted = deleted;
            this.reported = reported;
            this.textMinimized = textMinimized;
            this.depth = depth;
            this.edited = edited;
            this.hasNext = hasNext;
            this.offset = offset;
            this.parentId = parentId;
            this.rank = rank;
            this.repliesIds = repliesIds;
            this.repliesCount = repliesCount;
            this.totalRepliesCount = totalRepliesCount;
            this.rootComment = rootComment;
            this.status = status;
            this.tags = tags;
            this.time = time;
            this.userId = userId;
            this.writtenAt = writtenAt;
            this.hidden = hidden;
            this.published = published;
            this.parentUserId = parentUserId;
            this.commentUser = commentUser;
            this.parentUserName = parentUserName;
            this.newBlitzComment = newBlitzComment;
            this.commentContentType = commentContentType;
            this.labels = labels;
            this.strictMode = strictMode;
            this.parent = parent;
            this.repliesShownAmount = repliesShownAmount;
            this.replies = replies;
            this.commentMenuData = commentMenuData;
            this.stars = stars;
            this.featured = featured;
        }

        public final CommentStatus getStatus() {
            return this.status;
        }

        public final boolean isStrictMode() {
            return this.strictMode;
        }

        public final Set getTags() {
            return this.tags;
        }

        public final double getTime() {
            return this.time;
        }

        public final int getTotalRepliesCount() {
            return this.totalRepliesCount;
        }

        public final CommentType getType() {
            return this.type;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final double getWrittenAt() {
            return this.writtenAt;
        }

        /**
         * True only when tags holds the exact string "appeal"; lookup goes through the set's
         * contains, so case and whitespace matter.
         */
        public final boolean isAppeal() {
            return this.tags.contains("appeal");
        }

        /**
         * Compares through Intrinsics.areEqual, which treats two nulls as equal, so a comment with
         * no userId matches a null argument and returns true.
         */
        public final boolean isFromUser(String userId) {
            return Intrinsics.areEqual(this.userId, userId);
        }

        public final boolean isHidden() {
            return this.hidden;
        }

        public final boolean isNewBlitzComment() {
            return this.newBlitzComment;
        }

        public final boolean isReported() {
            return this.reported;
        }

        /**
         * Example: parentId null or "" gives true, "c1" gives false. Only the id string is
         * checked; the parent link and depth are not consulted.
         */
        public final boolean isRoot() {
            String parentId = this.parentId;
            return parentId == null || parentId.length() == 0;
        }

        public final boolean isTextMinimized() {
            return this.textMinimized;
        }

        /**
         * Changing this after the item sits in a hash-based collection changes its hashCode,
         * because the field feeds hashCode.
         */
        public final void setNewBlitzComment(boolean newBlitzComment) {
            this.newBlitzComment = newBlitzComment;
        }

        /**
         * Rejects null like the constructor; the new list is stored by reference and immediately
         * affects equals and hashCode.
         */
        public final void setReplies(List replies) {
            Intrinsics.checkNotNullParameter(replies, "<set-?>");
            this.replies = replies;
        }

        /**
         * No range check; the value is stored as given and feeds equals and hashCode.
         */
        public final void setRepliesShownAmount(int repliesShownAmount) {
            this.repliesShownAmount = repliesShownAmount;
        }

        /**
         * Mutates a field that feeds equals and hashCode, so equal-by-value copies stop matching
         * after one of them is toggled.
         */
        public final void setTextMinimized(boolean textMinimized) {
            this.textMinimized = textMinimized;
        }

        /**
         * Returns the caller-supplied id, which the constructor guaranteed non-null.
         */
        @Override
        public String getId() {
            return this.id;
        }

        /**
         * Returns true when no reply is visible. An empty replies list returns true without
         * iterating; otherwise the first reply with hidden false ends the scan with false.
         * Example: replies [hidden, visible] returns false at the second element, and [hidden,
         * hidden] returns true.
         */
        public final boolean areAllRepliesHidden() {
            Iterable replyItems = (Iterable) this.replies;
            // The isEmpty shortcut applies only to Collection instances; any other iterable is
            // walked directly, which gives the same answer.
            if (!(replyItems instanceof Collection) || !((Collection) replyItems).isEmpty()) {
                Iterator iterator = replyItems.iterator();
                while (iterator.hasNext()) {
                    // Casts each element, so a non-CommentItem in replies throws
                    // ClassCastException here.
                    if (!((CommentItem) iterator.next()).hidden) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Counts the ids list rather than repliesCount or the replies list, so these three numbers
         * are independent; a null list counts as 0.
         */
        public final int getRepliesIdsSize() {
            List repliesIds = this.repliesIds;
            return repliesIds != null ? repliesIds.size() : 0;
        }

        /**
         * Exposes commentContentType, which the constructor guaranteed non-null.
         */
        public final CommentContentType getContentType() {
            return this.commentContentType;
        }

        public final CommentMenuData getCommentMenuData() {
            return this.commentMenuData;
        }

        /**
         * Compares every field in declaration order and stops at the first difference. type,
         * status and commentContentType are compared by reference identity, doubles through
         * Double.compare, and other references through Intrinsics.areEqual, so matching nulls
         * count as equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // An item of another subtype never matches, even when it has the same id.
            if (!(other instanceof CommentItem)) {
                return false;
            }
            CommentItem item = (CommentItem) other;
            if (!Intrinsics.areEqual(this.id, item.id)) {
                return false;
            }
            if (this.type != item.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.content, item.content)) {
                return false;
            }
            if (this.deleted != item.deleted) {
                return false;
            }
            if (this.reported != item.reported) {
                return false;
            }
            if (this.textMinimized != item.textMinimized) {
                return false;
            }
            if (this.depth != item.depth) {
                return false;
            }
            if (this.edited != item.edited) {
                return false;
            }
            if (this.hasNext != item.hasNext) {
                return false;
            }
            if (this.offset != item.offset) {
                return false;
            }
            if (!Intrinsics.areEqual(this.parentId, item.parentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rank, item.rank)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.repliesIds, item.repliesIds)) {
                return false;
            }
            if (this.repliesCount != item.repliesCount) {
                return false;
            }
            if (this.totalRepliesCount != item.totalRepliesCount) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rootComment, item.rootComment)) {
                return false;
            }
            if (this.status != item.status) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tags, item.tags)) {
                return false;
            }
            // Double.compare keeps equals in step with Double.hashCode: NaN equals NaN, while 0.0
            // and -0.0 differ.
            if (Double.compare(this.time, item.time) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userId, item.userId)) {
                return false;
            }
            if (Double.compare(this.writtenAt, item.writtenAt) != 0) {
                return false;
            }
            if (this.hidden != item.hidden) {
                return false;
            }
            if (this.published != item.published) {
                return false;
            }
            if (!Intrinsics.areEqual(this.parentUserId, item.parentUserId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.commentUser, item.commentUser)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.parentUserName, item.parentUserName)) {
                return false;
            }
            if (this.newBlitzComment != item.newBlitzComment) {
                return false;
            }
            if (this.commentContentType != item.commentContentType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.labels, item.labels)) {
                return false;
            }
            if (this.strictMode != item.strictMode) {
                return false;
            }
            // Calls the parent's own equals, which in turn compares its parent and its replies, so
            // the check walks up the thread.
            if (!Intrinsics.areEqual(this.parent, item.parent)) {
                return false;
            }
            if (this.repliesShownAmount != item.repliesShownAmount) {
                return false;
            }
            // List equality calls equals on each reply in order, so two threads compare element by
            // element down to their leaves.
            if (!Intrinsics.areEqual(this.replies, item.replies)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.commentMenuData, item.commentMenuData)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.stars, item.stars)) {
                return false;
            }
            return this.featured == item.featured;
        }

        /**
         * Uses the 31-multiplier chain over the same fields in the same order as equals, so equal
         * items hash alike; nullable fields add 0 when null, and int arithmetic wraps silently on
         * overflow.
         */
        @Override
        public int hashCode() {
            // id, type and content are hashed without a null check because the constructor rejects
            // null for them.
            int result = (((((((((this.id.hashCode() * 31 + this.type.hashCode()) * 31 + this.content.hashCode()) * 31 + Boolean.hashCode(this.deleted)) * 31
                    + Boolean.hashCode(this.reported)) * 31 + Boolean.hashCode(this.textMinimized)) * 31 + this.depth) * 31 + Boolean.hashCode(this.edited)) * 31
                    + Boolean.hashCode(this.hasNext)) * 31 + this.offset) * 31;
            result = (result + (this.parentId == null ? 0 : this.parentId.hashCode())) * 31;
            result = (result + (this.rank == null ? 0 : this.rank.hashCode())) * 31;
            result = (((result + (this.repliesIds == null ? 0 : this.repliesIds.hashCode())) * 31 + this.repliesCount) * 31 + this.totalRepliesCount) * 31;
            // status and tags are non-null by constructor contract, so only rootComment needs the
            // null fallback.
            result = ((((result + (this.rootComment == null ? 0 : this.rootComment.hashCode())) * 31 + this.status.hashCode()) * 31 + this.tags.hashCode()) * 31
                    + Double.hashCode(this.time)) * 31;
            result = ((((result + (this.userId == null ? 0 : this.userId.hashCode())) * 31 + Double.hashCode(this.writtenAt)) * 31 + Boolean.hashCode(this.hidden))
                    * 31 + Boolean.hashCode(this.published)) * 31;
            result = (result + (this.parentUserId == null ? 0 : this.parentUserId.hashCode())) * 31;
            result = (result + (this.commentUser == null ? 0 : this.commentUser.hashCode())) * 31;
            // commentContentType is non-null by constructor contract and is hashed directly.
            result = (((result + (this.parentUserName == null ? 0 : this.parentUserName.hashCode())) * 31 + Boolean.hashCode(this.newBlitzComment)) * 31
                    + this.commentContentType.hashCode()) * 31;
            result = ((result + (this.labels == null ? 0 : this.labels.hashCode())) * 31 + Boolean.hashCode(this.strictMode)) * 31;
            // Hashing parent and replies recurses as equals does, so the cost grows with the size
            // of the linked thread; replies is non-null by contract.
            result = (((result + (this.parent == null ? 0 : this.parent.hashCode())) * 31 + this.repliesShownAmount) * 31 + this.replies.hashCode()) * 31;
            result = (result + (this.commentMenuData == null ? 0 : this.commentMenuData.hashCode())) * 31;
            return (result + (this.stars == null ? 0 : this.stars.hashCode())) * 31 + Boolean.hashCode(this.featured);
        }

        /**
         * Prints every field; reported, textMinimized, hidden and newBlitzComment appear under the
         * labels isReported, isTextMinimized, isHide and isNewBlitzComment. parent and replies
         * print through their own toString, so the output includes the linked items.
         */
        @Override
        public String toString() {
            return "CommentItem(id=" + this.id + ", type=" + this.type + ", content=" + this.content + ", deleted=" + this.deleted
                    + ", isReported=" + this.reported + ", isTextMinimized=" + this.textMinimized + ", depth=" + this.depth
                    + ", edited=" + this.edited + ", hasNext=" + this.hasNext + ", offset=" + this.offset + ", parentId=" + this.parentId
                    + ", rank=" + this.rank + ", repliesIds=" + this.repliesIds + ", repliesCount=" + this.repliesCount
                    + ", totalRepliesCount=" + this.totalRepliesCount + ", rootComment=" + this.rootComment + ", status=" + this.status
                    + ", tags=" + this.tags + ", time=" + this.time + ", userId=" + this.userId + ", writtenAt=" + this.writtenAt
                    + ", isHide=" + this.hidden + ", published=" + this.published + ", parentUserId=" + this.parentUserId
                    + ", commentUser=" + this.commentUser + ", parentUserName=" + this.parentUserName + ", isNewBlitzComment="
                    + this.newBlitzComment + ", commentContentType=" + this.commentContentType + ", labels=" + this.labels
                    + ", strictMode=" + this.strictMode + ", parent=" + this.parent + ", repliesShownAmount=" + this.repliesShownAmount
                    + ", replies=" + this.replies + ", commentMenuData=" + this.commentMenuData + ", stars=" + this.stars
                    + ", featured=" + this.featured + ")";
        }

        public final User getCommentUser() {
            return this.commentUser;
        }

        public final List getContent() {
            return this.content;
        }

        public final boolean isDeleted() {
            return this.deleted;
        }

        public final int getDepth() {
            return this.depth;
        }

        public final boolean isEdited() {
            return this.edited;
        }

        public final boolean isFeatured() {
            return this.featured;
        }

        /**
         * Returns the stored flag; it is not tied to any iterator despite the name.
         */
        public final boolean hasNext() {
            return this.hasNext;
        }

        public final CommentLabels getLabels() {
            return this.labels;
        }

        public final int getOffset() {
            return this.offset;
        }

        /**
         * May be null; isRoot reads parentId, not this link.
         */
        public final CommentItem getParent() {
            return this.parent;
        }

        public final String getParentId() {
            return this.parentId;
        }

        public final String getParentUserId() {
            return this.parentUserId;
        }

        public final String getParentUserName() {
            return this.parentUserName;
        }

        public final boolean isPublished() {
            return this.published;
        }

        public final Rank getRank() {
            return this.rank;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this item's equality
         * and hash.
         */
        public final List getReplies() {
            return this.replies;
        }

        public final int getRepliesCount() {
            return this.repliesCount;
        }

        public final List getRepliesIds() {
            return this.repliesIds;
        }

        public final int getRepliesShownAmount() {
            return this.repliesShownAmount;
        }

        public final String getRootComment() {
            return this.rootComment;
        }

        public final Integer getStars() {
            return this.stars;
        }
    }

    /**
     * Row holding guideline markup with styling; brandColor is the only field allowed to be null.
     */
    public static final class CommunityGuidelinesItem extends ConversationItem {
        private final String id;
        private final String htmlString;
        private final Integer brandColor;
        private final OWCommunityGuidelinesStyle style;
        private final OWConversationSpacing spacing;

        /**
         * id, htmlString, style and spacing are checked for null; brandColor may be null and then
         * hashes to 0.
         */
        public CommunityGuidelinesItem(String id, String htmlString, Integer brandColor, OWCommunityGuidelinesStyle style, OWConversationSpacing spacing) {
            super(null);
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(htmlString, "htmlString");
            Intrinsics.checkNotNullParameter(style, "style");
            Intrinsics.checkNotNullParameter(spacing, "spacing");
            this.id = id;
            this.htmlString = htmlString;
            this.brandColor = brandColor;
            this.style = style;
            this.spacing = spacing;
        }

        /**
         * Default-argument form: when bit 0 of mask is set, the given id is ignored and replaced
         * by "community_guidelines"; no other bit is read and marker is unused. Example: mask 1
         * with id "x" yields id "community_guidelines", while mask 0 keeps "x".
         */
        public CommunityGuidelinesItem(String id, String htmlString, Integer brandColor, OWCommunityGuidelinesStyle style, OWConversationSpacing spacing, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "community_guidelines" : id, htmlString, brandColor, style, spacing);
        }

        @Override
        public String getId() {
            return this.id;
        }

        public final Integer getBrandColor() {
            return this.brandColor;
        }

        public final String getHtmlString() {
            return this.htmlString;
        }

        public final OWConversationSpacing getSpacing() {
            return this.spacing;
        }

        public final OWCommunityGuidelinesStyle getStyle() {
            return this.style;
        }

        /**
         * Compares fields in declaration order; brandColor goes through areEqual so two nulls
         * match, and style is compared by identity.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CommunityGuidelinesItem)) {
                return false;
            } else {
                CommunityGuidelinesItem item = (CommunityGuidelinesItem)other;
                if (!Intrinsics.areEqual(this.id, item.id)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.htmlString, item.htmlString)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.brandColor, item.brandColor)) {
                    return false;
                } else if (this.style != item.style) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.spacing, item.spacing);
                }
            }
        }

        /**
         * Follows equals' field order with the 31 multiplier; only brandColor needs a null check,
         * the others being non-null by constructor contract.
         */
        @Override
        public int hashCode() {
            int idHash = this.id.hashCode();
            int htmlHash = this.htmlString.hashCode();
            int result = (idHash * 31 + htmlHash) * 31;
            Integer brandColor = this.brandColor;
            int fieldHash = brandColor == null ? 0 : brandColor.hashCode();
            result += fieldHash;
            result *= 31;
            OWCommunityGuidelinesStyle style = this.style;
            fieldHash = style.hashCode();
            result += fieldHash;
            result *= 31;
            OWConversationSpacing spacing = this.spacing;
            fieldHash = spacing.hashCode();
            return result + fieldHash;
        }

        /**
         * Prints htmlString in full, markup included.
         */
        @Override
        public String toString() {
            String id = this.id;
            String htmlString = this.htmlString;
            Integer brandColor = this.brandColor;
            OWCommunityGuidelinesStyle style = this.style;
            OWConversationSpacing spacing = this.spacing;
            return "CommunityGuidelinesItem(id=" + id + ", htmlString=" + htmlString + ", brandColor=" + brandColor + ", style=" + style + ", spacing=" + spacing + ")";
        }
    }

    /**
     * Row showing one question text with its style and spacing; all four fields are non-null.
     */
    public static final class CommunityQuestionItem extends ConversationItem {
        private final String id;
        private final String question;
        private final OWCommunityQuestionsStyle style;
        private final OWConversationSpacing spacing;

        public CommunityQuestionItem(String id, String question, OWCommunityQuestionsStyle style, OWConversationSpacing spacing) {
            super(null);
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(question, "question");
            Intrinsics.checkNotNullParameter(style, "style");
            Intrinsics.checkNotNullParameter(spacing, "spacing");
            this.id = id;
            this.question = question;
            this.style = style;
            this.spacing = spacing;
        }

        /**
         * When bit 0 of mask is set, id becomes "community_questions" whatever was passed;
         * otherwise the given id is kept. marker is not read.
         */
        public CommunityQuestionItem(String id, String question, OWCommunityQuestionsStyle style, OWConversationSpacing spacing, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "community_questions" : id, question, style, spacing);
        }

        @Override
        public String getId() {
            return this.id;
        }

        public final String getQuestion() {
            return this.question;
        }

        public final OWConversationSpacing getSpacing() {
            return this.spacing;
        }

        public final OWCommunityQuestionsStyle getStyle() {
            return this.style;
        }

        /**
         * Compares id, question and spacing by value and style by identity, stopping at the first
         * difference.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CommunityQuestionItem)) {
                return false;
            } else {
                CommunityQuestionItem item = (CommunityQuestionItem)other;
                if (!Intrinsics.areEqual(this.id, item.id)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.question, item.question)) {
                    return false;
                } else if (this.style != item.style) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.spacing, item.spacing);
                }
            }
        }

        /**
         * Combines id, question, style and spacing in equals' order with multiplier 31; no null
         * fallbacks are needed because the constructor rejects nulls.
         */
        @Override
        public int hashCode() {
            int idHash = this.id.hashCode();
            int result = idHash * 31 + this.question.hashCode();
            result *= 31;
            OWCommunityQuestionsStyle style = this.style;
            int fieldHash = style.hashCode();
            result = (result + fieldHash) * 31;
            OWConversationSpacing spacing = this.spacing;
            fieldHash = spacing.hashCode();
            return result + fieldHash;
        }

        @Override
        public String toString() {
            String id = this.id;
            String question = this.question;
            OWCommunityQuestionsStyle style = this.style;
            OWConversationSpacing spacing = this.spacing;
            return "CommunityQuestionItem(id=" + id + ", question=" + question + ", style=" + style + ", spacing=" + spacing + ")";
        }
    }

    /**
     * Row that carries nothing but its id; equality and hash depend on the id alone.
     */
    public static final class HiddenItem extends ConversationItem {
        private final String id;

        public HiddenItem(String id) {
            super(null);
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
        }

        @Override
        public String getId() {
            return this.id;
        }

        /**
         * Only another HiddenItem with an equal id matches; a CommentItem with the same id does
         * not.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof HiddenItem)) {
                return false;
            } else {
                HiddenItem item = (HiddenItem)other;
                return Intrinsics.areEqual(this.id, item.id);
            }
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            String id = this.id;
            return "HiddenItem(id=" + id + ")";
        }
    }

    /**
     * Loading marker, optionally tied to a parent comment; because the id is constant, loaders are
     * told apart only by parentComment.
     */
    public static final class LoadingItem extends ConversationItem {
        private final CommentItem parentComment;
        private final String id;

        public LoadingItem(CommentItem parentComment) {
            super(null);
            this.parentComment = parentComment;
            // Fixed id, whatever parentComment is.
            this.id = "loading";
        }

        /**
         * With bit 0 of mask set, the parentComment argument is discarded and null is used, giving
         * a loader with no parent.
         */
        public LoadingItem(CommentItem parentComment, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : parentComment);
        }

        public final CommentItem getParentComment() {
            return this.parentComment;
        }

        @Override
        public String getId() {
            return this.id;
        }

        /**
         * Compares parentComment only, since id is the same for every loader; two loaders with
         * null parents are equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LoadingItem)) {
                return false;
            } else {
                LoadingItem item = (LoadingItem)other;
                return Intrinsics.areEqual(this.parentComment, item.parentComment);
            }
        }

        @Override
        public int hashCode() {
            // A null parent hashes to 0; otherwise the full CommentItem hash is used, which walks
            // that comment's thread.
            return this.parentComment == null ? 0 : this.parentComment.hashCode();
        }

        @Override
        public String toString() {
            CommentItem parentComment = this.parentComment;
            return "LoadingItem(parentComment=" + parentComment + ")";
        }
    }

    /**
     * Row offering to reveal more replies; it stores its own copies of reply counters and ids next
     * to a reference to the comment.
     */
    public static final class ShowMoreRepliesItem extends ConversationItem {
        private final String id;
        private final int depth;
        private final List repliesIds;
        private final int repliesCount;
        private final String parentId;
        private final int repliesShownAmount;
        /**
         * Has no getter but still counts in equals, hashCode and toString.
         */
        private final int offset;
        private final CommentItem comment;

        /**
         * id, repliesIds, parentId and comment must be non-null; the int counters are stored
         * without range checks.
         */
        public ShowMoreRepliesItem(String id, int depth, List repliesIds, int repliesCount, String parentId, int repliesShownAmount, int offset, CommentItem comment) {
            super(null);
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(repliesIds, "repliesIds");
            Intrinsics.checkNotNullParameter(parentId, "parentId");
            Intrinsics.checkNotNullParameter(comment, "comment");
            this.id = id;
            this.depth = depth;
            this.repliesIds = repliesIds;
            this.repliesCount = repliesCount;
            this.parentId = parentId;
            this.repliesShownAmount = repliesShownAmount;
            this.offset = offset;
            this.comment = comment;
        }

        @Override
        public String getId() {
            return this.id;
        }

        public final CommentItem getComment() {
            return this.comment;
        }

        public final int getDepth() {
            return this.depth;
        }

        public final String getParentId() {
            return this.parentId;
        }

        public final int getRepliesCount() {
            return this.repliesCount;
        }

        public final List getRepliesIds() {
            return this.repliesIds;
        }

        public final int getRepliesShownAmount() {
            return this.repliesShownAmount;
        }

        /**
         * Compares all eight fields in declaration order; comparing comment runs the full
         * CommentItem equality on it.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ShowMoreRepliesItem)) {
                return false;
            } else {
                ShowMoreRepliesItem item = (ShowMoreRepliesItem)other;
                if (!Intrinsics.areEqual(this.id, item.id)) {
                    return false;
                } else if (this.depth != item.depth) {
                    return false;
                } else if (!Intrinsics.areEqual(this.repliesIds, item.repliesIds)) {
                    return false;
                } else if (this.repliesCount != item.repliesCount) {
                    return false;
                } else if (!Intrinsics.areEqual(this.parentId, item.parentId)) {
                    return false;
                } else if (this.repliesShownAmount != item.repliesShownAmount) {
                    return false;
                } else if (this.offset != item.offset) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.comment, item.comment);
                }
            }
        }

        /**
         * Every reference field is non-null by constructor contract, so none needs a 0 fallback;
         * hashing comment walks its thread as CommentItem.hashCode does.
         */
        @Override
        public int hashCode() {
            int result = this.id.hashCode();
            result = ((result * 31 + this.depth) * 31 + this.repliesIds.hashCode()) * 31;
            int repliesCount = this.repliesCount;
            result = (((((result + repliesCount) * 31 + this.parentId.hashCode()) * 31 + this.repliesShownAmount) * 31 + this.offset) * 31) + this.comment.hashCode();
            return result;
        }

        @Override
        public String toString() {
            String id = this.id;
            int depth = this.depth;
            List repliesIds = this.repliesIds;
            int repliesCount = this.repliesCount;
            String parentId = this.parentId;
            int repliesShownAmount = this.repliesShownAmount;
            int offset = this.offset;
            CommentItem comment = this.comment;
            return "ShowMoreRepliesItem(id=" + id + ", depth=" + depth + ", repliesIds=" + repliesIds + ", repliesCount=" + repliesCount + ", parentId=" + parentId + ", repliesShownAmount=" + repliesShownAmount + ", offset=" + offset + ", comment=" + comment + ")";
        }
    }

    /**
     * The constructor is private, so INSTANCE is the only object this class creates; its id is a
     * constant.
     */
    public static final class SocialReviewsSummaryItem extends ConversationItem {
        public static final SocialReviewsSummaryItem INSTANCE = new SocialReviewsSummaryItem();
        private static final String id = "social_review_summary";

        private SocialReviewsSummaryItem() {
            super(null);
        }

        @Override
        public String getId() {
            return id;
        }

        /**
         * Any instance of this class equals any other, which matches the constant hashCode below.
         */
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof SocialReviewsSummaryItem;
        }

        @Override
        public int hashCode() {
            // A fixed value keeps hashCode consistent with equals, which treats all instances as
            // equal.
            return -1699476943;
        }

        @Override
        public String toString() {
            return "SocialReviewsSummaryItem";
        }
    }
}
