/*
 * Models a comment's moderation status parsed from server strings, and carries it across Android
 * parcels by constant name. getCommentStatus maps lowercase status strings to constants, sends any
 * string starting with "block" to Blocked, and returns Unknown for null or anything else.
 * isApproved groups the statuses that count as approved.
 */
package landaZo.core.domain.appenum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.text.StringsKt;

public enum CommentStatus implements Parcelable {
    Approved,
    ApproveAll,
    Blocked,
    Deleted,
    ForceApproveAll,
    Pending,
    Processing,
    PublishAndModerate,
    Reject,
    RequireApproval,
    Unknown;

  private static final EnumEntries<CommentStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
  public static final Companion Companion = new Companion(null);
  public static final Parcelable.Creator<CommentStatus> CREATOR = new Creator();

  public static EnumEntries<CommentStatus> getEntries() {
    return $ENTRIES;
  }

  public final boolean isApproved() {
    // Four statuses count as approved. Pending, Processing, RequireApproval and the rest do not.
    return this == Approved || this == ApproveAll || this == ForceApproveAll || this == PublishAndModerate;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    private Companion() {
    }

    public final CommentStatus getCommentStatus(String status) {
      // Null-safe prefix check: a null status yields null rather than TRUE, so it skips this
      // branch. Any string starting with "block", such as "blocked" or "block_user", returns
      // Blocked here, before the switch.
      if (Intrinsics.areEqual(status != null ? Boolean.valueOf(StringsKt.startsWith(status, "block", false)) : null, Boolean.TRUE)) {
        return Blocked;
      }

      if (status != null) {
        switch (status) {
          case "approved":
            return Approved;
          case "approve_all":
            return ApproveAll;
          case "pending":
            return Pending;
          case "force_approve_all":
            return ForceApproveAll;
          case "publish_and_moderate":
            return PublishAndModerate;
          case "reject":
            return Reject;
          case "deleted":
            return Deleted;
          case "require_approval":
            return RequireApproval;
          case "blocked":
            return Blocked;
          case "processing":
            return Processing;
        }
      }

      // Reached for null and for any string that matches no case exactly. Matching is
      // case-sensitive, so "Approved" gives Unknown.
      return Unknown;
    }
  }

  /**
   * Reads back the name from writeToParcel with valueOf, which throws IllegalArgumentException for
   * a string that names no constant.
   */
  public static final class Creator implements Parcelable.Creator<CommentStatus> {
    @Override
    public final CommentStatus createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      return CommentStatus.valueOf(parcel.readString());
    }

    @Override
    public final CommentStatus[] newArray(int i) {
      return new CommentStatus[i];
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int i) {
    Intrinsics.checkNotNullParameter(out, "out");

    out.writeString(name());
  }

  /** The companion's mapping, reachable from Kotlin as CommentStatus.getCommentStatus. */
  public static CommentStatus getCommentStatus(String status) {
    return Companion.getCommentStatus(status);
  }
}
