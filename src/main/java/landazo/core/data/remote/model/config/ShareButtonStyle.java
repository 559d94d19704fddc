/*
 * Defines the two share-button styles, with TEXT as the default. The companion's valueOf maps only
 * the exact lowercase strings "text" and "icon" to their constants, so any other string, including
 * null or "Icon", falls back to TEXT.
 */
package landaZo.core.data.remote.model.config;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ShareButtonStyle {
  TEXT,
  ICON;

  private static final EnumEntries<ShareButtonStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());
  public static final Companion Companion = new Companion(null);
  private static final ShareButtonStyle DEFAULT = ShareButtonStyle.TEXT;

  public static EnumEntries<ShareButtonStyle> getEntries() {
    return $ENTRIES;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    public final ShareButtonStyle getDEFAULT() {
      return DEFAULT;
    }

    public final ShareButtonStyle valueOf(String str) {
      return Intrinsics.areEqual(str, "text") ? TEXT : Intrinsics.areEqual(str, "icon") ? ICON : getDEFAULT();
    }

    private Companion() {
    }
  }
}
