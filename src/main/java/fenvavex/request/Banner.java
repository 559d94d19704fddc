package fenvavex.request;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A banner placement of w x h dp at position pos.
 */
public final class Banner {
    public final int w;
    public final int h;
    public final byte pos;
    public final byte[] api;

    public Banner(int w, int h, Format[] format, float bidfloor, byte[] battr, byte pos, byte[] api, Integer vcm,
            int mask, DefaultConstructorMarker marker) {
        this.w = w;
        this.h = h;
        this.pos = pos;
        this.api = api;
    }
}
