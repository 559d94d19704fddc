/*
 * Declares one accessor that returns the SharedFlow named api.
 */
package app.account;

import kotlinx.coroutines.flow.SharedFlow;

public interface ConversationDependencies {
  SharedFlow getApi();
}
