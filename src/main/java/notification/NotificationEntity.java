/*
 * Holds one notification record: an id and type that must be present, a read flag, an update time,
 * and many optional fields. The optional fields name the conversation, the users involved, the
 * message and reply, and topic or article details. Values are set through the constructor and read
 * back through getters. equals, hashCode and toString cover all nineteen fields, so two entities
 * are equal only when every field matches, nulls included.
 */
package notification;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import landaZo.core.data.remote.model.MessageRemote;
import landaZo.core.domain.model.NotificationType;

public final class NotificationEntity {
    private final String articleUrl;
    private final String conversationId;
    private final String description;
    private final String imageId;
    private final String likerId;
    private final String mentionerId;
    private final MessageRemote message;
    private final String notificationId;
    private final String replierId;
    private final MessageRemote reply;
    /**
     * Not final, unlike the other fields; since equals and hashCode read it, a change after the
     * entity is placed in a hash-based collection would change its hash.
     */
    private boolean read;
    /**
     * A nullable wrapper, unlike read: null means no value and counts as 0 in hashCode.
     */
    private final Boolean seen;
    private final Integer totalCount;
    private final String topicName;
    private final String topicType;
    private final NotificationType type;
    /**
     * A primitive, so always present; hashCode folds its high and low 32 bits through
     * Long.hashCode.
     */
    private final long updatedAt;
    private final List users;

