/*
 * Draws a burst centred in the view: a filled circle grows, then a ring widens while its stroke
 * thins, with five lines radiating outward. startBubbleAnimation sets the paints from color and
 * the measured width, then runs a ValueAnimator whose frames call updateRadii, which sets the
 * shape fields and invalidates. draw reads only those fields.
 */
package landaZo.core.view.rankview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class VoteBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var color: Int = Color.WHITE
    /**
     * Animation length in milliseconds, read only when an animation starts; the init block sets it
     * to the platform short animation time.
     */
    var duration: Long = 0

    private var baseRadius: Float = 0f
    private var innerRadius: Float = 0f
    private var lineStart: Float = 0f
    private var lineEnd: Float = 0f

    private val fillPaint: Paint = Paint()
    private val strokePaint: Paint = Paint()
    private val linePaint: Paint = Paint()

    private var animator: ValueAnimator? = null

    init {
        duration = context.resources.getInteger(
            android.R.integer.config_shortAnimTime
        ).toLong()
    }

    // First half of the animation grows a filled circle; the second half draws a thinning ring with radiating lines.
    private fun updateRadii(radius: Float, frac: Float) {
        val stretch = 1.5f
        if (frac <= HALF_FRACTION) {
            baseRadius = radius
        } else {
            baseRadius = 0f
            // Example with fullSize 100 at frac 0.75 (radius 75): ring radius 56.25, stroke 37.5,
            // lines from 28.125 to 65.625. At frac 1 both line ends reach 75, so the lines shrink
            // to nothing.
            innerRadius = radius * frac
            strokePaint.strokeWidth = (1f - frac) * 2f * radius
            lineStart = (frac - HALF_FRACTION) * stretch * radius
            lineEnd = radius * (1.25f - frac * 0.5f)
        }
        invalidate()
    }

    fun startBubbleAnimation() {
        // Sizes come from measuredWidth, so the view must be measured first; at width 0 every
        // shape stays zero and nothing is drawn. Width 100 gives fullSize 70 and line strokes 3.5
        // wide.
        val fullSize = measuredWidth * 0.7f
        // Paints take color only here, so color must be set before starting.
        fillPaint.color = color
        fillPaint.style = Paint.Style.FILL
        strokePaint.color = color
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 1f
        linePaint.color = color
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = 0.05f * fullSize
        baseRadius = 0f
        innerRadius = 0f
        lineStart = 0f
        lineEnd = 0f
        // Cancelling the previous animator stops two listeners from writing the same fields.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, fullSize).apply {
            addUpdateListener { updateRadii(it.animatedValue as Float, it.animatedFraction) }
            duration = this@VoteBubble.duration
            start()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        if (baseRadius > 0f) {
            canvas.drawCircle(cx, cy, baseRadius, fillPaint)
        }
        if (innerRadius > 0f) {
            canvas.drawCircle(cx, cy, innerRadius, strokePaint)
        }
        if (lineEnd > 0f) {
            // Five rotations of 72 degrees add up to 360, so the canvas ends where it started
            // without save and restore.
            val angle = 360f / NUM_CIRCLES
            repeat(NUM_CIRCLES) {
                canvas.drawLine(cx + lineStart, cy, cx + lineEnd, cy, linePaint)
                canvas.rotate(angle, cx, cy)
            }
        }
    }

    companion object {
        private const val NUM_CIRCLES = 5
        private const val HALF_FRACTION = 0.5f
    }
}
