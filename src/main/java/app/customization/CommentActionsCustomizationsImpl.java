/*
 * Holds the color and font chosen for the comment action buttons and reports each change to
 * analytics. Both settings start at DEFAULT, so the getters return a value before any setter runs.
 * Each setter first stores the new value, then turns it into a short name through colorToString or
 * fontToString. It sends that name as the seventh AnalyticParams argument of its own SdkManager
 * event.
 */
package app.customization;

import androidx.annotation.NonNull;

import app.params.AnalyticParams;
import app.res.SdkManager;
import kotlin.NoWhenBranchMatchedException;

import landaZo.common.api.model.customizations.CommentActionsButtonsColor;
import landaZo.common.api.model.customizations.CommentActionsButtonsFont;
import landaZo.common.api.model.customizations.OWCommentActionsCustomizations;
import landaZo.core.data.remote.model.analytics.AnalyticEventType;

public final class CommentActionsCustomizationsImpl implements OWCommentActionsCustomizations {

    private CommentActionsButtonsColor commentActionsButtonsColor = CommentActionsButtonsColor.DEFAULT;
    private CommentActionsButtonsFont commentActionsButtonsFont = CommentActionsButtonsFont.DEFAULT;

    @Override
    @NonNull
    public CommentActionsButtonsColor getCommentActionsButtonsColor() {
        return commentActionsButtonsColor;
    }

    @Override
    @NonNull
    public CommentActionsButtonsFont getCommentActionsButtonsFont() {
        return commentActionsButtonsFont;
    }

    @Override
    public void setCommentActionsButtonsColor(@NonNull final CommentActionsButtonsColor value) {
        commentActionsButtonsColor = value;
        // Each call sends one event, with no check against the old value, so setting BRAND_COLOR
        // twice sends "brandColor" twice.
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_COMMENT_ACTIONS_BUTTONS_COLOR, new AnalyticParams(null, null, null, null, null, null, colorToString(value)));
    }

    @Override
    public void setCommentActionsButtonsFont(@NonNull final CommentActionsButtonsFont value) {
        commentActionsButtonsFont = value;
        // Same order as the color setter: SEMI_BOLD is stored first, then sent as "semiBold" with
        // CONFIGURE_COMMENT_ACTIONS_BUTTONS_FONT.
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_COMMENT_ACTIONS_BUTTONS_FONT, new AnalyticParams(null, null, null, null, null, null, fontToString(value)));
    }

    /**
     * Used only by the color setter; the text it returns is event data, and nothing in this class
     * reads it back.
     */
    private final String colorToString(CommentActionsButtonsColor color) {
        String colorName;
        // These names are what analytics receives. A new enum constant needs a case here. Without
        // one, the setter throws NoWhenBranchMatchedException, but only after the field was already
        // updated.
        switch (color) {
            case DEFAULT:
                colorName = "default";
                break;
            case BRAND_COLOR:
                colorName = "brandColor";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return colorName;
    }

    /**
     * Font counterpart of colorToString, under the same rule that each enum constant needs its own
     * case.
     */
    private final String fontToString(CommentActionsButtonsFont font) {
        String fontName;
        switch (font) {
            case DEFAULT:
                fontName = "default";
                break;
            case SEMI_BOLD:
                fontName = "semiBold";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return fontName;
    }
}