    /**
     * Only id and type are checked, and a null for either throws at once, which lets hashCode call
     * their hashCode without null tests. Every other argument may be null and is stored as given,
     * with id kept in notificationId.
     */
    public NotificationEntity(String id, NotificationType type, boolean read, long updatedAt, String conversationId, String likerId, String mentionerId, MessageRemote message, String replierId, MessageRemote reply, Integer totalCount, List users, String articleUrl, String description, String imageId, Boolean seen, String title, String topicName, String topicType) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        this.notificationId = id;
        this.type = type;
        this.read = read;
        this.updatedAt = updatedAt;
        this.conversationId = conversationId;
        this.likerId = likerId;
        this.mentionerId = mentionerId;
        this.message = message;
        this.replierId = replierId;
        this.reply = reply;
        this.totalCount = totalCount;
        this.users = users;
        this.articleUrl = articleUrl;
        this.description = description;
        this.imageId = imageId;
        this.seen = seen;
        this.title = title;
        this.topicName = topicName;
        this.topicType = topicType;
    }

    public final String getArticleUrl() {
        return this.articleUrl;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Returns notificationId, the value the constructor received as id.
     */
    public final String getId() {
        return this.notificationId;
    }

    public final String getImageId() {
        return this.imageId;
    }

    public final String getLikerId() {
        return this.likerId;
    }

    public final String getMentionerId() {
        return this.mentionerId;
    }

    public final MessageRemote getMessage() {
        return this.message;
    }

    public final String getReplierId() {
        return this.replierId;
    }

    public final MessageRemote getReply() {
        return this.reply;
    }

    public final Boolean getSeen() {
        return this.seen;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTopicName() {
        return this.topicName;
    }

    public final String getTopicType() {
        return this.topicType;
    }

    public final Integer getTotalCount() {
        return this.totalCount;
    }

    public final NotificationType getType() {
        return this.type;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Returns the stored list reference itself, not a copy.
     */
    public final List getUsers() {
        return this.users;
    }

    public final boolean isRead() {
        return this.read;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof NotificationEntity)) {
            return false;
        }
        NotificationEntity notificationEntity = (NotificationEntity) obj;
        // Compares all nineteen fields in constructor order: type by identity with ==, the two
        // primitives by value, and the rest through Intrinsics.areEqual, which treats two nulls as
        // equal. The && chain stops at the first mismatch.
        return Intrinsics.areEqual(this.notificationId, notificationEntity.notificationId) && this.type == notificationEntity.type && this.read == notificationEntity.read && this.updatedAt == notificationEntity.updatedAt && Intrinsics.areEqual(this.conversationId, notificationEntity.conversationId) && Intrinsics.areEqual(this.likerId, notificationEntity.likerId) && Intrinsics.areEqual(this.mentionerId, notificationEntity.mentionerId) && Intrinsics.areEqual(this.message, notificationEntity.message) && Intrinsics.areEqual(this.replierId, notificationEntity.replierId) && Intrinsics.areEqual(this.reply, notificationEntity.reply) && Intrinsics.areEqual(this.totalCount, notificationEntity.totalCount) && Intrinsics.areEqual(this.users, notificationEntity.users) && Intrinsics.areEqual(this.articleUrl, notificationEntity.articleUrl) && Intrinsics.areEqual(this.description, notificationEntity.description) && Intrinsics.areEqual(this.imageId, notificationEntity.imageId) && Intrinsics.areEqual(this.seen, notificationEntity.seen) && Intrinsics.areEqual(this.title, notificationEntity.title) && Intrinsics.areEqual(this.topicName, notificationEntity.topicName) && Intrinsics.areEqual(this.topicType, notificationEntity.topicType);
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme in field order; Boolean.hashCode gives 1231 for true and
        // 1237 for false. Example: when every nullable field is null, each of the fourteen steps
        // below adds 0 and multiplies by 31, and topicType adds 0. The result is then the
        // four-field seed times 31 to the 15th power, with int overflow wrapping.
        int result = ((((((this.notificationId.hashCode() * 31) + this.type.hashCode()) * 31) + Boolean.hashCode(this.read)) * 31) + Long.hashCode(this.updatedAt)) * 31;
        String conversationId = this.conversationId;
        // A null field adds 0 before the multiply, which keeps the hash consistent with equals,
        // since equals treats two nulls as equal.
        result = (result + (conversationId == null ? 0 : conversationId.hashCode())) * 31;
        String likerId = this.likerId;
        result = (result + (likerId == null ? 0 : likerId.hashCode())) * 31;
        String mentionerId = this.mentionerId;
        result = (result + (mentionerId == null ? 0 : mentionerId.hashCode())) * 31;
        MessageRemote message = this.message;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        String replierId = this.replierId;
        result = (result + (replierId == null ? 0 : replierId.hashCode())) * 31;
        MessageRemote reply = this.reply;
        result = (result + (reply == null ? 0 : reply.hashCode())) * 31;
        Integer totalCount = this.totalCount;
        result = (result + (totalCount == null ? 0 : totalCount.hashCode())) * 31;
        List users = this.users;
        result = (result + (users == null ? 0 : users.hashCode())) * 31;
        String articleUrl = this.articleUrl;
        result = (result + (articleUrl == null ? 0 : articleUrl.hashCode())) * 31;
        String description = this.description;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        String imageId = this.imageId;
        result = (result + (imageId == null ? 0 : imageId.hashCode())) * 31;
        Boolean seen = this.seen;
        result = (result + (seen == null ? 0 : seen.hashCode())) * 31;
        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        String topicName = this.topicName;
        result = (result + (topicName == null ? 0 : topicName.hashCode())) * 31;
        String topicType = this.topicType;
        // The last field is added without a further multiply.
        return result + (topicType != null ? topicType.hashCode() : 0);
    }

    @Override
    public String toString() {
        String id = this.notificationId;
        NotificationType type = this.type;
        boolean read = this.read;
        long updatedAt = this.updatedAt;
        String conversationId = this.conversationId;
        String likerId = this.likerId;
        String mentionerId = this.mentionerId;
        MessageRemote message = this.message;
        String replierId = this.replierId;
        MessageRemote reply = this.reply;
        Integer totalCount = this.totalCount;
        List users = this.users;
        String articleUrl = this.articleUrl;
        String description = this.description;
        String imageId = this.imageId;
        Boolean seen = this.seen;
        String title = this.title;
        String topicName = this.topicName;
        String topicType = this.topicType;
        StringBuilder sb = new StringBuilder();
        // Labels the notificationId field as id; null fields print as the text null.
        sb.append("NotificationEntity(id=");
        sb.append(id);
        sb.append(", type=");
        sb.append(type);
        sb.append(", read=");
        sb.append(read);
        sb.append(", updatedAt=");
        sb.append(updatedAt);
        sb.append(", conversationId=");
        sb.append(conversationId);
        sb.append(", likerId=");
        sb.append(likerId);
        sb.append(", mentionerId=");
        sb.append(mentionerId);
        sb.append(", message=");
        sb.append(message);
        sb.append(", replierId=");
        sb.append(replierId);
        sb.append(", reply=");
        sb.append(reply);
        sb.append(", totalCount=");
        sb.append(totalCount);
        sb.append(", users=");
        sb.append(users);
        sb.append(", articleUrl=");
        sb.append(articleUrl);
        sb.append(", description=");
        sb.append(description);
        sb.append(", imageId=");
        sb.append(imageId);
        sb.append(", seen=");
        sb.append(seen);
        sb.append(", title=");
        sb.append(title);
        sb.append(", topicName=");
        sb.append(topicName);
        sb.append(", topicType=");
        sb.append(topicType);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Declared after the methods, but the constructor sets it like every other field, and the
     * placement does not change behavior.
     */
    private final String title;
}
