/*
 * Two-outcome callback, success or failure, with a nested static helper class.
 */
package callback;

public interface Callback2 {
    void onSuccess();

    void onFailure();

    public abstract class CallbackUtils {

        public static void dispatch(final Callback2 callback) {

        }
    }
}
