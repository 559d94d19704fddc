package commentactions

import landaZo.common.api.model.customizations.CommentActionsButtonsColor
import landaZo.common.api.model.customizations.CommentActionsButtonsFont
import landaZo.core.data.remote.model.config.ShareButtonStyle
import landaZo.core.domain.model.config.VoteType
import landaZo.core.domain.model.config.VotesPosition

/**
 * How a comment's action row is drawn: vote type and position, which vote buttons are hidden, the
 * share button style and the host's button colour and font.
 */
data class CommentActionsConfig(
    val voteType: VoteType,
    val votesPosition: VotesPosition,
    val isDislikeHidden: Boolean,
    val isLikeHidden: Boolean,
    val shareButtonStyle: ShareButtonStyle,
    val buttonsColor: CommentActionsButtonsColor,
    val buttonsFont: CommentActionsButtonsFont,
)
