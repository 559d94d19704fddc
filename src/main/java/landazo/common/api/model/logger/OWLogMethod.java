/*
 * Log sinks that take an Android priority, an optional tag, a message and an optional throwable.
 * Logcat, a singleton, forwards each call to android.util.Log.
 */
package landaZo.common.api.model.logger;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class OWLogMethod {

    /**
     * Ignores the marker argument and delegates to the private no-argument constructor; Logcat
     * passes null.
     */
    public OWLogMethod(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private OWLogMethod() {
    }

    public abstract void sendLog(int priority, String tag, String message, Throwable throwable);

    public static final class Logcat extends OWLogMethod {
        private static final String LOG_TAG = "OpenWebSDK";
        public static final Logcat INSTANCE = new Logcat();

        /**
         * Any Logcat counts as equal and every instance shares one hash code, matching the single
         * INSTANCE.
         */
        public boolean equals(Object other) {
            return this == other || (other instanceof Logcat);
        }

        public int hashCode() {
            return 1630828141;
        }

        public String toString() {
            return "Logcat";
        }

        private Logcat() {
            super(null);
        }

        @Override // landaZo.common.api.model.logger.OWLogMethod
        public void sendLog(int priority, String tag, String message, Throwable throwable) {
            Intrinsics.checkNotNullParameter(message, "message");
            // Priorities 2 to 6 map to Log.v, d, i, w and e. A null tag falls back to LOG_TAG, and
            // any other priority, including 7, is dropped without logging.
            switch (priority) {
                case 2:
                    android.util.Log.v(tag == null ? LOG_TAG : tag, message, throwable);
                    return;
                case 3:
                    android.util.Log.d(tag == null ? LOG_TAG : tag, message, throwable);
                    return;
                case 4:
                    android.util.Log.i(tag == null ? LOG_TAG : tag, message, throwable);
                    return;
                case 5:
                    android.util.Log.w(tag == null ? LOG_TAG : tag, message, throwable);
                    return;
                case 6:
                    android.util.Log.e(tag == null ? LOG_TAG : tag, message, throwable);
                    return;
                default:
                    return;
            }
        }
    }
}
