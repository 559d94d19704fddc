/*
 * Lists the reasons a comment can be reported, each with the wire value used in server data. The
 * constants serve as ReportOption entries that supply title and description string resources.
 * fromValue turns a wire value back into a constant and gives NOT_EXIST for anything unmatched.
 * Parcels carry the constant name rather than the wire value.
 */
package landaZo.core.domain.appenum;

import report.ReportOption;

import kotlin.NoWhenBranchMatchedException;

import moderation.AppealType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.res.StringRes;

public enum CommentReportType implements ReportOption {
  IDENTITY_ATTACK("identity_attack"),
  HATE_SPEECH("hate_speech"),
  INAPPROPRIATE_LANGUAGE("inappropriate_language"),
  SPAM("spam"),
  FALSE_INFORMATION("false_information"),
  SEXUAL_ACTIVITY("sexual_activity"),
  PROFILE("profile"),
  OTHER("other"),
  /**
   * NOT_EXIST is what fromValue returns for an unmatched value, and what ReportTypeDecoder returns
   * for a missing or JSON null value.
   */
  NOT_EXIST("");

  private static final EnumEntries<CommentReportType> $ENTRIES = EnumEntriesKt.enumEntries(values());
  public static final Companion Companion = new Companion(null);
  public static final Parcelable.Creator<CommentReportType> CREATOR = new Creator();

  /**
   * The wire value of the type, compared by fromValue and returned by value(). Parceling does not
   * use it.
   */
  private final String value;

  CommentReportType(String str) {
    this.value = str;
  }

  public static EnumEntries<CommentReportType> getEntries() {
    return $ENTRIES;
  }

  /**
   * Picks the description resource for a type. OTHER and NOT_EXIST both resolve to
   * reportFallbackText.
   */
  private final int getTypeToDescriptionResIdMap(CommentReportType commentReportType) {

    int stringResId;
    switch (commentReportType) {
      case IDENTITY_ATTACK:
        stringResId = StringRes.reportIdentityAttackDescription;
        break;
      case HATE_SPEECH:
        stringResId = StringRes.reportHateSpeechDescription;
        break;
      case INAPPROPRIATE_LANGUAGE:
        stringResId = StringRes.reportInappropriateLanguageDescription;
        break;
      case SPAM:
        stringResId = StringRes.reportSpamDescription;
        break;
      case FALSE_INFORMATION:
        stringResId = StringRes.reportFalseInformationDescription;
        break;
      case SEXUAL_ACTIVITY:
        stringResId = StringRes.reportSexualActivityDescription;
        break;
      case PROFILE:
        stringResId = StringRes.reportProfileDescription;
        break;
      case OTHER:
        stringResId = StringRes.reportFallbackText;
        break;
      case NOT_EXIST:
        stringResId = StringRes.reportFallbackText;
        break;
      // Unreachable while every constant has a case. A new constant without a case throws
      // NoWhenBranchMatchedException here.
      default:
        throw new NoWhenBranchMatchedException();
    }

    return stringResId;
  }

  /**
   * Picks the title resource. Unlike the descriptions, OTHER has its own reportOtherTitle, and
   * only NOT_EXIST uses the fallback text.
   */
  private final int getTypeToTitleResIdMap(CommentReportType commentReportType) {
    int stringResId;
    switch (commentReportType) {
      case IDENTITY_ATTACK:
        stringResId = StringRes.reportIdentityAttackTitle;
        break;
      case HATE_SPEECH:
        stringResId = StringRes.reportHateSpeechTitle;
        break;
      case INAPPROPRIATE_LANGUAGE:
        stringResId = StringRes.reportInappropriateLanguageTitle;
        break;
      case SPAM:
        stringResId = StringRes.reportSpamTitle;
        break;
      case FALSE_INFORMATION:
        stringResId = StringRes.reportFalseInformationTitle;
        break;
      case SEXUAL_ACTIVITY:
        stringResId = StringRes.reportSexualActivityTitle;
        break;
      case PROFILE:
        stringResId = StringRes.reportProfileTitle;
        break;
      case OTHER:
        stringResId = StringRes.reportOtherTitle;
        break;
      case NOT_EXIST:
        stringResId = StringRes.reportFallbackText;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    return stringResId;
  }

  @Override
  public int descriptionMapper() {
    return getTypeToDescriptionResIdMap(this);
  }

  public boolean isOtherType() {
    return this == OTHER;
  }

  /**
   * Returns AppealType.OTHER rather than this enum's OTHER, so the result comes from the appeal
   * options.
   */
  public ReportOption otherType() {
    return otherAppealType();
  }

  @Override
  public int titleMapper() {
    return getTypeToTitleResIdMap(this);
  }

  @Override
  public String value() {
    return value;
  }

  public static final class Companion {

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * Scans the constants in declaration order and returns the first whose value equals the
     * argument exactly. So "spam" gives SPAM, while "Spam" gives NOT_EXIST, and a null argument
     * throws from the parameter check.
     */
    public final CommentReportType fromValue(String value) {
      Intrinsics.checkNotNullParameter(value, "value");
      for (CommentReportType type : CommentReportType.getEntries()) {
        if (Intrinsics.areEqual(type.value, value)) {
          return type;
        }
      }

      return CommentReportType.NOT_EXIST;
    }

    private Companion() {
    }
  }

  /**
   * Reads back the constant name written by writeToParcel, such as "HATE_SPEECH". The wire value
   * "hate_speech" would be rejected by valueOf.
   */
  public static final class Creator implements Parcelable.Creator<CommentReportType> {
    @Override
    public final CommentReportType createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      return CommentReportType.valueOf(parcel.readString());
    }

    @Override
    public final CommentReportType[] newArray(int i) {
      return new CommentReportType[i];
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public AppealType otherAppealType() {
    return AppealType.OTHER;
  }

  @Override
  public void writeToParcel(Parcel out, int i) {
    Intrinsics.checkNotNullParameter(out, "out");

    out.writeString(name());
  }
}
