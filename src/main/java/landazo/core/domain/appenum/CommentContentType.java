/*
 * Classifies a comment's list of content parts as one display type, and carries that type across
 * Android parcels by its constant name. from() gathers the distinct part types while ignoring
 * mentions and videos. One type maps straight through getCommentType and none gives TEXT; with
 * several, text paired with image, animation or link preview is checked in that order. When no
 * pair matches, getKnownContentType tries the first two distinct types in turn, and unsupported
 * types surface as CommentTypeNotSupportedException, thrown unchecked by sneakyThrow.
 */
package landaZo.core.domain.appenum;

import kotlin.collections.CollectionsKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import exceptions.CommentTypeNotSupportedException;

import logging.LogTag;
import logging.OwLogger;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import landaZo.core.data.remote.model.ContentRemote;
import landaZo.core.data.remote.model.ContentRemoteType;

public enum CommentContentType implements Parcelable {

  TEXT,
  TEXT_AND_IMAGE,
  TEXT_AND_ANIMATION,
  IMAGE,
  ANIMATION,
  LINK_PREVIEW,
  TEXT_AND_LINK_PREVIEW;

  private static final EnumEntries<CommentContentType> $ENTRIES = EnumEntriesKt.enumEntries(values());
  public static final Companion Companion = new Companion(null);
  public static final Parcelable.Creator<CommentContentType> CREATOR = new Creator();

  public static EnumEntries<CommentContentType> getEntries() {
    return $ENTRIES;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    private Companion() {
    }

    /**
     * Maps the four remote types a comment can show on its own. Null and every other remote type
     * throw CommentTypeNotSupportedException without a throws clause, so callers that want to
     * handle it must catch it explicitly.
     */
    private CommentContentType getCommentType(ContentRemoteType contentRemoteType) {

      if (contentRemoteType == null) {
        throw sneakyThrow(new CommentTypeNotSupportedException(String.valueOf(contentRemoteType)));
      }

      return switch (contentRemoteType) {
        case TEXT -> CommentContentType.TEXT;
        case IMAGE -> CommentContentType.IMAGE;
        case ANIMATION -> CommentContentType.ANIMATION;
        case PREVIEW_LINK -> CommentContentType.LINK_PREVIEW;
        default -> throw sneakyThrow(new CommentTypeNotSupportedException(String.valueOf(contentRemoteType)));
      };
    }

    /**
     * Falls back from the first type to the second: if type1 is unsupported, the error is logged
     * and type2 is tried. A failure on type2 propagates to the caller of from().
     */
    private CommentContentType getKnownContentType(
        ContentRemoteType type1,
        ContentRemoteType type2) {

      CommentContentType contentType;
      try {
        // lets the catch below accept the exception that getCommentType throws undeclared
        if (false) {
          throw (CommentTypeNotSupportedException) null;
        }
        contentType = getCommentType(type1);
      } catch (CommentTypeNotSupportedException e) {
        OwLogger.Companion.e(
            LogTag.DEFAULT,
            "CommentType not supported",
            e);

        contentType = getCommentType(type2);
      }

      return contentType;
    }

    /**
     * Each pair check runs over the full list, mentions and videos included. It needs at least one
     * part of each kind, in any order.
     */
    private boolean isTextAndAnimation(List<ContentRemote> content) {
      return content.stream().anyMatch(contentRemote -> contentRemote.getType() == ContentRemoteType.TEXT) &&
          content.stream().anyMatch(contentRemote -> contentRemote.getType() == ContentRemoteType.ANIMATION);
    }

    private boolean isTextAndImage(List<ContentRemote> content) {
      return content.stream().anyMatch(contentRemote -> contentRemote.getType() == ContentRemoteType.TEXT) &&
          content.stream().anyMatch(contentRemote -> contentRemote.getType() == ContentRemoteType.IMAGE);
    }

    private boolean isTextAndLink(List<ContentRemote> content) {
      return content.stream().anyMatch(contentRemote -> contentRemote.getType() == ContentRemoteType.TEXT) &&
          content.stream().anyMatch(contentRemote -> contentRemote.getType() == ContentRemoteType.PREVIEW_LINK);
    }

    public final CommentContentType from(List<ContentRemote> content) {
      Intrinsics.checkNotNullParameter(content, "content");

      List<ContentRemoteType> contentList = new ArrayList<ContentRemoteType>();
      for (ContentRemote contentRemote : content) {
        contentList.add(contentRemote.getType());
      }

      // toSet drops duplicates and keeps first-appearance order, and that order decides type1 and
      // type2 below. For example, [TEXT, USER_MENTION, TEXT] becomes {TEXT}.
      Set contentSet = CollectionsKt.toSet(
          (ArrayList) contentList.stream().filter(type ->
              type != ContentRemoteType.USER_MENTION &&
                  type != ContentRemoteType.VIDEO).collect(Collectors.toList()));

      // A single remaining type is mapped directly: [TEXT, TEXT] gives TEXT and [PREVIEW_LINK]
      // gives LINK_PREVIEW.
      if (contentSet.size() == 1) {
        return getCommentType((ContentRemoteType) CollectionsKt.first(contentSet));
      }

      // Empty content, or content made only of mentions and videos, leaves the set empty. Such a
      // comment is treated as TEXT.
      if (contentSet.isEmpty()) {
        return TEXT;
      }

      // At least two types remain at this point, so both array indexes exist. With three or more
      // types, the fallback uses only the first two seen.
      Collection<ContentRemoteType> knownTypes = CollectionsKt.take(contentSet, 2);

      ContentRemoteType type1 = (ContentRemoteType) knownTypes.toArray()[0];
      ContentRemoteType type2 = (ContentRemoteType) knownTypes.toArray()[1];

      // Order matters when text comes with several kinds of media: [TEXT, IMAGE, ANIMATION] gives
      // TEXT_AND_IMAGE. Without text, [IMAGE, ANIMATION] reaches the fallback, which returns IMAGE
      // because the first type is supported.
      if (isTextAndImage(content)) {
        return TEXT_AND_IMAGE;
      } else if (isTextAndAnimation(content)) {
        return TEXT_AND_ANIMATION;
      } else if (isTextAndLink(content)) {
        return TEXT_AND_LINK_PREVIEW;
      } else {
        return getKnownContentType(type1, type2);
      }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  /**
   * Rebuilds a constant from the name written by writeToParcel. A string that names no constant
   * makes valueOf throw IllegalArgumentException.
   */
  public static final class Creator implements Parcelable.Creator<CommentContentType> {
    @Override
    public final CommentContentType createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      return CommentContentType.valueOf(parcel.readString());
    }

    @Override
    public final CommentContentType[] newArray(int i) {
      return new CommentContentType[i];
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int i) {
    Intrinsics.checkNotNullParameter(out, "out");

    // Writes the constant name, which Creator.createFromParcel reads back with valueOf, so the two
    // sides must stay in step.
    out.writeString(name());
  }

}
