/*
 * Extension helpers for Android views: they stop a RecyclerView from scrolling, tint or restyle
 * backgrounds, tie ViewTreeObserver listeners to a lifecycle event, turn window insets into
 * padding, run posted work only while the view is shown, size a layout to a share of the window
 * height and debounce clicks. addListenerWithLifecycle registers a listener and hands its removal
 * to observeUntilEvent, which runs that removal once when the chosen lifecycle event arrives and
 * then stops observing.
 */
package landaZo.core.view

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.window.layout.WindowMetricsCalculator
import drawables.InsetBackgroundDrawable
import replies.TrackingScope
import res.R

/**
 * Both scroll directions are refused, so the list itself never scrolls; applyLayoutManager also
 * turns off nested scrolling and item animations.
 */
internal fun RecyclerView.setNonScrollableLayoutManager() {
    val layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
        override fun canScrollVertically(): Boolean = false

        override fun canScrollHorizontally(): Boolean = false
    }
    applyLayoutManager(layoutManager)
}

internal fun Button.tintButtonBackground(
    color: Int
) {
    // Wrapping yields a drawable that takes a tint, and assigning it back as the background is
    // what makes the tint show.
    val backgroundWrap = DrawableCompat.wrap(background)
    DrawableCompat.setTint(backgroundWrap, color)
    background = backgroundWrap
}

/**
 * The focused state draws a 1-pixel stroked rectangle with 6-pixel corners, and every other state
 * keeps the view's current background.
 */
internal fun EditText.setFocusedStrokeBackground(strokeColor: Int) {
    val normalDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setStroke(1, strokeColor)
        cornerRadius = 6f
    }

    val focusedDrawable = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_focused), normalDrawable)
        // The empty state set matches any state, and StateListDrawable picks the first matching
        // entry, so this must come after the focused entry or it would always win.
        addState(intArrayOf(), background)
    }

    background = focusedDrawable
}

internal fun ImageView.setImageTint(
    color: Int
) {
    val imageTintWrapped = DrawableCompat.wrap(drawable)
    DrawableCompat.setTint(imageTintWrapped, color)
}

internal fun View.setDefaultBackground() {
    setBackgroundResource(R.drawable.default_background)
}

/**
 * Each call adds one new scroll or global-layout listener that calls onEvent, and removes it the
 * next time clearOnLifecycleEvent (ON_PAUSE by default) reaches lifecycleOwner.
 */
fun View.addListenerWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    listenerType: TrackingScope,
    clearOnLifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_PAUSE,
    onEvent: () -> Unit
) {
    val viewTreeObserver = this.viewTreeObserver

    // The same listener instance is captured for removal, because ViewTreeObserver removes
    // listeners by reference.
    val listener = when (listenerType) {
        TrackingScope.Scroll -> {
            ViewTreeObserver.OnScrollChangedListener { onEvent.invoke() }
        }
        TrackingScope.Global -> {
            ViewTreeObserver.OnGlobalLayoutListener { onEvent.invoke() }
        }
    }

    when (listenerType) {
        TrackingScope.Scroll -> viewTreeObserver.addOnScrollChangedListener(listener as ViewTreeObserver.OnScrollChangedListener)
        TrackingScope.Global -> viewTreeObserver.addOnGlobalLayoutListener(listener as ViewTreeObserver.OnGlobalLayoutListener)
    }

    // Removal happens only once, on the first matching event, because the lifecycle observer
    // removes itself afterwards.
    lifecycleOwner.observeUntilEvent(clearOnLifecycleEvent) {
        // The view's observer now: one read before the view was attached was merged into the
        // window's then and died. ViewTreeObserver methods throw on an observer that is not alive.
        val viewTreeObserver = this.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            when (listenerType) {
                TrackingScope.Scroll -> viewTreeObserver.removeOnScrollChangedListener(listener as ViewTreeObserver.OnScrollChangedListener)
                TrackingScope.Global -> viewTreeObserver.removeOnGlobalLayoutListener(listener as ViewTreeObserver.OnGlobalLayoutListener)
            }
        }
    }
}

// Runs the block once when the given event arrives, then stops observing.
private fun LifecycleOwner.observeUntilEvent(
    clearEvent: Lifecycle.Event,
    block: () -> Unit
) {
    // A newly added observer is first brought up to the owner's current state, so if clearEvent is
    // one of those catch-up events, for example ON_START on a resumed owner, the block runs at
    // once.
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == clearEvent) {
                block()
                lifecycle.removeObserver(this)
            }
        }
    })
}

