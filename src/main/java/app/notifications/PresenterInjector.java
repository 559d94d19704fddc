/*
 * Sets a presenter's realtimeDataService field to the given RealtimeController after the presenter
 * is built.
 */
package app.notifications;

import app.realtime.RealtimeController;

public abstract class PresenterInjector {
   public static void injectRouter(NotificationFeedPresenter presenter, RealtimeController controller) {
      presenter.realtimeDataService = controller;
   }
}
