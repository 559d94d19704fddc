/*
 * Immutable argument bundle for a comment screen: a post id, conversation options, a user action,
 * optional create, reply and edit info objects, and a thread flag. It implements ConversationArgs
 * and crosses process or screen boundaries as an Android Parcel. writeToParcel writes the fields
 * in a fixed order and the nested Creator reads them back in exactly that order, so the two must
 * always change together. Each nullable info object is written as a 0 or 1 presence marker
 * followed by its payload when present. equals, hashCode and toString all cover the same seven
 * fields.
 */
package app.comment.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.res.ConversationOptions;

import landaZo.core.data.remote.model.CreateCommentInfo;
import landaZo.core.data.remote.model.EditCommentInfo;
import landaZo.core.data.remote.model.ReplyCommentInfo;
import landaZo.core.domain.appenum.UserActionEventType;
import landaZo.core.sample.ui.ConversationArgs;

public final class CommentCreationArguments implements ConversationArgs {
    /**
     * Android looks up this public static field, which must be named CREATOR, to rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<CommentCreationArguments> CREATOR = new Creator();
    /**
     * May be null, as may the edit and reply info; the constructor checks only postId,
     * conversationOptions and userAction.
     */
    private final CreateCommentInfo createCommentInfo;
    private final EditCommentInfo editCommentInfo;
    private final String postId;

    private final boolean isThread;
    private final UserActionEventType userAction;
    private final ConversationOptions conversationOptions;

    private final ReplyCommentInfo replyCommentInfo;

    public CreateCommentInfo getCreateCommentInfo() {
        return this.createCommentInfo;
    }

    public EditCommentInfo getEditCommentInfo() {
        return this.editCommentInfo;
    }

    public ReplyCommentInfo getReplyCommentInfo() {
        return this.replyCommentInfo;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel content holds no special objects such as file descriptors.
        return 0;
    }

