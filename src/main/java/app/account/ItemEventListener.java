package app.account;

public interface ItemEventListener {
  /**
   * Receives UiEvent values such as OnBackClicked or OnAccountDelete.
   */
  void onItemEvent(UiEvent item);
}
