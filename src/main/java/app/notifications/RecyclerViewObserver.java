package app.notifications;

import Z7.s_2;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

public final class RecyclerViewObserver implements ScrollObserver {
   private final RecyclerView recyclerView;

   public RecyclerViewObserver(RecyclerView recyclerView) {
      s_2.e(recyclerView, "recyclerView");
      this.recyclerView = recyclerView;
   }

   /**
    * Forwards the dy that RecyclerView reports, positive when content scrolls toward the end; dx
    * is dropped.
    */
   @Override
   public void observeScroll(final Function2 listener) {
      s_2.e(listener, "listener");
      this.recyclerView.n(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView view, int dx, int dy) {
            s_2.e(view, "recyclerView");
            listener.invoke(dy, view);
         }
      });
   }
}
