/*
 * Runs on the I/O dispatcher given to the base UseCase and passes a single post id to the
 * repository's clearPostComments. doExecute narrows the params to InParams, and deleteComments
 * makes the call and returns Unit. The repository reference, set once in the constructor, is the
 * only state.
 */
package app.usecase;

import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;
import kotlin.jvm.internal.Intrinsics;
import usecase.UseCase;
import usecase.UseCaseParams;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Clears every stored comment for one post through the repository and completes without
 * suspending.
 */
// The conversation view model names this use case AddNewMessagesUseCase, its params InParams(postId): the
// repository's clearPostComments moves the comments that arrived by realtime into the stored conversation.
public final class DeleteCommentsUseCase extends UseCase {
    private final CommentRepository commentRepository;

    /**
     * Wraps only the post id, so equals and hashCode reduce to the id's own: InParams("a") hashes
     * to 97, the same as "a".hashCode().
     */
    public static final class InParams implements UseCaseParams {
        private final String postId;

        public InParams(String postId) {
            Intrinsics.checkNotNullParameter(postId, "postId");
            this.postId = postId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InParams) || !Intrinsics.areEqual((Object) this.postId, (Object) ((InParams) obj).postId)) {
                return false;
            }
            return true;
        }

        public final String getPostId() {
            return this.postId;
        }

        public int hashCode() {
            return this.postId.hashCode();
        }

        public String toString() {
            return "InParams(postId=" + this.postId + ")";
        }
    }

    public DeleteCommentsUseCase(CommentRepository commentRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        // super runs before the null checks, so a null dispatcher provider fails inside io()
        // first.
        super(coroutineDispatcherProvider.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(commentRepository, "commentRepository");
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.commentRepository = commentRepository;
    }

    @Override // usecase.UseCase
    public Object doExecute(UseCaseParams useCaseParams, Continuation continuation) {
        // Params of any other type throw ClassCastException here.
        return deleteComments((InParams) useCaseParams, continuation);
    }

    protected Object deleteComments(InParams inParams, Continuation continuation) {
        // The call is not awaited, so anything it throws propagates straight out of this method to
        // doExecute's caller.
        this.commentRepository.clearPostComments(inParams.getPostId());
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
