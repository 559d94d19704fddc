/*
 * Shows a paged list of mixtapes in a two-column grid or a one-column list, switching among four
 * scopes whose LiveData feeds the adapter, under a header that fades as the list scrolls. A square
 * ad, SlideOutBanner, is created once the user scrolls down past the header. The scroll listener
 * then moves it through states: it floats in adContainer below the list, slides up with a rising
 * "carrier" row, docks, and is finally reparented into an ad slot row (view type 4) inserted into
 * the adapter. cleanUpAd destroys the banner, resets the slot bookkeeping through resetAd and
 * starts a 5-second wait before another can be made. adPosition, lastChildPosition, adSlotCreated
 * and scrollDistance are shared by the scroll listener, resetAd and cleanUpAd, so they must be
 * reset together. A separate header banner is set up by setupAds.
 */
package com.tellador.ui.fragment


import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdBannerListener
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.SDKUtilities
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdView
import com.tellador.R
import com.tellador.adapter.MixtapeAdapter
import com.tellador.ads.AdManager
import com.tellador.ads.NimbusAds
import com.tellador.ads.NimbusBanner
import com.tellador.databinding.MixtapesFragmentBinding
import com.tellador.model.Mixtape
import com.tellador.utils.Events
import com.tellador.utils.Utils
import com.tellador.viewmodel.Mixtapes

import sdk.NimbusError

import java.lang.ref.WeakReference

import ads.vast.AdController
import ads.vast.AdEvent

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import nimbus.AdRenderManager
import nimbus.api.NimbusAdRequest
import nimbus.api.NimbusResponse

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the adapter's Listener (item clicks, purchase, end-of-list paging, pager drags) and as
 * the pull-to-refresh handler for the current scope.
 */
class MixtapesFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    MixtapeAdapter.Listener {

    /**
     * Signed sum of dy since the docked banner's slot was inserted. Scrolling down 600 px and then
     * up 500 px leaves 100. Once its absolute value reaches recyclerHeight and the impression has
     * held, the ad is cleaned up.
     */
    private var scrollDistance = 0
    /**
     * Time of the last cleanUpAd. A new banner is only created more than 5000 ms after it. It
     * starts at 0, so the first banner is not held back.
     */
    private var lastAdEvent: Long = 0

    /**
     * Adapter position of the ad slot row, or -1 when there is none. The MOVED branch uses it to
     * find the slot view to re-attach the banner to.
     */
    private var adPosition = -1
    /**
     * Set once a slot row is inserted. It keeps the docked branch to a single insertion and gates
     * the scrollDistance count.
     */
    private var adSlotCreated = false
    /**
     * Scope shown by the adapter. loadIfCurrent drops LiveData updates for every other scope.
     */
    private var currentScope = Mixtapes.Scope.ALL

    /**
     * The sliding square ad, or null. While it is null the scroll listener only decides whether to
     * create one; once it is set, the listener runs the banner's state machine.
     */
    private var banner: SlideOutBanner? = null
    /**
     * Header banner rendered into topAd. onDestroyView destroys and nulls it, so setupAds builds a
     * fresh one for the next view.
     */
    private var topBanner: NimbusBanner? = null

    private var _binding: MixtapesFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the getter throws outside that window.
     * That is why posted callbacks test _binding before using it.
     */
    internal val binding get() = _binding!!

    /**
     * Measured header height. It is used as the list's top padding, the refresh spinner offset and
     * the scroll offset a banner needs. It stays 0 until the first measure, which blocks banner
     * creation and the header-resize listener.
     */
    internal var headerHeight = 0
    /**
     * Measured list height, set back to 0 in onDestroyView, and the scroll listener returns early
     * while it is 0. The carrier and slot checks measure child edges against it: a child bottom of
     * 700 with a height of 1000 gives -300.
     */
    internal var recyclerHeight = 0

    /**
     * Created on first use, which is setGridMode in onCreate, so it outlives the views.
     * onDestroyView detaches it, because a layout manager can belong to only one RecyclerView at a
     * time.
     */
    private val layoutManager by lazy { GridLayoutManager(requireContext(), 2) }

    /**
     * Lives as long as the fragment and receives the fragment as its Listener. Each new view
     * re-attaches it in onViewCreated.
     */
    private val adapter by lazy { MixtapeAdapter(requireContext(), this, true) }

    /**
     * Index order matches the switcher's tabs. changeScope maps a tab index through this list, and
     * displayPageCounts labels switches 1 to 3 in the same order. FEATURED is not a tab; it is
     * passed to the adapter alongside each list.
     */
    val visibleScopes = listOf(
        Mixtapes.Scope.ALL,
        Mixtapes.Scope.THIS_WEEK,
        Mixtapes.Scope.TODAY,
        Mixtapes.Scope.UNRELEASED
    )

