/*
 * Holds a rendered ad's view and fans out its events and errors to a set of listeners. Listeners
 * are kept in the order they were added, with no duplicates, and `getListeners` hands out that
 * live set for callers to edit. `destroy` acts only on its first call: it marks the controller
 * destroyed, dispatches DESTROYED while the view is still set, detaches the view, destroys it if
 * it is a WebView, and then drops it.
 */
package ads.vast;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

import sdk.NimbusError;

/**
 * A rendered ad: its view, and the listeners told of its events.
 */
public class AdController {
    private final Set<Listener> listeners = new LinkedHashSet<>();
    private View view;
    private boolean destroyed;

    public AdController(View view) {
        this.view = view;
    }

    public final Set<Listener> getListeners() {
        return listeners;
    }

    public final View getView() {
        return view;
    }

    public final boolean isDestroyed() {
        return destroyed;
    }

    public void dispatchEvent(AdEvent event) {
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without breaking this loop.
        for (Listener listener : new LinkedHashSet<>(listeners)) {
            listener.onAdEvent(event);
        }
    }

    public void dispatchError(NimbusError error) {
        for (Listener listener : new LinkedHashSet<>(listeners)) {
            listener.onError(error);
        }
    }

    /**
     * Removes the ad's view from its parent; listeners hear DESTROYED once.
     */
    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        dispatchEvent(AdEvent.DESTROYED);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view instanceof android.webkit.WebView) {
            ((android.webkit.WebView) view).destroy();
        }
        // From here on `getView` returns null.
        view = null;
    }

    public interface Listener {
        void onAdEvent(AdEvent adEvent);

        void onError(NimbusError error);
    }
}
