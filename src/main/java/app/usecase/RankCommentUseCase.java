/*
 * Sends a vote-style rank operation on one comment to the comment repository on the base UseCase's
 * I/O dispatcher. The caller packs post id, comment, operation and thread flag into InParams;
 * doExecute narrows it, and rankComment turns the comment and operation into a RankCommentRequest.
 * The repository call receives the continuation, so it may suspend. The repository reference is
 * the only state and is fixed in the constructor.
 */
package app.usecase;

import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;
import landaZo.core.data.remote.model.RankOperation;
import landaZo.core.data.remote.model.requests.RankCommentRequest;
import landaZo.core.domain.model.Comment;
import kotlin.jvm.internal.Intrinsics;
import usecase.UseCase;
import usecase.UseCaseParams;
import kotlin.coroutines.Continuation;

public final class RankCommentUseCase extends UseCase {
    private final CommentRepository commentRepository;

    /**
     * Value holder with by-value equality over all four fields; the constructor rejects a null id,
     * comment or operation, and isThread is a primitive and cannot be null.
     */
    public static final class InParams implements UseCaseParams {
        private final Comment comment;
        private final boolean isThread;
        private final RankOperation operation;
        private final String postId;

        public InParams(String postId, Comment comment, RankOperation operation, boolean isThread) {
            Intrinsics.checkNotNullParameter(postId, "postId");
            Intrinsics.checkNotNullParameter(comment, "comment");
            Intrinsics.checkNotNullParameter(operation, "operation");
            this.postId = postId;
            this.comment = comment;
            this.operation = operation;
            this.isThread = isThread;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InParams)) {
                return false;
            }
            InParams inParams = (InParams) obj;
            // The operation is compared with != by reference, so equal operations must be the same
            // instance, as with enum constants.
            if (!Intrinsics.areEqual((Object) this.postId, (Object) inParams.postId) || !Intrinsics.areEqual((Object) this.comment, (Object) inParams.comment) || this.operation != inParams.operation || this.isThread != inParams.isThread) {
                return false;
            }
            return true;
        }

        public final Comment getComment() {
            return this.comment;
        }

        public final RankOperation getOperation() {
            return this.operation;
        }

        public final String getPostId() {
            return this.postId;
        }

        public int hashCode() {
            // Expands to postId*29791 + comment*961 + operation*31 + flag, where the flag is 1231
            // for true and 1237 for false; int overflow only wraps, which is acceptable for a
            // hash.
            return (((((this.postId.hashCode() * 31) + this.comment.hashCode()) * 31) + this.operation.hashCode()) * 31) + Boolean.hashCode(this.isThread);
        }

        public final boolean isThread() {
            return this.isThread;
        }

        public String toString() {
            String postId = this.postId;
            Comment comment = this.comment;
            RankOperation operation = this.operation;
            boolean isThread = this.isThread;
            return "InParams(postId=" + postId + ", comment=" + comment + ", operation=" + operation + ", isThread=" + isThread + ")";
        }
    }

    public RankCommentUseCase(CommentRepository commentRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        // super must come first, so io() runs before the named null checks.
        super(coroutineDispatcherProvider.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(commentRepository, "commentRepository");
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.commentRepository = commentRepository;
    }

    @Override // usecase.UseCase
    public Object doExecute(UseCaseParams useCaseParams, Continuation continuation) {
        // A params object of another type fails here with ClassCastException.
        return rankComment((InParams) useCaseParams, continuation);
    }

    protected Object rankComment(InParams inParams, Continuation continuation) {
        // Only the comment's id and the operation go into the request body; the rest of the
        // Comment is not sent, while postId and isThread are passed as separate arguments.
        return this.commentRepository.rankComment(inParams.getPostId(), new RankCommentRequest(inParams.getComment().getId(), inParams.getOperation()), inParams.isThread(), continuation);
    }
}
