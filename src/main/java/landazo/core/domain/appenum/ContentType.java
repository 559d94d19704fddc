/*
 * Mirrors each remote content type in the domain layer and carries it across Android parcels by
 * constant name. getContentType maps a ContentRemoteType to the constant with the same name. For
 * null it throws the checked ContentTypeNotSupportedException. The static method forwards to the
 * companion, so callers can skip the Companion reference.
 */
package landaZo.core.domain.appenum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import exceptions.ContentTypeNotSupportedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import landaZo.core.data.remote.model.ContentRemoteType;

public enum ContentType implements Parcelable  {

  TEXT,
  IMAGE,
  ANIMATION,
  PREVIEW_LINK,
  USER_MENTION,
  VIDEO;

  private static final EnumEntries<ContentType> $ENTRIES = EnumEntriesKt.enumEntries(values());
  public static final Companion Companion = new Companion(null);

  /**
   * Static entry point that forwards to Companion.getContentType and declares the same checked
   * exception.
   */
  public static ContentType getContentType(ContentRemoteType remoteContentType) throws ContentTypeNotSupportedException {
    return Companion.getContentType(remoteContentType);
  }
  public static final Parcelable.Creator<ContentType> CREATOR = new Creator();

  public static EnumEntries<ContentType> getEntries() {
    return $ENTRIES;
  }

  public static final class Companion {

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    private Companion() {
    }

    /**
     * Each of the six handled remote types maps to the constant with the same name. Null, and any
     * remote constant without a case, throw ContentTypeNotSupportedException carrying the type's
     * text, which is "null" for a null argument.
     */
    public final ContentType getContentType(ContentRemoteType remoteContentType) throws ContentTypeNotSupportedException {
      if (remoteContentType == null) {
        throw new ContentTypeNotSupportedException(String.valueOf(remoteContentType));
      }
      return switch (remoteContentType) {
        case TEXT -> TEXT;
        case IMAGE -> IMAGE;
        case ANIMATION -> ANIMATION;
        case PREVIEW_LINK -> PREVIEW_LINK;
        case USER_MENTION -> USER_MENTION;
        case VIDEO -> VIDEO;
        default -> throw new ContentTypeNotSupportedException(String.valueOf(remoteContentType));
      };
    }
  }

  /**
   * Rebuilds a constant from the name written by writeToParcel. valueOf throws
   * IllegalArgumentException for a string that names no constant.
   */
  public static final class Creator implements Parcelable.Creator<ContentType> {
    @Override
    public final ContentType createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      return ContentType.valueOf(parcel.readString());
    }

    @Override
    public final ContentType[] newArray(int i) {
      return new ContentType[i];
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
}
