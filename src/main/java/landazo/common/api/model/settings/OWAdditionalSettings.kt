/*
 * Bundles four groups of settings into one Parcelable holder that can be passed between Android
 * components. Each property defaults to a freshly built settings object, so a bare constructor
 * call yields a complete holder.
 */
package landaZo.common.api.model.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landaZo.common.api.model.settings.commentcreation.OWCommentCreationSettings
import landaZo.common.api.model.settings.commentthread.OWCommentThreadSettings
import landaZo.common.api.model.settings.conversation.OWConversationSettings
import landaZo.common.api.model.settings.lorrazo.OWLorraZoSettings

/**
 * The properties are var, so a caller may swap a group after construction, and equals, hashCode
 * and copy cover all four.
 */
@Parcelize
data class OWAdditionalSettings(
    var lorraZoSettings: OWLorraZoSettings = OWLorraZoSettings(),
    var conversationSettings: OWConversationSettings = OWConversationSettings(),
    var commentThreadSettings: OWCommentThreadSettings = OWCommentThreadSettings(),
    var commentCreationSettings: OWCommentCreationSettings = OWCommentCreationSettings()
) : Parcelable
