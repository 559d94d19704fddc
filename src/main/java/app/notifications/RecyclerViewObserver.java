/*
 * Adapts a RecyclerView to ScrollObserver by passing the vertical delta dy from each onScrolled
 * callback, with the view, to the listener.
 */
package app.notifications;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

public final class RecyclerViewObserver implements ScrollObserver {
   private final RecyclerView recyclerView;

   public RecyclerViewObserver(RecyclerView recyclerView) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      this.recyclerView = recyclerView;
   }

   @Override
   public void observeScroll(final Function2 listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      // addOnScrollListener appends rather than replaces. Each observeScroll call therefore adds
      // another active listener, and nothing here removes one.
      this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView view, int dx, int dy) {
            Intrinsics.checkNotNullParameter(view, "recyclerView");
            // dy is already a per-event delta, so unlike the ListView adapter this one keeps no
            // previous position.
            listener.invoke(dy, view);
         }
      });
   }
}
