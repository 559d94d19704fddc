/*
 * A state flow holding an integer counter that starts at the constructor's value. getValue and
 * addToValue both lock the instance, so each read, and each read-add-write of the current value,
 * happens as one step. addToValue returns whatever updateValue reports for the new sum.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import app.stream.AbstractStateFlow;
import app.stream.EventStream;

final class CounterStateFlow extends AbstractStateFlow implements EventStream {
    public CounterStateFlow(int i) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        updateValue(i);
    }

    @Override
    public Integer getValue() {
        Integer num;
        synchronized (this) {
            num = ((Number) currentValue()).intValue();
        }
        return num;
    }

    public final boolean addToValue(int i) {
        boolean z;
        synchronized (this) {
            z = updateValue(((Number) currentValue()).intValue() + i);
        }
        return z;
    }
}
