/*
 * Property delegate that holds a value and, after each set, logs "old -> new" at info level when
 * the two values differ by equals.
 */
package app.realtime;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

import logging.LogTag;
import logging.OwLogger;

public final class StateTransitionLogger extends ObservableProperty {
    public StateTransitionLogger(Object initialValue) {
        super(initialValue);
    }

    @Override
    protected void afterChange(
            KProperty property,
            Object oldValue,
            Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Both values are cast to PaginationState, so storing any other non-null type here throws
        // ClassCastException.
        ConversationPaginator.PaginationState newState = (ConversationPaginator.PaginationState) newValue;
        ConversationPaginator.PaginationState oldState = (ConversationPaginator.PaginationState) oldValue;
        if (!Intrinsics.areEqual(oldState, newState)) {
            OwLogger.Companion.logInfo(
                    LogTag.TAG,
                    oldState + " -> " + newState);
        }
    }
}
