package landaZo.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A comment's votes; the counts change in place when the user votes. */
@Parcelize
data class Rank(
    var rankedByCurrentUser: Int,
    var ranksDown: Int,
    var ranksUp: Int
) : Parcelable
