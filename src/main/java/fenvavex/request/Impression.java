/*
 * One ad slot: keeps its banner, video, interstitial flag and an extension holding only a
 * position; the metric, secure and mask arguments are not stored.
 */
package fenvavex.request;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One ad slot of a request.
 */
public final class Impression {
    public Banner banner;
    public Video video;
    public byte instl;
    public final Extension ext;

    public Impression(Banner banner, Video video, Object metric, byte instl, byte secure, Extension ext, int mask,
            DefaultConstructorMarker marker) {
        this.banner = banner;
        this.video = video;
        this.instl = instl;
        this.ext = ext;
    }

    /**
     * Extension keeps position alone; the aps, facebook and amazon arguments are read by nothing
     * here.
     */
    public static final class Extension {
        public final String position;

        public Extension(String position, Object aps, byte facebookTestAd, Object facebookAppId, Object amazon, int mask,
                DefaultConstructorMarker marker) {
            this.position = position;
        }
    }
}
