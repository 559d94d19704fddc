/*
 * Lists where votes can be placed. Gson reads "default", "startBottom" or "endBottom" into a
 * constant, and getEntries returns a list that is built once when the class loads.
 */
package landaZo.core.domain.model.config;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VotesPosition {
  @SerializedName("default") DEFAULT,
  @SerializedName("startBottom") START_BOTTOM,
  @SerializedName("endBottom") END_BOTTOM;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
