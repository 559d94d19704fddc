/*
 * Moderation verdict enum that works with both Gson and Android Parcel. Gson maps the snake_case
 * strings in the SerializedName annotations to the constants. Parcelling instead writes the
 * constant's name() and CREATOR restores it with valueOf, so the two wire formats use different
 * strings for the same constant.
 */
package landaZo.core.domain.appenum;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public enum VerdictStatus implements Parcelable {
    /**
     * The JSON value is fixed by this annotation, so renaming a constant leaves JSON unchanged but
     * changes the parcelled form.
     */
    @SerializedName("approve_all")
    ApproveAll,
    @SerializedName("reject")
    Reject,
    @SerializedName("require_approval")
    RequireApproval;

    private static final EnumEntries<VerdictStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Parcelable.Creator<VerdictStatus> CREATOR = new VerdictStatus.Creator();

    public static EnumEntries<VerdictStatus> getEntries() {
        return $ENTRIES;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes name(), for example "RequireApproval", not the JSON value "require_approval".
        out.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator<VerdictStatus> {
        @Override
        public final VerdictStatus createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws IllegalArgumentException when the string names no constant, and
            // NullPointerException when the string read is null.
            return VerdictStatus.valueOf(parcel.readString());
        }

        @Override
        public final VerdictStatus[] newArray(int size) {
            return new VerdictStatus[size];
        }
    }
}
