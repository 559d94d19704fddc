/*
 * Drives the show, hide, blitz-transition and click animations of a floating real-time layout,
 * tied to an Android lifecycle. Public show and hide calls pass a guard, cancel the opposite
 * animator, then build a fresh ObjectAnimator whose end listener commits the state field.
 * onRealTimeInfoChanged swaps the child views between typing and blitz modes. Lifecycle callbacks
 * attach the touch listener on resume, clear animations and the listener on pause, and unregister
 * on destroy.
 */
package landaZo.core.view.typingview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.util.Property
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import landaZo.core.domain.model.RealTimeInfo
import realtime.RealTimeListener
import realtime.RealTimeState.HIDE
import realtime.RealTimeState.SHOW
import realtime.RealTimeType
import realtime.RealTimeType.BLITZ
import realtime.RealTimeType.TYPING
import realtime.ScaleInterpolator

/**
 * onTypingViewRemoved receives the current realTimeType when the layout reports removal;
 * onBlitzViewClicked runs only in BLITZ mode, after the click scale animation ends.
 */
internal class RealTimeAnimationController(
    private val lifecycle: Lifecycle,
    private val realTimeLayout: RealTimeLayout,
    typingLayoutId: Int,
    typingViewId: Int,
    typingCountViewId: Int,
    blitzViewId: Int,
    onTypingViewRemoved: (realTimeType: RealTimeType?) -> Unit,
    onBlitzViewClicked: () -> Unit
) : LifecycleObserver {
    /**
     * One interpolator instance is shared by every show and hide animator.
     */
    private val interpolator =
        AnticipateOvershootInterpolator()
    private var typingView: TypingView
    private var typingCountView: TextView
    private var typingLayout: LinearLayout
    private var blitzView: TextView
    /**
     * Show and hide animators are rebuilt on each call and kept as fields so the guards and cancel
     * helpers can query whichever one is current.
     */
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null
    private var blitzAnimator: ObjectAnimator? = null
    private var blitzAnimatorSet: AnimatorSet? = null
    /**
     * Changes only in animator end listeners and onRemoved; starting at HIDE lets the first show
     * pass canShow.
     */
    private var state = HIDE
    /**
     * Set false only by release, after which canShow always fails while hiding still works.
     */
    private var enabled = true
    /**
     * Starts at TYPING, so a first info update that is also TYPING changes nothing.
     */
    private var realTimeType = TYPING

    /**
     * Each id must name a view inside realTimeLayout.
     */
    init {
        typingLayout = realTimeLayout.findViewById(typingLayoutId)
        typingView = realTimeLayout.findViewById(typingViewId)
        typingCountView = realTimeLayout.findViewById(typingCountViewId)
        blitzView = realTimeLayout.findViewById(blitzViewId)
    }

    /**
     * Refuses when disabled, while a show is pending or running, when already shown, or while the
     * user drags the layout.
     */
    private fun canShow(): Boolean {
        return (!enabled || (showAnimator != null && showAnimator!!.isRunning) || (showAnimator != null && showAnimator!!.isStarted) || state == SHOW || realTimeLayout.isBeingDragged).not()
    }

    /**
     * Cancelling an Android animator also fires its end listener, so the show listener may restart
     * the typing animation; stopping it last undoes that.
     */
    private fun clearAnimations() {
        realTimeLayout.reset()
        cancelShowAnimator()
        cancelHideAnimator()
        typingView.stopAnimation()
    }

    private fun cancelHideAnimator() {
        if ((hideAnimator != null && hideAnimator!!.isStarted) || (hideAnimator != null && hideAnimator!!.isRunning)) {
            hideAnimator?.cancel()
        }
    }

    private fun cancelShowAnimator() {
        if ((showAnimator != null && showAnimator!!.isStarted) || (showAnimator != null && showAnimator!!.isRunning)) {
            showAnimator?.cancel()
        }
    }

    /**
     * Each listener removes itself when it fires, so it acts once per animator. On end, state
     * becomes HIDE, the layout turns invisible and the view is left fully transparent, with view.y
     * pinned to y when given.
     */
    private fun startHideAnimation(view: View, y: Float? = null) {
        hideAnimator?.duration = 250L
        hideAnimator?.interpolator = interpolator
        hideAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                state = HIDE
                realTimeLayout.visibility = View.INVISIBLE
                y?.let { view.y = y }
                view.alpha = 0f
                hideAnimator?.removeAllListeners()
                super.onAnimationEnd(animation)
            }
        })
        typingView.stopAnimation()
        hideAnimator?.start()
    }

    /**
     * The end listener marks the state SHOW and starts the typing animation only once the fade or
     * slide finishes.
     */
    private fun startShowAnimation() {
        showAnimator?.duration = 250L
        showAnimator?.interpolator = interpolator
        showAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                state = SHOW
                typingView.startAnimation()
                showAnimator?.removeAllListeners()
                super.onAnimationEnd(animation)
            }
        })
        showAnimator?.start()
    }

    /**
     * Scales both axes to 1.3 over 200 ms, then runs onEnd.
     */
    private fun scaleViewAndRun(view: View, onEnd: () -> Unit) {
        blitzAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.3f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.3f)
            )
        blitzAnimator?.duration = 200
        blitzAnimator?.interpolator = ScaleInterpolator()
        blitzAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd.invoke()
                blitzAnimator?.removeAllListeners()
                super.onAnimationEnd(animation)
            }
        })
        blitzAnimator?.start()
    }

    /**
     * The two fades run 0 to 300 ms while the slide runs 150 to 500 ms.
     */
    private fun startBlitzAnimation() {
        val typingFadeOutAnimator =
            ObjectAnimator.ofFloat(typingView, View.ALPHA, 1f, 0f).apply {
                duration = 300L
            }
        val typingCounterFadeOutAnimator =
            ObjectAnimator.ofFloat(typingCountView, View.ALPHA, 1f, 0f).apply {
                duration = 300L
            }

        // The blitz view slides up from below the typing layout into its place
        blitzView.y = typingLayout.y + typingLayout.height
        // The start value is read after the line above, so with typingLayout y 40 and height 60
        // the blitz view moves from 100 to 40.
        val projectionCollapseAnimator =
            ValueAnimator.ofFloat(blitzView.y, typingLayout.y).apply {
                addUpdateListener {
                    val progress = it.animatedValue as Float
                    blitzView.y = progress
                }
                startDelay = 150
                duration = 350
            }
        blitzAnimatorSet = AnimatorSet().apply {
            playTogether(
                typingFadeOutAnimator,
                typingCounterFadeOutAnimator,
                projectionCollapseAnimator
            )
            // Only cancellation hides the typing views; a normal finish leaves them visible at
            // alpha 0, which is why the TYPING branch restores alpha.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    typingView.visibility = View.GONE
                    typingCountView.visibility = View.GONE
                    projectionCollapseAnimator.removeAllUpdateListeners()
                    blitzAnimatorSet?.removeAllListeners()
                }
            })
        }
        blitzView.visibility = View.VISIBLE
        typingView.stopAnimation()
        blitzAnimatorSet?.start()
    }

    /**
     * Animates the given property to endValue while fading out, and pins view.y to endValue when
     * the animation ends.
     */
    private fun animateHideProperty(
        view: View,
        property: Property<out Any, Float>,
        endValue: Float
    ) {
        hideAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(property, endValue),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f)
        )
        startHideAnimation(view, endValue)
    }

    private fun animateShowAlpha(view: View) {
        showAnimator =
            ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, 1f))
        startShowAnimation()
    }

    private fun animateHideAlpha(view: View) {
        hideAnimator =
            ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, 0f))
        startHideAnimation(view)
    }

    /**
     * The animator holds only end values, so it starts from the current property value; setting y
     * first makes a View.Y property slide from startValue.
     */
    private fun animateShowProperty(
        view: View,
        property: Property<out Any, Float>,
        startValue: Float,
        endValue: Float
    ) {
        view.y = startValue
        showAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(property, endValue),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f)
        )
        startShowAnimation()
    }

    /**
     * Refuses while a hide is pending or running, or when already hidden.
     */
    private fun canHide(): Boolean {
        return (hideAnimator != null && hideAnimator!!.isRunning).not() && (hideAnimator != null && hideAnimator!!.isStarted).not() && state != HIDE
    }

    /**
     * Disabling first makes sure no show can start once pause and destroy have run.
     */
    fun release() {
        enabled = false
        pause()
        destroy()
    }

    /**
     * Touch is turned on again on the next resume.
     */
    fun disableTouch() {
        realTimeLayout.setTouch(false)
    }

    fun hideWithProperty(property: Property<out Any, Float>, endValue: Float) {
        if (canHide()) {
            cancelShowAnimator()
            animateHideProperty(realTimeLayout, property, endValue)
        }
    }

    fun hide() {
        if (canHide()) {
            cancelShowAnimator()
            animateHideAlpha(realTimeLayout)
        }
    }

    /**
     * Only a change of type is handled; counter changes alone are ignored. A switch to BLITZ
     * animates only when someone is typing, otherwise it swaps views at once.
     */
    fun onRealTimeInfoChanged(realTimeInfo: RealTimeInfo) {
        if (realTimeInfo.realTimeType != realTimeType) {
            realTimeType = realTimeInfo.realTimeType
            when {
                realTimeInfo.realTimeType == BLITZ && realTimeInfo.typingCounter > 0 -> startBlitzAnimation()
                realTimeInfo.realTimeType == BLITZ && realTimeInfo.typingCounter <= 0 -> {
                    typingView.visibility = View.GONE
                    typingCountView.visibility = View.GONE
                    blitzView.visibility = View.VISIBLE
                }
                realTimeInfo.realTimeType == TYPING -> {
                    typingView.startAnimation()
                    typingView.alpha = 1f
                    typingCountView.alpha = 1f
                    typingView.visibility = View.VISIBLE
                    typingCountView.visibility = View.VISIBLE
                    blitzView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The layout is made visible before animating so the fade in can be seen.
     */
    fun showWithProperty(property: Property<out Any, Float>, startValue: Float, endValue: Float) {
        if (canShow()) {
            realTimeLayout.visibility = View.VISIBLE
            cancelHideAnimator()
            animateShowProperty(realTimeLayout, property, startValue, endValue)
        }
    }

    fun show() {
        if (canShow()) {
            realTimeLayout.visibility = View.VISIBLE
            cancelHideAnimator()
            animateShowAlpha(realTimeLayout)
        }
    }

    /**
     * Also called by release, so removal may run twice.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        lifecycle.removeObserver(this)
    }

    /**
     * Clearing the listener stops touch and removal callbacks while paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        clearAnimations()
        realTimeLayout.clearListener()
    }

    /**
     * Pause stopped the typing animation, so it restarts here if the layout is still shown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        realTimeLayout.setTouch(true)
        realTimeLayout.setListener(listener)
        if (state == SHOW) {
            typingView.startAnimation()
        }
    }

    /**
     * Touch start and end pause and restart the typing animation around a drag.
     */
    private val listener = object : RealTimeListener {
        override fun onClick() {
            if (realTimeType == BLITZ) scaleViewAndRun(realTimeLayout, onBlitzViewClicked)
        }

        override fun onTouchEnd() {
            typingView.startAnimation()
        }

        override fun onTouchStart() {
            typingView.stopAnimation()
        }

        // Resetting state to HIDE and alpha to 0 lets the next show pass canShow and fade in from
        // transparent.
        override fun onRemoved() {
            onTypingViewRemoved(realTimeType)
            state = HIDE
            realTimeLayout.alpha = 0f
            clearAnimations()
        }
    }

    /**
     * Registration sits after the listener property, so if addObserver delivers the catch-up
     * events at once, resume finds the listener already initialized.
     */
    init {
        lifecycle.addObserver(this)
    }
}
