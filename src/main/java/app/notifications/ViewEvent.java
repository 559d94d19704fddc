/*
 * Closed set of user actions that the notifications screen sends to EventHandler. Three variants
 * are argument-free singletons with equality by type and fixed hash codes. The other two carry
 * data and use value equality over their fields, so two events built from equal data compare
 * equal. A handler tells the variants apart by subtype and reads any payload through the getters.
 */
package app.notifications;

import android.content.Context;

import app.notification.NotificationItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewEvent {
   private ViewEvent() {
   }

   /**
    * The nested variants call this overload with a null marker, and it only delegates to the
    * private constructor.
    */
   public ViewEvent(DefaultConstructorMarker marker) {
      this();
   }

   /**
    * Singleton variant: every OnCloseButtonClicked is equal to every other.
    */
   public static final class OnCloseButtonClicked extends ViewEvent {
      public static final OnCloseButtonClicked INSTANCE = new OnCloseButtonClicked();

      private OnCloseButtonClicked() {
         super((DefaultConstructorMarker)null);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof OnCloseButtonClicked) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         // The constant hash agrees with equals, which compares by type only.
         return 1553675475;
      }

      @Override
      public String toString() {
         return "OnCloseButtonClicked";
      }
   }

   /**
    * Follows the same singleton pattern as OnCloseButtonClicked.
    */
   public static final class OnErrorTryAgainClicked extends ViewEvent {
      public static final OnErrorTryAgainClicked INSTANCE = new OnErrorTryAgainClicked();

      private OnErrorTryAgainClicked() {
         super((DefaultConstructorMarker)null);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof OnErrorTryAgainClicked) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         return -2022350672;
      }

      @Override
      public String toString() {
         return "OnErrorTryAgainClicked";
      }
   }

   /**
    * Follows the same singleton pattern as OnCloseButtonClicked.
    */
   public static final class OnLoginClicked extends ViewEvent {
      public static final OnLoginClicked INSTANCE = new OnLoginClicked();

      private OnLoginClicked() {
         super((DefaultConstructorMarker)null);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof OnLoginClicked) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         return 1810629716;
      }

      @Override
      public String toString() {
         return "OnLoginClicked";
      }
   }

   /**
    * Carries a Context and the clicked NotificationItem. The constructor rejects null for either.
    */
   public static final class OnNotificationClicked extends ViewEvent {
      private final Context context;
      private final NotificationItem item;

      public OnNotificationClicked(Context context, NotificationItem item) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(item, "item");
         this.context = context;
         this.item = item;
      }

      public final Context getContext() {
         return this.context;
      }

      public final NotificationItem getItem() {
         return this.item;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (other instanceof OnNotificationClicked) {
            OnNotificationClicked event = (OnNotificationClicked)other;
            // Two events are equal only when both fields are equal. The context is compared first,
            // and the item only when the contexts match.
            if (!Intrinsics.areEqual(this.context, event.context)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.item, event.item);
            }
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         // Combines the two hashes with the usual multiplier of 31. A context hash of 7 and an
         // item hash of 2 give 7*31+2 = 219, and a large result wraps as int arithmetic does.
         return this.context.hashCode() * 31 + this.item.hashCode();
      }

      @Override
      public String toString() {
         Context context = this.context;
         NotificationItem item = this.item;
         // Produces text of the form OnNotificationClicked(context=..., item=...), using each
         // field's own toString.
         return "OnNotificationClicked(context=" + context + ", item=" + item + ")";
      }
   }

   /**
    * Carries one notification id, and equality and hashing depend only on that string.
    */
   public static final class OnNotificationViewed extends ViewEvent {
      private final String notificationId;

      public OnNotificationViewed(String notificationId) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(notificationId, "notificationId");
         this.notificationId = notificationId;
      }

      public final String getNotificationId() {
         return this.notificationId;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (other instanceof OnNotificationViewed) {
            // Separately built events with the same id are equal. For example, two
            // OnNotificationViewed("a") objects match.
            return Intrinsics.areEqual(this.notificationId, ((OnNotificationViewed)other).notificationId);
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         return this.notificationId.hashCode();
      }

      @Override
      public String toString() {
         return "OnNotificationViewed(notificationId=" + this.notificationId + ")";
      }
   }
}
