/*
 * Adapts a platform ScrollView to ScrollObserver by setting a scroll-change listener. The listener
 * reports the vertical delta and the scroll view.
 */
package app.notifications;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ScrollView;

import kotlin.jvm.functions.Function2;

public final class ScrollViewObserver implements ScrollObserver {
   private final ScrollView scrollView;

   public ScrollViewObserver(ScrollView scrollView) {
      Intrinsics.checkNotNullParameter(scrollView, "scrollView");
      this.scrollView = scrollView;
   }

   @Override
   public void observeScroll(Function2 listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      // View.setOnScrollChangeListener needs API level 23 and replaces any earlier listener on
      // this view.
      this.scrollView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> observeScroll$lambda$0(listener, this, view, scrollX, scrollY, oldScrollX, oldScrollY));
   }

   private static final void observeScroll$lambda$0(Function2 listener, ScrollViewObserver observer, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      // The delta is scrollY minus oldScrollY. For example, 80 after 200 gives -120, a scroll back
      // toward the top.
      listener.invoke(scrollY - oldScrollY, observer.scrollView);
   }
}
