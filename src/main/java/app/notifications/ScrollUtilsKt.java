package app.notifications;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import app.realtime.ViewExtensionsKt;

import kotlin.sequences.SequencesKt;

public abstract class ScrollUtilsKt {
   // Walks up the view hierarchy and wraps the first scrollable ancestor in an observer.
   public static final ScrollObserver findScrollableParent(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      ViewParent parent = view.getParent();
      // Starts from the parent, so the view itself is never wrapped, even if it scrolls.
      return (ScrollObserver)SequencesKt.firstOrNull(SequencesKt.mapNotNull(SequencesKt.generateSequence(parent instanceof View ? (View)parent : null, ParentViewResolver.INSTANCE), ScrollObserverFactory.INSTANCE));
   }

   // The notification counts as visible when its top is inside the scroll area and its bottom plus a 16dp margin fits above the scroll area's bottom.
   public static final boolean isNotificationVisible(Context context, int[] notificationViewLocation, int[] scrollViewLocation, View notificationView, View scrollableView) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(notificationViewLocation, "notificationViewLocation");
      Intrinsics.checkNotNullParameter(scrollViewLocation, "scrollViewLocation");
      Intrinsics.checkNotNullParameter(notificationView, "notificationView");
      Intrinsics.checkNotNullParameter(scrollableView, "scrollableView");
      // Both arrays are overwritten and need at least two elements; index 1 holds the on-screen y.
      notificationView.getLocationOnScreen(notificationViewLocation);
      scrollableView.getLocationOnScreen(scrollViewLocation);
      int notificationTop = notificationViewLocation[1];
      int notificationBottom = notificationView.getHeight() + notificationTop;
      int scrollTop = scrollViewLocation[1];
      int scrollBottom = scrollableView.getHeight() + scrollTop;
      int margin = ViewExtensionsKt.dipToPxInt(16, context);
      boolean visible;
      // A partly shown view counts as hidden. Scroll top 100 and height 800 give bottom 900;
      // notification top 850 and height 40 give bottom 890. With a 32px margin, 922 exceeds 900,
      // so the result is false.
      if (notificationTop >= scrollTop && notificationBottom + margin <= scrollBottom) {
         visible = true;
      } else {
         visible = false;
      }

      return visible;
   }
}
