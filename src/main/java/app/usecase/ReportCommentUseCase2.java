/*
 * Runs on the base UseCase's I/O dispatcher and takes a post id, a comment and a thread flag.
 * doExecute narrows the params to InParams, and reportComment passes all three values unchanged to
 * the repository. The repository reference, fixed in the constructor, is the only state.
 */
package app.usecase;

import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;
import landaZo.core.domain.model.Comment;
import kotlin.jvm.internal.Intrinsics;
import usecase.UseCase;
import usecase.UseCaseParams;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Hands a comment for a post to the repository's storeComment. The repository is called without a
 * continuation, so this step does not suspend.
 */
// The conversation view models name this use case ShowHiddenRepliesUseCase, its params InParams(postId, comment, isThread).
public final class ReportCommentUseCase2 extends UseCase {
    private final CommentRepository commentRepository;

    /**
     * Equality and hashing cover all three fields, so the same post, comment and flag always
     * produce equal InParams.
     */
    public static final class InParams implements UseCaseParams {
        private final Comment comment;
        private final boolean isThread;
        private final String postId;

        public InParams(String postId, Comment comment, boolean isThread) {
            Intrinsics.checkNotNullParameter(postId, "postId");
            Intrinsics.checkNotNullParameter(comment, "comment");
            this.postId = postId;
            this.comment = comment;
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
            if (!Intrinsics.areEqual((Object) this.postId, (Object) inParams.postId) || !Intrinsics.areEqual((Object) this.comment, (Object) inParams.comment) || this.isThread != inParams.isThread) {
                return false;
            }
            return true;
        }

        public final Comment getComment() {
            return this.comment;
        }

        public final String getPostId() {
            return this.postId;
        }

        public int hashCode() {
            // Expands to postId*961 + comment*31 + flag, the flag being 1231 for true or 1237 for
            // false; for postId "a" and isThread true the result is 93217 + comment*31 + 1231.
            return (((this.postId.hashCode() * 31) + this.comment.hashCode()) * 31) + Boolean.hashCode(this.isThread);
        }

        public final boolean isThread() {
            return this.isThread;
        }

        public String toString() {
            String postId = this.postId;
            Comment comment = this.comment;
            boolean isThread = this.isThread;
            return "InParams(postId=" + postId + ", comment=" + comment + ", isThread=" + isThread + ")";
        }
    }

    public ReportCommentUseCase2(CommentRepository commentRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        // io() is evaluated in the super call, before the checks below, so a null dispatcher
        // provider fails there first.
        super(coroutineDispatcherProvider.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(commentRepository, "commentRepository");
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.commentRepository = commentRepository;
    }

    @Override // usecase.UseCase
    public Object doExecute(UseCaseParams useCaseParams, Continuation continuation) {
        // Any other params type throws ClassCastException.
        return reportComment((InParams) useCaseParams, continuation);
    }

    protected Object reportComment(InParams inParams, Continuation continuation) {
        // Unit is returned whatever storeComment does, unless it throws, in which case the
        // exception leaves this method directly.
        this.commentRepository.storeComment(inParams.getPostId(), inParams.getComment(), inParams.isThread());
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
