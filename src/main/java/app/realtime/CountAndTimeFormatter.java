/*
 * Formats numbers and timestamps for display. Counts are shortened either with thousand-based unit
 * labels from string resources or with a single K/M/B/T letter. Timestamps become "just now",
 * minutes, hours or days text, or a platform relative span for older times. The nested PostIdCodec
 * swaps fixed substrings in post ids in both directions and converts seconds to milliseconds.
 * Resource strings and the default locale are read once, in the constructor.
 */
package app.realtime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import android.content.Context;
import android.text.format.DateUtils;

import app.res.StringRes;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Formats counts and relative timestamps. */
public final class CountAndTimeFormatter {
  private final Context context;
  /**
   * Letters used by formatCountWithSuffix: index 0 is for thousands, and each recursive step moves
   * one index up.
   */
  private final char[] suffixChars;
  private final Locale locale;
  /**
   * Index i holds the label for 1000^i; index 0 is empty, so counts below 1000 get no label.
   */
  private final String[] unitLabels;

  public static final PostIdCodec Companion = new PostIdCodec(null);

  public CountAndTimeFormatter(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    this.suffixChars = new char[] {'K', 'M', 'B', 'T'};
    Locale locale = Locale.getDefault();
    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
    this.locale = locale;
    String[] labels = new String[6];
    labels[0] = "";
    String label = context.getString(StringRes.thousandsSuffix);
    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
    labels[1] = label;
    label = context.getString(StringRes.millionsSuffix);
    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
    labels[2] = label;
    label = context.getString(StringRes.billionsSuffix);
    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
    labels[3] = label;
    label = context.getString(StringRes.trillionsSuffix);
    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
    labels[4] = label;
    label = context.getString(StringRes.quadrillionsSuffix);
    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
    labels[5] = label;
    this.unitLabels = labels;
  }

  /** Format large counts (thousands, millions, etc.). */
  public static String formatCount$default(
      CountAndTimeFormatter formatter, int count, boolean forceOneDecimal, int mask, Object marker) {
    // Default-argument bridge: bit 2 of mask makes forceOneDecimal true.
    if ((mask & 2) != 0) {
      forceOneDecimal = true;
    }

    return formatter.formatCount(count, forceOneDecimal);
  }

  public static String formatCountWithSuffix$default(
      CountAndTimeFormatter formatter, int count, int suffixIndex, int mask, Object marker) {
    if ((mask & 2) != 0) {
      suffixIndex = 0;
    }

    return formatter.formatCountWithSuffix(count, suffixIndex);
  }

  /** Scales the count by thousands and appends the matching unit label. */
  public final String formatCount(int count, boolean forceOneDecimal) {
    double number = (double) count;
    int magnitude = 0;
    // Divides by 1000 until the value drops below 1000, counting the steps. Negative counts never
    // enter the loop and keep magnitude 0.
    while (true) {
      if (!(number >= (double) 1000)) {
        break;
      }
      ++magnitude;
      number /= (double) 1000;
    }

    // The 0.0001 nudge absorbs floating-point error. Decimals appear only when the count was
    // scaled and the fraction is between 0.1 and 0.999. For example, 1500 gives "1.5" plus the
    // thousands label with forceOneDecimal, or "1.50" without it. 2000 gives "2", and 1999999
    // lands in the top band and rounds to "2" with the millions label.
    double fraction = number - Math.floor(number) + 0.0001;
    String format =
        magnitude != 0 && !(fraction < 0.1) && !(fraction >= 0.999)
            ? forceOneDecimal ? "%.1f%s" : "%.2f%s"
            : "%.0f%s";

    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    Object[] args = new Object[] {number, this.unitLabels[magnitude]};
    String result = String.format(this.locale, format, Arrays.copyOf(args, args.length));
    Intrinsics.checkNotNullExpressionValue(result, "format(...)");
    return result;
  }

  public final String formatRelativeSeconds(double timestampSeconds) {
    return formatRelativeTime(Companion.secondsToMillis(timestampSeconds));
  }

