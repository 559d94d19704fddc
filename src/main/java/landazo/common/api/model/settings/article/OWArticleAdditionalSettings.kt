/*
 * Holds per-article display options, which are parcelled together and default to a Regular header,
 * SERVER read-only mode and no star rating.
 */
package landaZo.common.api.model.settings.article

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OWArticleAdditionalSettings(
    var section: String? = null,
    var headerStyle: OWArticleHeaderStyle = OWArticleHeaderStyle.Regular,
    var readOnlyMode: OWReadOnlyMode = OWReadOnlyMode.SERVER,
    var starRating: Boolean = false
) : Parcelable {
    /**
     * Returns true for every header style except None, so the default Regular shows the header.
     */
    fun shouldDisplayArticleHeader() = headerStyle != OWArticleHeaderStyle.None
}
