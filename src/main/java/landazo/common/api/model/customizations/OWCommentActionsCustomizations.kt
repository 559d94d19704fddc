package landaZo.common.api.model.customizations

/** The host app's colour and font for the comment-action buttons. */
interface OWCommentActionsCustomizations {
    var commentActionsButtonsColor: CommentActionsButtonsColor
    var commentActionsButtonsFont: CommentActionsButtonsFont
}
