/*
 * Adapts a NestedScrollView to ScrollObserver by setting a scroll-change listener. The listener
 * forwards the vertical delta and the scroll view to the given listener.
 */
package app.notifications;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.functions.Function2;

public final class NestedScrollViewObserver implements ScrollObserver {
   private final NestedScrollView scrollView;

   public NestedScrollViewObserver(NestedScrollView scrollView) {
      Intrinsics.checkNotNullParameter(scrollView, "scrollView");
      this.scrollView = scrollView;
   }

   @Override
   public void observeScroll(Function2 listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      // This replaces any earlier OnScrollChangeListener on the view. The lambda captures this
      // observer and passes it to a static helper.
      this.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> observeScroll$lambda$0(this, listener, view, scrollX, scrollY, oldScrollX, oldScrollY));
   }

   private static final void observeScroll$lambda$0(NestedScrollViewObserver observer, Function2 listener, NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
      // The delta is new Y minus old Y. For example, 400 after 350 gives 50, which is a scroll
      // down the content.
      listener.invoke(scrollY - oldScrollY, observer.scrollView);
   }
}