  /**
   * Anything less than a minute old reads as just now, including future timestamps, whose
   * difference is negative. Minutes, hours and days are truncated, so a 90-minute-old time gives 1
   * in the hours string. From seven days on, the platform's relative span string is used with
   * one-minute resolution.
   */
  public final String formatRelativeTime(long timestampMillis) {
    String justNowText = null;

    long now = System.currentTimeMillis();
    long diff = now - timestampMillis;
    if (diff < 60000L) {
      justNowText = this.context.getString(StringRes.justNow);
      Intrinsics.checkNotNullExpressionValue(justNowText, "getString(...)");
      return justNowText;
    } else {
      String minuteResult;
      if (diff < 3600000L) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        minuteResult = this.context.getString(StringRes.minutesAgo);
        Intrinsics.checkNotNullExpressionValue(minuteResult, "getString(...)");
        Object[] args = new Object[] {minutes};
        String formatted = String.format(minuteResult, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
      } else if (diff < 86400000L) {
        long hours = TimeUnit.MILLISECONDS.toHours(diff);
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        minuteResult = this.context.getString(StringRes.hoursAgo);
        Intrinsics.checkNotNullExpressionValue(minuteResult, "getString(...)");
        Object[] args = new Object[] {hours};
        String formatted = String.format(minuteResult, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
      } else if (diff < 604800000L) {
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        minuteResult = this.context.getString(StringRes.daysAgo);
        Intrinsics.checkNotNullExpressionValue(minuteResult, "getString(...)");
        Object[] args = new Object[] {days};
        String formatted = String.format(minuteResult, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
      } else {
        CharSequence relative =
            DateUtils.getRelativeTimeSpanString(timestampMillis, now, 60000L, 524288);
        return relative.toString();
      }
    }
  }

  public final String formatCountWithSuffix(int count, int suffixIndex) {
    String result;
    // Counts up to 999, negatives included, are returned as plain digits.
    if (count <= 999) {
      result = String.valueOf(count);
    } else {
      // Truncates to one decimal in the current unit: 1234 becomes 1.2, and 12345 becomes 12.3.
      double value = (double) ((long) count / 100) / (double) 10;
      boolean isIntValue = value * (double) 10 % (double) 10 == (double) 0;
      Object display;
      if (value < (double) 1000) {
        // One decimal is shown only for non-whole values up to 9.99; otherwise the value is cut to
        // an int. So 1234 gives "1.2K", 12345 gives "12K" and 15000 gives "15K".
        if (!(value > (double) 99.9) && !isIntValue && (isIntValue || !(value > 9.99))) {
          display = "" + value;
        } else {
          display = (int) value * 10 / 10;
        }

        char suffix = this.suffixChars[suffixIndex];
        result = display + "" + suffix;
      } else {
        // At 1000 or more of the current unit, the truncated value is passed to a recursive call
        // one letter higher. For example, 1500000 gives 1500.0 here, and the recursive call
        // returns "1.5M".
        result = this.formatCountWithSuffix((int) value, suffixIndex + 1);
      }
    }

    return result;
  }

  public static final class PostIdCodec {
    public PostIdCodec(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Order matters: the prefix and "$2F" are replaced before the remaining "$" characters become
     * "_", because otherwise their "$" would be rewritten first.
     */
    public final String encodePostId(String postId) {
      Intrinsics.checkNotNullParameter(postId, "postId");
      return StringsKt.replace(
          StringsKt.replace(
              StringsKt.replace(
                  StringsKt.replace(
                      StringsKt.replace(postId, "urn$3Auri$3Abase64$3A", "urn:uri:base64:", false),
                      ";",
                      ",",
                      false),
                  "$2F",
                  "/",
                  false),
              "$",
              "_",
              false),
          "~",
          ":",
          false);
    }

    /**
     * The prefix is swapped first so its colons are gone before the ":" to "~" step. "/" is
     * rewritten last so the "$2F" it produces is left untouched.
     */
    public final String decodePostId(String postId) {
      Intrinsics.checkNotNullParameter(postId, "postId");
      return StringsKt.replace(
          StringsKt.replace(
              StringsKt.replace(
                  StringsKt.replace(
                      StringsKt.replace(
                          postId, "urn:uri:base64:", "urn$3Auri$3Abase64$3A", false),
                      ",",
                      ";",
                      false),
                  "_",
                  "$",
                  false),
              ":",
              "~",
              false),
          "/",
          "$2F",
          false);
    }

    /**
     * Truncates toward zero: 1.2345 seconds gives 1234 milliseconds.
     */
    public final long secondsToMillis(double seconds) {
      return (long) (seconds * (double) 1000);
    }

    private PostIdCodec() {}
  }
}
