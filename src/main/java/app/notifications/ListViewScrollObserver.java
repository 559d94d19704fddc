/*
 * Adapts a ListView to ScrollObserver by installing an OnScrollListener. On each onScroll callback
 * the listener reports the change in the list's getScrollY since the previous callback, together
 * with the list itself.
 */
package app.notifications;

import kotlin.jvm.internal.Intrinsics;

import android.widget.AbsListView;
import android.widget.ListView;

import kotlin.jvm.functions.Function2;

public final class ListViewScrollObserver implements ScrollObserver {
   private final ListView listView;

   public ListViewScrollObserver(ListView listView) {
      Intrinsics.checkNotNullParameter(listView, "listView");
      this.listView = listView;
   }

   /**
    * Static accessor that lets the anonymous listener read the private listView field.
    */
   public static final ListView getListView$p(ListViewScrollObserver observer) {
      return observer.listView;
   }

   @Override
   public void observeScroll(final Function2 listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      // setOnScrollListener replaces any listener already on the list, so only the last
      // observeScroll call stays active.
      this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
         // Holds the getScrollY value from the previous callback and starts at 0, so the first
         // delta is the full current offset.
         private int lastScrollY;

         @Override
         public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The delta is the current getScrollY minus the stored value. For example, 120
            // followed by 150 reports 30. firstVisibleItem is not used.
            listener.invoke(ListViewScrollObserver.getListView$p(ListViewScrollObserver.this).getScrollY() - this.lastScrollY, ListViewScrollObserver.getListView$p(ListViewScrollObserver.this));
            this.lastScrollY = ListViewScrollObserver.getListView$p(ListViewScrollObserver.this).getScrollY();
         }

         @Override
         public void onScrollStateChanged(AbsListView view, int scrollState) {
         }
      });
   }
}
