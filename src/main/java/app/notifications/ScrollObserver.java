/*
 * Common contract for scroll sources. The listener receives the vertical delta in pixels and the
 * scrolling view.
 */
package app.notifications;

import kotlin.jvm.functions.Function2;

public interface ScrollObserver {
   void observeScroll(Function2 listener);
}