/**
 * Setting this listener replaces any insets listener already on the view.
 */
internal fun View.applyWindowInsetsPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyInsets(view, insets)
    }
}

private fun applyInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
    val ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
    // With the keyboard open, an IME bottom of 900 beats a navigation bar bottom of 48, so the
    // padding is 900; with it closed the IME bottom is 0 and the padding is 48.
    val bottomPadding = maxOf(ime.bottom, systemBars.bottom)

    view.setPadding(
        systemBars.left,
        systemBars.top,
        systemBars.right,
        bottomPadding
    )
    // CONSUMED stops these insets from reaching child views, so only this view pads for them.
    return WindowInsetsCompat.CONSUMED
}

internal fun Button.setInsetBackground(color: Int) {
    val originalBackground = this.background ?: return
    val insetBackground = InsetBackgroundDrawable(originalBackground, color)
    this.background = insetBackground
}

/**
 * Only a LayerDrawable with at least two layers is tinted, and only its layer at index 1; any
 * other progress drawable is left as it is.
 */
internal fun ProgressBar.tintProgressBar(color: Int) {
    (progressDrawable as? LayerDrawable)
        ?.takeIf { it.numberOfLayers >= 2 }
        ?.let { layerDrawable ->
            DrawableCompat.setTint(layerDrawable.getDrawable(1), color)
        }
}

/**
 * getGlobalVisibleRect returns false when the view is fully clipped or off screen, so this is true
 * only for a VISIBLE view with some part showing.
 */
internal fun View.isVisibleOnScreen(): Boolean {
    if (this.visibility != View.VISIBLE) return false
    val rect = Rect()
    return getGlobalVisibleRect(rect)
}

internal fun View.postWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    block: () -> Unit
) {
    // The checks run when the posted runnable executes, not at call time, and a block that fails
    // them is dropped rather than retried.
    post {
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
            isAttachedToWindow &&
            visibility == View.VISIBLE
        ) {
            block()
        }
    }
}

/**
 * For a 2400-pixel window, the default gives a minimum height of 1600.
 */
private const val MIN_HEIGHT_FRACTION = 2f / 3f

internal fun Activity.setMinHeightToScreenFraction(
    view: ConstraintLayout,
    fraction: Float = MIN_HEIGHT_FRACTION
) {
    // These are the current window's bounds, so in a split screen this is the window's height
    // rather than the display's.
    val fullHeight = WindowMetricsCalculator.getOrCreate()
        .computeCurrentWindowMetrics(this)
        .bounds.height()

    // toInt truncates: a 1000-pixel window at 2/3 gives 666.
    view.minHeight = (fullHeight * fraction).toInt()
}

internal fun View.setDebouncedClickListener(
    delayMs: Long = 750L,
    onClick: (() -> Unit)? = null
) {
    // A null callback clears any click listener, debounced or not.
    if (onClick == null) {
        setOnClickListener(null)
        return
    }

    // Each call keeps its own timestamp; starting at 0 lets the first click through.
    var lastClickTime = 0L

    // Ignores clicks that arrive within delayMs of the last handled one.
    setOnClickListener {
        val now = System.currentTimeMillis()
        // With 750 ms: a click at 1000 runs, one at 1500 is ignored (500 is not above 750) and one
        // at 1800 runs (800).
        if (now - lastClickTime > delayMs) {
            lastClickTime = now
            onClick.invoke()
        }
    }
}

internal fun View.setStrokeColorForStates(strokeColor: Int) {
    // StateListDrawable's getStateCount and getStateDrawable are public only from API 29, so on
    // older versions the strokes are left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val stateListDrawable = this.background as? StateListDrawable ?: return
        for (i in 0 until stateListDrawable.stateCount) {
            val drawable = stateListDrawable.getStateDrawable(i)
            (drawable as? GradientDrawable)?.setStroke(1, strokeColor)
        }
    }
}

internal fun ViewBinding.setRootVisible(visible: Boolean) {
    root.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * With nested scrolling off, an enclosing scroll container handles the drags; a null itemAnimator
 * shows item changes without animation.
 */
private fun RecyclerView.applyLayoutManager(layoutManager: RecyclerView.LayoutManager) {
    setLayoutManager(layoutManager)
    isNestedScrollingEnabled = false

    itemAnimator = null
}

// Runs the action on the main thread after the delay, through this view's handler.
fun View.runOnMainThreadDelayed(delayMillis: Long = 0L, action: () -> Unit) {
    postDelayed({ action() }, delayMillis)
}
