/*
 * Routes analytics events either to a local store or to a remote sender, and adds no logic of its
 * own. The store, read and clear calls go straight to the local data source. sendEvents is a
 * suspending call for one post and hands the events to the remote data source. No method moves
 * data between local and remote; a caller would read getEvents, send them, then call clearEvents.
 */
package app.comment.repository;

import analytics.AnalyticsLocalDataSource;
import kotlin.Unit;
import remote.AnalyticsRemoteDataSource;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import landaZo.core.data.remote.model.analytics.AnalyticEvent;

public final class AnalyticsRepository {
    private final AnalyticsLocalDataSource localDataSource;
    private final AnalyticsRemoteDataSource remoteDataSource;

    public AnalyticsRepository(AnalyticsRemoteDataSource analyticsRemoteDataSource, AnalyticsLocalDataSource analyticsLocalDataSource) {
        Intrinsics.checkNotNullParameter(analyticsRemoteDataSource, "analyticsRemoteDataSource");
        Intrinsics.checkNotNullParameter(analyticsLocalDataSource, "analyticsLocalDataSource");
        this.remoteDataSource = analyticsRemoteDataSource;
        this.localDataSource = analyticsLocalDataSource;
    }

    public final void clearEvents() {
        this.localDataSource.clearEvents();
    }

    public final List getEvents() {
        return this.localDataSource.getEvents();
    }

    public final void storeEvents(List events) {
        Intrinsics.checkNotNullParameter(events, "events");
        this.localDataSource.storeEvents(events);
    }

    public final void storeEvent(AnalyticEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.localDataSource.storeEvent(event);
    }

    /**
     * Follows the suspend-function contract by hand: if the remote call suspends, the
     * COROUTINE_SUSPENDED marker is passed up so the coroutine machinery resumes later. Otherwise
     * the remote result is dropped and Unit is returned, so callers never see what the remote
     * source returned.
     */
    public final Object sendEvents(String postId, List events, Continuation continuation) {
        Object objSendEvents = this.remoteDataSource.sendEvents(postId, events, continuation);
        if (objSendEvents != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return Unit.INSTANCE;
        }
        return objSendEvents;
    }
}
