/*
 * Converts comment request objects between this package's remote models and the
 * landaZo.common.api.model classes of the same simple names, one static helper per direction; the
 * common classes are written fully qualified because both sides share those names.
 */
package landaZo.core.data.remote.model;

import kotlin.collections.CollectionsKt;

import java.util.List;

import landaZo.core.domain.appenum.CommentStatus;

public final class ModelExtKt {
    public static final landaZo.common.api.model.CreateCommentInfo toCommon(CreateCommentInfo info) {
        return new landaZo.common.api.model.CreateCommentInfo(info.getArticleTitle(), info.getArticleImageUrl());
    }

    public static final ReplyCommentInfo toRemote(landaZo.common.api.model.ReplyCommentInfo info) {
        return new ReplyCommentInfo(info.getParentId(), info.getConversationId(), info.getCommentCreatorName(),
                info.getReplyMessage(), info.getReplyToId(), info.getCommentLevel());
    }

    public static final landaZo.common.api.model.ReplyCommentInfo toCommon(ReplyCommentInfo info) {
        return new landaZo.common.api.model.ReplyCommentInfo(info.getParentId(), info.getConversationId(),
                info.getCommentCreatorName(), info.getReplyMessage(), info.getReplyToId(), info.getCommentLevel());
    }

    /**
     * Only getCommentId is read from the common info; the list starts empty and the status is
     * Unknown whatever the input holds.
     */
    public static final EditCommentInfo toRemote(landaZo.common.api.model.EditCommentInfo info) {
        String commentId = info.getCommentId();
        List list = CollectionsKt.emptyList();
        CommentStatus status = CommentStatus.Unknown;
        // The labels and stars are left at their defaults (null).
        return new EditCommentInfo(null, list, commentId, null, status);
    }

    /**
     * The reverse direction keeps just the message id from getMessageId, so a round trip does not
     * bring back the other remote fields.
     */
    public static final landaZo.common.api.model.EditCommentInfo toCommon(EditCommentInfo info) {
        return new landaZo.common.api.model.EditCommentInfo(info.getMessageId());
    }
}