    public UserActionEventType getUserAction() {
        return this.userAction;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommentCreationArguments)) {
            return false;
        }
        CommentCreationArguments commentCreationArguments = (CommentCreationArguments) other;
        if (!Intrinsics.areEqual(this.postId, commentCreationArguments.postId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.conversationOptions, commentCreationArguments.conversationOptions)) {
            return false;
        }
        // Reference comparison is enough here because enum constants are singletons.
        if (getUserAction() != commentCreationArguments.getUserAction()) {
            return false;
        }
        if (!Intrinsics.areEqual(getCreateCommentInfo(), commentCreationArguments.getCreateCommentInfo())) {
            return false;
        }
        if (!Intrinsics.areEqual(getReplyCommentInfo(), commentCreationArguments.getReplyCommentInfo())) {
            return false;
        }
        return Intrinsics.areEqual(getEditCommentInfo(), commentCreationArguments.getEditCommentInfo()) && this.isThread == commentCreationArguments.isThread;
    }

    public boolean isThread() {
        return this.isThread;
    }

    @Override
    public ConversationOptions getConversationOptions() {
        return this.conversationOptions;
    }

    @Override
    public String getPostId() {
        return this.postId;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chaining in the same field order as equals. postId,
        // conversationOptions and userAction are dereferenced without null checks, relying on the
        // constructor having rejected nulls. Overflow simply wraps in int arithmetic.
        int hashCode = ((((this.postId.hashCode() * 31) + this.conversationOptions.hashCode()) * 31) + getUserAction().hashCode()) * 31;
        CreateCommentInfo createCommentInfo = getCreateCommentInfo();
        // Stays 0 when editCommentInfo is null, matching how null create and reply info contribute
        // 0.
        int i = 0;
        int hashCode2 = (hashCode + (createCommentInfo == null ? 0 : createCommentInfo.hashCode())) * 31;
        ReplyCommentInfo replyCommentInfo = getReplyCommentInfo();
        int hashCode3 = (hashCode2 + (replyCommentInfo == null ? 0 : replyCommentInfo.hashCode())) * 31;
        EditCommentInfo editCommentInfo = getEditCommentInfo();
        if (editCommentInfo != null) {
            i = editCommentInfo.hashCode();
        }
        // Boolean.hashCode gives 1231 for true and 1237 for false. With all three info objects
        // null and isThread false, and H the value computed for the first three fields, the result
        // is H * 29791 + 1237.
        return ((hashCode3 + i) * 31) + Boolean.hashCode(isThread());
    }

    @Override
    public String toString() {
        String postId = this.postId;
        ConversationOptions conversationOptions = this.conversationOptions;
        UserActionEventType userAction = getUserAction();
        CreateCommentInfo createCommentInfo = getCreateCommentInfo();
        ReplyCommentInfo replyCommentInfo = getReplyCommentInfo();
        EditCommentInfo editCommentInfo = getEditCommentInfo();
        boolean isThread = isThread();
        // Null info objects appear as the text "null" through string concatenation.
        return "CommentCreationArguments(postId=" + postId + ", conversationOptions=" + conversationOptions + ", userAction=" + userAction + ", createCommentInfo=" + createCommentInfo + ", replyCommentInfo=" + replyCommentInfo + ", editCommentInfo=" + editCommentInfo + ", isThread=" + isThread + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws if the parcel is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.postId);
        // Written inline with no presence marker because this field is never null.
        this.conversationOptions.writeToParcel(parcel, flags);
        // The enum travels as its constant name, and reading it back depends on that name still
        // matching a constant.
        parcel.writeString(this.userAction.name());
        CreateCommentInfo createCommentInfo = this.createCommentInfo;
        // Marker 0 means absent with no payload following, while 1 means the object's own parcel
        // data follows immediately.
        if (createCommentInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            createCommentInfo.writeToParcel(parcel, flags);
        }
        ReplyCommentInfo replyCommentInfo = this.replyCommentInfo;
        if (replyCommentInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            replyCommentInfo.writeToParcel(parcel, flags);
        }
        EditCommentInfo editCommentInfo = this.editCommentInfo;
        if (editCommentInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            editCommentInfo.writeToParcel(parcel, flags);
        }
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(this.isThread ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<CommentCreationArguments> {
        @Override
        public final CommentCreationArguments createFromParcel(Parcel parcel) {
            CreateCommentInfo createCommentInfo;
            ReplyCommentInfo replyCommentInfo;
            EditCommentInfo editCommentInfo;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Each read must mirror the order in writeToParcel, or later fields would be read from
            // the wrong bytes.
            String postId = parcel.readString();
            ConversationOptions conversationOptions = ConversationOptions.CREATOR.createFromParcel(parcel);
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // if the string read is null.
            UserActionEventType userAction = UserActionEventType.valueOf(parcel.readString());
            // Any nonzero marker is treated as present, although the writer only ever emits 0 or
            // 1.
            createCommentInfo = parcel.readInt() == 0 ? null : (CreateCommentInfo) CreateCommentInfo.CREATOR.createFromParcel(parcel);
            replyCommentInfo = parcel.readInt() == 0 ? null : (ReplyCommentInfo) ReplyCommentInfo.CREATOR.createFromParcel(parcel);
            editCommentInfo = parcel.readInt() == 0 ? null : (EditCommentInfo) EditCommentInfo.CREATOR.createFromParcel(parcel);
            // Any nonzero int reads as true.
            boolean isThread = parcel.readInt() != 0;
            return new CommentCreationArguments(postId, conversationOptions, userAction, createCommentInfo, replyCommentInfo, editCommentInfo, isThread);
        }

        @Override
        public CommentCreationArguments[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new CommentCreationArguments[size];
        }
    }

    /**
     * Throws if postId, conversationOptions or userAction is null, and accepts null for the three
     * info objects. The info values are stored without copying.
     */
    public CommentCreationArguments(String postId, ConversationOptions conversationOptions, UserActionEventType userAction, CreateCommentInfo createCommentInfo, ReplyCommentInfo replyCommentInfo, EditCommentInfo editCommentInfo, boolean isThread) {
        Intrinsics.checkNotNullParameter(postId, "postId");
        Intrinsics.checkNotNullParameter(conversationOptions, "conversationOptions");
        Intrinsics.checkNotNullParameter(userAction, "userAction");
        this.postId = postId;
        this.conversationOptions = conversationOptions;
        this.userAction = userAction;
        this.createCommentInfo = createCommentInfo;
        this.replyCommentInfo = replyCommentInfo;
        this.editCommentInfo = editCommentInfo;
        this.isThread = isThread;
    }

    // Default-arguments constructor: bits in defaultsMask mark which trailing arguments take their defaults.
    public CommentCreationArguments(String postId, ConversationOptions conversationOptions, UserActionEventType userAction, CreateCommentInfo createCommentInfo, ReplyCommentInfo replyCommentInfo, EditCommentInfo editCommentInfo, boolean isThread, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bits 8, 16, 32 and 64 are read, for the last four arguments; the first three are
        // always taken as passed. For example, defaultsMask = 96 (32 | 64) gives a null editCommentInfo and
        // false isThread whatever was passed.
        this(postId, conversationOptions, userAction, (defaultsMask & 8) != 0 ? null : createCommentInfo, (defaultsMask & 16) != 0 ? null : replyCommentInfo, (defaultsMask & 32) != 0 ? null : editCommentInfo, (defaultsMask & 64) != 0 ? false : isThread);
    }
}
