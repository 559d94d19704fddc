/*
 * Drives a live indicator view through show and hide animations, based on LiveIndicatorType
 * updates and the owning lifecycle. setType is the entry point. Unless a swipe dismissal has
 * blocked it or availability disallows it, setType records the type and routes None, Count,
 * Replies or Combined either to hiding or to the matching count display, animating the view in
 * when a count is positive. The presenter observes its Lifecycle: on resume it attaches the click
 * and swipe listener and enables touch, on pause it detaches both, and on destroy it hides.
 * Tapping a Replies or Combined indicator runs the exit step in afterAnimation, then the caller's
 * onViewClicked.
 */
package replies;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import anim.SimpleAnimationListener;

import app.realtime.CountAndTimeFormatter;
import app.realtime.ViewExtensionsKt;
import app.res.AnimRes;

import kotlin.jvm.functions.Function0;

import indicator.IndicatorState;
import db.LiveIndicatorListener;
import db.LiveIndicatorType;

import landaZo.core.domain.model.RealTimeAvailability;
import landaZo.core.view.LiveIndicatorLayout;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LiveIndicatorPresenter implements DefaultLifecycleObserver {
    /**
     * Set by a swipe dismissal and cleared only by reset(); while it is true, setType and
     * setAvailability change nothing.
     */
    private boolean blocked;
    private final Lifecycle lifecycle;
    private final LiveIndicatorLayout view;
    /**
     * Stays HIDE while the show animation plays and becomes SHOW only in show(), so canAnimateIn
     * still passes during that animation.
     */
    private IndicatorState state;
    /**
     * Last type accepted by setType; ShowAfterIdle also sets it to None directly, without going
     * through setType.
     */
    private LiveIndicatorType currentType;
    private final LiveIndicatorListener listener;
    /**
     * Replaced as a whole by setAvailability; setType acts only while its isBlitzEnabled() is
     * true.
     */
    private RealTimeAvailability availability;
    /**
     * One Animation instance each for show and hide, reused on every run; each run installs a new
     * listener that replaces the previous one.
     */
    private final Animation showAnimation;
    private final Animation hideAnimation;

    /**
     * Both animations are loaded from the layout's context after the presenter has registered
     * itself with the lifecycle.
     */
    public LiveIndicatorPresenter(Lifecycle lifecycle, LiveIndicatorLayout liveIndicatorLayout, CountAndTimeFormatter formatter, final Function0 onViewClicked) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveIndicatorLayout, "liveIndicatorLayout");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formatter, "formatter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onViewClicked, "onViewClicked");
        this.lifecycle = lifecycle;
        this.view = liveIndicatorLayout;
        this.state = IndicatorState.HIDE;
        this.currentType = LiveIndicatorType.None.INSTANCE;
        this.listener = new LiveIndicatorListener() {
            @Override
            public void onClick() {
                // Only Replies and Combined indicators react to taps; taps on Count and None are
                // ignored.
                if (LiveIndicatorPresenter.access$getCurrentType(LiveIndicatorPresenter.this) instanceof LiveIndicatorType.Replies ||
                        LiveIndicatorPresenter.access$getCurrentType(LiveIndicatorPresenter.this) instanceof LiveIndicatorType.Combined) {
                    // Touch stays off until a later accepted setType or onResume enables it again,
                    // so further taps during the exit step are not handled.
                    LiveIndicatorPresenter.access$disableTouch(LiveIndicatorPresenter.this);
                    final LiveIndicatorPresenter presenter0 = LiveIndicatorPresenter.this;
                    LiveIndicatorPresenter.access$afterAnimation(presenter0, new ShowAfterIdle(presenter0, onViewClicked));
                }
            }

            final class ShowAfterIdle extends Lambda implements Function0 {
                final LiveIndicatorPresenter presenter;
                final Function0 onViewClicked;

                ShowAfterIdle(LiveIndicatorPresenter presenter, Function0 onViewClicked) {
                    super(0);
                    this.presenter = presenter;
                    this.onViewClicked = onViewClicked;
                }

                @Override
                public Object invoke() {
                    this.invokeBody(); return Unit.INSTANCE;
                }

                /**
                 * Clears the type before calling back, so the presenter holds None when
                 * onViewClicked runs; this runs only after afterAnimation's exit step.
                 */
                public final void invokeBody() {
                    LiveIndicatorPresenter.access$setCurrentType(presenter, LiveIndicatorType.None.INSTANCE);
                    onViewClicked.invoke();
                }
            }

            public void onSwipeStart() {
            }

            public void onSwipeCancel() {
            }

            // Hides at once, without animation, and blocks further updates until reset().
            public void onSwipeDismiss() {
                LiveIndicatorPresenter.access$hideIfShown(LiveIndicatorPresenter.this);
                LiveIndicatorPresenter.access$setBlocked(LiveIndicatorPresenter.this, true);
            }
        };
        this.availability = new RealTimeAvailability(false, false);
        lifecycle.addObserver(this);
        liveIndicatorLayout.setViews(formatter);
        Context context = liveIndicatorLayout.getContext();
        Animation animation = AnimationUtils.loadAnimation(context, AnimRes.indicatorShow);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(...)");
        this.showAnimation = animation;
        animation = AnimationUtils.loadAnimation(context, AnimRes.indicatorHide);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(...)");
        this.hideAnimation = animation;
    }

    /**
     * Static forwarders used by the listener and animation classes; each one only reads, writes or
     * calls the given presenter's private member.
     */
    public static final void access$afterAnimation(LiveIndicatorPresenter presenter, Function0 runnable) {
        presenter.afterAnimation(runnable);
    }

    public static final void access$disableTouch(LiveIndicatorPresenter presenter) {
        presenter.disableTouch();
    }

    public static final LiveIndicatorLayout access$getView(LiveIndicatorPresenter presenter) {
        return presenter.view;
    }

    public static final LiveIndicatorType access$getCurrentType(LiveIndicatorPresenter presenter) {
        return presenter.currentType;
    }

    public static final void access$hideIfShown(LiveIndicatorPresenter presenter) {
        presenter.hideIfShown();
    }

    public static final void access$setCurrentType(LiveIndicatorPresenter presenter, LiveIndicatorType currentType) {
        presenter.currentType = currentType;
    }

    public static final void access$setBlocked(LiveIndicatorPresenter presenter, boolean blocked) {
        presenter.blocked = blocked;
    }

    public static final void access$show(LiveIndicatorPresenter presenter) {
        presenter.show();
    }

    /**
     * Exit step that runs before a tap callback, after clearing any running view animation. For
     * Replies, the hide animation plays, and when it ends the state becomes HIDE, the view is
     * hidden and runnable runs. Combined switches to a Count and runs runnable at once. Any other
     * type runs runnable at once.
     */
    private final void afterAnimation(final Function0 runnable) {
        (this.view).clearAnimation();
        LiveIndicatorType type = this.currentType;
        if(type instanceof LiveIndicatorType.Replies) {
            Animation hideAnim = this.hideAnimation;
            hideAnim.setAnimationListener(new SimpleAnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                    LiveIndicatorPresenter.this.state = IndicatorState.HIDE;
                    ViewExtensionsKt.hide(LiveIndicatorPresenter.this.view);
                    runnable.invoke();
                }
            });
            (this.view).startAnimation(this.hideAnimation);
        } else if(type instanceof LiveIndicatorType.Combined) {
            // Example: Combined with 7 viewers and 3 comments becomes Count(7). The switch goes
            // through setType, so it is skipped while blocked or unavailable.
            this.setType(new LiveIndicatorType.Count(((LiveIndicatorType.Combined)type).getViewers()));
            runnable.invoke();
        } else {
            runnable.invoke();
        }
    }

    /**
     * The view may animate in only from HIDE and only while the user is not dragging it.
     */
    private final boolean canAnimateIn() {
        return this.state == IndicatorState.HIDE && !(this.view).isBeingDragged();
    }

    /**
     * After stopping both animations, also resets the view for the current type.
     */
    private final void cancelAnimations() {
        this.showAnimation.cancel();
        this.hideAnimation.cancel();
        (this.view).reset(this.currentType);
    }

    private final void disableTouch() {
        (this.view).setTouch(false);
    }

    private final void enableTouch() {
        (this.view).setTouch(true);
    }

    /**
     * Immediate hide with no animation; the state is set first.
     */
    private final void hide() {
        this.state = IndicatorState.HIDE;
        this.cancelAnimations();
        ViewExtensionsKt.hide(this.view);
    }

    /**
     * Skips cancelling and resetting again when the view is already hidden.
     */
    private final void hideIfShown() {
        if(this.state != IndicatorState.HIDE) {
            this.hide();
        }

    }

    private final void resetIndicator() {
        (this.view).stopIndicator(this.currentType);
    }

    /**
     * The count is written even when it is zero, but only a positive amount can bring the view in.
     * Example: Count(0) while hidden updates the count and the view stays hidden.
     */
    private final void setAmount(int amount) {
        if(amount > 0) {
            this.showIfNeeded();
        }

        (this.view).showCountIndicator(amount);
    }

    /**
     * Runs when the show animation ends. Because state is now SHOW, the setType call refreshes the
     * counts and canAnimateIn fails, so no second animation starts.
     */
    private final void show() {
        this.state = IndicatorState.SHOW;
        (this.view).startIndicator(this.currentType);
        this.setType(this.currentType);
    }

    /**
     * 0 is View.VISIBLE, which the show animation needs in order to be seen; cancelling the hide
     * animation stops a pending hide from hiding the view mid-show.
     */
    private final void showAnimated() {
        (this.view).clearAnimation();
        this.view.setVisibility(0);
        this.hideAnimation.cancel();
        Animation showAnim = this.showAnimation;
        showAnim.setAnimationListener(new SimpleAnimationListener() {
            public void onAnimationEnd(Animation animation) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                LiveIndicatorPresenter.access$show(LiveIndicatorPresenter.this);
            }
        });
        (this.view).startAnimation(this.showAnimation);
    }

    private final void showIfNeeded() {
        if(this.canAnimateIn()) {
            this.showAnimated();
        }

    }

    /**
     * Shows the view when either count is positive; both counts are written regardless.
     */
    private final void updateCounts(int viewers, int comments) {
        if (viewers > 0 || comments > 0) {
            this.showIfNeeded();
        }

        (this.view).showBothIndicators(viewers, comments);
    }

    /**
     * Stops the running indicator for the current type before the viewers count is updated.
     */
    private final void updateReplies(int viewers) {
        this.resetIndicator();
        if(viewers > 0) {
            this.showIfNeeded();
        }

        (this.view).showViewersIndicator(viewers);
    }

    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    public void onDestroy(LifecycleOwner owner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onDestroy(owner);
        // The observer is removed before hiding, so no further lifecycle events reach this
        // presenter.
        this.lifecycle.removeObserver(this);
        this.hideIfShown();
    }

    /**
     * While paused, the listener is detached and touch is off, so taps and swipes are ignored;
     * running animations are stopped.
     */
    public void onPause(LifecycleOwner owner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onPause(owner);
        this.disableTouch();
        this.cancelAnimations();
        (this.view).clearListener();
    }

    /**
     * Reverses onPause by enabling touch and reattaching the shared listener.
     */
    public void onResume(LifecycleOwner owner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onResume(owner);
        this.enableTouch();
        (this.view).setListener(this.listener);
        // A paused indicator that was fully shown has its indicator started again on
        // resume.
        if(this.state == IndicatorState.SHOW) {
            (this.view).startIndicator(this.currentType);
        }

    }

    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * The only place that clears blocked; it also hides a shown view, so the next setType starts
     * from HIDE.
     */
    public final void reset() {
        this.blocked = false;
        this.hideIfShown();
    }

    /**
     * Re-applies the current type so that a change in availability takes effect at once.
     */
    public final void setAvailability(RealTimeAvailability value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.availability = value;
        this.setType(this.currentType);
    }

    /**
     * Trace while hidden: setType(Count(3)) stores Count(3), and setAmount(3) starts the show
     * animation and writes 3. When the animation ends, show() sets SHOW, starts the indicator and
     * calls setType(Count(3)) again, which now only writes 3. setType(None) hides a shown view at
     * once.
     */
    public final void setType(LiveIndicatorType liveIndicatorType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveIndicatorType, "liveIndicatorType");
        if(!this.blocked && this.availability.isBlitzEnabled()) {
            this.currentType = liveIndicatorType;
            if(liveIndicatorType instanceof LiveIndicatorType.None) {
                this.hideIfShown();
            } else if(liveIndicatorType instanceof LiveIndicatorType.Count) {
                this.setAmount(((LiveIndicatorType.Count)liveIndicatorType).getCount());
            } else if(liveIndicatorType instanceof LiveIndicatorType.Replies) {
                this.updateReplies(((LiveIndicatorType.Replies)liveIndicatorType).getCount());
            } else if(liveIndicatorType instanceof LiveIndicatorType.Combined) {
                this.updateCounts(((LiveIndicatorType.Combined)liveIndicatorType).getViewers(), ((LiveIndicatorType.Combined)liveIndicatorType).getComments());
            }

            // Touch is re-enabled after every accepted update, including after a tap disabled it.
            this.enableTouch();
        }

    }
}
