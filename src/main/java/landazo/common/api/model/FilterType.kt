/*
 * Defines a closed set of comment filters, each identified by a string id, that can travel through
 * an Android Parcel. Eight stateless singletons carry fixed ids, while Other wraps any id the
 * caller supplies. Each singleton writes a single int, and its Creator reads that int back and
 * returns the same object, so identity survives the round trip; Other instead writes and restores
 * its id string. Android finds each Creator through a static CREATOR field on the concrete nested
 * class, so parcelling depends on the runtime class rather than on FilterType itself.
 */
package landaZo.common.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * id is the only value shared by all cases. The singletons pass a literal and Other passes
 * customId, so Other("all").id equals All.id even though the two objects are not equal.
 */
sealed class FilterType(val id: String) : Parcelable {

    /**
     * All comments filter.
     * */
    data object All : FilterType("all") {
        @JvmField
        val CREATOR: Parcelable.Creator<All> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // No state is saved; Creator reads this int and discards it, so the writer and the
            // reader must stay paired.
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<All> {
            override fun createFromParcel(parcel: Parcel): All {
                // Consumes the int written by writeToParcel, so the parcel position moves past
                // this entry before whatever is read next.
                parcel.readInt()
                // Returns the existing singleton instead of building a new one, so equality checks
                // and when branches on All still match after unparcelling.
                return All
            }

            /**
             * Gives an array of size nulls; for example, size 3 yields [null, null, null].
             */
            override fun newArray(size: Int): Array<All?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Popular comments filter.
     * */
    data object Popular : FilterType("popular") {
        @JvmField
        val CREATOR: Parcelable.Creator<Popular> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Every singleton below follows the same layout as All: it writes one int, reads one int
         * back and returns the same instance.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Popular> {
            override fun createFromParcel(parcel: Parcel): Popular {
                parcel.readInt()
                return Popular
            }

            override fun newArray(size: Int): Array<Popular?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Most discussed comments filter.
     * */
    data object MostDiscussed : FilterType("most_discussed") {
        @JvmField
        val CREATOR: Parcelable.Creator<MostDiscussed> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<MostDiscussed> {
            override fun createFromParcel(parcel: Parcel): MostDiscussed {
                parcel.readInt()
                return MostDiscussed
            }

            override fun newArray(size: Int): Array<MostDiscussed?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Newest comments filter.
     * */
    data object AllNewest : FilterType("all_newest") {
        @JvmField
        val CREATOR: Parcelable.Creator<AllNewest> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<AllNewest> {
            override fun createFromParcel(parcel: Parcel): AllNewest {
                parcel.readInt()
                return AllNewest
            }

            override fun newArray(size: Int): Array<AllNewest?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Oldest comments filter.
     * */
    data object AllOldest : FilterType("all_oldest") {
        @JvmField
        val CREATOR: Parcelable.Creator<AllOldest> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<AllOldest> {
            override fun createFromParcel(parcel: Parcel): AllOldest {
                parcel.readInt()
                return AllOldest
            }

            override fun newArray(size: Int): Array<AllOldest?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * My comments filter.
     * */
    data object MyComments : FilterType("my_comments") {
        @JvmField
        val CREATOR: Parcelable.Creator<MyComments> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<MyComments> {
            override fun createFromParcel(parcel: Parcel): MyComments {
                parcel.readInt()
                return MyComments
            }

            override fun newArray(size: Int): Array<MyComments?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Featured comments filter.
     * */
    data object Featured : FilterType("featured") {
        @JvmField
        val CREATOR: Parcelable.Creator<Featured> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Featured> {
            override fun createFromParcel(parcel: Parcel): Featured {
                parcel.readInt()
                return Featured
            }

            override fun newArray(size: Int): Array<Featured?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Controversial comments filter.
     * */
    data object Controversial : FilterType("controversial") {
        @JvmField
        val CREATOR: Parcelable.Creator<Controversial> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Controversial> {
            override fun createFromParcel(parcel: Parcel): Controversial {
                parcel.readInt()
                return Controversial
            }

            override fun newArray(size: Int): Array<Controversial?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Other comments filter.
     * @param customId The id of the filter type.
     * */
    data class Other(val customId: String) : FilterType(customId) {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Unlike the singletons, Other has state, so its id string is written and forms its whole
         * parcelled form.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(customId)
        }

        class Creator : Parcelable.Creator<Other> {
            override fun createFromParcel(parcel: Parcel): Other {
                // Rebuilds an equal Other from the string written above. The !! throws
                // NullPointerException if readString yields null, for instance when the parcel is
                // positioned at other data.
                return Other(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Other?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Other> = Creator()
        }
    }
}
