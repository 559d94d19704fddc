/*
 * Forwards appeal calls to a remote data source. sendAppeal packs message, message id and reason
 * into one request for a post, and the two fetch methods ask for appeal data by post, or by post
 * and message.
 */
package app.comment.repository;

import kotlin.Unit;
import remote.AppealRemoteDataSource;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

import landaZo.core.data.remote.model.requests.AppealRequest;

public final class AppealRepository {
    private final AppealRemoteDataSource remoteDataSource;

    public AppealRepository(AppealRemoteDataSource appealRemoteDataSource) {
        Intrinsics.checkNotNullParameter(appealRemoteDataSource, "appealRemoteDataSource");
        this.remoteDataSource = appealRemoteDataSource;
    }

    /**
     * Returns Unit once the send completes in place, or the suspension marker if it suspends; any
     * result from the remote source is dropped.
     */
    public final Object sendAppeal(String postId, String message, String messageId, String reason, Continuation continuation) {
        Object objSendAppeal = this.remoteDataSource.sendAppeal(postId, new AppealRequest(message, messageId, reason), continuation);
        if (objSendAppeal != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return Unit.INSTANCE;
        }
        return objSendAppeal;
    }

    /**
     * The result, or the suspension marker, comes back unchanged.
     */
    public final Object fetchAppealDetails(String postId, String messageId, Continuation continuation) {
        return this.remoteDataSource.fetchAppealDetails(postId, messageId, continuation);
    }

    public final Object fetchAppeal(String postId, Continuation continuation) {
        return this.remoteDataSource.fetchAppeal(postId, continuation);
    }
}
