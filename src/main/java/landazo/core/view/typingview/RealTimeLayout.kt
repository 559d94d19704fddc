/*
 * Lets the user drag this frame sideways and, on release, either slides it off screen or animates
 * it back. Each touch event goes first to a GestureDetector, whose tap callback reports a click
 * and whose fling callback can start a fast slide. The rest of the event stream is handled in
 * onTouchEvent, which moves x by the finger delta plus the tracked velocity. On release, settle
 * decides by the view's horizontal centre: the left third slides left, the right third slides
 * right, and anywhere else returns to startX. beingDragged, animationState and the two animator
 * fields together stop a new drag from starting while an animation runs, and reset clears them
 * when the view is detached.
 */
package landaZo.core.view.typingview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat

import landaZo.core.R

import db.AnimationState
import realtime.RealTimeListener

internal class RealTimeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only returnToStart changes this, setting it while the return animation runs. Any value other
     * than NO_ANIMATION makes ACTION_DOWN ignore the touch.
     */
    private var animationState = AnimationState.NO_ANIMATION

    private var listener: RealTimeListener? = null

    /**
     * Id of the pointer whose movement drives the drag. It is set to NONE on release and switched
     * in ACTION_POINTER_UP.
     */
    private var activePointerId: Int = 0
    private var animationLocked = false
    private var beingDragged = false
    /**
     * When false, onTouchEvent stops dragging, but events still reach gestureDetector first, so
     * taps and flings keep working.
     */
    private var touchEnabled = true
    private var lastTouchX = 0f
    /**
     * Value of x when the drag began. It is the target for returnToStart and the position restored
     * after a slide-out.
     */
    private var startX = 0f
    private var settleAnimator: ObjectAnimator? = null
    private var translationAnimator: ValueAnimator? = null
    private var velocityTracker: VelocityTracker? = null

    /**
     * Read once at construction. It feeds the third-of-screen thresholds and the slide distance.
     */
    private val screenWidth: Int = context.resources.displayMetrics.widthPixels

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onClick()
            return super.onSingleTapConfirmed(e)
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // A right-to-left fling gives xStart > xEnd. It slides out only if the centre is
            // already in the matching outer third; otherwise it returns false and the release
            // falls through to settle.
            val xStart = e1?.x ?: 0f
            val xEnd = e2?.x ?: 0f

            if (xStart > xEnd && isInLeftThird()) {
                animateSlideLeft(TRANSLATION_LENGTH_FLING_LEFT_MS)
                return true
            } else if (xStart < xEnd && isInRightThird()) {
                animateSlideRight(TRANSLATION_LENGTH_FLING_RIGHT_MS)
                return true
            }

            return false
        }
    }

    /**
     * A true result from here, such as an accepted fling on ACTION_UP, makes onTouchEvent return
     * before settle runs, so only the slide animation moves the view.
     */
    private val gestureDetector = GestureDetector(context, gestureListener, null, true)

    private fun animateSlideLeft(durationMs: Long) {
        val summary =
            PropertyValuesHolder.ofFloat("x", x, x - getSlideDistance())
        runAnimation(durationMs, summary)
    }

    private fun animateSlideRight(durationMs: Long) {
        val summary =
            PropertyValuesHolder.ofFloat("x", x, x + getSlideDistance())
        runAnimation(durationMs, summary)
    }

    /**
     * Animates the "x" value held in the PropertyValuesHolder and applies it as translationX
     * relative to startX. When the animation ends, it clears the drag flag, drops the animator,
     * puts x back at startX and reports onRemoved. Because translationAnimator stays non-null
     * until then, ACTION_UP ignores releases during the slide.
     */
    private fun runAnimation(durationMs: Long, values: PropertyValuesHolder) {
        lockAnimation()
        translationAnimator = ValueAnimator().apply {
            setValues(values)
            duration = durationMs
            addUpdateListener { animation ->
                translationX = animation.getAnimatedValue("x") as Float - startX
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setBeingDragged(false)
                    translationAnimator?.removeAllListeners()
                    translationAnimator = null
                    x = startX
                    listener?.onRemoved()
                    super.onAnimationEnd(animation)
                }
            })
        }
        translationAnimator?.start()
    }

    /**
     * Uses integer halves of screenWidth and width. For example, with screenWidth 1080, width 600
     * and x 100, the distance is 1080 - (540 - 300) + 100 + 600 = 1540.
     */
    private fun getSlideDistance(): Float {
        return (screenWidth - (screenWidth / 2 - width / 2) + x + width)
    }

    private fun isInLeftThird(): Boolean {
        // The horizontal centre of the view, where width / 2 uses integer division. With
        // screenWidth 1080, a centre below 360 counts as the left third.
        val location: Float = x + width / 2
        val threshold = screenWidth / 3f
        return location < threshold
    }

    private fun isInRightThird(): Boolean {
        val location: Float = x + width / 2
        // With screenWidth 1080 the threshold is 720, so a centre between 360 and 720 inclusive is
        // in neither outer third.
        val threshold: Float = screenWidth - screenWidth / 3f
        return location > threshold
    }

    private fun settle() {
        when {
            isInLeftThird() -> animateSlideLeft(TRANSLATION_LENGTH_SETTLE_LEFT_MS)
            isInRightThird() -> animateSlideRight(TRANSLATION_LENGTH_SETTLE_RIGHT_MS)
            else -> returnToStart()
        }
    }

    private fun returnToStart() {
        // X and ROTATION are View's property objects. The animation brings the view back to startX
        // and clears any rotation.
        settleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(X, startX),
            PropertyValuesHolder.ofFloat(ROTATION, 0f)
        )
        settleAnimator?.duration = SETTLE_RETURN_DURATION_MS

        settleAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                setBeingDragged(false)
                settleAnimator?.removeAllListeners()
                // Clearing the state here is what lets the next ACTION_DOWN start a drag again.
                animationState = AnimationState.NO_ANIMATION
                listener?.onTouchEnd()
                super.onAnimationEnd(animation)
            }

            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                super.onAnimationStart(animation, isReverse)
                animationState = AnimationState.ANIMATION_IN_PROGRESS
            }
        })

        settleAnimator?.start()
    }

    private fun lockAnimation() {
        animationLocked = true
    }

    /**
     * Set listener that will be fired to
     * handles touch actions.
     */
    fun setListener(listener: RealTimeListener) {
        this.listener = listener
    }

    /**
     * Clears animator listeners and recycles the velocity tracker so that no end callback reaches
     * the listener after detach.
     */
    override fun onDetachedFromWindow() {
        reset()
        super.onDetachedFromWindow()
    }

    /**
     * Listener handles touch events and pass what is needed to the handler [gestureDetector].
     *
     * @param event The motion event from the user.
     *
     * @return true if event was handled, false otherwise.
     */
    @SuppressLint("ClickableViewAccessibility")  // Suppress is used so that lint ignores accessibility warnings.
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (gestureDetector.onTouchEvent(event)) {
            return true
        }

        if (!touchEnabled) {
            return false
        }

        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The tracker is kept across gestures and only cleared here. reset recycles it and
                // sets it to null, so the next ACTION_DOWN obtains a new one.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                } else {
                    velocityTracker?.clear()
                }

                // A touch during the return animation or a slide, while beingDragged is still
                // true, is consumed without starting a new drag.
                if (animationState != AnimationState.NO_ANIMATION || beingDragged) {
                    return true
                }

                beingDragged = true
                listener?.onTouchStart()
                settleAnimator?.cancel()

                startX = x

                // getX is relative to this view, which moves with the finger. The grab point
                // therefore stays constant and needs no update in ACTION_MOVE.
                lastTouchX = event.getX(event.actionIndex)
                activePointerId = event.getPointerId(0)

                return true
            }

            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                val pointerId = event.getPointerId(event.actionIndex)
                // Pixels per millisecond, at most 40.
                velocityTracker?.computeCurrentVelocity(1, 40f)
                val pointerIndex = event.findPointerIndex(activePointerId)

                // NONE is -1, the value findPointerIndex returns when the active pointer is not in
                // this event.
                if (pointerIndex == NONE) return true

                // Example: x = 100, finger now at 70 where it grabbed at 50, velocity 3 px/ms. The
                // new x is 100 + 20 + 3 = 123.
                val deltaX = event.getX(pointerIndex) - lastTouchX
                val actualX = x + deltaX + (velocityTracker?.getXVelocity(pointerId)
                    ?: return true)

                x = actualX

                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A touch that arrived while an animation was running started no drag.
                if (translationAnimator != null || settleAnimator?.isRunning == true) return true
                activePointerId = NONE
                // Reached only when the gesture detector did not accept a fling and no animation
                // is running.
                settle()
                return true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                val pointerId = event.getPointerId(pointerIndex)

                if (pointerId == activePointerId) {
                    // Hands the drag to the other pointer and re-reads its grab point, so x does
                    // not jump when it becomes active. This handles only pointer indices 0 and 1.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = event.getX(newPointerIndex)
                    activePointerId = event.getPointerId(newPointerIndex)
                }

                return true
            }
        }

        return true
    }

    /**
     * Resets animations and velocity tracker.
     */
    fun reset() {
        // Listeners are removed so that any later end callback leaves the state and the listener
        // untouched. References are then dropped so that ACTION_UP no longer treats an animation
        // as running.
        settleAnimator?.removeAllListeners()
        settleAnimator = null
        velocityTracker?.recycle()
        velocityTracker = null
        translationAnimator?.removeAllListeners()
        translationAnimator = null
        animationState = AnimationState.NO_ANIMATION
        beingDragged = false
    }

    /**
     * Tints the background with [color] blended with white.
     */
    override fun setBackgroundColor(color: Int) {
        // Moves the colour 15% toward white, then tints the existing background drawable instead
        // of replacing it.
        val finalColor = ColorUtils.blendARGB(
            color,
            ContextCompat.getColor(context, R.color.landazo_core_white),
            0.15f
        )
        DrawableCompat.setTint(DrawableCompat.wrap(background), finalColor)
    }

    internal fun setBeingDragged(boolean: Boolean) {
        beingDragged = boolean
    }

    fun setTouch(boolean: Boolean) {
        touchEnabled = boolean
    }

    fun clearListener() {
        listener = null
    }

    fun isBeingDragged() = beingDragged

    companion object {
        private const val TRANSLATION_LENGTH_FLING_LEFT_MS = 150L
        private const val TRANSLATION_LENGTH_FLING_RIGHT_MS = 150L
        private const val TRANSLATION_LENGTH_SETTLE_LEFT_MS = 600L
        private const val TRANSLATION_LENGTH_SETTLE_RIGHT_MS = 600L
        private const val SETTLE_RETURN_DURATION_MS = 200L
        private const val NONE = -1
    }
}
