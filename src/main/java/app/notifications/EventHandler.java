/*
 * Single callback through which the screen hands each ViewEvent to its handler.
 */
package app.notifications;

public interface EventHandler {
   void handleEvent(ViewEvent event);
}
