package app.res;

/**
 * Theme attributes the SDK resolves to colours (set by its light and dark themes).
 */
public abstract class ThemeAttributes {
    public static final int backgroundColor = R.attr.sdkBackgroundColor;
    public static final int brandColor = R.attr.sdkBrandColor;
    public static final int defaultActionColor = R.attr.sdkDefaultActionColor;
    public static final int defaultColorAttr = R.attr.sdkDefaultColorAttr;
    public static final int errorTextColorAttr = R.attr.sdkErrorTextColorAttr;
    public static final int secondaryTextColorAttr = R.attr.sdkSecondaryTextColorAttr;
    public static final int tertiaryTextColor = R.attr.sdkTertiaryTextColor;
}
