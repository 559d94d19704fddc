/*
 * Builds the comment actions settings from a Config and caller customizations. Each missing config
 * value is filled with a fixed default: LIKE votes, the DEFAULT position and the default share
 * button style. Button colors and fonts are passed straight through from the customizations.
 */
package app.realtime;

import kotlin.jvm.internal.Intrinsics;

import landaZo.common.api.model.customizations.CommentActionsButtonsColor;
import landaZo.common.api.model.customizations.CommentActionsButtonsFont;
import landaZo.common.api.model.customizations.OWCommentActionsCustomizations;
import landaZo.core.data.remote.model.config.ShareButtonStyle;
import landaZo.core.domain.model.config.Config;
import landaZo.core.domain.model.config.ConversationConfig;
import landaZo.core.domain.model.config.MobileSdk;
import landaZo.core.domain.model.config.SharedConfig;
import landaZo.core.domain.model.config.VoteType;
import landaZo.core.domain.model.config.VotesPosition;

import commentactions.CommentActionsConfig;

public final class DefaultCommentActionsConfigProvider implements CommentActionsConfigProvider {
    @Override
    public CommentActionsConfig create(
            final Config config, final OWCommentActionsCustomizations commentActions) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(commentActions, "commentActions");
        ConversationConfig conversationConfig = config.getConversationConfig();
        VoteType configVoteType;
        SharedConfig shared = config.getShared();
        if (shared != null) {
            configVoteType = shared.getVoteType();
        } else {
            configVoteType = null;
        }
        // A null shared section and a null vote type both fall back to LIKE.
        if (configVoteType == null) {
            configVoteType = VoteType.LIKE;
        }
        VotesPosition votesPosition;
        SharedConfig shared2 = config.getShared();
        if (shared2 != null) {
            votesPosition = shared2.getVotesPosition();
        } else {
            votesPosition = null;
        }
        if (votesPosition == null) {
            votesPosition = VotesPosition.DEFAULT;
        }
        // Down-votes are disabled when the conversation config sets disableVoteDown, or for the
        // RECOMMEND and HEART vote types whatever that flag says. A missing conversation config
        // counts as not set, because comparing null with TRUE fails.
        boolean disableVoteDown = Intrinsics.areEqual(
                conversationConfig != null ? Boolean.valueOf(conversationConfig.getDisableVoteDown()) : null,
                Boolean.TRUE)
                || (configVoteType == VoteType.RECOMMEND)
                || (configVoteType == VoteType.HEART);
        // The plus button is hidden only when disableVoteUp is set; the vote type plays no part
        // here.
        boolean hidePlusButton = Intrinsics.areEqual(
                conversationConfig != null ? Boolean.valueOf(conversationConfig.getDisableVoteUp()) : null,
                Boolean.TRUE);
        MobileSdk mobileSdk = config.getMobileSdk();
        ShareButtonStyle shareButtonStyle;
        if (mobileSdk != null) {
            shareButtonStyle = mobileSdk.getShareButtonStyle();
        } else {
            shareButtonStyle = null;
        }
        if (shareButtonStyle == null) {
            shareButtonStyle = ShareButtonStyle.Companion.getDEFAULT();
        }
        CommentActionsButtonsColor commentActionsButtonsColor =
                commentActions.getCommentActionsButtonsColor();
        CommentActionsButtonsFont commentActionsButtonsFont =
                commentActions.getCommentActionsButtonsFont();
        // Argument order must match the CommentActionsConfig constructor, which takes two booleans
        // in a row, so swapping disableVoteDown and hidePlusButton would still compile.
        return new CommentActionsConfig(
                configVoteType,
                votesPosition,
                disableVoteDown,
                hidePlusButton,
                shareButtonStyle,
                commentActionsButtonsColor,
                commentActionsButtonsFont);
    }
}
