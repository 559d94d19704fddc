/*
 * Holds the settings for a conversation view (nullable article settings, required additional
 * settings and a viewable mode) as a value object that Android can pass through a Parcel.
 * Instances are built by the constructor, by copy, or by copyWithDefaults, which fills unchosen
 * fields from an existing instance. Equality and hash code use all three fields. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order.
 */
package app.res;

import android.os.Parcel;
import android.os.Parcelable;

import landaZo.common.api.model.settings.OWAdditionalSettings;
import landaZo.common.api.model.settings.article.OWArticleSettings;
import landaZo.common.options.OWViewableMode;

public final class ConversationOptions implements Parcelable {
    public static final Parcelable.Creator<ConversationOptions> CREATOR = new Creator();
    private final OWArticleSettings articleSettings;
    private final OWAdditionalSettings additionalSettings;
    private OWViewableMode viewableMode;

    public ConversationOptions(OWArticleSettings articleSettings, OWAdditionalSettings additionalSettings, OWViewableMode viewableMode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(additionalSettings, "additionalSettings");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewableMode, "viewableMode");
        this.articleSettings = articleSettings;
        this.additionalSettings = additionalSettings;
        this.viewableMode = viewableMode;
    }

    /**
     * Each mask bit replaces one argument with the field from options: bit 1 for articleSettings,
     * bit 2 for additionalSettings, bit 4 for viewableMode. For example, mask 5 keeps the article
     * settings and viewable mode from options and uses the passed additionalSettings.
     */
    public static ConversationOptions copyWithDefaults(ConversationOptions options, OWArticleSettings articleSettings, OWAdditionalSettings additionalSettings, OWViewableMode viewableMode, int mask,Object ignore) {
    if ((mask & 1) != 0) {
      articleSettings = options.articleSettings;
    }

    if ((mask & 2) != 0) {
      additionalSettings = options.additionalSettings;
    }

    if ((mask & 4) != 0) {
      viewableMode = options.viewableMode;
    }

      // copy checks for null again, so a null additionalSettings or viewableMode whose mask bit is
      // clear makes this call throw.
      return options.copy(articleSettings, additionalSettings, viewableMode);
  }

    public final ConversationOptions copy(OWArticleSettings articleSettings, OWAdditionalSettings additionalSettings, OWViewableMode viewableMode) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(additionalSettings, "additionalSettings");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewableMode, "viewableMode");
   return new ConversationOptions(articleSettings, additionalSettings, viewableMode);
  }

  public final OWAdditionalSettings getAdditionalSettings() {
    return this.additionalSettings;
  }

    @Override
    public int describeContents() {
    // Returns 0 because no special objects such as file descriptors are written.
    return 0;
  }

  public final OWArticleSettings getArticleSettings() {
    return this.articleSettings;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ConversationOptions)) {
      return false;
    } else {
        ConversationOptions options = (ConversationOptions)other;
      // areEqual treats two null article settings as equal, because only that field may be null.
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.articleSettings, options.articleSettings)) {
        return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.additionalSettings, options.additionalSettings)) {
        return false;
      } else {
        // The viewable mode is compared by identity, which works because it is an enum constant.
        return this.viewableMode == options.viewableMode;
      }
    }
  }

  public final OWViewableMode getViewableMode() {
    return this.viewableMode;
  }

  @Override
  public int hashCode() {
      OWArticleSettings articleSettings = this.articleSettings;
    int articleHash;
    // A null articleSettings hashes as 0, which matches equals treating two nulls as equal.
    if (articleSettings == null) {
        articleHash = 0;
    } else {
        articleHash = articleSettings.hashCode();
    }

    // Combined as (articleHash * 31 + additionalHash) * 31 + modeHash; with null article settings,
    // additionalHash 2 and modeHash 3, this gives (0 + 2) * 31 + 3 = 65.
    return (articleHash * 31
            + this.additionalSettings.hashCode()) * 31
            + this.viewableMode.hashCode();

  }

  @Override
  public String toString() {
      OWArticleSettings articleSettings = this.articleSettings;
      OWAdditionalSettings additionalSettings = this.additionalSettings;
      OWViewableMode viewableMode = this.viewableMode;
    return "ConversationOptions(articleSettings=" + articleSettings + ", additionalSettings=" + additionalSettings + ", viewableMode=" + viewableMode + ")";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
    // The write order here (article settings, additional settings, then the mode name) must match
    // the read order in createFromParcel.
    out.writeParcelable(this.articleSettings, flags);
    out.writeParcelable(this.additionalSettings, flags);
    // The mode is written as its enum constant name, so the reader must find a constant with the
    // same name.
    out.writeString(this.viewableMode.name());
  }

  public static final class Creator implements Parcelable.Creator<ConversationOptions> {
    @Override
    public final ConversationOptions createFromParcel(Parcel parcel) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
      // valueOf throws if the stored name matches no OWViewableMode constant.
      return new ConversationOptions((OWArticleSettings)parcel.readParcelable(ConversationOptions.class.getClassLoader()), (OWAdditionalSettings)parcel.readParcelable(ConversationOptions.class.getClassLoader()), OWViewableMode.valueOf(parcel.readString()));
    }

    @Override
    public final ConversationOptions[] newArray(int size) {
      return new ConversationOptions[size];
    }
  }
}
