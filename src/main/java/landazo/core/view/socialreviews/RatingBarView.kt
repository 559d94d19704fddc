/*
 * Shows a five-star rating with fractional fill, and lets the user pick a whole-star value once a
 * listener is set. setRating resets every star to empty, then fills whole stars and at most one
 * partial star through animateStar. animateStar layers an empty star under a horizontally clipped
 * filled star and animates the clip level that starFraction derives.
 */
package landaZo.core.view.socialreviews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.res.ColorResources
import app.res.DrawableRes as Drawables
import app.ui.binding.ReactionsBarBinding
import manager.OwManager
import landaZo.core.view.setImageTint
import kotlin.math.roundToInt

class RatingBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: ReactionsBarBinding? = null
    /**
     * Throws if read before the init block inflates the layout.
     */
    private val binding: ReactionsBarBinding
        get() = _binding!!
    internal val root: LinearLayout by lazy { binding.root }

    private val itemDelay = 50L
    /**
     * Default tint for setRating and for redraws after a tap; setRatingTint updates it.
     */
    private var ratingColor = ColorResources.DEFAULT
    private var listener: ((Int) -> Unit)? = null

    lateinit var owManager: OwManager

    // Rounds to two decimals and maps the fraction to the clip level used for a partially filled star.
    private fun starFraction(value: Double): Double {
        val scale = 100.0
        val rounded = (value * scale).roundToInt() / scale
        return when (rounded) {
            0.1 -> 0.35
            0.2 -> 0.38
            0.3 -> 0.4
            0.4 -> 0.44
            0.5 -> 0.5
            0.6 -> 0.52
            0.7 -> 0.55
            0.8 -> 0.6
            0.9 -> 0.63
            // Example: 3.7 leaves a part of about 0.7000000000000002, which rounds to 0.7 and maps
            // to 0.55; unlisted values such as 0.25 pass through as rounded.
            1.0 -> 1.0
            else -> rounded
        }
    }

    private fun animateStar(starView: ImageView, fraction: Double, delay: Long, animate: Boolean, color: Int) {
        // mutate gives this star its own drawable state, so tinting it does not change other uses
        // of the same resource.
        val bg = ContextCompat.getDrawable(context, Drawables.starEmpty)?.mutate()
        bg?.setTint(color)
        val fillBase = ContextCompat.getDrawable(context, Drawables.starFilled)?.mutate()?.apply {
            setTint(color)
        }
        if (bg != null && fillBase != null) {
            val layers = LayerDrawable(arrayOf<Drawable>(bg, fillBase))
            // The clip replaces layer 1, so the empty star shows under the uncovered part; level 0
            // hides the fill.
            val clip = ClipDrawable(fillBase, Gravity.START, ClipDrawable.HORIZONTAL)
            layers.setDrawable(1, clip)
            starView.setImageDrawable(layers)
            clip.level = 0
            // ClipDrawable levels run to 10000, so 0.55 becomes 5500 and shows the left 55
            // percent. If either drawable is missing, the star stays empty.
            val clipValue = (starFraction(fraction) * 10000).toInt()
            ValueAnimator.ofInt(0, clipValue).apply {
                // Without animation, delay and duration are both zero, so the clip reaches its
                // final level at once.
                startDelay = if (animate) delay else 0L
                duration = if (animate) 500L else 0L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    clip.level = it.animatedValue as Int
                    starView.invalidate()
                }
                start()
            }
        }
    }

    private fun attachClickListeners() {
        val ratingViews = listOf(
            binding.ratingOne.image,
            binding.ratingTwo.image,
            binding.ratingThree.image,
            binding.ratingFour.image,
            binding.ratingFive.image
        )
        ratingViews.forEachIndexed { i, starView ->
            starView.setOnClickListener {
                // Indices are 0-based, so the third star reports 3; the stars are redrawn before
                // the listener is called.
                val value = i + 1
                setRating(value.toDouble(), ratingColor, false)
                listener?.invoke(value)
            }
        }
    }

    private fun setRatingValueContentDescription(rating: Double) {
        contentDescription = String.format("%.1f", rating)
    }

    fun setRatingTint(color: Int) {
        val ratingViews = listOf(
            binding.ratingOne.image,
            binding.ratingTwo.image,
            binding.ratingThree.image,
            binding.ratingFour.image,
            binding.ratingFive.image
        )
        ratingViews.forEach { it.setImageTint(color) }
        ratingColor = color
    }

    fun setRating(rating: Double, color: Int = ratingColor, animate: Boolean = false) {
        setRatingValueContentDescription(rating)
        // Example: 3.7 gives full 3 and part near 0.7, so stars one to three fill, star four fills
        // partially and star five stays empty, with delays 600, 700, 800 and 900 ms. At 5.0 the
        // partial branch never runs because the last index is 4.
        val full = rating.toInt()
        val part = rating - full
        val ratingViews = listOf(
            binding.ratingOne.image,
            binding.ratingTwo.image,
            binding.ratingThree.image,
            binding.ratingFour.image,
            binding.ratingFive.image
        )
        // Every star is reset first, so a lower rating clears earlier fills; a rating of 0 stops
        // after this reset.
        ratingViews.forEach { view ->
            view.setImageResource(Drawables.starEmpty)
            view.setImageTint(color)
        }
        if (rating == 0.0) return
        ratingViews.forEachIndexed { i, view ->
            val delay = 600L + i * (itemDelay * 2)
            when {
                i < full -> animateStar(view, 1.0, delay, animate, color)
                i == full && part > 0.0 -> animateStar(view, part, delay, animate, color)
            }
        }
    }

    fun setOnRatingSelectedListener(newListener: (Int) -> Unit) {
        // Click listeners are attached only here, so stars ignore taps until a listener is set.
        listener = newListener
        attachClickListeners()
    }

    init {
        // Inflating with attach true makes the layout a child of this view and sets _binding
        // before any member reads binding.
        _binding = ReactionsBarBinding.inflate(LayoutInflater.from(context), this, true)
        setRatingValueContentDescription(0.0)
    }
}
