/*
 * Two kinds of conversation failure, network errors and all others, with the constant list built
 * once and returned by getEntries.
 */
package landaZo.core.domain.appenum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConversationErrorType {
  NETWORK_ERROR,
  ANOTHER_ERROR;

  private static final EnumEntries<ConversationErrorType> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ConversationErrorType> getEntries() {
    return $ENTRIES;
  }
}
