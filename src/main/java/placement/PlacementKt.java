/*
 * Tags ad requests with a placement type in a static weak-keyed map, so a tag lives only as long
 * as its request is reachable elsewhere.
 */
package placement;

import java.util.Map;
import java.util.WeakHashMap;

import nimbus.api.NimbusAdRequest;

/**
 * The placement type of a request, kept beside it.
 */
public final class PlacementKt {
    private static final Map<NimbusAdRequest, PlacementType> types = new WeakHashMap<>();

    private PlacementKt() {
    }

    public static void setPlacementType(NimbusAdRequest request, PlacementType type) {
        types.put(request, type);
    }

    public static PlacementType getPlacementType(NimbusAdRequest request) {
        PlacementType type = types.get(request);
        // Untagged requests read as Interstitial.
        return type != null ? type : PlacementType.Interstitial;
    }
}
