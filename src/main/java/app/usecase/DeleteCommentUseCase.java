/*
 * Use case that takes DeleteCommentParams, a post id and a comment id, and forwards them to
 * CommentRepository.deleteComment. doExecute casts the generic params and calls deleteComment.
 * deleteComment makes the repository call directly, without passing the Continuation, and then
 * returns Unit.INSTANCE as the use case result.
 */
package app.usecase;

import app.comment.repository.CommentRepository;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import logging.OwLogger;
import usecase.UseCase;
import usecase.UseCaseParams;

/**
 * Removes one comment of a post through the comment repository.
 */
// The conversation view models name this use case MarkedViewedCommentUseCase, its params DeleteCommentParams(postId, commentId).
public final class DeleteCommentUseCase extends UseCase {
    private final CommentRepository commentRepository;


    /**
     * The base UseCase receives dispatcher.io() before the named null checks. The repository is
     * stored only once all four checks pass.
     */
    public DeleteCommentUseCase(CommentRepository commentRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        super(dispatcher.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(commentRepository, "commentRepository");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.commentRepository = commentRepository;
    }

    @Override
    public Object doExecute(UseCaseParams useCaseParams, Continuation continuation) {
        // A params object of another type throws ClassCastException here. A null gets through the
        // cast and fails at getPostId.
        return deleteComment((DeleteCommentUseCase.DeleteCommentParams) useCaseParams, continuation);
    }

    /**
     * The repository call completes or throws before Unit is returned. Any value it returns is
     * dropped, and any exception propagates to the caller unchanged.
     */
    protected Object deleteComment(DeleteCommentParams params, Continuation continuation) {
        commentRepository.deleteComment(params.getPostId(), params.getCommentId());
        return Unit.INSTANCE;
    }

    /**
     * Both ids are checked non-null on construction, which equals and hashCode rely on.
     */
    public static final class DeleteCommentParams implements UseCaseParams {

        private final String postId;
        private final String commentId;

        public DeleteCommentParams(String postId, String commentId) {
            Intrinsics.checkNotNullParameter(postId, "postId");
            Intrinsics.checkNotNullParameter(commentId, "commentId");
            this.postId = postId;
            this.commentId = commentId;
        }

        public String getCommentId() {
            return this.commentId;
        }

        public String getPostId() {
            return this.postId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeleteCommentParams)) {
                return false;
            }
            DeleteCommentParams deleteCommentParams = (DeleteCommentParams) other;
            if (!Intrinsics.areEqual(this.postId, deleteCommentParams.postId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.commentId, deleteCommentParams.commentId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The boxing through Integer.valueOf leaves the value unchanged. For ids "a" and "b"
            // the result is 97*31+98 = 3105.
            return Integer.valueOf(this.postId.hashCode()).intValue() * 31 + Integer.valueOf(this.commentId.hashCode()).intValue();
        }

        @Override
        public String toString() {
            String postIdText = this.postId;
            // For post p1 and comment c2 this gives InParams(postId=p1, commentId=c2).
            return "InParams(postId=" + postIdText + ", commentId=" + this.commentId + ")";
        }
    }
}
