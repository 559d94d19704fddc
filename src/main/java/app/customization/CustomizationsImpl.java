/*
 * Groups the five customization objects under one Customizations instance, creating each one when
 * this object is built and handing out that same instance through its getter. No setters exist
 * here, so callers change settings by mutating the returned objects. The comment actions, font and
 * theme objects send analytics events from their own setters.
 */
package app.customization;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import config.Customizations;
import config.SortCustomizations;
import config.ThemeConfig;

import landaZo.common.api.model.customizations.OWCommentActionsCustomizations;
import landaZo.common.api.model.customizations.OWFontGroupFamily;
import landaZo.common.api.model.customizations.OWTheme;

public final class CustomizationsImpl implements Customizations {
    @NotNull
    private OWCommentActionsCustomizations commentActionsCustomizations = new CommentActionsCustomizationsImpl();

    @NotNull
    private final OWFontGroupFamily fontGroupFamily = new FontGroupFamilyImpl();

    @NotNull
    private SortCustomizations sortOptions = new SortOptionsImpl();

    /**
     * The two-argument constructor leaves system dark mode off, the dark color at 0 and the theme
     * mode at LIGHT, so dark mode stays off until a caller enables system support or sets DARK.
     */
    @NotNull
    private final ThemeConfig themeStyleEnforcement = new ThemeStyleEnforcementImpl(false, 0);

    @NotNull
    private OWTheme theme = new ThemeImpl();

    @Override
    @NonNull
    public OWCommentActionsCustomizations getCommentActionsCustomizations() {
        return commentActionsCustomizations;
    }

    @Override
    @NonNull
    public OWFontGroupFamily getFontGroupFamily() {
        return fontGroupFamily;
    }

    @Override
    @NonNull
    public SortCustomizations getSortCustomizations() {
        return sortOptions;
    }

    @Override
    @NonNull
    public ThemeConfig getThemeStyleEnforcement() {
        return themeStyleEnforcement;
    }

    @Override
    @NonNull
    public OWTheme getTheme() {
        return theme;
    }
}
