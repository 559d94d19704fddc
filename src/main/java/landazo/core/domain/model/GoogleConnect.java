/*
 * Represents the Google social login option as a SocialConnect. It holds an icon resource, a title
 * resource, the lowercase query "google" and the GOOGLE connect type, all fixed at construction.
 * Because no instance state varies, writeToParcel stores a single placeholder int and the Creator
 * rebuilds a new object after reading it. LandaZoConnectFactory returns a fresh instance for the
 * name "google".
 */
package landaZo.core.domain.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.res.DrawableRes;
import app.res.StringRes;

import java.util.Locale;

public final class GoogleConnect implements SocialConnect {
    public static final Parcelable.Creator<GoogleConnect> CREATOR = new GoogleConnect.Creator();

    /**
     * Drawable resource id for the option's icon.
     */
    private final int iconRes = DrawableRes.googleIcon;

    private final int titleRes = StringRes.googleTitle;

    /**
     * Lowercase connect name, computed once per instance.
     */
    private final String query;

    private final LandaZoConnectType type;

    public GoogleConnect() {
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        // Lowercasing with Locale.ENGLISH gives "google" no matter which default locale the device
        // uses.
        String query = "GOOGLE".toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");

        this.query = query;
        this.type = LandaZoConnectType.GOOGLE;
    }

    @Override
    public int getIconRes() {
        return this.iconRes;
    }

    @Override
    public String getQuery() {
        return this.query;
    }

    @Override
    public int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public LandaZoConnectType getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Placeholder value, since there is no field to persist.
        out.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<GoogleConnect> {
        @Override
        public final GoogleConnect createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the placeholder back to keep the parcel read position in step with the write,
            // then ignores it.
            parcel.readInt();
            return new GoogleConnect();
        }

        @Override
        public final GoogleConnect[] newArray(int size) {
            return new GoogleConnect[size];
        }
    }
}
