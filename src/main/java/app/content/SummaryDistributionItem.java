/*
 * Parcelable pair of a star label and its percentage, one entry of a star rating breakdown. The
 * creator reads the string and the double in the order writeToParcel writes them, and entries sit
 * inline inside a StarRatingSummaryItem parcel, so changing either order breaks both classes.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class SummaryDistributionItem implements Parcelable {
    /**
     * Also used directly by StarRatingSummaryItem's creator to read each entry in turn.
     */
    public static final Parcelable.Creator<SummaryDistributionItem> CREATOR = new SummaryDistributionItemCreator();
    private final double percentage;
    /**
     * Kept as a string, not a number; it is required to be non-null.
     */
    private final String starValue;

    public SummaryDistributionItem(String starValue, double percentage) {
        Intrinsics.checkNotNullParameter(starValue, "starValue");
        this.starValue = starValue;
        this.percentage = percentage;
    }

    public final double getPercentage() {
        return this.percentage;
    }

    public final String getStarValue() {
        return this.starValue;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SummaryDistributionItem)) {
            return false;
        }
        SummaryDistributionItem summaryDistributionItem = (SummaryDistributionItem) other;
        if (!Intrinsics.areEqual(this.starValue, summaryDistributionItem.starValue)) {
            return false;
        }
        // Double.compare makes NaN equal to itself and separates 0.0 from -0.0, matching
        // Double.hashCode below.
        return Double.compare(this.percentage, summaryDistributionItem.percentage) == 0;
    }

    public int hashCode() {
        // Combines as starValue hash·31 + percentage hash, so items that are equal hash alike.
        return (this.starValue.hashCode() * 31) + Double.hashCode(this.percentage);
    }

    public String toString() {
        return "SummaryDistributionItem(starValue=" + this.starValue + ", percentage=" + this.percentage + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes exactly one string and one double per entry; the enclosing summary relies on this
        // fixed layout to find the next entry.
        out.writeString(this.starValue);
        out.writeDouble(this.percentage);
    }

    public static final class SummaryDistributionItemCreator implements Parcelable.Creator<SummaryDistributionItem> {
        @Override // android.os.Parcelable.Creator
        public final SummaryDistributionItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // If the parcel yields a null string, the constructor's null check fails, so a null
            // star value is never built.
            return new SummaryDistributionItem(parcel.readString(), parcel.readDouble());
        }

        @Override // android.os.Parcelable.Creator
        public final SummaryDistributionItem[] newArray(int size) {
            return new SummaryDistributionItem[size];
        }
    }
}
