/*
 * Sits between a Renderer and the caller's listener. Rendered controllers go through the owning
 * AdRenderer's applyInterceptors before being forwarded; errors are forwarded unchanged.
 */
package ads.nimbus;

import kotlin.jvm.internal.Intrinsics;

import core.AdError;
import render.AdController;
import render.Renderer;

public final class RenderListenerAdapter implements Renderer.Listener, AdError.Callback {
    final Renderer.Listener listener;
    final AdRenderer adRenderer;

    RenderListenerAdapter(Renderer.Listener listener, AdRenderer adRenderer) {
        this.listener = listener;
        this.adRenderer = adRenderer;
    }

    @Override
    public void onAdRendered(AdController controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        listener.onAdRendered(adRenderer.applyInterceptors(controller));
    }

    /**
     * The listener is cast to AdError.Callback, so it must also implement that interface or a
     * ClassCastException is thrown.
     */
    @Override
    public void onError(AdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        ((AdError.Callback) listener).onError(error);
    }
}
