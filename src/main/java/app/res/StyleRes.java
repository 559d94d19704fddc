/*
 * Holds style resource ids: four fixed literal ids, then aliases copied from R.style for the light
 * theme, the dark theme and the popup menu.
 */
package app.res;

public abstract class StyleRes {
    public static final int styleResA = 2131952174;
    public static final int styleResB = 2131952176;
    public static final int styleResC = 2131952180;
    public static final int styleResD = 2131953015;
    public static final int lightStyle = R.style.LightTheme;
    public static final int darkStyle = R.style.DarkTheme;
    public static final int popupMenuStyle = R.style.SdkPopupMenu;
}
