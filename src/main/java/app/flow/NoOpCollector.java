/*
 * A single shared collector that accepts and discards every emitted value, returning Unit at once
 * without suspending.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.stream.Collector;

public final class NoOpCollector implements Collector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    private NoOpCollector() {
    }

    @Override // app.stream.Collector
    public Object emit(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
