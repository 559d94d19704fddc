/*
 * Decides whether dark mode is on, either by following the device's night-mode setting or by a
 * fixed theme mode, and holds a dark color. isDarkModeEnabled picks the source. It uses the shared
 * SystemDarkModeChecker when system support applies and otherwise the themeMode field, which
 * starts LIGHT and changes through setThemeMode. Only setThemeMode sends an analytics event;
 * setSupportSystemDarkMode changes the flag silently.
 */
package app.customization;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.params.AnalyticParams;
import config.ThemeConfig;
import app.res.SdkManager;

import landaZo.common.internal.model.customizations.OWThemeMode;
import landaZo.core.data.remote.model.analytics.AnalyticEventType;

public final class ThemeStyleEnforcementImpl implements ThemeConfig {

    /**
     * A stateless helper; the single static checker instance is shared by every
     * ThemeStyleEnforcementImpl.
     */
    public static final class SystemDarkModeChecker {
        private SystemDarkModeChecker() {
        }

        public SystemDarkModeChecker(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isSystemDarkModeOn(Context context) {
            // Masking uiMode keeps only the night bits; only UI_MODE_NIGHT_YES counts as dark, and
            // an undefined night mode is treated as light.
            int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (nightModeFlags) {
                case Configuration.UI_MODE_NIGHT_YES:
                    return true;
                case Configuration.UI_MODE_NIGHT_NO:
                    return false;
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                default:
                    return false;
            }
        }
    }

    public static final SystemDarkModeChecker checker = new SystemDarkModeChecker(null);
    private boolean supportSystemDarkMode;
    private int darkColor;
    private OWThemeMode themeMode;

    @Override
    public boolean isDarkModeEnabled(@NonNull final Context context) {
        // System support is honored only on API 26 and above; on older devices a true flag is
        // ignored and themeMode decides, so a true flag with DARK on API 25 still gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isSupportSystemDarkMode()) {
            return checker.isSystemDarkModeOn(context);
        }
        return getThemeMode() == OWThemeMode.DARK;
    }

    @Override
    public void setThemeMode(@NonNull final OWThemeMode value) {
        // The event is sent before the field changes, so code reached from trackEvent still sees
        // the previous mode.
        SdkManager.Companion.getInstance().trackEvent(
                AnalyticEventType.CONFIGURE_THEME_ENFORCEMENT,
                new AnalyticParams(value, null, null, null, null, null, null)
        );
        themeMode = value;
    }

    @Override
    public int getDarkColor() {
        return darkColor;
    }

    @Override
    public void setSupportSystemDarkMode(boolean value) {
        supportSystemDarkMode = value;
    }

    @NonNull
    public OWThemeMode getThemeMode() {
        return themeMode;
    }

    public ThemeStyleEnforcementImpl(
        boolean isSupportSystemDarkMode,
        int darkColor) {
        this.supportSystemDarkMode = isSupportSystemDarkMode;
        this.darkColor = darkColor;
        // Starting at LIGHT means isDarkModeEnabled is false until setThemeMode(DARK) is called or
        // system support applies.
        this.themeMode = OWThemeMode.LIGHT;
    }

    /**
     * Equality and hashCode compare only supportSystemDarkMode and darkColor, so two instances
     * with different theme modes are equal.
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof ThemeStyleEnforcementImpl)) {
                return false;
            } else {
                ThemeStyleEnforcementImpl other = (ThemeStyleEnforcementImpl)obj;
                if (this.supportSystemDarkMode != other.supportSystemDarkMode) {
                    return false;
                } else {
                    return this.darkColor == other.darkColor;
                }
            }
        }
    }

    public boolean isSupportSystemDarkMode() {
        return this.supportSystemDarkMode;
    }

    public int hashCode() {
        // Example: (false, 0) hashes to 1237 * 31 + 0 = 38347, since Boolean.hashCode(false) is
        // 1237.
        return Boolean.hashCode(this.supportSystemDarkMode) * 31 + this.darkColor;
    }

    @NonNull
    public String toString() {
        return "OWThemeStyleEnforcementImpl(isSupportSystemDarkMode=" + this.supportSystemDarkMode + ", darkColor=" + this.darkColor + ")";
    }

    // Bit 0 of defaultsMask selects the default for isSupportSystemDarkMode, bit 1 the default dark color.
    public ThemeStyleEnforcementImpl(boolean isSupportSystemDarkMode, int darkColor, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 3 gives true and the parsed fixed color, while mask 2 keeps the given flag
        // and replaces only the color.
        this((defaultsMask & 1) != 0 ? true : isSupportSystemDarkMode, (defaultsMask & 2) != 0 ? Color.parseColor("#070707") : darkColor);
    }
}
