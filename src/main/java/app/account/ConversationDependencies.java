package app.account;

import state.ReadOnlyState;

public interface ConversationDependencies {
  /**
   * Returns the api through the ReadOnlyState type.
   */
  ReadOnlyState getApi();
}
