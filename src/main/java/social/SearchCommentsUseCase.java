/*
 * Use case on the io dispatcher that looks up comments related to a post. SearchCommentsParams is
 * an immutable value object of post id, query text and count, compared and hashed over all three;
 * doExecute casts the params to it and loadComments passes its fields and the continuation to
 * commentRepository.fetchRelatedComments.
 */
package social;

import app.comment.repository.CommentRepository;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import usecase.UseCase;
import usecase.UseCaseParams;

public final class SearchCommentsUseCase extends UseCase {
    private final CommentRepository commentRepository;

    public SearchCommentsUseCase(CommentRepository commentRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        super(dispatcher.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(commentRepository, "commentRepository");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.commentRepository = commentRepository;
    }

    public static final class SearchCommentsParams implements UseCaseParams {
        /**
         * Not range-checked: zero or negative counts reach the repository unchanged.
         */
        private final int count;
        private final String postId;
        private final String query;

        public SearchCommentsParams(String postId, String query, int count) {
            // A null postId or query is rejected; empty strings pass.
            Intrinsics.checkNotNullParameter(postId, "postId");
            Intrinsics.checkNotNullParameter(query, "query");
            this.postId = postId;
            this.query = query;
            this.count = count;
        }

        public final int getCount() {
            return this.count;
        }

        public final String getPostId() {
            return this.postId;
        }

        public final String getQuery() {
            return this.query;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SearchCommentsParams)) {
                return false;
            }
            SearchCommentsParams inParams = (SearchCommentsParams) other;
            // Any differing field, e.g. the same post and query with count 10 versus 20, makes
            // them unequal.
            if (!Intrinsics.areEqual(this.postId, inParams.postId) || !Intrinsics.areEqual(this.query, inParams.query) || this.count != inParams.count) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // E.g. postId "a" (97), query "b" (98), count 10: (97*31 + 98)*31 + 10 = 96265; sums
            // overflow and wrap for long strings.
            return (((this.postId.hashCode() * 31) + this.query.hashCode()) * 31) + this.count;
        }

        @Override
        public String toString() {
            // Output is labelled InParams, e.g. InParams(postId=a, query=b, count=10).
            return "InParams(postId=" + this.postId + ", query=" + this.query + ", count=" + this.count + ")";
        }
    }

    @Override // usecase.UseCase
    public Object doExecute(UseCaseParams params, Continuation $completion) {
        // Other UseCaseParams types throw ClassCastException.
        return loadComments((SearchCommentsParams) params, $completion);
    }

    protected Object loadComments(SearchCommentsParams params, Continuation $completion) {
        // The repository result, or its suspension marker, is returned untouched.
        return this.commentRepository.fetchRelatedComments(params.getPostId(), params.getQuery(), params.getCount(), $completion);
    }
}
