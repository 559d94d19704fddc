/*
 * Wraps a caller-supplied function that turns one text-and-cursor model into a new one.
 */
package landaZo.common.api.model.settings.commentcreation.comment

sealed class OWCommentCreationRequestOption {
    data class ManipulateUserInputText(val action: (OWManipulateTextModel) -> OWManipulateTextModel) : OWCommentCreationRequestOption()
}
