/*
 * A ConstraintLayout that shows a star-rating summary: an average rating, a review count and five
 * distribution rows with animated progress bars, which expand and collapse when tapped.
 * setViewModel stores the ControlsBinding, starts collectors on the content owner's uiState and
 * wires a click that sends ToggleExpanded to the host owner; the expanded flag returned in uiState
 * then drives the animations. Collector jobs run on a main-thread scope and are tracked in
 * collectorJobs. They are cancelled on detach and restarted on reattach. bindArguments reads
 * viewModel, so setViewModel must run first.
 */
package landaZo.core.view.socialreviews

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.ConversationOptions
import core.PluralsRes
import app.res.SdkManager
import app.res.StringRes
import app.ui.binding.ConstraintSectionsBinding
import extensions.addTo
import extensions.cancelJobs
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import manager.OwManager
import app.content.StarRatingSummaryItem
import landaZo.core.sample.ui.ConversationArgs
import landaZo.core.view.setDebouncedClickListener
import landaZo.core.view.tintProgressBar
import app.realtime.CountAndTimeFormatter
import app.realtime.LocaleManager
import app.realtime.ThemeColorApplier
import app.content.SummaryDistributionItem
import ui.ControlsBinding

class SocialReviewsSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
) {
    // Context used for resource strings; the view itself keeps the original context
    private val wrappedContext: Context = LocaleManager.wrapContext(context)
    /**
     * Extra start delay per row index, so the progress bars animate one after another.
     */
    private val animationStepDelay = 50L
    /**
     * Shared end time for the bars: row i waits i*50+600 ms and runs for 1300 minus that, so row 0
     * waits 600 and runs 700, row 4 waits 800 and runs 500, and all five finish at 1300 ms.
     */
    private val animationDuration = 1300
    /**
     * An empty list means no collectors are running; onAttachedToWindow relies on this.
     */
    private val collectorJobs = mutableListOf<Job>()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    @Inject
    lateinit var owManager: OwManager

    private var args: Arguments? = null

    /**
     * Safe to read only after init has assigned binding.
     */
    private val root by lazy { binding.root }

    private lateinit var binding: ConstraintSectionsBinding
    private lateinit var viewModel: ControlsBinding
    /**
     * True only until the first summary is bound, so the rating bar animates once and later
     * updates jump straight to the value.
     */
    private var shouldAnimate: Boolean = true
    /**
     * The running height animator, kept so a new toggle can cancel it before both write
     * layoutParams.height.
     */
    private var expansionAnimator: ValueAnimator? = null
    /**
     * Null until the first expand or collapse starts, then the last requested state, so a
     * half-animated height is not mistaken for the real state.
     */
    private var expandedTarget: Boolean? = null

    init {
        // Inflates with attachToParent true, so the layout's views become children of this view.
        binding = ConstraintSectionsBinding.inflate(LayoutInflater.from(context), this, true)
        // If the component is null, injection is skipped and owManager stays uninitialized, and
        // reading it in bindArguments throws.
        SdkManager.getInstance().component?.injectSocialReviewsSummaryView(this)

        // mutate gives each bar its own drawable state, so tinting one bar cannot change drawables
        // that share constant state with it.
        progressBars.forEach {
            it.progressDrawable.mutate()
        }
    }

    fun bindArguments(arg: Arguments) {
        args = arg
        viewModel.getHostOwner().bindArgs(arg)
        val theme = ThemeColorApplier.getThemeConfig(owManager)
        applyBackgroundColor(theme.isDarkModeEnabled(context))
    }

    internal fun getRoot(): ConstraintLayout = root

    fun setViewModel(viewModel: ControlsBinding) {
        this.viewModel = viewModel
        observeViewModel()
        bindClickListener()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Jobs are only empty here after a detach, or when setViewModel ran while detached; this
        // check stops a second set of collectors when setViewModel already started them.
        if (::viewModel.isInitialized && collectorJobs.isEmpty()) {
            observeViewModel()
            bindClickListener()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing after cancelling empties the list, which lets the next attach start fresh
        // collectors.
        collectorJobs.cancelJobs()
        collectorJobs.clear()
    }

    private fun animateExpansion(
        view: View,
        isExpanding: Boolean,
        duration: Long,
    ) {
        val interpolator = DecelerateInterpolator()
        expansionAnimator?.cancel()
        if (isExpanding) {
            // An exact width with an unspecified height measures the content's natural height at
            // its current width, which becomes the expand target.
            view.measure(
                MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = view.measuredHeight
            // Starts at 1 px, not 0, matching the collapsed height that the collapse animator
            // leaves behind.
            ValueAnimator.ofInt(1, targetHeight).apply {
                this.duration = duration
                this.interpolator = interpolator
                addUpdateListener { updateExpandFrame(view, it) }
            }.also { expansionAnimator = it }.start()
        } else {
            // Collapse starts from the current on-screen height, so a collapse that cuts into a
            // half-finished expand shrinks smoothly from where it stopped.
            val startHeight = view.height
            ValueAnimator.ofInt(startHeight, 1).apply {
                this.duration = duration
                this.interpolator = interpolator
                addUpdateListener { updateCollapseFrame(view, it) }
            }.also { expansionAnimator = it }.start()
        }
    }

    private fun rotateIcon(icon: ImageView, toExpanded: Boolean, duration: Long) {
        val rotation = if (toExpanded) 180f else 0f
        icon.animate()
            .rotation(rotation)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun updateExpandFrame(view: View, animation: ValueAnimator) {
        // Opacity follows the animation fraction, so the content fades in as it grows;
        // updateCollapseFrame does the reverse.
        view.alpha = animation.animatedFraction
        view.layoutParams.height = animation.animatedValue as Int
        view.requestLayout()
    }

    private fun updateCollapseFrame(view: View, animation: ValueAnimator) {
        view.alpha = 1 - animation.animatedFraction
        view.layoutParams.height = animation.animatedValue as Int
        view.requestLayout()
    }

    private fun animateProgressBar(
        progressBar: ProgressBar,
        startValue: Int,
        endValue: Int,
        duration: Long,
        delay: Long,
    ) {
        progressBar.apply {
            // The bar is first set to startValue, which the only caller passes as the bar's
            // current progress, so the animation always begins from what is on screen.
            progress = startValue
            // ObjectAnimator drives the "progress" property through ProgressBar.setProgress.
            val animator = ObjectAnimator.ofInt(this, "progress", progress, endValue).apply {
                this.duration = duration
                startDelay = delay
                interpolator = DecelerateInterpolator()
            }
            animator.start()
        }
    }

    private fun bindScores(item: StarRatingSummaryItem) {
        updateProgressBars(item)
    }

    /**
     * Summary item i feeds row i; rows with no item at their index keep their current progress,
     * and items past the fifth are ignored.
     */
    private fun updateProgressBars(item: StarRatingSummaryItem) {
        progressBars.forEachIndexed { index, progressBar ->
            val summary = item.summary.getOrNull(index) as SummaryDistributionItem?
            if (summary != null) {
                // Percentages are rounded, so 42.6 fills the bar to 43.
                animateProgressBar(
                    progressBar = progressBar,
                    startValue = progressBar.progress,
                    endValue = summary.percentage.roundToInt(),
                    duration = animationDuration - ((index * animationStepDelay) + 600),
                    delay = (index * animationStepDelay) + 600
                )
            }
        }
    }

    /**
     * Builds a new list on each access, ordered row1 to row5 to match summary indexes.
     */
    private val progressBars: List<ProgressBar>
        get() {
            return listOf(
                binding.content.row1.progressBar,
                binding.content.row2.progressBar,
                binding.content.row3.progressBar,
                binding.content.row4.progressBar,
                binding.content.row5.progressBar,
            )
        }

    private fun tintProgressBars(@ColorInt rateColor: Int) {
        progressBars.forEach { it.tintProgressBar(rateColor) }
    }

    /**
     * Returns without changing the background when the theme has no summary color, or no color for
     * the current mode.
     */
    private fun applyBackgroundColor(darkMode: Boolean) {
        val color = ThemeColorApplier.getTheme(owManager).socialReviewSummaryColor
        val backgroundColor = color?.let {
            it.getColor(darkMode)?.toInt()
        } ?: return

        binding.root.setBackgroundColor(backgroundColor)
    }

    private fun observeViewModel() {
        // Combines the formatted count with a plural word taken from the locale-wrapped context,
        // e.g. "12 reviews".
        fun getReviewCountText(count: Int): String {
            val formatted = CountAndTimeFormatter(context)
                .formatCount(count, false)
            val word = wrappedContext.resources.getQuantityString(PluralsRes.reviewCount, count)
            return "$formatted $word"
        }

        // Collects distinct mapped values; the job is tracked so it can be cancelled on detach
        fun <T, R> Flow<T>.collect(
            transform: suspend (T) -> R,
            consumer: suspend (R) -> Unit,
        ) {
            // distinctUntilChanged skips values equal to the previous one, and collectLatest
            // cancels an unfinished consumer when a newer value arrives.
            scope.launch {
                map(transform).distinctUntilChanged().collectLatest { consumer(it) }
            }.addTo(collectorJobs)
        }

        // Re-tints the rating bar and progress bars only when brandColor itself changes.
        viewModel.getContentOwner().uiState.collect(
            transform = { it.brandColor },
            consumer = {
                binding.header.ratingContainer.ratingBar.setRatingTint(it)
                tintProgressBars(it)
            },
        )

        // The identity transform makes this consumer run on every distinct uiState value.
        viewModel.getContentOwner().uiState.collect(
            transform = { it },
            consumer = {
                it.summary?.let { item ->
                    val rating = item.average
                    binding.header.ratingContainer.ratingBar.setRating(
                        rating = rating,
                        animate = shouldAnimate,
                    )
                    shouldAnimate = false

                    binding.header.countContainer.countText.text =
                        getReviewCountText(item.total)

                    // One decimal in the default locale, e.g. 4.26 shows as "4.3".
                    binding.header.ratingContainer.ratingText.text =
                        String.format("%.1f", rating)

                    val rows = listOf(
                        binding.content.row1,
                        binding.content.row2,
                        binding.content.row3,
                        binding.content.row4,
                        binding.content.row5,
                    )

                    rows.forEachIndexed { i, row ->
                        val summary = item.summary.getOrNull(i) as SummaryDistributionItem?
                        summary?.let {
                            row.starLabel.text = getRatingLabel(it.starValue)
                            // The percentage has no decimals and a literal percent sign, e.g. 42.6
                            // shows as "43%".
                            row.percentText.text = String.format(
                                "%.0f%%",
                                it.percentage
                            )
                        }
                    }

                    // Both the expand and collapse animators use 1 px as the collapsed height
                    // instead of 0, so before any animation any height above 1 counts as expanded.
                    val isCurrentlyExpanded = expandedTarget ?: (binding.content.root.height > 1)
                    // An animation starts only when the requested state differs from the current
                    // or last requested one, so repeated equal states do not restart it.
                    if (it.expanded != isCurrentlyExpanded) {
                        expandedTarget = it.expanded
                        animateExpansion(
                            view = binding.content.root,
                            isExpanding = it.expanded,
                            duration = 500,
                        )
                        rotateIcon(
                            icon = binding.header.countContainer.dropIcon,
                            toExpanded = it.expanded,
                            duration = 500,
                        )
                    }

                    // Runs on each distinct state while expanded; each bar animates from its
                    // current progress, so an unchanged percentage shows no movement.
                    if (it.expanded) {
                        bindScores(item)
                    }
                }
            },
        )
    }

    /**
     * Star values "1" to "5" map to localized labels, and any other string is shown as is.
     */
    private fun getRatingLabel(starValue: String): String {
        val keys = listOf(
            StringRes.oneStarLabel,
            StringRes.twoStarsLabel,
            StringRes.threeStarsLabel,
            StringRes.fourStarsLabel,
            StringRes.fiveStarsLabel,
        )
        return when (starValue) {
            "1" -> wrappedContext.getString(keys[0])
            "2" -> wrappedContext.getString(keys[1])
            "3" -> wrappedContext.getString(keys[2])
            "4" -> wrappedContext.getString(keys[3])
            "5" -> wrappedContext.getString(keys[4])
            else -> starValue
        }
    }

    private fun bindClickListener() {
        binding.root.setDebouncedClickListener {
            // A tap only sends an event; the view changes once the new expanded value comes back
            // through uiState.
            viewModel.getHostOwner().onUiEvent(UiEvent.ToggleExpanded)
        }
    }

    companion object

    /**
     * Parcelable arguments whose write order, postId then conversationOptions, must match the read
     * order in ArgumentsCreator.
     */
    data class Arguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
    ) : ConversationArgs, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> =
                ArgumentsCreator()
        }

        class ArgumentsCreator : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments {
                return Arguments(
                    postId = parcel.readString()!!,
                    conversationOptions = ConversationOptions.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<Arguments?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero means the parcel carries no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeString(postId)
            conversationOptions.writeToParcel(dest, flags)
        }
    }
}
