package core;

/**
 * Plural resource ids of the SDK.
 */
public abstract class PluralsRes {
    public static final int reviewCount = R.plurals.sdk_review_count;
}
