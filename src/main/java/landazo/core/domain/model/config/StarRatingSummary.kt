/*
 * Holds a star-rating breakdown of (rating label, count) pairs with a total and an average, and
 * can be passed between Android components as a Parcelable. The average can be recomputed from the
 * breakdown with calculateAverage.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable

data class StarRatingSummary(
    var summary: MutableList<Pair<String, Int>>,
    var total: Int,
    var average: Double
) : Parcelable {

    /**
     * Weighted mean of the breakdown, divided by the stored total rather than by the summed
     * counts; for example [("5",2),("3",1)] with total 3 gives 13/3 ≈ 4.33.
     */
    fun calculateAverage(): Double {

        if (total == 0) {
            return 0.0
        }

        var sum = 0
        summary.forEach { (rating, count) ->
            val ratingValue = rating.toIntOrNull() ?: 0
            sum += ratingValue * count
        }

        return sum.toDouble() / total
    }

    override fun describeContents(): Int = 0

    /**
     * The write order (size, each pair, total, average) must match the read order in Creator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(summary.size)
        summary.forEach { out.writeSerializable(it) }
        out.writeInt(total)
        out.writeDouble(average)
    }

    class Creator : Parcelable.Creator<StarRatingSummary> {
        override fun createFromParcel(parcel: Parcel): StarRatingSummary {
            val count = parcel.readInt()
            val list = ArrayList<Any?>(count)
            repeat(count) {
                list.add(parcel.readSerializable())
            }
            @Suppress("UNCHECKED_CAST")
            return StarRatingSummary(list as MutableList<Pair<String, Int>>, parcel.readInt(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<StarRatingSummary?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StarRatingSummary> = Creator()
    }
}
