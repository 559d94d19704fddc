/*
 * Sixteen languages as Parcelable enum constants, each carrying a two-letter code read with
 * getLang, such as Hebrew giving "he". A parcel carries the constant's name, not its code:
 * writeToParcel writes name() and the Creator rebuilds the value with valueOf.
 */
package landaZo.common.api.model.localization;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public enum OWSupportedLanguage implements Parcelable {
    English("en"),
    Arabic("ar"),
    Dutch("nl"),
    French("fr"),
    German("de"),
    Hebrew("he"),
    Hungarian("hu"),
    Indonesian("id"),
    Italian("it"),
    Japanese("ja"),
    Korean("ko"),
    Portuguese("pt"),
    Spanish("es"),
    Thai("th"),
    Turkish("tr"),
    Vietnamese("vi");
    
    public static final Parcelable.Creator<OWSupportedLanguage> CREATOR = new Creator();
    private final String lang;

    public static final class Creator implements Parcelable.Creator<OWSupportedLanguage> {
        @Override // android.os.Parcelable.Creator
        public final OWSupportedLanguage createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws IllegalArgumentException for a name that matches no constant, so
            // renaming a constant breaks reading parcels written with the old name.
            return OWSupportedLanguage.valueOf(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final OWSupportedLanguage[] newArray(int i) {
            // Returns an array of nulls with length i, as Parcelable.Creator requires.
            return new OWSupportedLanguage[i];
        }
    }

    OWSupportedLanguage(String str) {
        this.lang = str;
    }

    public static EnumEntries<OWSupportedLanguage> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public final String getLang() {
        return this.lang;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero, because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(name());
    }
}
