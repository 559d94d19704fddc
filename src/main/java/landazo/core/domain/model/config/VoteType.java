/*
 * Lists the vote styles a configuration can name. Gson turns each JSON string, for example
 * "updown", into its constant, and getEntries returns one shared list of the constants.
 */
package landaZo.core.domain.model.config;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VoteType {
  @SerializedName("like") LIKE,
  @SerializedName("updown") UP_DOWN,
  @SerializedName("recommend") RECOMMEND,
  @SerializedName("heart") HEART;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
