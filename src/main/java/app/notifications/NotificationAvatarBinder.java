/*
 * Gives a NotificationAvatar its OwManager by writing straight to the avatar's owManager field.
 */
package app.notifications;

import manager.OwManager;

import landaZo.core.presentation.flow.notifications.NotificationAvatar;

public abstract class NotificationAvatarBinder {
   public static void bindAvatarListener(NotificationAvatar avatar, OwManager services) {
      avatar.owManager = services;
   }
}
