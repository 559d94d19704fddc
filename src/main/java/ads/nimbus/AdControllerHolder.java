/*
 * Wraps an ad container and forwards controller calls to whichever AdController is currently the
 * delegate, returning defaults when none is set. bindController sets a first delegate, then
 * registers a callback on the container through ContainerUtils.observeAd. For each new ad, that
 * callback clears the container's views, destroys the current delegate and renders the ad into the
 * container with this holder as the Renderer listener. onAdRendered then adopts the rendered
 * controller as the delegate. setDelegate keeps each delegate's holders set in step with this
 * field. Events passed to onAdEvent (other than DESTROYED) and errors passed to onError are
 * dispatched again as this holder's own.
 */
package ads.nimbus;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import internal.Lambda;

import kotlin.jvm.functions.Function1;

import android.view.View;

import java.util.Set;

import core.AdError;
import core.NimbusAd;
import render.AdContainer;
import render.AdController;
import render.AdEvent;
import render.AdState;
import render.Renderer;

public final class AdControllerHolder extends AdController implements AdController.Listener, Renderer.Listener {
    /**
     * The controller that all calls are forwarded to. It is null until bindController or
     * onAdRendered sets it, and is changed only through setDelegate, so the holders sets stay
     * consistent with it.
     */
    private AdController delegate;
    private final AdContainer container;

    public AdControllerHolder(AdContainer container) {
        super();
        this.container = container;
    }

    /**
     * Static accessor that the inner callback uses to reach the container.
     */
    public static final AdContainer containerOf(AdControllerHolder holder) {
        return holder.container;
    }

    @Override
    public void setLevel(int level) {
        AdController realController = delegate;
        if (realController != null) {
            realController.setLevel(level);
        }
    }

    @Override
    public void pause() {
        AdController realController = delegate;
        if (realController != null) {
            realController.pause();
        }
    }

    public final AdController getDelegate() {
        return delegate;
    }

    /**
     * Order matters: this holder leaves the old delegate's holders set before the field changes,
     * then joins the new delegate's set. Passing null only detaches. A null holders set on either
     * side is skipped.
     */
    public final void setDelegate(AdController adController) {
        AdController adController2;
        Set set;
        adController2 = delegate;
        if (adController2 != null) {
            set = adController2.holders;
            if (set != null) {
                set.remove(this);
            }
        }
        delegate = adController;
        if (adController != null) {
            set = adController.holders;
            if (set != null) {
                set.add(this);
            }
        }
    }

    public final void bindController(AdController controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");

        // The controller becomes the delegate at once, before any new ad arrives through the
        // container.
        setDelegate(controller);
        AdContainer container = this.container;
        if (container != null) {
            final class NewAdCallback extends Lambda implements Function1 {
                NewAdCallback() {
                    super(1);
                }

                public final void bind(NimbusAd newAd) {
                    Intrinsics.checkNotNullParameter(newAd, "newAd");
                    
                    // Points the container back at this holder before its views are cleared and
                    // the next ad is rendered into it.
                    AdContainer boundContainer = AdControllerHolder.containerOf(AdControllerHolder.this);
                    AdControllerHolder holder = AdControllerHolder.this;
                    boundContainer.holder = holder;

                    AdControllerHolder.containerOf(holder).removeAllViews();

                    // The old delegate is destroyed here but stays in the field until onAdRendered
                    // replaces it through setDelegate.
                    AdController currentDelegate = getDelegate();
                    if (currentDelegate != null) {
                        currentDelegate.destroy();
                    }

                    // Passing this holder as the listener routes the render result back through
                    // onAdRendered or onError.
                    Renderer.Companion.render(newAd, AdControllerHolder.containerOf(AdControllerHolder.this), AdControllerHolder.this);
                }

                @Override
                public Object invoke(Object o) {
                    bind((NimbusAd) o);
                    return Unit.INSTANCE;
                }
            }
            ContainerUtils.observeAd(container, new NewAdCallback());
        }
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        Intrinsics.checkNotNullParameter(adEvent, "adEvent");
        // DESTROYED is not forwarded; this holder dispatches DESTROYED only from its own
        // destroy().
        switch (adEvent) {
            case DESTROYED:
                break;
            default:
                dispatchEvent(adEvent);
                break;
        }
    }

    @Override
    public void onAdRendered(AdController controller) {
        AdControllerHolder holder;
        AdController delegate;
        Intrinsics.checkNotNullParameter(controller, "controller");

        // A rendered controller that is itself a holder with a delegate is replaced by that inner
        // delegate, which removes one level of nesting. A holder with no delegate is adopted as it
        // is.
        holder = (controller instanceof AdControllerHolder)
                ? (AdControllerHolder) controller
                : null;
        if (holder != null) {
            delegate = holder.delegate;
            if (delegate != null) {
                controller = delegate;
            }
        }
        
        setDelegate(controller);
    }

    @Override
    public void onError(AdError error) {
        Intrinsics.checkNotNullParameter(error, "error");

        dispatchError(error);
    }

    @Override
    public void destroy() {
        // Runs only when state is not already DESTROYED. DESTROYED is dispatched and holders
        // cleared before the delegate is destroyed; the delegate field itself stays set.
        if (state != AdState.DESTROYED) {
            dispatchEvent(AdEvent.DESTROYED);
            holders.clear();
            
            AdController realController = delegate;
            if (realController != null) {
                realController.destroy();
            }
        }
    }

    /**
     * With no delegate, this holder reports alpha 0, a null view and visibility 0.
     */
    @Override
    public float getAlpha() {
        AdController realController = delegate;
        return (realController != null) ? realController.getAlpha() : 0.0f;
    }

    @Override
    public View getView() {
        AdController realController = delegate;
        return (realController != null) ? realController.getView() : null;
    }

    @Override
    public int getVisibility() {
        AdController realController = delegate;
        return (realController != null) ? realController.getVisibility() : 0;
    }
}
