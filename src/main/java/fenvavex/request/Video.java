/*
 * Video placement model: of its long default-argument constructor only protocols and companiontype
 * are stored.
 */
package fenvavex.request;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A video placement; the request model only carries its protocols and companion types.
 */
public final class Video {
    public final byte[] protocols;
    public final byte[] companiontype;

    /**
     * Every other argument, bidfloor, sizes, durations and mask included, is read by nothing here.
     */
    public Video(float bidfloor, String[] mimes, int minduration, int maxduration, byte[] protocols, int w, int h,
            int startdelay, byte placement, byte linearity, byte skip, byte[] delivery, int skipmin, int skipafter,
            int minbitrate, int maxbitrate, byte pos, Banner[] companionad, byte[] companiontype, Object ext,
            Object playbackmethod, Object api, int mask, DefaultConstructorMarker marker) {
        // Both arrays are kept by reference, so later changes made through the caller's array show
        // here.
        this.protocols = protocols;
        this.companiontype = companiontype;
    }
}
