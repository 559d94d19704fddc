package replies;

import Q7.a_2;
import Q7.b_2;

/**
 * Observation scope given to observeViewTree; IntersectionHider always passes Global.
 */
public enum TrackingScope {
    Scroll,
    Global;

    private static final a_2 allScopes = b_2.a(values());
}
