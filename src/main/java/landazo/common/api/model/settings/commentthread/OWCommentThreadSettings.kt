package landaZo.common.api.model.settings.commentthread

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Settings of the comment thread screen.
 */
@Keep
@Parcelize
data class OWCommentThreadSettings(
    val allowPullToRefresh: Boolean = true
) : Parcelable
