/*
 * Wraps one repository call as a use case that takes ActionCommentParams, made of a post id, a
 * message id and a parent id. doExecute is the UseCase override: it casts the generic params and
 * hands them to actionComment. actionComment puts the message id and parent id into a new
 * ActionCommentRequest and passes that, with the post id, to CommentRepository.fetchShareLink. The
 * result object from fetchShareLink, together with the caller's Continuation, comes back
 * unchanged.
 */
package app.usecase;

import app.comment.repository.CommentRepository;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import logging.OwLogger;
import landaZo.core.data.remote.model.requests.ActionCommentRequest;
import usecase.UseCase;
import usecase.UseCaseParams;

/**
 * Sends an ActionCommentRequest for one message to the repository's fetchShareLink call.
 */
// The conversation view models name this use case GetShareLinkUseCase, its params ActionCommentParams(postId, messageId, parentId).
public final class ActionCommentUseCase2 extends UseCase {
    private final CommentRepository commentRepository;

    /**
     * Value holder for one request. All three ids are checked non-null on construction, so
     * hashCode can call hashCode on each field without a null guard.
     */
    public static final class ActionCommentParams implements UseCaseParams {
        private final String postId;
        private final String messageId;
        private final String parentId;

        public ActionCommentParams(String postId, String messageId, String parentId) {
            Intrinsics.checkNotNullParameter(postId, "postId");
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            Intrinsics.checkNotNullParameter(parentId, "parentId");
            this.postId = postId;
            this.messageId = messageId;
            this.parentId = parentId;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getParentId() {
            return parentId;
        }

        public String getPostId() {
            return postId;
        }

        /**
         * Equal only to another ActionCommentParams whose three ids match pairwise by String
         * equality. Intrinsics.areEqual would also accept nulls, but the constructor never stores
         * any.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ActionCommentParams)) {
                return false;
            }
            ActionCommentParams other = (ActionCommentParams) object;
            if (!Intrinsics.areEqual((postId), (other.postId))) {
                return false;
            }
            if (!Intrinsics.areEqual((messageId), (other.messageId))) {
                return false;
            }
            if (!Intrinsics.areEqual((parentId), (other.parentId))) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the three hashes with multiplier 31, and int overflow wraps silently. For ids
            // "a", "b", "c" (hashes 97, 98, 99) the result is (97*31+98)*31+99 = 96354.
            return ((postId).hashCode() * 31 + (messageId).hashCode()) * 31 + (parentId).hashCode();
        }

        @Override
        public String toString() {
            String postIdText = (postId);
            String messageIdText = (messageId);
            String parentIdText = (parentId);
            // For ids p1, m2 and c3 this yields InParams(postId=p1, messageId=m2, parentId=c3).
            StringBuilder builder = new StringBuilder();
            builder.append("InParams(postId=");
            builder.append(postIdText);
            builder.append(", messageId=");
            builder.append(messageIdText);
            builder.append(", parentId=");
            builder.append(parentIdText);
            builder.append(")");
            return builder.toString();
        }
    }

    public ActionCommentUseCase2(CommentRepository commentRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        // The base UseCase receives the IO dispatcher, not the provider itself. The named checks
        // below only run after this call has returned.
        super(dispatcher.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(commentRepository, "commentRepository");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.commentRepository = commentRepository;
    }

    @Override
    public Object doExecute(UseCaseParams params, Continuation continuation) {
        // Params are not null-checked here. A null passes the cast and fails at getPostId inside
        // actionComment, and any other UseCaseParams type throws ClassCastException.
        return actionComment((ActionCommentUseCase2.ActionCommentParams) params, continuation);
    }

    /**
     * Builds a fresh ActionCommentRequest on every call, with messageId first and parentId second.
     * The post id is not part of the request and goes to fetchShareLink as its own first argument.
     */
    protected Object actionComment(
            ActionCommentParams params,
            Continuation continuation) {
        // the request's third and fourth arguments stay at their defaults (null)
        return commentRepository.fetchShareLink(params.getPostId(), new ActionCommentRequest(params.getMessageId(), params.getParentId(), null, null), continuation);
    }

}
