/*
 * Writes one Comment for a post. SaveCommentParams carries the post id, the comment and an
 * isThread flag. doExecute casts the generic params, and saveComment passes all three unchanged to
 * CommentRepository.updateComment. The repository is called without the Continuation, and the use
 * case then returns Unit.INSTANCE, so its result carries no data from the repository.
 */
package app.usecase;

import app.comment.repository.CommentRepository;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import logging.OwLogger;
import landaZo.core.domain.model.Comment;
import usecase.UseCase;
import usecase.UseCaseParams;

/**
 * Writes a comment for a post through the comment repository.
 */
// The conversation view models name this use case HideCommentAndRepliesUseCase, its params SaveCommentParams(postId, comment, isThread).
public final class SaveCommentUseCase extends UseCase {
    private final CommentRepository commentRepository;

    /**
     * The post id and comment are checked non-null. isThread is a primitive, so it always has a
     * value, and it defaults to nothing.
     */
    public static final class SaveCommentParams implements UseCaseParams {

        private final String postId;
        private final Comment comment;
        private final boolean isThread;

        public SaveCommentParams(String postId, Comment comment, boolean isThread) {
            Intrinsics.checkNotNullParameter(postId, "postId");
            Intrinsics.checkNotNullParameter(comment, "comment");
            this.postId = postId;
            this.comment = comment;
            this.isThread = isThread;
        }

        public Comment getComment() {
            return comment;
        }

        public String getPostId() {
            return postId;
        }

        public boolean isThread() {
            return this.isThread;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof SaveCommentParams)) {
                return false;
            }
            SaveCommentParams other = (SaveCommentParams) object;
            if (!Intrinsics.areEqual((postId), (other.postId))) {
                return false;
            }
            // Comment equality is delegated to Comment's own equals through Intrinsics.areEqual.
            if (!Intrinsics.areEqual(comment, other.comment)) {
                return false;
            }
            if (!(isThread == other.isThread)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false. For post id "a", a comment
            // hashing to 0 and isThread true, the result is (97*31+0)*31+1231 = 94448.
            return ((postId).hashCode() * 31 + (comment).hashCode()) * 31 + (Boolean.hashCode(isThread));
        }

        @Override
        public String toString() {
            String postIdText = (this.postId);
            Comment commentValue = (this.comment);
            String isThreadText = String.valueOf(this.isThread);

            // The comment is appended through its own toString, so its text sits between comment=
            // and the isThread part; a thread ends in isThread=true).
            StringBuilder builder = new StringBuilder();
            builder.append("InParams(postId=");
            builder.append(postIdText);
            builder.append(", comment=");
            builder.append(commentValue);
            builder.append(", isThread=");
            builder.append(isThreadText);
            builder.append(")");
            return builder.toString();
        }
    }

    public SaveCommentUseCase(CommentRepository commentRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        // The base UseCase receives dispatcher.io(). The repository is stored only after all four
        // null checks pass.
        super(dispatcher.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(commentRepository, "commentRepository");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.commentRepository = commentRepository;
    }

    @Override
    public Object doExecute(UseCaseParams params, Continuation continuation) {
        // A params object of any type other than SaveCommentParams throws ClassCastException here,
        // and a null fails at getPostId.
        return saveComment((SaveCommentUseCase.SaveCommentParams) params, continuation);
    }

    protected Object saveComment(
            SaveCommentParams params,
            Continuation continuation) {
        // The isThread flag is only passed through, never inspected here. Any exception from
        // updateComment propagates, and Unit is returned only once the call completes.
        commentRepository.updateComment(params.getPostId(), params.getComment(), params.isThread());
        return Unit.INSTANCE;
    }
}
