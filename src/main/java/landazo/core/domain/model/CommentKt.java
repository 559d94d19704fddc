/*
 * Builds the EditCommentInfo used for editing from a Comment, copying its labels, content, id,
 * stars and status in the order the constructor takes them.
 */
package landaZo.core.domain.model;

import kotlin.jvm.internal.Intrinsics;

import landaZo.core.data.remote.model.EditCommentInfo;

public final class CommentKt {
    public static final EditCommentInfo getEditCommentInfo(Comment comment) {
        Intrinsics.checkNotNullParameter(comment, "<this>");
        return new EditCommentInfo(comment.getLabels(), comment.getContent(), comment.getId(), comment.getStars(), comment.getStatus());
    }
}
