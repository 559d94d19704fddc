/*
 * Releases its value on the first take and returns null on every later call, so a null value
 * cannot be told apart from one already taken.
 */
package app.realtime;

public class SingleUseValue {

    private final Object value;

    private boolean consumed;

    public SingleUseValue(Object value) {
        this.value = value;
    }

    public final Object take() {
        if (consumed) {
            return null;
        } else {
            consumed = true;
            return value;
        }
    }
}
