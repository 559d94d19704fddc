/*
 * Callback pair that reports an untyped result as either a success or a failure.
 */
package app.callback;

public interface ResultCallback {
    void onSuccess(Object obj);
    void onFailure(Object obj);
}
