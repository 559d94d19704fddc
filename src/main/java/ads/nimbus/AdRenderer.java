/*
 * Holds one ad and a list of interceptors, and drives the rendering of that ad. render hands the
 * ad to a Renderer together with a RenderListenerAdapter. The adapter passes each rendered
 * controller through applyInterceptors before the caller's listener sees it. createController does
 * the same for a controller built by a Renderer.Factory.
 */
package ads.nimbus;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.v4.media.session.InterceptorStub;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

import core.NimbusAd;
import render.AdController;
import render.Renderer;

public final class AdRenderer {
    private final List interceptors;
    private final NimbusAd ad;

    public AdRenderer(NimbusAd ad, List interceptors) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(interceptors, "interceptors");
        this.interceptors = interceptors;

        Iterator i = ((Iterable) interceptors).iterator();
        if (i.hasNext()) {
            InterceptorStub.apply(i.next());
            throw null;
        }

        this.ad = ad;
    }

    public final AdController applyInterceptors(AdController adController) {
        Intrinsics.checkNotNullParameter(adController, "<this>");
        Iterator i = ((Iterable) interceptors).iterator();
        if (i.hasNext()) {
            InterceptorStub.apply(i.next());
            throw null;
        }
        return adController;
    }

    public final void render(Renderer renderer, ViewGroup viewGroup, Renderer.Listener listener) {
        Intrinsics.checkNotNullParameter(renderer, "renderer");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // The adapter wraps the caller's listener, so interceptors are applied on the callback
        // path and not at call time.
        renderer.render(ad, viewGroup, new RenderListenerAdapter(listener, this));
    }

    public final AdController createController(Renderer.Factory renderer, Context context) {
        Intrinsics.checkNotNullParameter(renderer, "renderer");
        Intrinsics.checkNotNullParameter(context, "context");

        // When the factory returns null, null is returned without going through the interceptors.
        AdController adController = renderer.create(ad, context);
        return (adController != null)
                ? applyInterceptors(adController)
                : null;
    }
}
