/*
 * Immutable row model for a mentionable user: id, display name, user name, avatar image id and
 * online flag, all strings required non-null. The mention list adapter binds these fields into a
 * row and compares items by them. Equality and hashing cover all five fields.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class UserMentionItem {
    private final String displayName;
    private final String id;
    private final String imageId;
    private final boolean isOnline;
    private final String userName;

    /**
     * Every string argument is null-checked, so the getters never return null and hashCode needs
     * no null guards.
     */
    public UserMentionItem(String id, String displayName, String userName, String imageId, boolean isOnline) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        this.id = id;
        this.displayName = displayName;
        this.userName = userName;
        this.imageId = imageId;
        this.isOnline = isOnline;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImageId() {
        return this.imageId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final boolean isOnline() {
        return this.isOnline;
    }

    /**
     * Equal only when all five fields match, so the same id with a different online flag counts as
     * a different item.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserMentionItem)) {
            return false;
        }
        UserMentionItem userMentionItem = (UserMentionItem) other;
        if (!Intrinsics.areEqual(this.id, userMentionItem.id)) {
            return false;
        }
        if (Intrinsics.areEqual(this.displayName, userMentionItem.displayName) && Intrinsics.areEqual(this.userName, userMentionItem.userName) && Intrinsics.areEqual(this.imageId, userMentionItem.imageId)) {
            return this.isOnline == userMentionItem.isOnline;
        }
        return false;
    }

    public int hashCode() {
        // Combines the fields in declaration order as (((id·31 + displayName)·31 + userName)·31 +
        // imageId)·31 + online flag, consistent with equals.
        return (((((((this.id.hashCode() * 31) + this.displayName.hashCode()) * 31) + this.userName.hashCode()) * 31) + this.imageId.hashCode()) * 31) + Boolean.hashCode(this.isOnline);
    }

    public String toString() {
        return "UserMentionItem(id=" + this.id + ", displayName=" + this.displayName + ", userName=" + this.userName + ", imageId=" + this.imageId + ", isOnline=" + this.isOnline + ')';
    }
}
