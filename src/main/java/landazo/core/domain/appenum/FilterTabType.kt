/*
 * Identifies comment-list filter tabs by a string id. fromValue turns ids into tab types, and
 * translationMapper turns tab types into string resource values. Known ids map to shared singleton
 * objects, and any other id is kept in Other, so no id is rejected.
 */
package landaZo.core.domain.appenum

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.res.StringRes

/**
 * id is the key that fromValue matches on; for Other it equals customId.
 */
sealed class FilterTabType(
    val id: String
) : Parcelable {

    @Parcelize
    data object All : FilterTabType("all")

    @Parcelize
    data object AllNewest : FilterTabType("all_newest")

    @Parcelize
    data object AllOldest : FilterTabType("all_oldest")

    @Parcelize
    data object MyComments : FilterTabType("my_comments")

    @Parcelize
    data object Controversial : FilterTabType("controversial")

    @Parcelize
    data object MostDiscussed : FilterTabType("most_discussed")

    @Parcelize
    data object Popular : FilterTabType("popular")

    @Parcelize
    data object Featured : FilterTabType("featured")

    @Parcelize
    data class Other(val customId: String) : FilterTabType(customId)

    companion object {
        fun default() = All

        /**
         * Matches the fixed ids exactly and case-sensitively, so "popular" gives Popular while
         * "POPULAR" falls through to Other("POPULAR").
         */
        fun fromValue(value: String): FilterTabType {
            return when (value) {
                All.id -> All
                AllNewest.id -> AllNewest
                AllOldest.id -> AllOldest
                MyComments.id -> MyComments
                Featured.id -> Featured
                MostDiscussed.id -> MostDiscussed
                Popular.id -> Popular
                Controversial.id -> Controversial
                else -> Other(value)
            }
        }
    }

    /**
     * Every Other shares one resource, so all custom ids show the same label.
     */
    fun translationMapper(): Int {
        val res = when (this) {
            All -> StringRes.tabAll
            AllNewest -> StringRes.tabAllNewest
            AllOldest -> StringRes.tabAllOldest
            MyComments -> StringRes.tabMyComments
            Featured -> StringRes.tabFeatured
            MostDiscussed -> StringRes.tabMostDiscussed
            Popular -> StringRes.tabPopular
            Controversial -> StringRes.tabControversial
            is Other -> StringRes.tabOther
        }
        return res
    }

    /**
     * True only for All and its newest and oldest variants.
     */
    fun isPrimaryTab(): Boolean {
        return this is All || this is AllNewest || this is AllOldest
    }
}
