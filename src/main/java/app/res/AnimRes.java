/*
 * Gathers animation resource ids under short names, so callers pass one constant to transition and
 * view-animation calls instead of naming the R.anim entries. The class is abstract and holds only
 * static fields, so it is never instantiated.
 */
package app.res;

/**
 * Animation resource ids of the SDK (screen transitions, indicators, zoom).
 */
public abstract class AnimRes {
    /**
     * fadeOut and fade_out hold the same id, so either name plays the same animation.
     */
    public static final int fadeOut = R.anim.sdk_fade_out;
    public static final int fade_in = R.anim.sdk_fade_in;
    public static final int fade_out = R.anim.sdk_fade_out;
    public static final int indicatorShow = R.anim.sdk_indicator_show;
    public static final int indicatorHide = R.anim.sdk_indicator_hide;
    public static final int zoomIn = R.anim.sdk_zoom_in;
    public static final int zoomOut = R.anim.sdk_zoom_out;
    public static final int remain = R.anim.sdk_remain;
    public static final int screen_enter = R.anim.sdk_screen_enter;
    public static final int slide_in_left = R.anim.sdk_slide_in_left;
    public static final int slide_in_left_reverse = R.anim.sdk_slide_in_left_reverse;
    public static final int slide_in_right = R.anim.sdk_slide_in_right;
    public static final int slide_in_right_reverse = R.anim.sdk_slide_in_right_reverse;
}
