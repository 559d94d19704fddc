package landaZo.core.view

import app.realtime.CountAndTimeFormatter
import app.realtime.LocaleManager
import app.realtime.ThemeColorApplier
import app.realtime.hide
import app.realtime.show
import res.R
import app.ui.binding.FlipperBinding as LayoutLiveIndicatorBinding

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.ViewFlipper

import db.AnimationState
import db.LiveIndicatorListener
import db.LiveIndicatorType

import landaZo.common.api.model.customizations.OWTheme

internal class LiveIndicatorLayout(
    context: Context,
    attrs: AttributeSet?,
) : ViewFlipper(context, attrs) {
    private val wrappedContext = LocaleManager.wrapContext(context)
    private val screenWidth = context.resources.displayMetrics.widthPixels
    /**
     * Backing field for the view binding; the getter throws if it is null, and init sets it, so it
     * is non-null for the life of the view.
     */
    private var _binding: LayoutLiveIndicatorBinding? = null
    private val binding: LayoutLiveIndicatorBinding
        get() = _binding!!
    /**
     * Becomes ANIMATION_IN_PROGRESS only while resetPosition's snap-back runs. ACTION_DOWN starts
     * a new drag only when this is NO_ANIMATION and no drag is active.
     */
    private var animationState: AnimationState = AnimationState.NO_ANIMATION
    /**
     * The view's x when the current drag began. It is the resting position that snap-back and
     * slide-out return the view to.
     */
    private var touchStartX = 0F
    private var activePointerId = 0
    private var velocityTracker: VelocityTracker? = null
    private var snapAnimator: ObjectAnimator? = null
    private var flingAnimator: ValueAnimator? = null
    /**
     * Readable from outside but set only within the module. It is true from ACTION_DOWN until a
     * snap-back or slide animation ends, or until reset.
     */
    var isBeingDragged: Boolean = false
        internal set
    private lateinit var formatter: CountAndTimeFormatter
    private var listener: LiveIndicatorListener? = null
    private var touchEnabled = true

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Handles a horizontal fling only when the view's centre is already inside the outer third
        // that matches the fling direction. For example, a leftward fling (down x greater than
        // current x) counts only when the centre is in the left third. Returning true makes
        // onTouchEvent return early, so ACTION_UP then skips settle().
        override fun onFling(
            downEvent: MotionEvent?,
            moveEvent: MotionEvent,
            velocityX: Float,
            velocityY: Float,
        ): Boolean =
            when {
                downEvent != null &&
                    downEvent.x > moveEvent.x &&
                    isInLeftThird() -> {
                    animateSlideLeft(FLING_VELOCITY)
                    true
                }
                downEvent != null &&
                    downEvent.x < moveEvent.x &&
                    isInRightThird() -> {
                    animateSlideRight(FLING_VELOCITY)
                    true
                }
                else -> false
            }

        // Tap reports a click but returns the superclass result, so onTouchEvent carries on and
        // handles the event as a plain touch.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onClick()
            return super.onSingleTapConfirmed(e)
        }
    }
    private val gestureDetector = GestureDetector(context, gestureListener, null, true)
    /**
     * The property name of View.X. It is used both as the PropertyValuesHolder name in animateWith
     * and as the key for reading the animated value back.
     */
    private val translationProperty = View.X.name
    private var lastTouchX: Float = 0F

    init {
        // Inflates the layout and attaches it to this flipper. The in and out animations then play
        // whenever displayedChild changes in the show* methods.
        _binding = LayoutLiveIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.apply {
            setInAnimation(context, R.anim.animate_in)
            setOutAnimation(context, R.anim.animate_out)
        }
    }

    fun setTouch(isTouchEnabled: Boolean) {
        touchEnabled = isTouchEnabled
    }

    fun setViews(formatter: CountAndTimeFormatter) {
        this.formatter = formatter
    }

    fun setListener(listener: LiveIndicatorListener) {
        this.listener = listener
    }

    /**
     * Clears all drag and animation state when the view leaves the window. Idle matches no branch
     * in stopIndicator, so the progress bars keep their visibility.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset(LiveIndicatorType.Idle)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // With touch disabled, events are left unconsumed and reach the parent.
        if (!touchEnabled) {
            return false
        }

        if (gestureDetector.onTouchEvent(ev)) {
            return true
        }

        val action: Int = ev.actionMasked

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // clear() returns Unit, so the elvis branch runs only when the tracker is null,
                // for example after reset recycled it.
                velocityTracker?.clear() ?: run {
                    velocityTracker = VelocityTracker.obtain()
                }
                if (animationState == AnimationState.NO_ANIMATION && !isBeingDragged) {
                    isBeingDragged = true
                    listener?.onSwipeStart()
                    snapAnimator?.run {
                        cancel()
                    }
                    // Stores the view's own x, not the touch coordinate, as the rest position.
                    touchStartX = x
                    lastTouchX = ev.getX(ev.actionIndex)
                    activePointerId = ev.getPointerId(0)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                with(velocityTracker) {
                    this?.addMovement(ev)
                    val index = ev.actionIndex
                    val id = ev.getPointerId(index)
                    // computeCurrentVelocity with units of 1 gives pixels per millisecond, capped
                    // at 40.
                    val maxVelocity = 40F
                    // Pixels per millisecond.
                    this?.computeCurrentVelocity(1, maxVelocity)
                    // Offset is measured from lastTouchX, which only ACTION_DOWN and
                    // ACTION_POINTER_UP set. The velocity is then added on top. Example:
                    // lastTouchX 100, finger at 130, velocity 2 px/ms moves x by 32 on this event.
                    val pointerIndex = ev.findPointerIndex(activePointerId)
                    if (pointerIndex != -1) {
                        val offset = ev.getX(pointerIndex) - lastTouchX
                        if (this != null) {
                            x += offset + getXVelocity(id)
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                // While a slide animation exists or a snap-back is running, release is consumed
                // without settling again. flingAnimator is nulled only when its slide ends.
                if (flingAnimator != null || snapAnimator?.isRunning == true) return true
                activePointerId = -1
                settle()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val actionIndex: Int = ev.actionIndex
                val pointerId: Int = ev.getPointerId(actionIndex)
                if (pointerId == activePointerId) {
                    // When the tracked pointer lifts, tracking moves to the other of the first two
                    // pointers. lastTouchX is re-based so the view does not jump.
                    val newPointerIndex = if (actionIndex == 0) 1 else 0
                    lastTouchX = ev.getX(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }
            else -> return super.onTouchEvent(ev)
        }
        return true
    }

    /**
     * Chooses the end state on release from the view centre's position. Outer thirds slide out
     * over SLIDE_DURATION; anywhere else snaps back.
     */
    private fun settle() {
        when {
            isInLeftThird() -> animateSlideLeft(SLIDE_DURATION)
            isInRightThird() -> animateSlideRight(SLIDE_DURATION)
            else -> resetPosition()
        }
    }

    private fun resetPosition() {
        // Animates x back to touchStartX and rotation to 0 over 200 ms. When it ends, it clears
        // the drag, lets ACTION_DOWN start drags again and reports a swipe cancel.
        snapAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.X, touchStartX),
            PropertyValuesHolder.ofFloat(View.ROTATION, 0F)
        ).apply {
            duration = SETTLE_DURATION
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                        super.onAnimationStart(animation, isReverse)
                        animationState = AnimationState.ANIMATION_IN_PROGRESS
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isBeingDragged = false
                        snapAnimator?.removeAllListeners()
                        animationState = AnimationState.NO_ANIMATION
                        listener?.onSwipeCancel()
                        super.onAnimationEnd(animation)
                    }
                }
            )
            start()
        }
    }

    private fun isInLeftThird(): Boolean {
        // The centre is x plus half the width, with integer division on width. Example:
        // screenWidth 1080 gives a threshold of 360. Width 300 at x 200 puts the centre at 350,
        // which is in the left third.
        return x + width / 2 < screenWidth / THIRD_DIVIDER
    }

    private fun isInRightThird(): Boolean {
        // Mirror of isInLeftThird. With screenWidth 1080, the centre must pass 1080 - 360 = 720.
        return x + width / 2 > screenWidth - screenWidth / THIRD_DIVIDER
    }

    private fun animateSlideLeft(duration: Long) {
        // Target x for sliding off to the left. Example: x 200, width 300, screen 1080 gives a
        // distance of 1190, so the view ends at -990.
        val endWidth = x - getSlideDistance()
        animateWith(
            duration,
            PropertyValuesHolder.ofFloat(translationProperty, x, endWidth)
        )
    }

    private fun animateSlideRight(duration: Long) {
        val endWidth = x + getSlideDistance()
        animateWith(
            duration,
            PropertyValuesHolder.ofFloat(translationProperty, x, endWidth)
        )
    }

    /**
     * Adds the current x, the full width and half of (screen + width), using integer division.
     * Example: x 200, width 300, screen 1080 gives 200 + 300 + 690 = 1190.
     */
    private fun getSlideDistance(): Float =
        x + width + (screenWidth + width) / 2

    /**
     * Runs the slide as a plain ValueAnimator over the named x values. On each frame it sets
     * translationX to the animated value minus touchStartX.
     */
    private fun animateWith(duration: Long, values: PropertyValuesHolder) {
        flingAnimator = ValueAnimator().apply {
            setValues(values)
            this.duration = duration
            addUpdateListener {
                translationX =
                    (it.getAnimatedValue(translationProperty) as Float) - touchStartX
            }
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // After the slide it snaps the view back to touchStartX, so the layout can
                        // be reused. It clears flingAnimator so a later release settles again,
                        // then reports a dismiss.
                        isBeingDragged = false
                        flingAnimator?.removeAllListeners()
                        flingAnimator = null
                        x = touchStartX
                        listener?.onSwipeDismiss()
                    }
                }
            )
            start()
        }
    }

    /**
     * Chooses the plural form by the raw count and fills in the count from the formatter. It needs
     * setViews to have been called first, since formatter is lateinit.
     */
    private fun formatViewersText(viewersCount: Int): String =
        resources.getQuantityString(
            R.plurals.res_msv_streamer_live_indicator_new_comments_message,
            viewersCount,
            formatter.formatCount(viewersCount, true)
        )

    private fun formatCountText(typingCount: Int): String {
        // Resolved through the locale-wrapped context, unlike formatViewersText, which uses the
        // view's own resources.
        val typingWithParentheses = wrappedContext.getString(
            R.string.res_msv_streamer_live_indicator_type_message,
            formatter.formatCount(typingCount, true)
        )

        return typingWithParentheses
    }

    fun applyTheme(
        isLiveIndicatorRounded: Boolean,
        oWTheme: OWTheme,
    ) {
        // Background shape and border stroke are applied to the same three sections, so all
        // children of the flipper share the theme.
        ThemeColorApplier.applyPrimaryBackgroundShape(
            oWTheme,
            isLiveIndicatorRounded,
            binding.errorSection.root,
            binding.emptySection.root,
            binding.statusSection.root
        )
        ThemeColorApplier.applyPrimaryBorderStroke(
            oWTheme,
            context,
            isLiveIndicatorRounded,
            binding.errorSection.root,
            binding.emptySection.root,
            binding.statusSection.root
        )
    }

    fun showViewersIndicator(viewers: Int) {
        // The label text refreshes on every call. The child switch and progress-bar changes run
        // only when a different child was showing, which avoids replaying the flip animation.
        setLabelText(formatViewersText(viewers), LiveIndicatorType.NewComments(count = viewers))

        if (binding.root.displayedChild == DISPLAY_CHILD_PLURALS) return
        binding.root.displayedChild = DISPLAY_CHILD_PLURALS
        binding.errorSection.reportProgressBar.hide()
        binding.statusSection.progressBar.hide()
    }

    fun showBothIndicators(typing: Int, viewers: Int) {
        // Both texts are set before the child switch. The count label receives only the digits of
        // the formatted text (see setCountText).
        setCountText(
            formatCountText(typing),
            LiveIndicatorType.TypingAndNewComments(typingCount = typing, viewersCount = viewers)
        )
        setLabelText(
            formatViewersText(viewers),
            LiveIndicatorType.TypingAndNewComments(
                typingCount = typing,
                viewersCount = viewers
            )
        )

        if (binding.root.displayedChild == DISPLAY_CHILD_BOTH) return
        binding.root.displayedChild = DISPLAY_CHILD_BOTH
        binding.errorSection.reportProgressBar.clearAnimation()
        binding.statusSection.progressBar.show()
    }

    fun showCountIndicator(typing: Int) {
        // The typing text always goes to the errorSection label, which is the child at index 0.
        setCountText(formatCountText(typing), LiveIndicatorType.Typing(count = typing))

        if (binding.root.displayedChild == DISPLAY_CHILD_TYPING) return
        binding.root.displayedChild = DISPLAY_CHILD_TYPING
        binding.statusSection.progressBar.clearAnimation()
        binding.errorSection.reportProgressBar.show()
    }

    /**
     * Only these two types (under the presenter's names Count and Combined too) have a progress
     * bar to start. Other types change nothing.
     */
    fun startIndicator(type: LiveIndicatorType) {
        when (type) {
            is LiveIndicatorType.Typing, is LiveIndicatorType.Count -> binding.errorSection.reportProgressBar.show()
            is LiveIndicatorType.TypingAndNewComments, is LiveIndicatorType.Combined -> binding.statusSection.progressBar.show()
            else -> { /*  do nothing */ }
        }
    }

    /**
     * Removing listeners stops still-running animators from changing state or calling the listener
     * later. The recycled tracker is obtained again on the next ACTION_DOWN.
     */
    fun reset(indicatorType: LiveIndicatorType) {
        clearAnimation()
        stopIndicator(indicatorType)
        snapAnimator?.removeAllListeners()
        snapAnimator = null
        velocityTracker?.recycle()
        velocityTracker = null
        flingAnimator?.removeAllListeners()
        flingAnimator = null
        animationState = AnimationState.NO_ANIMATION
        isBeingDragged = false
    }

    fun stopIndicator(type: LiveIndicatorType) {
        // Typing and Count share the errorSection bar, and TypingAndNewComments and Combined share
        // the statusSection bar. This mirrors startIndicator.
        when (type) {
            is LiveIndicatorType.Typing, is LiveIndicatorType.Count -> {
                binding.errorSection.reportProgressBar.hide()
                binding.errorSection.reportLabelTextView.clearAnimation()
            }
            is LiveIndicatorType.TypingAndNewComments, is LiveIndicatorType.Combined -> {
                binding.statusSection.progressBar.hide()
                binding.statusSection.countLabelTextView.clearAnimation()
            }
            else -> { /*  do nothing */ }
        }
    }

    private fun setCountText(text: String, type: LiveIndicatorType) {
        // Count and Combined are not handled here, so only the two shown types update text. For
        // the combined view every non-digit character is dropped, so a formatted text such as
        // "(5)" becomes "5".
        when (type) {
            is LiveIndicatorType.Typing -> binding.errorSection.reportLabelTextView.text = text
            is LiveIndicatorType.TypingAndNewComments -> binding.statusSection.countLabelTextView.text = text.fold(StringBuilder()) { acc: StringBuilder, c: Char ->
                if (c.isDigit()) acc.append(c) else acc
            }.toString()
            else -> { /*  do nothing */ }
        }
    }

    private fun setLabelText(text: String, type: LiveIndicatorType) {
        when (type) {
            is LiveIndicatorType.NewComments -> binding.emptySection.viewsLabelTextView.text = text
            is LiveIndicatorType.TypingAndNewComments -> binding.statusSection.viewersLabelTextView.text = text
            else -> { /*  do nothing */ }
        }
    }

    override fun setBackgroundColor(color: Int) {
        // Blends 15% of the base background colour into the requested colour. The result tints the
        // existing background drawable instead of replacing it.
        ContextCompat.getColor(context, R.color.base_background).also {
            ColorUtils.blendARGB(color, it, 0.15F).also { backgroundTint ->
                DrawableCompat.setTint(DrawableCompat.wrap(background), backgroundTint)
            }
        }
    }

    fun clearListener() {
        listener = null
    }

    companion object {
        /**
         * Used as an animation duration in milliseconds for fling slides, not as a speed.
         */
        private const val FLING_VELOCITY = 150L
        private const val SETTLE_DURATION = 200L
        private const val SLIDE_DURATION = 600L
        /**
         * Divides the screen width into thirds for isInLeftThird and isInRightThird.
         */
        private const val THIRD_DIVIDER = 3F
        /**
         * These three indices must match the order of the flipper's children in the inflated
         * layout.
         */
        private const val DISPLAY_CHILD_TYPING = 0
        private const val DISPLAY_CHILD_PLURALS = 1
        private const val DISPLAY_CHILD_BOTH = 2
    }
}
