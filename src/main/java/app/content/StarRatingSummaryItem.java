/*
 * Parcelable summary of star ratings: a list of SummaryDistributionItem entries plus a total count
 * and an average. writeToParcel and the nested creator must handle the fields in the same order
 * (list size, each entry, total, average), or reading back misaligns every later value. Equality
 * and hashing cover all three fields.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StarRatingSummaryItem implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<StarRatingSummaryItem> CREATOR = new StarRatingSummaryItemCreator();
    private double average;
    /**
     * Each element must be a SummaryDistributionItem; writeToParcel casts every element and fails
     * on anything else.
     */
    private List summary;
    private int total;

    public StarRatingSummaryItem(List summary, int total, double average) {
        Intrinsics.checkNotNullParameter(summary, "summary");
        this.summary = summary;
        this.total = total;
        this.average = average;
    }

    public final double getAverage() {
        return this.average;
    }

    public final List getSummary() {
        return this.summary;
    }

    public final int getTotal() {
        return this.total;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StarRatingSummaryItem)) {
            return false;
        }
        StarRatingSummaryItem starRatingSummaryItem = (StarRatingSummaryItem) other;
        if (!Intrinsics.areEqual(this.summary, starRatingSummaryItem.summary)) {
            return false;
        }
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        return this.total == starRatingSummaryItem.total && Double.compare(this.average, starRatingSummaryItem.average) == 0;
    }

    public int hashCode() {
        return (((this.summary.hashCode() * 31) + this.total) * 31) + Double.hashCode(this.average);
    }

    public String toString() {
        return "StarRatingSummaryItem(summary=" + this.summary + ", total=" + this.total + ", average=" + this.average + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List list = this.summary;
        // The size is written first so the reader knows how many entries to read; for two entries
        // the parcel holds 2, then two (string, double) pairs, then the total and the average.
        out.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((SummaryDistributionItem) it.next()).writeToParcel(out, flags);
        }
        out.writeInt(this.total);
        out.writeDouble(this.average);
    }

    public static final class StarRatingSummaryItemCreator implements Parcelable.Creator<StarRatingSummaryItem> {
        @Override // android.os.Parcelable.Creator
        public final StarRatingSummaryItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in write order; a size of 0 gives an empty list and skips the loop.
            int size = parcel.readInt();
            ArrayList summary = new ArrayList(size);
            for (int index = 0; index != size; index++) {
                summary.add(SummaryDistributionItem.CREATOR.createFromParcel(parcel));
            }
            // Java evaluates arguments left to right, so the total is read before the average,
            // matching the write order.
            return new StarRatingSummaryItem(summary, parcel.readInt(), parcel.readDouble());
        }

        @Override // android.os.Parcelable.Creator
        public final StarRatingSummaryItem[] newArray(int size) {
            return new StarRatingSummaryItem[size];
        }
    }
}
