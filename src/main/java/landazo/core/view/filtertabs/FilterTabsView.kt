/*
 * Renders a horizontally scrolling row of filter chips driven by a TabsComponent's state streams.
 * Construction reads one styled attribute to pick which of two chip-group layouts to inflate, and
 * every later lookup of the chip group or scroll container branches on that choice. bindViewModel
 * starts collectors that rebuild chips when the tab list changes, mark the selected chip and
 * retint chips on colour changes; setArguments then stores options and forwards them to the
 * component. Chip and shimmer colours come from the injected manager's theme, with dark mode read
 * in setArguments. Collectors are cancelled on detach and relaunched on reattach.
 */
package landaZo.core.view.filtertabs

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.InputFilter
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.realtime.ThemeColorApplier
import app.realtime.ThemeColorApplier.applySecondaryTextColor
import app.realtime.dipToPxInt
import app.realtime.hide
import app.realtime.resolveColorAttr
import app.realtime.show
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import manager.OwManager
import app.res.ConversationOptions
import sdk.R
import app.res.SdkManager
import landaZo.common.api.model.customizations.OWTheme
import app.ui.binding.ShimmerChipBinding
import app.ui.binding.ChipGroupBinding as LandazoCoreItemConversationFilterTabBinding
import app.ui.binding.ChipGroupBinding2 as LandazoCoreItemLorraZoFilterTabBinding
import landaZo.core.domain.appenum.Tab
import landaZo.core.sample.ui.ConversationArgs
import landaZo.core.view.setDebouncedClickListener
import app.filtertabs.TabsComponent

