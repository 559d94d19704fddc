/*
 * Lists the comment creation styles as sealed Parcelable subclasses whose parceling code Parcelize
 * generates; only Floating carries data, an accessory view type that defaults to None.
 */
package landaZo.common.api.model.settings.commentcreation.styles

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import landaZo.common.api.model.settings.commentcreation.comment.OWAccessoryViewType

sealed class OWCommentCreationStyle : Parcelable {
    companion object

    @Parcelize
    data object Regular : OWCommentCreationStyle()

    @Parcelize
    data object Light : OWCommentCreationStyle()

    @Parcelize
    data class Floating(val accessoryViewType: OWAccessoryViewType = OWAccessoryViewType.None) : OWCommentCreationStyle()
}
