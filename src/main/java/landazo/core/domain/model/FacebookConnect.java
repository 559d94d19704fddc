/*
 * Represents the Facebook social login option as a SocialConnect. It carries an icon resource, a
 * title resource, the lowercase query "facebook" and the FACEBOOK connect type. The constructor
 * fixes every field, so all instances are equal in content. Parcelling therefore writes only a
 * placeholder int, and the Creator reads it and builds a fresh instance. LandaZoConnectFactory
 * creates one for the name "facebook" in any letter case.
 */
package landaZo.core.domain.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.res.DrawableRes;
import app.res.StringRes;

import java.util.Locale;

public final class FacebookConnect implements SocialConnect {
    public static final Parcelable.Creator<FacebookConnect> CREATOR = new FacebookConnect.Creator();

    /**
     * Drawable resource id shown as the option's icon.
     */
    private final int iconRes = DrawableRes.facebookIcon;

    private final int titleRes = StringRes.facebookTitle;

    /**
     * Lowercase form of the connect name, set once in the constructor.
     */
    private final String query;

    private final LandaZoConnectType type;

    public FacebookConnect() {
        String connectName = "FACEBOOK";
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        // Locale.ENGLISH keeps the result "facebook" the same on every device locale.
        String query = connectName.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");

        this.query = query;
        this.type = LandaZoConnectType.FACEBOOK;
    }

    @Override
    public int getIconRes() {
        return this.iconRes;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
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
        // The 1 is only a marker, because the object has no state to save.
        out.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<FacebookConnect> {
        @Override
        public final FacebookConnect createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes the int written by writeToParcel so the parcel position stays aligned for
            // any data after it. The value itself is ignored.
            parcel.readInt();
            return new FacebookConnect();
        }

        @Override
        public final FacebookConnect[] newArray(int size) {
            return new FacebookConnect[size];
        }
    }
}
