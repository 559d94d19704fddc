/*
 * Rethrows the given OwnedFlowException unless its owner is the very same object as obj, compared
 * by reference.
 */
package app.flow;

public abstract class ThrowHelper {
    public static final void checkOwnership(OwnedFlowException exception, Object obj) {
        if (exception.owner != obj) {
            throw exception;
        }
    }
}
