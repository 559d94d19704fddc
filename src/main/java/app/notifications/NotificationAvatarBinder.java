package app.notifications;

import app.services.CoreServices;

import landaZo.core.presentation.flow.notifications.NotificationAvatar;

public abstract class NotificationAvatarBinder {
   /**
    * Assigns the field directly, overwriting any services set before.
    */
   public static void bindAvatarListener(NotificationAvatar avatar, CoreServices services) {
      avatar.coreServices = services;
   }
}
