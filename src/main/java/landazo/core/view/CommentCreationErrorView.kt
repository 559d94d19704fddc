/*
 * Shows a brief error message with a retry button, fading in and hiding itself after a delay or
 * when swiped sideways. showError fades the view in and starts a main-thread coroutine that calls
 * animateHide after the delay. A touch cancels that job and the view follows the finger; on
 * release it either slides off past the threshold or snaps back and restarts the timer. The
 * binding is dropped on detach and rebound lazily from the first child.
 */
package landaZo.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import databinding.CommentCreationErrorBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.prepareButton
import kotlin.math.abs

class CommentCreationErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    companion object {
        private const val AUTO_HIDE_DELAY = 4000L
        private const val FADE_DURATION = 200L
        /**
         * Fraction of the parent's width the view must be dragged before release dismisses it;
         * with a 1000 px parent, a drag of more than 400 px dismisses.
         */
        private const val SWIPE_DISMISS_THRESHOLD = 0.4
    }

    /**
     * Set to null on detach, so all access goes through getBinding.
     */
    private var binding: CommentCreationErrorBinding? = null
    private val scope = CoroutineScope(Dispatchers.Main)
    private var hideJob: Job? = null
    /**
     * The retry button works before any listener is set, doing nothing beyond hiding the view.
     */
    private var retryListener: () -> Unit = DefaultRetryAction

    /**
     * Rebinds the child inflated in init when the binding was cleared on detach, then caches it.
     */
    private fun getBinding() = binding ?: CommentCreationErrorBinding.bind(getChildAt(0)).also { binding = it }

    /**
     * startX is where the view sat when the touch began; offsetX is the gap between the view's x
     * and the finger's screen x.
     */
    private var startX = 0f
    private var offsetX = 0f
    private var downRawX = 0f

    init {
        binding = CommentCreationErrorBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
        getBinding().retryButton.apply {
            prepareButton(this)
            setDebouncedClickListener {
                animateHide()
                retryListener()
            }
        }
    }

    fun setOnRetryListener(onRetry: () -> Unit) {
        retryListener = onRetry
    }

    // Lets the user drag the view horizontally and swipe it away.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The superclass result is ignored; the return value comes from the action handling below.
        super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Pauses auto-hide while the finger is down so the view cannot fade mid-drag.
                hideJob?.cancel()
                downRawX = event.rawX
                // With the view at x=100 and the finger at rawX=300, offsetX is -200; moving the
                // finger to 350 puts the view at 150 without a jump.
                offsetX = x - downRawX
                startX = x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                x = event.rawX + offsetX
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (shouldDismiss()) {
                    slideAway()
                } else {
                    slideBack()
                    // The timer was cancelled on touch-down, so a short drag gets the full delay
                    // again.
                    scheduleAutoHide()
                }
                return true
            }
        }
        return false
    }

    private fun slideBack() {
        animate()
            .x(startX)
            .setDuration(200)
            .start()
    }

    private fun slideAway() {
        // Slides toward the drag side: a target x of the parent's width when dragged right, or its
        // negative when dragged left.
        val directionX = if (x > startX) parentViewWidth.toFloat() else -parentViewWidth.toFloat()
        animateHide(directionX)
    }

    private fun shouldDismiss(): Boolean {
        return abs(x - startX) > parentViewWidth * SWIPE_DISMISS_THRESHOLD
    }

    /**
     * Read on each call, so the threshold and slide distance follow the parent's current width.
     */
    private val parentViewWidth get() = (parent as View).width

    private fun scheduleAutoHide() {
        // Keeps at most one pending hide by cancelling the previous timer.
        hideJob?.cancel()
        hideJob =
            scope.launch {
                delay(AUTO_HIDE_DELAY)
                animateHide()
            }
    }

    /**
     * @param directionX x position to slide to while fading out, or 0 to fade out in place.
     */
    fun animateHide(directionX: Float = 0f) {
        hideJob?.cancel()
        animate().apply {
            // 0 means fade in place, so no x animation is added.
            if (directionX != 0f) {
                x(directionX)
            }
            alpha(0f)
            setDuration(FADE_DURATION)
            withEndAction {
                // Resets only while attached: the view becomes GONE and, after a slide, returns to
                // startX so the next showError appears where it started.
                if (isAttachedToWindow) {
                    visibility = GONE
                    alpha = 0f
                    if (directionX != 0f) {
                        x = startX
                    }
                }
            }
        }.start()
    }

    /**
     * Shows [errorMessage], fades the view in and schedules it to hide automatically.
     */
    fun showError(errorMessage: String) {
        getBinding().errorText.text = errorMessage
        // Starts the fade from fully transparent wherever an earlier animation left alpha.
        alpha = 0f
        visibility = VISIBLE
        animate()
            .setInterpolator(DecelerateInterpolator())
            .setDuration(FADE_DURATION)
            .alpha(1f)
            .start()
        // Each new error restarts the timer with the full delay.
        scheduleAutoHide()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending timer from running animateHide on a detached view.
        hideJob?.cancel()
        clearAnimation()
        // getBinding() binds the same child views again if the view is attached and shown again.
        binding = null
    }

    private object DefaultRetryAction : () -> Unit {
        override fun invoke() = Unit
    }
}
