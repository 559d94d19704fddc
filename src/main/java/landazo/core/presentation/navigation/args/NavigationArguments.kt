/*
 * Wraps navigation input in one of two Parcelable variants: a bare screen direction, or a
 * conversation flow with its arguments and starting screen. Each variant writes and reads its own
 * fields in matching order and has its own CREATOR.
 */
package landaZo.core.presentation.navigation.args

import android.os.Parcel
import android.os.Parcelable
import landaZo.core.sample.ui.ScreenDirection

sealed class NavigationArguments : Parcelable {
    data class Independent(
        val navigationDirection: ScreenDirection
    ) : NavigationArguments() {
        /**
         * writeParcelable stores the direction's class along with its data, so reading needs a
         * class loader to find that class. The result is asserted non-null.
         */
        constructor(parcelable: Parcel) : this(
            parcelable.readParcelable<ScreenDirection>(Independent::class.java.classLoader)!!
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(navigationDirection, flags)
        }

        companion object CREATOR : Parcelable.Creator<Independent> {
            override fun createFromParcel(parcel: Parcel): Independent {
                return Independent(parcel)
            }

            override fun newArray(size: Int): Array<Independent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * entryScreen defaults to CONVERSATION when a caller supplies only the arguments.
     */
    data class Flow(
        val args: ConversationArguments,
        val entryScreen: EntryScreen = EntryScreen.CONVERSATION
    ) : NavigationArguments(), Parcelable {
        /**
         * Reads the arguments inline through ConversationArguments' CREATOR, because writeToParcel
         * writes them without a class name. The entry screen is then read by name, so a renamed
         * constant makes valueOf throw.
         */
        constructor(parcelable: Parcel) : this(
            args = ConversationArguments.CREATOR.createFromParcel(parcelable),
            entryScreen = EntryScreen.valueOf(parcelable.readString()!!)
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            args.writeToParcel(parcel, flags)
            parcel.writeString(entryScreen.name)
        }

        companion object CREATOR : Parcelable.Creator<Flow> {
            override fun createFromParcel(parcel: Parcel): Flow {
                return Flow(parcel)
            }

            override fun newArray(size: Int): Array<Flow?> {
                return arrayOfNulls(size)
            }
        }
    }
}
