/*
 * Looks up one stored comment. fetchComment first maps the caller's post id through
 * SharedPreferencesProvider.getSpotId, then asks CommentRepository.getLocalComment for a comment
 * under that mapped id and the comment id. A missing comment becomes a NotFoundException. Every
 * failure leaves through the rethrow helper as the original throwable. doExecute casts the generic
 * params to GetCommentParams before delegating.
 */
package app.usecase;

import app.comment.repository.CommentRepository;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import exceptions.NotFoundException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import logging.OwLogger;
import preferences.SharedPreferencesProvider;
import landaZo.core.domain.model.Comment;
import usecase.UseCase;
import usecase.UseCaseParams;

public final class GetCommentUseCase extends UseCase {

    private final CommentRepository commentRepository;
    /**
     * Used only to translate the post id before the repository lookup, so the repository never
     * receives the raw post id.
     */
    private final SharedPreferencesProvider sharedPreferences;

    public GetCommentUseCase(CommentRepository commentRepository, SharedPreferencesProvider sharedPreferencesProvider, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        // Java requires super first. A null dispatcher therefore fails with a plain
        // NullPointerException inside dispatcher.io(), before the named check below runs.
        super(dispatcher.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(commentRepository, "commentRepository");
        Intrinsics.checkNotNullParameter(sharedPreferencesProvider, "sharedPreferencesProvider");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.commentRepository = commentRepository;
        this.sharedPreferences = sharedPreferencesProvider;
    }

    @Override
    public Object doExecute(UseCaseParams useCaseParams, Continuation continuation) {
        return fetchComment((GetCommentUseCase.GetCommentParams) useCaseParams, continuation);
    }

    protected Object fetchComment(
            GetCommentParams params,
            Continuation continuation) {

        String postId;
        try {
            // The lookup key is getSpotId's result: for params with post id p1, the repository is
            // queried with whatever getSpotId returns for p1, not with p1 itself.
            postId = sharedPreferences.getSpotId(params.getPostId());
            Comment comment = commentRepository.getLocalComment(postId, params.getCommentId());
            // A null lookup becomes NotFoundException, so callers get a non-null Comment or an
            // exception. The catch below also receives this exception and passes it on as is.
            if (comment == null) {
                throw new NotFoundException();
            }
            return comment;
        } catch (Throwable thrown) {
            // exceptions pass through unchanged, checked ones included
            throw rethrow(thrown);
        }
    }

    /**
     * Throws its argument unchanged. T appears only in the throws clause, so Java infers
     * RuntimeException for it at the call site, and a checked exception can leave fetchComment
     * undeclared. The RuntimeException return type lets callers write throw rethrow(...), so the
     * compiler sees that branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Both ids are required non-null. equals and hashCode compare and combine them in post id then
     * comment id order.
     */
    public static final class GetCommentParams implements UseCaseParams {

        private final String postId;
        private final String commentId;


        public GetCommentParams(String postId, String commentId) {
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
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof GetCommentParams)) {
                return false;
            }
            GetCommentParams other = (GetCommentParams) object;
            if (!Intrinsics.areEqual(this.postId, other.postId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.commentId, other.commentId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For ids "a" and "b" this gives 97*31+98 = 3105, and int overflow wraps silently.
            return ((postId).hashCode() * 31 + (commentId).hashCode());
        }

        @Override
        public String toString() {
            String postIdText = (this.postId);
            String commentIdText = (this.commentId);
            // For post p1 and comment c2 the text is InParams(postId=p1, commentId=c2).
            StringBuilder builder = new StringBuilder();
            builder.append("InParams(postId=");
            builder.append(postIdText);
            builder.append(", commentId=");
            builder.append(commentIdText);
            builder.append(")");
            return builder.toString();
        }
    }
}
