/*
 * The placement kinds a request can be tagged with in PlacementKt.
 */
package placement;

public enum PlacementType {
    Inline,
    Interstitial,
    Rewarded
}
