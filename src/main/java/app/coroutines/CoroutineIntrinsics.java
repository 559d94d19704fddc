/*
 * Returns the COROUTINE_SUSPENDED constant from the enum of coroutine singleton markers.
 */
package app.coroutines;

abstract class CoroutineIntrinsics extends BaseContinuation {
    public static Object coroutineSuspended() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