    /**
     * Adapter position of the carrier row whose bottom edge drives the floating banner's slide, or
     * -1 while none is chosen.
     */
    private var lastChildPosition = -1

    /**
     * In grid mode, view types 0 and 4 (4 being the ad slot row) fill both columns and every other
     * type takes one. So an ad slot gets a full-width row, while two ordinary items share a row.
     */
    private val GridSpanLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val viewType = adapter.getItemViewType(position)
            return if (viewType == 0 || viewType == 4) {
                2
            } else {
                1
            }
        }
    }

    // On create...
    // Do set up -------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each scope's LiveData is observed with the fragment, not the view, as lifecycle owner.
        // Only an emission for currentScope reaches the adapter.
        Mixtapes.INSTANCE.all.observe(this) { loadIfCurrent(Mixtapes.Scope.ALL, it) }
        Mixtapes.INSTANCE.thisWeek.observe(this) { loadIfCurrent(Mixtapes.Scope.THIS_WEEK, it) }
        Mixtapes.INSTANCE.today.observe(this) { loadIfCurrent(Mixtapes.Scope.TODAY, it) }
        Mixtapes.INSTANCE.unreleased.observe(this) { loadIfCurrent(Mixtapes.Scope.UNRELEASED, it) }
        // Any change in scope counts rewrites the tab labels and the total.
        Mixtapes.INSTANCE.scopeCounts.observe(this) { displayPageCounts() }
        // Applied before any view exists, so every new view starts in grid mode unless the user
        // toggles it.
        setGridMode()
    }

    /**
     * Hands a scope's list, together with the current featured value, to the adapter, but only if
     * that scope is showing. When no banner exists, removeAdSlots runs after each reload so that
     * no empty ad row stays in the list.
     */
    private fun loadIfCurrent(scope: Mixtapes.Scope, mixtapes: List<Mixtape>) {
        val fragment = this
        if (fragment.currentScope == scope) {
            fragment.adapter.setItems(mixtapes, Mixtapes.INSTANCE.featured.value)
            if (fragment.banner == null) {
                fragment.adapter.removeAdSlots()
            }
        }
        // Stops the refresh spinner on an emission from any scope, including ones not on screen.
        fragment.binding.swipeRefresh.setRefreshing(false)
    }

    /**
     * Shows the cached items for the chosen tab at once and asks for a refresh only when the data
     * is stale. The scroll to the top is posted so it runs after the adapter change.
     */
    private fun changeScope(index: Int) {
        currentScope = visibleScopes[index]

        Mixtapes.INSTANCE.get(currentScope).let { items ->
            adapter.setItems(items, Mixtapes.INSTANCE.get(Mixtapes.Scope.FEATURED))
            Mixtapes.INSTANCE.refreshIfStale(currentScope)
            binding.recycler.post { scrollToTop() }
        }
    }

    /**
     * Tabs 1 to 3 get their scope's count. Tab 0 (ALL) gets none; its count goes to
     * mixtapeCountText instead. The safe calls skip any tab that getSwitch does not return.
     */
    private fun displayPageCounts() {
        binding.switcher.getSwitch(1)?.text = Mixtapes.INSTANCE.getCountText(Mixtapes.Scope.THIS_WEEK)
        binding.switcher.getSwitch(2)?.text = Mixtapes.INSTANCE.getCountText(Mixtapes.Scope.TODAY)
        binding.switcher.getSwitch(3)?.text = Mixtapes.INSTANCE.getCountText(Mixtapes.Scope.UNRELEASED)
        binding.mixtapeCountText.text = Mixtapes.INSTANCE.getCountText(Mixtapes.Scope.ALL)
    }

    /**
     * Clears all slot bookkeeping and moves adContainer to -100 dp. When cleanUpAd calls this,
     * banner is already null, so only the reset part runs.
     */
    private fun resetAd() {
        adPosition = -1
        lastChildPosition = -1
        adSlotCreated = false
        scrollDistance = 0
        binding.adContainer.translationY = Utils.dpToPixel(context, -100f)

        adapter.removeAdSlots()

        // If ad hasn't rendered, don't restore it to container
        if (banner?.renderedAt == 0L) {
            // The nested cleanUpAd nulls banner before it calls back into resetAd, so the
            // recursion ends after one level.
            cleanUpAd()

        // Otherwise, move it back to the floating container
        } else banner?.also { banner ->
            if (banner.parent != null) {
                (banner.parent as ViewGroup).removeView(banner)
            }
            // A rendered banner goes back to adContainer as FLOATING, which hands it back to the
            // floating branch of the scroll listener.
            banner.state = SlideOutBanner.AdState.FLOATING
            binding.adContainer.addView(banner)
        }
    }

    /**
     * Mode 0 is grid. toggleMode and updateUI read the mode back from the adapter.
     */
    private fun setGridMode() {
        layoutManager.setSpanSizeLookup(GridSpanLookup)
        layoutManager.setSpanCount(2)
        adapter.setMode(0)
    }

    /**
     * Mode 1 is a single column: the default lookup gives every item one span out of one.
     */
    private fun setListMode() {
        layoutManager.setSpanSizeLookup(GridLayoutManager.DefaultSpanSizeLookup())
        layoutManager.setSpanCount(1)
        adapter.setMode(1)
    }

    /**
     * Flips between the two modes, then updates the switch icon.
     */
    private fun toggleMode() {
        if (adapter.getMode() == 0) {
            setListMode()
        } else {
            setGridMode()
        }
        updateUI()
    }

    /**
     * The icon shows the mode a tap would switch to: grid shows the list icon, and list shows the
     * grid icon.
     */
    private fun updateUI() {
        if (adapter.getMode() == 0) {
            binding.modeSwitch?.setImageResource(R.drawable.ic_view_list)
        } else {
            binding.modeSwitch?.setImageResource(R.drawable.ic_view_grid)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, as the fragment contract requires; the root is handed back
        // to the container.
        _binding = MixtapesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
	    // The layout manager and adapter are fragment fields reused by the next view, so they are
	    // detached from this recycler before it goes away.
	    binding.recycler.setLayoutManager(null)
	    binding.recycler.setAdapter(null)

        adapter.onDestroy()
        // Reset so that late scroll callbacks return early until the next view has been measured.
        recyclerHeight = 0

        topBanner?.let {
            it.destroy()
            topBanner = null
        }

        // The banner is only detached here, not destroyed or nulled, so onViewCreated can put it
        // back in the new view.
        if (banner?.parent != null) {
            (banner?.parent as ViewGroup).removeView(banner)
        }
	    // Cleared last, because every step above reads the binding.
	    _binding = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        // Reloads the current scope. The spinner stops when the LiveData emits into loadIfCurrent.
        Mixtapes.INSTANCE.refreshMixtapes(currentScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.run {
	        itemAnimator = DefaultItemAnimator()
            adapter = this@MixtapesFragment.adapter
            layoutManager = this@MixtapesFragment.layoutManager
        }
        // Must follow view creation, because the header banner renders into binding.topAd.
        setupAds()

        // A banner kept from the previous view is put back in the floating container unless it is
        // MOVED; a MOVED banner re-enters through the slot reparenting in the scroll listener. A
        // docked banner is placed at -250 dp.
        banner?.let {
            if (it.parent == null
                    && !it.isMoved) {
                if (it.isDocked) {
                    binding.adContainer.translationY = Utils.dpToPixel(context, -250f)
                }
                binding.adContainer.addView(banner)
            }
        }

        object : Utils.OnLayoutMeasureListener(view as ViewGroup) {
            override fun onLayoutMeasure() {
                // Runs on measure. Both heights feed the padding, the banner creation threshold
                // and the carrier geometry.
                headerHeight = binding.mixtapesHeader.measuredHeight
                recyclerHeight = binding.recycler.measuredHeight

                // Set padding for header
                if (binding.recycler.paddingTop == 0) {
                    binding.recycler.setPadding(0, headerHeight, 0, Utils.dpToPixel(
                        context,
                        60f
                    )
                        .toInt())
                    // Starts the refresh spinner at the header's bottom edge and ends it 20 dp
                    // below, so it appears under the header instead of behind it.
                    binding.swipeRefresh.setProgressViewOffset(
                        false,
                        headerHeight,
                        headerHeight + Utils.dpToPixel(
                            context,
                            20f
                        )
                            .toInt())

                    // Catch after settled/drawn
                    binding.recycler.post {
                        if (_binding != null) {
                            // Runs once layout settles after the padding change, scrolling up by
                            // the header height so that the first row sits right under the header.
                            binding.recycler.scrollBy(0, headerHeight * -1)
                        }
                    }
                }
                // Pins swipeRefresh's top to the parent's top, so the list runs behind the header
                // and only the top padding keeps the first row clear.
                val set = ConstraintSet()

                (view as ConstraintLayout).also {
                    set.clone(it)
                    set.connect(binding.swipeRefresh.id, ConstraintSet.TOP, it.id, ConstraintSet.TOP)
                    set.applyTo(it)
                }
            }
        }
        // The header grows when its top banner loads: the list's top padding follows it, so the
        // first row (the featured pager with its titles) starts below the header.
        binding.mixtapesHeader.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val grown = v.height - headerHeight
            // Skips both the first measure (headerHeight is still 0) and layouts that do not
            // change the height. For example, if the header is 120 px and becomes 170 px, grown is
            // 50, the padding becomes 170 and the list scrolls by -50.
            if (headerHeight > 0 && v.height > 0 && grown != 0) {
                headerHeight = v.height
                // As above: the rows keep their place on a padding change, then move with the header.
                v.post { _binding?.recycler?.run { setPadding(0, headerHeight, 0, paddingBottom); post { scrollBy(0, -grown) } } }
            }
        }

        // Drives the header fade and the whole banner life cycle on every scroll step.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Nothing below works with an unmeasured list, so every scroll is ignored until
                // onLayoutMeasure has run.
                if (recyclerHeight <= 0) {
                    return
                }
                // Show header if top
                if (binding.recycler.computeVerticalScrollOffset() == 0) {
                    binding.mixtapesHeader.alpha = 1f
                } else {
                    // Scrolling down fades the header over 300 px and scrolling up restores it
                    // over 150 px. For example, dy of 30 takes 0.1 off alpha and dy of -30 adds
                    // 0.2, clamped to between 0 and 1.
                    val divider = (if (dy < 0) 150f else 300f)
                    binding.mixtapesHeader.alpha = min(1f, max(0f, binding.mixtapesHeader.alpha - dy / divider))
                }
                // A nearly transparent header is set to GONE so that it stops taking touches.
                if (binding.mixtapesHeader.alpha <= .01f) {
                    binding.mixtapesHeader.visibility = View.GONE
                } else {
                    binding.mixtapesHeader.visibility = View.VISIBLE
                }

                // These are shared by several branches below, each of which reassigns them before
                // use.
                var i: Int
                var childView: View?
                /* BANNER */

                // No banner yet...
                if (banner == null) {

                    // Create banner if needed
                    if (AdManager.INSTANCE.adsAreEnabled() &&
                        headerHeight > 0 &&
                        binding.recycler.computeVerticalScrollOffset() >= headerHeight &&
                        System.currentTimeMillis() - lastAdEvent > 5000 &&
                        dy > 0) {

                        // Reached only when ads are enabled, the list is scrolled at least one
                        // header height, more than 5 s have passed since the last cleanup, and the
                        // scroll is downward. The banner starts loading as soon as it is
                        // constructed.
                        banner = SlideOutBanner(context)
                        // If the list is shorter than two screens, put it straight into the list...
                        if (binding.recycler.computeVerticalScrollRange() < recyclerHeight * 2) {
                            adapter.also {
                                it.banner = banner
                                binding.recycler.post {
                                    // Read inside the post, after the current layout pass, so that
                                    // the position matches what is on screen.
                                    adPosition = layoutManager.findFirstVisibleItemPosition()
                                    it.insertAdContainer(adPosition)
                                    adSlotCreated = true
                                    banner?.moved()
                                }
                            }

                        // No slot...
                        } else {
                            binding.adContainer.addView(banner)
                            binding.adContainer.translationY = Utils.dpToPixel(context, -150f)
                        }
                    }

                // Banner exists, begin state machine...
                } else banner?.also { banner ->
                    // If no longer valid to display ad, clean up...
                    if (banner.isTimedOut) {
                        // After a timeout the banner is gone and banner is null, so the rest of
                        // this pass is skipped.
                        cleanUpAd()
                        return

                    // Create slot in list if needed
                    } else if (!banner.isMoved && !binding.recycler.canScrollVertically(1)) {

                        binding.recycler.post {
                            adapter.also {
                                it.banner = banner
                                adPosition = layoutManager.findFirstVisibleItemPosition()
                                it.setAdPosition(adPosition)
                                it.insertAdContainer(adPosition)
                                adSlotCreated = true
                                banner.moved()
                            }
                        }
                        return

                    // Create slot in list if needed
                    } else if (banner.isImpressionSatisfied &&
                        banner.isDocked &&
                        !adSlotCreated) {
                        // Once the impression has held for 2.5 s and the banner is docked, a slot
                        // is added after the last visible row. The position is read now, but the
                        // insertion is posted so the adapter does not change inside the scroll
                        // callback. The flag is set at once so that later scroll events do not
                        // queue a second insertion.
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        recyclerView.post { adapter.insertAdContainer(lastPosition + 1) }
                        adSlotCreated = true
                    }

                    // Animate controller translation
                    if (banner.renderedAt > 0) {

                        /* FLOATING (outside recycler) */
                        if (!banner.isFixed) {

                            // Set new child as carrier...
                            //  * Make sure it's coming up from bottom view
                            if (lastChildPosition == -1) {
                                // The carrier must be a visible row whose bottom lies below the
                                // banner's top edge, so the banner comes up from below. For
                                // example, with recyclerHeight 1000 and translation -150, a bottom
                                // above 850 qualifies.
                                i = layoutManager.findLastVisibleItemPosition()
                                childView = layoutManager.findViewByPosition(i)
                                if (childView != null && childView.bottom > recyclerHeight + binding.adContainer.translationY) {
                                    lastChildPosition = i
                                }
                            } else {
                                childView = layoutManager.findViewByPosition(lastChildPosition)
                                if (childView != null) {
                                    // bottom is the carrier's bottom edge relative to the list's
                                    // bottom, and it is negative once the edge has risen into
                                    // view. Worked at 1x density, where dockedOffset is -320: with
                                    // a bottom of -300 the banner does not dock, but -300 is below
                                    // the translation of -150, so the container moves to -300 and
                                    // opens. At -330 it docks at -320.
                                    val dockedOffset = Utils.dpToPixel(context, -320f)
                                    val bottom = childView.bottom - recyclerHeight
                                    // If fully revealed, dock
                                    if (bottom <= dockedOffset) {
                                        binding.adContainer.translationY = dockedOffset
                                        banner.docked()

                                    // Otherwise expand controller
                                    } else if (bottom < binding.adContainer.translationY ||
                                        banner.isOpening) {
                                        // min keeps the container from dropping below its resting
                                        // place at 0.
                                        binding.adContainer.translationY = min(0f, bottom.toFloat())
                                        banner.opening()

                                        // Carrier back below the list, release it
                                        if (bottom > 0f) {
                                            lastChildPosition = -1
                                            banner.state = SlideOutBanner.AdState.FLOATING
                                        }
                                    }
                                } else {
                                    // Carrier gone, move back to floating position
                                    lastChildPosition = -1
                                    banner.state = SlideOutBanner.AdState.FLOATING
                                    binding.adContainer.translationY = 0f
                                }
                            }

                        /* FIXED (within recycler) */
                        } else {
                            // A docked banner still in adContainer looks for a slot row that has
                            // risen to its level (row top minus recyclerHeight at or above the
                            // translation). For example, with recyclerHeight 1000 and translation
                            // -320, a slot whose top is at 680 gives -320, so the banner moves
                            // into that row.
                            if (banner.isDocked &&
                                banner.parent != null) {
                                // Look for an ad slot among the visible children
                                i = layoutManager.childCount
                                if (i >= 0) {
                                    var j = 0
                                    while (j <= i) {
                                        childView = layoutManager.getChildAt(j)
                                        if (childView != null &&
                                            layoutManager.getItemViewType(childView) == 4 &&
                                            childView.top - recyclerHeight <= binding.adContainer.translationY) {
                                            // Recorded so that the MOVED branch can find the slot
                                            // again after RecyclerView rebinds it.
                                            adPosition = layoutManager.getPosition(childView)
                                            // Shift to position
                                            if (banner.parent != null) {
                                                (banner.parent as ViewGroup).removeView(banner)
                                            }
                                            banner.moved()
                                            (childView as ViewGroup).addView(banner)
                                            adapter.setAdPosition(adPosition)
                                            adapter.banner = banner
                                            EventBus.getDefault().post(AdManager.EventShowBanner())
                                        }
                                        j++
                                    }
                                }
                                // If moved to position...
                                if (banner.isDocked) {
                                    // While still docked, the distance counts only after a slot
                                    // exists. A full list height of net scrolling, once the
                                    // impression has held, ends the ad.
                                    if (adSlotCreated) {
                                        scrollDistance += dy
                                    }
                                    if (abs(scrollDistance) >= recyclerHeight &&
                                        banner.isImpressionSatisfied) {
                                        cleanUpAd()
                                    }
                                }
                            // Otherwise, monitor...
                            } else if (banner.isMoved) {
                                // Count ads and do clean up if in place for a while
                                if (banner.isStale) {
                                    i = 0
                                    val count = layoutManager.childCount
                                    while (i < count) {
                                        childView = layoutManager.getChildAt(i)
                                        if (childView != null &&
                                            layoutManager.getItemViewType(childView) == 4) {
                                            break
                                        }
                                        i++
                                    }
                                    if (i >= count) {
                                        cleanUpAd()
                                        return
                                    }
                                }
                                // RecyclerView may bind a different view to the slot position
                                // after recycling, so the banner is moved into whichever view now
                                // holds adPosition.
                                if (adPosition > -1) {
                                    childView = layoutManager.findViewByPosition(adPosition)
                                    if (childView != null &&
                                        layoutManager.getItemViewType(childView) == 4 &&
                                        banner.parent != childView) {
                                        if (banner.parent != null) {
                                            (banner.parent as ViewGroup).removeView(banner)
                                        }
                                        (childView as ViewGroup).addView(banner)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })

        // The switcher reports a tab index, which changeScope maps through visibleScopes.
        binding.switcher.setListener { changeScope(it) }
        binding.modeSwitch.setOnClickListener { toggleMode() }
        binding.swipeRefresh.setOnRefreshListener(this)

        // Sets the initial tab labels and the mode icon for this view.
        displayPageCounts()
        updateUI()
    }

    override fun getTitle(context: Context): String? {
        return null
    }

    /**
     * The adapter reports that the end of the list has been reached. The next page arrives through
     * the scope's LiveData and loadIfCurrent.
     */
    override fun scrolledToEnd() {
        Mixtapes.INSTANCE.loadNextPage(currentScope)
    }

    fun scrollToTop() {
        // The header is restored here as well, because its alpha only changes on scroll events.
        layoutManager.scrollToPosition(0)
        binding.mixtapesHeader.alpha = 1f
        binding.mixtapesHeader.visibility = View.VISIBLE
    }

    override fun mixtapeClicked(mixtape: Mixtape, index: Int) {
        loadMixtapeFragment(mixtape, index)
    }

    override fun mixtapePurchase(mixtape: Mixtape) {
        Utils.openBrowserURL(activity, mixtape.PurchaseUrl)
    }

    fun findAndLoadMixtape(id: Int) {
        // Uses the adapter's loaded copy when it has one, opening it at index 0. Otherwise it
        // falls back to loading by id.
        adapter.findMixtape(id)?.also {
            loadMixtapeFragment(it, 0)
        } ?: loadMixtapeFragment(id)
    }


    // Ads -----------------------------------------------------------------------------------------------------------------

    fun cleanUpAd() {
        // Detaches and destroys the banner and clears the adapter's reference before resetAd,
        // which therefore only resets fields and containers. The timestamp starts the 5-second
        // wait checked before a new banner is created.
        if (banner != null) {
            if (banner?.parent != null) {
                (banner?.parent as ViewGroup).removeView(banner)
            }
            banner?.destroy()
            banner = null
            adapter.banner = null
        }
        resetAd()
        lastAdEvent = System.currentTimeMillis()
        EventBus.getDefault().post(AdManager.EventShowBanner())
    }

    /**
     * Receives the ads-initialized event on the main thread. Repeated calls are harmless, because
     * setupAds does nothing while a top banner exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdsInitialized(event: AdManager.EventAdsInitialized) {
        setupAds()
    }

    fun setupAds() {
        // Set-up ad
        if (topBanner == null && NimbusAds.INSTANCE.enabled) {
            if (AdManager.INSTANCE.adsAreEnabled("mixtape_list_banner")) {
                topBanner = NimbusBanner(
                    requireContext(),
                    binding.topAd,
                    NimbusAds.AdType.BANNER,
                    "mixtape_list_banner",
                    1.toByte(),
                    NimbusAds.INSTANCE.refreshIntervalFooter
                )
                topBanner?.loadOnce()
            }
        }
    }

    fun refreshAds() {}

    override fun viewPagerDragging(dragging: Boolean) {
        // Disables pull-to-refresh while the pager is being dragged, so a drag there cannot start
        // a refresh.
        binding.swipeRefresh.setEnabled(!dragging)
    }

    /**
     * LinearLayout that holds one 300 by 250 dp ad and starts loading it as soon as it is
     * constructed. Its timestamps (0 means the event has not happened yet) back the flags the
     * fragment reads. The fragment sets state through docked, moved and opening, or directly.
     */
    class SlideOutBanner(context: Context?) : LinearLayout(context) {
        /**
         * Only a weak reference to the controller is kept, so this view does not hold it strongly.
         */
        private var mController: WeakReference<AdController>? = null
        private var request: NimbusAdRequest? = null

        var state = AdState.FLOATING
        var channel = AdChannel.PRIMARY
        /**
         * Placement name used in the enabled check, the Nimbus request and every posted ad event.
         */
        val position = "list_square"

        /**
         * Epoch milliseconds, each 0 until its event occurs.
         */
        var requestedAt: Long = 0
        var erroredAt: Long = 0
        var loadedAt: Long = 0
        var renderedAt: Long = 0
        var impressionAt: Long = 0
        var movedAt: Long = 0
        var dockedAt: Long = 0

        var adView: DTBAdView? = null

        init {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            // Loading starts here, so creating the view already sends the request.
            load()
        }

        fun load() {
            // Only one request per instance. If ads are off for this placement, requestedAt stays
            // 0, so neither timeout clause in isTimedOut can become true.
            if (requestedAt == 0L) {
                if (AdManager.INSTANCE.adsAreEnabled(position)) {
                    requestedAt = System.currentTimeMillis()
                    Events.postAdEvent(Events.AdEvent.LOADING, Events.AdNetwork.NIMBUS, position, "")
                    // The DTB path is used only when it is enabled and set as primary; otherwise
                    // loadNimbus is used.
                    if (AdManager.INSTANCE.amazonEnabled && AdManager.INSTANCE.isAmazonPrimary) {
                        loadFallback()
                    } else {
                        loadNimbus()
                    }
                }
            }
        }

        /**
         * True from 2.5 s after the impression timestamp.
         */
        val isImpressionSatisfied: Boolean
            get() = impressionAt > 0 && System.currentTimeMillis() - impressionAt > 2500

        /**
         * && binds tighter than ||, so this is true when the ad is not rendered and an error is
         * over 10 s old, or when a request is over 30 s old with nothing rendered. For example,
         * with a request at t and an error at t+5 s, it becomes true at t+15 s.
         */
        val isTimedOut: Boolean
            get() = (renderedAt == 0L
                    && erroredAt > 0
                    && System.currentTimeMillis() - erroredAt > 10000
                    || (requestedAt > 0
                    && System.currentTimeMillis() - requestedAt > 30000 && renderedAt == 0L))
        /**
         * The fragment uses this to choose between its floating branch and its in-list branch.
         */
        val isFixed: Boolean
            get() = state == AdState.DOCKED || state == AdState.MOVED
        val isMoved: Boolean
            get() = state == AdState.MOVED
        /**
         * The clock starts at moved(); a banner is stale 30 s later.
         */
        val isStale: Boolean
            get() = movedAt > 0 && System.currentTimeMillis() - movedAt > 30000
        val isDocked: Boolean
            get() = state == AdState.DOCKED
        val isOpening: Boolean
            get() = state == AdState.OPENING

        /**
         * Releases the controller and the DTB view, if any. The fields are nulled, so a second
         * call does nothing.
         */
        fun destroy() {
            mController?.get()?.destroy()
            mController = null
            adView?.let { removeView(it); it.destroy() }
            adView = null
        }

        fun loadFallback() {
            // Clears any earlier ad before requesting a new one.
            destroy()
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            // Add webview
            channel = AdChannel.FALLBACK
            val adSize = DTBAdSize(
                300,
                250,
                "APS_SLOT_UUID_PLACEHOLDER"
            )

            // Load ad fallback ad...
            val container = this
            val builder = DTBAdRequest(DTBAdNetworkInfo(DTBAdNetwork.CUSTOM_MEDIATION))
            builder.setSizes(adSize)
            builder.loadAd(object : DTBAdCallback {
                override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                    SDKUtilities.getPricePoint(dtbAdResponse)
                    // Bid info from the response becomes the markup passed to fetchAd below.
                    val html = SDKUtilities.getBidInfo(dtbAdResponse)
                    // A previous DTB view is detached and destroyed before the new one replaces
                    // it.
                    if (adView != null && adView?.parent != null) {
                        container.removeView(adView)
                    }
                    adView?.destroy()
                    adView = DTBAdView(
                        context,
                        object : DTBAdBannerListener {
                            override fun onAdOpen(view: View?) {}
                            override fun onAdLeftApplication(view: View?) {}
                            override fun onAdFailed(view: View?) {
                                // Feeds the 10-second error clause of isTimedOut.
                                erroredAt = System.currentTimeMillis()
                            }

                            override fun onAdLoaded(view: View?) {

                                // Adjust sizing
                                layoutParams = LayoutParams(
                                    Utils.dpToPixel(
                                        context,
                                        300f
                                    )
                                    .toInt(),
                                    Utils.dpToPixel(
                                        context,
                                        250f
                                    )
                                    .toInt()
                                )
                                // Setting renderedAt lets the scroll listener begin sliding the
                                // banner.
                                renderedAt = System.currentTimeMillis()
                                loadedAt = System.currentTimeMillis()

                                // Mark impression 2s after
                                val handler = Handler()
                                // On this path the impression is set on a 2 s timer rather than by
                                // an SDK callback, so isImpressionSatisfied turns true about 4.5 s
                                // after load.
                                handler.postDelayed(
                                    { impressionAt = System.currentTimeMillis() },
                                    2000
                                )
                            }

                            override fun onAdClosed(view: View?) {
                            }

                            override fun onAdClicked(view: View?) {
                            }

                            override fun onImpressionFired(view: View?) {
                            }
                        }
                    )
                    adView?.fetchAd(html)
                    // Converts the slot's dp size to pixels for the view's layout params.
                    val width = Utils.dpToPixel(
                        context,
                        adSize.width.toFloat()
                    ).toInt()
                    val height = Utils.dpToPixel(
                        context,
                        adSize.height.toFloat()
                    ).toInt()
                    val params = LayoutParams(width, height)
                    container.addView(adView, params)
                }

                override fun onFailure(adError: AdError) {
                    erroredAt = System.currentTimeMillis()
                }
            })
        }

        /**
         * Requests a SQUARE ad for this placement and renders it into this view.
         */
        fun loadNimbus() {
            request = NimbusAds.INSTANCE.requestAd(
                NimbusAds.AdType.SQUARE,
                position,
                3.toByte()
            )
            NimbusAds.INSTANCE.renderAd(request!!, 30, this, object : AdRenderManager.Listener {
                override fun onAdResponse(nimbusResponse: NimbusResponse) {}

                // The banner is sized to 300 by 250 dp and keeps the controller weakly. renderedAt
                // is not set here; it waits for the first ad event after the controller's view has
                // a non-zero height.
                override fun onAdRendered(controller: AdController) {
                    Events.postAdEvent(Events.AdEvent.FILLED, Events.AdNetwork.NIMBUS, position, "")

                    // Adjust sizing (nimbus can be odd sized)
                    layoutParams = LayoutParams(
                        Utils.dpToPixel(
                            context,
                            300f
                        )
                        .toInt(),
                        Utils.dpToPixel(
                            context,
                            250f
                        )
                        .toInt()
                    )
                    mController = WeakReference(controller)
                    controller.listeners.add(object : AdController.Listener {
                        override fun onAdEvent(adEvent: AdEvent) {
                            Events.postAdEvent(Events.AdEvent.EVENT, Events.AdNetwork.NIMBUS, position, adEvent.name)

                            if (renderedAt == 0L && controller.view != null && controller.view?.height!! > 0) {
                                // Adjust sizing (nimbus can be odd sized)
                                layoutParams = LayoutParams(
                                    Utils.dpToPixel(
                                        context,
                                        300f
                                    )
                                    .toInt(),
                                    Utils.dpToPixel(
                                        context,
                                        250f
                                    )
                                    .toInt()
                                )
                                renderedAt = System.currentTimeMillis()
                                if (movedAt > 0) {
                                }
                            }
                            // LOADED records loadedAt. IMPRESSION records impressionAt, which
                            // starts the 2.5 s clock of isImpressionSatisfied.
                            if (adEvent === AdEvent.LOADED) {
                                Events.postAdEvent(Events.AdEvent.LOADED, Events.AdNetwork.NIMBUS, position, "")
                                loadedAt = System.currentTimeMillis()
                            } else if (adEvent === AdEvent.IMPRESSION) {
                                Events.postAdEvent(Events.AdEvent.IMPRESSION, Events.AdNetwork.NIMBUS, position, "")
                                impressionAt = System.currentTimeMillis()
                            }
                        }

                        override fun onError(error: NimbusError) {
                            Events.postAdEvent(Events.AdEvent.ERROR, Events.AdNetwork.NIMBUS, position, "listener: " + (error.message ?: ""))
                        }
                    })
                }

                // Errors on this path are only posted as events and do not set erroredAt, so a
                // failed Nimbus load times out through the 30 s request clause.
                override fun onError(error: NimbusError) {
                    Events.postAdEvent(Events.AdEvent.ERROR, Events.AdNetwork.NIMBUS, position, error.message ?: "")
                }
            })
        }

        /**
         * FLOATING means the banner rests in adContainer. OPENING means it slides up with a
         * carrier. DOCKED means it is fully revealed at the docked offset. MOVED means it sits
         * inside a list slot.
         */
        enum class AdState {
            FLOATING, OPENING, DOCKED, MOVED
        }

        /**
         * FALLBACK is set by loadFallback; PRIMARY is the default.
         */
        enum class AdChannel {
            PRIMARY, FALLBACK
        }

        fun docked() {
            // dockedAt is recorded when the banner docks.
            state = AdState.DOCKED
            dockedAt = System.currentTimeMillis()
        }

        fun moved() {
            // movedAt starts the 30 s stale clock read by isStale.
            state = AdState.MOVED
            movedAt = System.currentTimeMillis()
            EventBus.getDefault().post(AdManager.EventShowBanner())
        }

        fun opening() {
            // Unlike docked and moved, no timestamp is kept for this state.
            state = AdState.OPENING
        }
    }
}
