/*
 * Function that maps a view to the ScrollObserver for the scrollable type it matches, or to null
 * when it matches none. findScrollableParent runs each ancestor through it and keeps the first
 * result that is not null.
 */
package app.notifications;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

final class ScrollObserverFactory extends Lambda implements Function1 {
   public static final ScrollObserverFactory INSTANCE = new ScrollObserverFactory();

   ScrollObserverFactory() {
      super(1);
   }

   public final ScrollObserver createScrollObserver(View parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Object observer;
      // instanceof also matches subclasses, so a custom subclass of any of these four types gets
      // its base type's adapter.
      if (parent instanceof NestedScrollView) {
         observer = new NestedScrollViewObserver((NestedScrollView)parent);
      } else if (parent instanceof RecyclerView) {
         observer = new RecyclerViewObserver((RecyclerView)parent);
      } else if (parent instanceof ScrollView) {
         observer = new ScrollViewObserver((ScrollView)parent);
      } else if (parent instanceof ListView) {
         observer = new ListViewScrollObserver((ListView)parent);
      } else {
         // mapNotNull skips a null result here, so the search moves on to the next ancestor.
         observer = null;
      }

      return (ScrollObserver)observer;
   }

   @Override
   public Object invoke(Object view) {
      return this.createScrollObserver((View)view);
   }
}
