package app.res;

/**
 * Dimension resource ids of the SDK.
 */
public abstract class DimenRes {
    public static final int staffAvatarStrokeWidth = R.dimen.sdk_staff_avatar_stroke_width;
}
