/*
 * Light or dark theme choice, with its constants exposed as a Kotlin EnumEntries list through
 * getEntries.
 */
package landaZo.common.options.theme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LandaZoThemeMode {
  LIGHT,
  DARK;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
