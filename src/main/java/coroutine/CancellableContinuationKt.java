/*
 * Static helpers that build a CancellableContinuationImpl and resume a resumer from one result
 * object.
 */
package coroutine;

public abstract class CancellableContinuationKt {
   public static final CancellableResumer createCancellableContinuation(Job parent) {
      return new CancellableContinuationImpl(parent);
   }

   public static final boolean resumeWith(CancellableResumer resumer, Object value) {
      Throwable exceptionOrNull = J7.r_2.e(value);
      // A non-null value from J7.r_2.e(value) is passed to resumeWithException; null sends the
      // value itself to resumeWithValue.
      return exceptionOrNull == null ? resumer.resumeWithValue(value) : resumer.resumeWithException(exceptionOrNull);
   }

   public static CancellableResumer createCancellableContinuation$default(Job parent, int mask, Object marker) {
      // Bit 0 of mask means parent was omitted, so null is passed; e.g. mask 1 gives null, mask 0
      // keeps parent.
      return createCancellableContinuation((mask & 1) != 0 ? null : parent);
   }
}
