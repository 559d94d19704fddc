/*
 * Chooses the source of article information: either an Article carried locally or a Server marker
 * with no data.
 */
package landaZo.common.api.model.settings.article

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landaZo.common.api.model.Article

sealed class OWArticleInformationStrategy : Parcelable {
    @Parcelize
    data class Local(val article: Article) : OWArticleInformationStrategy()

    /**
     * Has no fields, so only the variant itself is parcelled.
     */
    @Parcelize
    data object Server : OWArticleInformationStrategy()
}
