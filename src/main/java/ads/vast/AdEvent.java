package ads.vast;

/**
 * What happened to a rendered ad.
 */
public enum AdEvent {
    LOADED,
    IMPRESSION,
    CLICKED,
    PAUSED,
    RESUMED,
    COMPLETED,
    DESTROYED
}
