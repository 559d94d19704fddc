/*
 * Combines the article-information strategy with the additional display settings, starting from
 * the Server strategy and default options.
 */
package landaZo.common.api.model.settings.article

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OWArticleSettings(
    var articleInformationStrategy: OWArticleInformationStrategy = OWArticleInformationStrategy.Server,
    var additionalSettings: OWArticleAdditionalSettings = OWArticleAdditionalSettings()
) : Parcelable {
    /**
     * The safe cast gives null for Server, so only a Local strategy yields an article.
     */
    fun getLocalArticle() = (articleInformationStrategy as? OWArticleInformationStrategy.Local)?.article
}
