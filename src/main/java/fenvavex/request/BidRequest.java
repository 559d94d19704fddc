/*
 * Ad request model whose constructor takes the full default-argument signature but keeps only imp,
 * app, user and source; device, regs, test, tmax and the remaining arguments are not stored.
 */
package fenvavex.request;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An ad request: impressions, app, user and source, with free-form ext values.
 */
public final class BidRequest {
    public final Impression[] imp;
    public final App app;
    public final User user;
    public Source source;
    /**
     * ext starts empty and insertion-ordered, so its values keep the order they are put in.
     */
    public final Map<String, Object> ext = new LinkedHashMap<>();

    public BidRequest(Impression[] imp, App app, Object device, Object format, User user, byte test, int tmax,
            Object regs, Source source, String[] badv, String[] bcat, Object session, int mask,
            DefaultConstructorMarker marker) {
        this.imp = imp;
        this.app = app;
        this.user = user;
        this.source = source;
    }
}
