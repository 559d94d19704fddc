/*
 * Maps colour resource ids to short names, plus one literal colour value. Callers resolve the ids
 * through resources to get real colours, while DEFAULT is already a colour.
 */
package app.res;

/**
 * Colour resource ids of the SDK, and DEFAULT: the brand colour value used when none is configured.
 */
public abstract class ColorResources {
    /**
     * This is a packed ARGB int, not a resource id. Use it directly where a colour int is
     * expected, and never hand it to a resource lookup, which would not find it.
     */
    public static final int DEFAULT = 0xFF2D6CDF;
    /**
     * Every field from here on is a resource id and must be resolved through resources before it
     * can be drawn.
     */
    public static final int backgroundColor = R.color.sdk_background_color;
    public static final int brandFallback = R.color.sdk_brand_fallback;
    public static final int colorDark = R.color.sdk_color_dark;
    public static final int colorLight = R.color.sdk_color_light;
    public static final int defaultBrandColor = R.color.sdk_default_brand_color;
    public static final int defaultColor = R.color.sdk_default_color;
    public static final int defaultToolbarColor = R.color.sdk_default_toolbar_color;
    public static final int highlightColor = R.color.sdk_highlight_color;
    public static final int indentColor = R.color.sdk_indent_color;
    public static final int lightStatusBar = R.color.sdk_light_status_bar;
    public static final int linkColor = R.color.sdk_link_color;
    public static final int repliesTint = R.color.sdk_replies_tint;
    public static final int resFillColor = R.color.sdk_res_fill_color;
    public static final int resOuterStrokeColor = R.color.sdk_res_outer_stroke_color;
    public static final int defaultLinkColor = R.color.sdk_default_link_color;
    public static final int primary = R.color.sdk_primary;
    public static final int secondary = R.color.sdk_secondary;
}