@SuppressLint("CustomViewStyleable")
class FilterTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Main-thread scope whose Job is created by CoroutineScope itself; onDetachedFromWindow
     * cancels only its children, so the scope stays usable and onAttachedToWindow can launch into
     * it again.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Resolves on first use from the binding inflated in init; any other type throws, so it must
     * not be read before init assigns inflatedBinding.
     */
    private val binding: ViewBinding by lazy {
        when (inflatedBinding) {
            is LandazoCoreItemConversationFilterTabBinding -> inflatedBinding as LandazoCoreItemConversationFilterTabBinding
            is LandazoCoreItemLorraZoFilterTabBinding -> inflatedBinding as LandazoCoreItemLorraZoFilterTabBinding
            else -> throw IllegalStateException("Invalid binding type")
        }
    }

    internal val root: View by lazy { binding.root }

    /**
     * Set only from the layout attribute in init; false, the default, selects the conversation
     * chip-group layout.
     */
    private var usePreLayout = false

    // The inflated layout binding, resolved lazily by [binding]
    private var inflatedBinding: Any

    /**
     * Reads the chip group from whichever binding init inflated; both layout types expose it as
     * chipGroup.
     */
    private val chipGroupView: ChipGroup
        get() = if (binding is LandazoCoreItemConversationFilterTabBinding) {
            (binding as LandazoCoreItemConversationFilterTabBinding).chipGroup
        } else {
            (binding as LandazoCoreItemLorraZoFilterTabBinding).chipGroup
        }

    /**
     * The scroll container has a different field name in each layout, hence the branch.
     */
    private val horizontalScrollView: HorizontalScrollView
        get() = if (binding is LandazoCoreItemConversationFilterTabBinding) {
            (binding as LandazoCoreItemConversationFilterTabBinding).scrollView
        } else {
            (binding as LandazoCoreItemLorraZoFilterTabBinding).scroller
        }

    /**
     * Captured in setArguments; chips tinted before that call resolve theme colours with false.
     */
    private var isDarkTheme = false
    /**
     * Last tab list and selection applied by the first collector, compared against each emission
     * to skip redundant rebuilds and selection passes.
     */
    private var tabs: List<Tab>? = null
    private var selectedTab: Tab? = null

    /**
     * Filled by the SDK component at the end of init; if that component is null the field stays
     * uninitialised and the theme lookups in setArguments and tinting throw.
     */
    @Inject
    lateinit var owManager: OwManager
    /**
     * Set by bindViewModel, which must run before setArguments because setArguments forwards to
     * it.
     */
    private lateinit var viewModel: TabsComponent
    /**
     * Must be set before the first non-empty tab list arrives, since the rebuild path reads
     * selectTabOnClick from it.
     */
    private lateinit var args: Arguments

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.FilterTabs, defStyleAttr, 0
            )
            // try/finally recycles the TypedArray even if reading the attribute throws.
            try {
                usePreLayout = a.getBoolean(R.styleable.FilterTabs_lorraZo, false)
            } finally {
                a.recycle()
            }
        }
        val inflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated layout becomes this view's child immediately.
        inflatedBinding = if (usePreLayout) {
            LandazoCoreItemLorraZoFilterTabBinding.inflate(inflater, this, true)
        } else {
            LandazoCoreItemConversationFilterTabBinding.inflate(inflater, this, true)
        }
        SdkManager.getInstance().component?.injectFilterTabsView(this)
    }

    private fun observeViewModel() {
        coroutineScope.launch {
            // Pairs the latest tab list with the latest selected tab; combine waits until both
            // streams have emitted once, then fires on either.
            combine(
                viewModel.streams.tabSelections,
                viewModel.streams.tabResets
            ) { tabs, selected ->
                tabs to selected
            }.collectLatest { (newTabs, newSelectedTab) ->
                val chipGroup = chipGroupView
                // An empty list hides the group but tabs is still updated below, so a later
                // non-empty list counts as a change and is re-rendered.
                if (newTabs.isEmpty()) {
                    chipGroup.hide()
                }
                // Full rebuild only when the list differs by equality from the previous one; the
                // same three tabs with a new selection skip this and only run the selection pass.
                if (tabs != newTabs && !newTabs.isNullOrEmpty()) {
                    chipGroup.show()

                    renderTabs(newTabs, newSelectedTab, args.selectTabOnClick)
                    scrollToCheckedChip(chipGroup)
                }
                // Chips are matched by id, which createChip sets to the tab id's hashCode; shimmer
                // placeholders never match.
                if (selectedTab != newSelectedTab || tabs != newTabs) {
                    chipGroup.children.forEach { child ->
                        child.isSelected = child.id == newSelectedTab.id.hashCode()
                    }
                    scrollToCheckedChip(chipGroup)
                }
                // Stored after both passes so the comparisons above always see the previous
                // emission.
                tabs = newTabs
                selectedTab = newSelectedTab
            }
        }
        coroutineScope.launch {
            // Colour changes retint chips in place without rebuilding; tab index i maps to child i
            // because renderTabs adds exactly one view per tab in list order.
            viewModel.streams.tabChanges.collectLatest { tabChange ->
                val chipGroup: ViewGroup = chipGroupView
                (viewModel.streams.tabSelections.value).forEachIndexed { index, tab ->
                    when (tab) {
                        is Tab.Loading -> {
                            // do nothing
                        }

                        is Tab.ConversationFilter -> {
                            // The bounds check covers a colour emission arriving before the group
                            // has been rendered for the current list.
                            if (chipGroup.childCount > index) {
                                (chipGroup[index] as? Chip)?.tintChip(tabChange)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun syncScrollWithChips() {
        val horizontalScrollView = horizontalScrollView
        val chipGroupView = chipGroupView
        // Clamps each new scroll position; with chips 900px wide in a 400px scroller the limit is
        // 500, and with chips 300px wide it is 0, pinning the row at the start.
        horizontalScrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                // Prevent over-scrolling when the chips don't exceed the ScrollView width
                val maxScrollableX = (chipGroupView.width - horizontalScrollView.width).coerceAtLeast(0)
                horizontalScrollView.scrollX = scrollX.coerceIn(0, maxScrollableX)
            }
        )
    }

    private fun createChip(tab: Tab.ConversationFilter, isChecked: Boolean, selectTabOnClick: Boolean): Chip {
        // The theme wrapper gives the chip its FilterTabChip style before any property below is
        // set.
        return Chip(ContextThemeWrapper(context, R.style.FilterTabChip)).apply {
            id = tab.id.hashCode()
            // Set before text because TextView applies input filters in setText, so labels are cut
            // to 50 characters.
            filters = arrayOf(InputFilter.LengthFilter(50))
            text = tab.label
            typeface = Typeface.create(typeface, Typeface.BOLD)
            // A chip that starts checked stays checkable even when selectTabOnClick is false, so
            // its checked state is kept.
            isCheckable = selectTabOnClick || isChecked
            isClickable = true
            isFocusable = true
            // Keeps the chip from adding padding to reach the minimum touch size, which would
            // override the 34dp height set below.
            setEnsureMinTouchTargetSize(false)
            // Clicks are sent to the component; the selected state used for tinting comes back
            // through the first collector when the new selection is emitted.
            setDebouncedClickListener {
                viewModel.tabsComponent.onUiEvent(ConversationUiEvent.SelectFilter(tab))
            }
            this.isChecked = isChecked
            stateListAnimator = null
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                dipToPxInt(34, context)
            )
            // Uses the current tabChanges colour so a rebuilt chip matches chips already retinted
            // by the second collector.
            tintChip(viewModel.streams.tabChanges.value)
            setupCustomThemeColors()
        }
    }

    private fun Chip.tintChip(selectedColor: Int?) {
        // Colour precedence: the theme's brand colour for the current mode, then the passed
        // colour, then the default brand resource.
        val theme = ThemeColorApplier.getTheme(owManager)
        val brandColor = theme.brandColor
            ?.getColor(isDarkTheme)
            ?: selectedColor
            ?: ContextCompat.getColor(context, R.color.defaultBrandColor)
        // Selected chips get the brand colour and unselected ones the theme attribute; selection
        // here is the view's isSelected flag set by the first collector, not isChecked.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_selected)
        )

        val colors = intArrayOf(
            brandColor,
            context.resolveColorAttr(R.attr.filterTabUnselectedColor) // deselected color
        )

        val colorStateList = ColorStateList(states, colors)
        background.setTintList(colorStateList)
    }

    private fun Chip.setupCustomThemeColors() {
        val customTheme = ThemeColorApplier.getTheme(owManager)
        applySecondaryTextColor(customTheme, isDarkTheme, this)
    }

    private fun renderTabs(
        tabs: List<Tab>,
        selectedTab: Tab.ConversationFilter?,
        selectTabOnClick: Boolean
    ) {
        val chipGroupContainer: ViewGroup = when (binding) {
            is LandazoCoreItemConversationFilterTabBinding -> (binding as LandazoCoreItemConversationFilterTabBinding).chipGroup
            is LandazoCoreItemLorraZoFilterTabBinding -> (binding as LandazoCoreItemLorraZoFilterTabBinding).chipGroup
            else -> return
        }
        // Existing chips and shimmers are discarded, so each rebuild starts from an empty group
        // and child indexes stay aligned with the list.
        chipGroupContainer.removeAllViews()

        tabs.forEach { tab ->
            when (tab) {
                is Tab.Loading -> {
                    // Inflated with no parent; addView then gives it the chip group's default
                    // layout params.
                    val shimmerBinding = ShimmerChipBinding.inflate(
                        LayoutInflater.from(context),
                        null,
                        false
                    )

                    // Apply colors to the shimmer view
                    val shimmer = shimmerBinding.shimmer
                    val theme = ThemeColorApplier.getTheme(owManager)
                    applyShimmerColors(shimmer, theme)

                    // Gives each placeholder a 120dp minimum width.
                    shimmerBinding.chip.minimumWidth = dipToPxInt(120, context)
                    chipGroupContainer.addView(shimmerBinding.root)
                }

                is Tab.ConversationFilter -> {
                    chipGroupContainer.addView(createChip(tab, tab.id == selectedTab?.id, selectTabOnClick))
                }
            }
        }
    }

    private fun applyShimmerColors(shimmer: ShimmerFrameLayout, theme: OWTheme?) {
        // Without a theme the shimmer keeps its default colors
        if (theme == null) {
            return
        }

        // If theme is provided, apply custom colors
        val skeletonColor = theme.skeletonColor?.getColor(isDarkTheme)
        val skeletonShimmeringColor = theme.skeletonShimmeringColor?.getColor(isDarkTheme)

        // Custom colours apply only when the theme defines both; if either is missing the shimmer
        // keeps the colours it was inflated with.
        if (skeletonColor != null && skeletonShimmeringColor != null) {
            // Create a builder with the custom colors
            val shimmerBuilder = Shimmer.ColorHighlightBuilder()
                // Main background color
                .setBaseColor(skeletonColor)
                .setBaseAlpha(0.5f)
                // Shimmer highlight color
                .setHighlightColor(skeletonShimmeringColor)
                .setHighlightAlpha(1f)
                .setDropoff(0.3f)
                .setDuration(1500L)

            shimmer.setShimmer(shimmerBuilder.build())
        }
    }

    fun setArguments(args: Arguments) {
        this.args = args
        // Dark mode is read here, so later theme switches take effect only when setArguments runs
        // again.
        isDarkTheme = ThemeColorApplier.getThemeConfig(owManager).isDarkModeEnabled(context)
        viewModel.tabsComponent.setArguments(args)
    }

    fun bindViewModel(viewModel: TabsComponent) {
        this.viewModel = viewModel
        observeViewModel()
        // Must follow viewModel assignment only for ordering with setArguments; it reads the
        // current layout's views, which exist since init.
        syncScrollWithChips()
    }

    private fun scrollToCheckedChip(chipGroup: ChipGroup) {
        if (chipGroup.childCount == 0) return
        // With no checked chip, findViewById returns null, indexOfChild gives -1 and getChildAt
        // returns null, so nothing scrolls.
        var index: Int = chipGroup.indexOfChild(chipGroup.findViewById<View>(chipGroup.checkedChipId))
        // Relies on the chip group's direct parent being the HorizontalScrollView in both layouts.
        val horizontalScrollView: HorizontalScrollView = chipGroup.parent as HorizontalScrollView
        (chipGroup.getChildAt(index) as? Chip)?.let { targetChip ->
            horizontalScrollView.post(Runnable {
                scrollChipToCenter(targetChip, horizontalScrollView)
            })
        }
    }

    private fun scrollChipToCenter(chip: Chip, scrollView: HorizontalScrollView) {
        // With chip left 600, scroller width 400 and chip width 100, scrollX is 600 - 150 = 450;
        // smoothScrollTo clamps negative targets for chips near the start.
        val scrollX: Int = chip.getLeft() - (scrollView.getWidth() - chip.getWidth()) / 2
        scrollView.smoothScrollTo(scrollX, 0)
    }

    /**
     * Parcelable so it can travel in a Bundle; the tab list and selection default to null.
     */
    @Parcelize
    data class Arguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
        val filterTabs: List<Tab>? = null,
        val selectedTab: Tab.ConversationFilter? = null,
        val selectTabOnClick: Boolean
    ) : ConversationArgs

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the collectors stopped by onDetachedFromWindow.
        if (::viewModel.isInitialized && coroutineScope.coroutineContext[Job]?.children?.none { it.isActive } == true) {
            observeViewModel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels only the children so the scope's own Job stays active for relaunching on
        // reattach.
        coroutineScope.coroutineContext[Job]?.cancelChildren()
    }

    companion object
}
