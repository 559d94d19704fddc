/*
 * Defines the three conversation sort orders, their wire strings and their links to other layers.
 * Gson reads and writes the annotated lowercase strings, while Android parceling writes name() and
 * rebuilds the constant with valueOf, so the two forms differ, BEST against "best". The Companion
 * maps each option to a string resource id for display and converts to and from OWSortOption, with
 * one switch per direction and each switch covering all three constants.
 */
package landaZo.core.data.remote.model;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.res.StringRes;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import landaZo.common.api.model.OWSortOption;

public enum OWConversationSortOption implements Parcelable {
    @SerializedName("best")
    BEST,

    @SerializedName("newest")
    NEWEST,

    @SerializedName("oldest")
    OLDEST;

    private static final EnumEntries<OWConversationSortOption> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<OWConversationSortOption> CREATOR = new OWConversationSortOption.Creator();
    /**
     * Fixed list in declaration order, BEST, NEWEST, OLDEST; a new constant has to be added here
     * by hand as well as to each Companion switch, or it is left out of this list and hits the
     * throwing default branch.
     */
    public static final List<OWConversationSortOption> ALL_OPTIONS = CollectionsKt.listOf(new OWConversationSortOption[]{
            OWConversationSortOption.BEST, OWConversationSortOption.NEWEST, OWConversationSortOption.OLDEST});

    public static EnumEntries<OWConversationSortOption> getEntries() {
        return $ENTRIES;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the constant name, not the Gson string; Creator.createFromParcel reverses it with
        // valueOf, so the two must stay paired.
        out.writeString(name());
    }

    public static final class Companion {
        private Companion() {}

        public final List<OWConversationSortOption> getALL_OPTIONS() {
            return OWConversationSortOption.ALL_OPTIONS;
        }

        /**
         * Each switch throws NoWhenBranchMatchedException for anything outside the three cases; a
         * null argument fails before that, because switching on a null enum throws
         * NullPointerException.
         */
        public final int getResId(OWConversationSortOption of) {
            int resId;
            switch (of) {
                case BEST:
                    resId = StringRes.sortBest;
                    break;
                case NEWEST:
                    resId = StringRes.sortNewest;
                    break;
                case OLDEST:
                    resId = StringRes.sortOldest;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return resId;
        }

        /**
         * Maps constant names one to one, so OWSortOption.NEWEST becomes NEWEST; toOWSortOption
         * below is its exact inverse.
         */
        public final OWConversationSortOption toConversationSortOption(OWSortOption option) {
            OWConversationSortOption result;
            switch (option) {
                case BEST:
                    result = OWConversationSortOption.BEST;
                    break;
                case NEWEST:
                    result = OWConversationSortOption.NEWEST;
                    break;
                case OLDEST:
                    result = OWConversationSortOption.OLDEST;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return result;
        }

        public final OWSortOption toOWSortOption(OWConversationSortOption option) {
            OWSortOption result;
            switch (option) {
                case BEST:
                    result = OWSortOption.BEST;
                    break;
                case NEWEST:
                    result = OWSortOption.NEWEST;
                    break;
                case OLDEST:
                    result = OWSortOption.OLDEST;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return result;
        }
    }

    public static final class Creator implements Parcelable.Creator<OWConversationSortOption> {
        @Override
        public final OWConversationSortOption createFromParcel(Parcel parcel) {
            // readString must return a name written by writeToParcel; valueOf throws
            // IllegalArgumentException for an unknown name and NullPointerException for null.
            return OWConversationSortOption.valueOf(parcel.readString());
        }

        @Override
        public final OWConversationSortOption[] newArray(int size) {
            return new OWConversationSortOption[size];
        }
    }
}
