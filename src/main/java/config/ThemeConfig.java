package config;

import android.content.Context;

import landaZo.common.internal.model.customizations.OWThemeMode;

/**
 * The host's theme enforcement: whether screens are drawn dark, either by the chosen mode or by
 * following the system's night mode, and the colour used on dark backgrounds.
 */
public interface ThemeConfig {
    boolean isDarkModeEnabled(Context context);

    void setThemeMode(OWThemeMode value);

    int getDarkColor();

    void setSupportSystemDarkMode(boolean value);
}
