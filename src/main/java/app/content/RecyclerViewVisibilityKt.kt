/*
 * Shows or hides a RecyclerView by animating its height according to its item count.
 * setVisibilityAnimated collapses the list at zero items; otherwise it sizes the list for at most
 * three rows and expands it. Both paths run a 200 ms decelerating animator from configureAnimator,
 * which writes each frame's value into the height. onVisibilityChanged fires before the animation
 * starts, and only when the visibility actually changes.
 */
package app.content

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.realtime.normalizeIntPx
import app.res.R

private fun collapse(view: RecyclerView, onVisibilityChanged: (Boolean) -> Unit) {
    if (view.visibility == View.VISIBLE) {
        onVisibilityChanged(false)
        // Starts from the current height; GONE is set only after the animation ends.
        ValueAnimator.ofInt(view.height, 0).apply {
            configureAnimator(
                animator = this,
                view = view,
                onEnd = {
                    view.visibility = View.GONE
                }
            ).start()
        }
    }
}

private fun configureAnimator(animator: ValueAnimator, view: RecyclerView, onEnd: (() -> Unit)? = null): ValueAnimator {
    animator.interpolator = DecelerateInterpolator()
    animator.duration = 200L
    animator.addUpdateListener {
        applyAnimatedHeight(view, it)
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    })
    return animator
}

private fun applyAnimatedHeight(recyclerView: RecyclerView, animation: ValueAnimator) {
    val animatedValue = animation.animatedValue as Int
    recyclerView.layoutParams.apply {
        height = animatedValue
        // Reassigning the params makes the view lay out again with the new height.
        recyclerView.layoutParams = this
    }
}

private fun expand(view: RecyclerView, targetHeight: Int, onVisibilityChanged: (Boolean) -> Unit) {
    // An already visible list is not animated, so the height set by the caller takes effect at
    // once.
    if (view.visibility == View.VISIBLE) {
        return
    }

    onVisibilityChanged(true)
    view.visibility = View.VISIBLE

    // Starts from 0, so the list grows from nothing to the computed height.
    ValueAnimator.ofInt(0, targetHeight).apply {
        configureAnimator(this, view).start()
    }
}

/*
* animates recyclerview visibility expand or collapse
* handle recyclerview behavior
* */
fun RecyclerView.setVisibilityAnimated(
    itemCount: Int,
    onVisibilityChanged: (Boolean) -> Unit = { _ -> Unit }
) {
    //hide the view if needed
    if (itemCount == 0) {
        collapse(this, onVisibilityChanged)
        return
    }

    //show view with calculated height based on number of items
    val itemHeight = resources.getDimensionPixelSize(R.dimen.item_height)
    layoutParams.apply {
        //3 is the max number we want to show
        val resultHeight = itemHeight * (if (itemCount > 3) 3 else itemCount) + normalizeIntPx(12, context)
        this.height = resultHeight
        layoutParams = this
        expand(this@setVisibilityAnimated, resultHeight, onVisibilityChanged)
    }
}
