/*
 * Shows the compact comment preview: a comment list, a write-comment prompt, a show-comments
 * button, a notification strip, a real-time typing or blitz strip, and slots for a banner ad and a
 * web ad. Most screen changes come from PreConversationViewModel observers registered in onCreate.
 * Taps and scroll callbacks go back to the view model or become ConversationActivity and
 * NotificationsActivity intents. Theme params and the list adapter are built in onAttach, so they
 * exist before onCreateView themes the layout and onViewCreated wires the views. Visibility of the
 * comments button and of both ad frames is detected with ViewTreeObserver listeners; the web ad
 * page can call back into this fragment through a JavaScript bridge.
 */
package landaZo.core.presentation.flow.lorrazo

import adevents.AdsPayload
import adtargeting.AdsCustomParam
import advertisement.AdsController
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import comments.PreConversationAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import model.AdRequest
import model.CommentAction
import model.ConversationOrigin
import notifications.NotificationAnimator
import options.ConversationOptions
import realtime.RealTimeState
import realtime.RealTimeType
import scrolling.ScrollListener
import settings.ButtonOnlyMode
import settings.ConversationHeightListener
import landaZo.core.R
import landaZo.core.LandaZoSdkManager
import landaZo.core.data.remote.model.CreateCommentInfo
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.domain.model.AdTagComponent
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.config.AdsWebViewData
import landaZo.core.presentation.flow.conversation.ConversationActivity
import landaZo.core.presentation.flow.notifications.NotificationsActivity
import landaZo.core.view.LorraZoLayout
import landaZo.core.view.UserOnlineIndicatorView
import landaZo.core.view.notificationsview.NotificationCounterTextView
import landaZo.core.view.typingview.RealTimeAnimationController
import landaZo.core.view.typingview.RealTimeLayout
import theme.ThemeParams
import util.ContextHelper
import util.ResourceProvider
import util.applyTextColor
import util.applyTheme
import util.copyText
import util.dpToPx
import util.getThemeRes
import util.hideView
import util.loadAvatar
import util.openUrl
import util.openWebPage
import util.showCommentActions
import util.showCommentOptionsDialog
import util.showDeleteDialog
import util.showInfoDialog
import util.showView
import viewmodels.PreConversationViewModel

/**
 * The fragment keeps only a little state in fields: the adapter, the optional height listener, the
 * real-time controller, the current web ad view and the theme. Most views are looked up by id from
 * the current view each time they are needed, instead of being held in fields across view
 * recreation.
 */
class LorraZoFragment :
    BaseFragment<PreConversationViewModel>(R.layout.landazo_core_fragment_pre_conversation) {
    /**
     * Built in onAttach and attached to the RecyclerView in setupViews. It is set to null in
     * onDestroy. Every use goes through ?., so calls made after onDestroy do nothing.
     */
    private var adapter: PreConversationAdapter? = null
    /**
     * Reaches the LorraZoLayout only if it is set before onViewCreated runs; a later call just
     * stores it. It is cleared in onDestroyView.
     */
    private var heightListener: ConversationHeightListener? = null
    /**
     * Makes sure onCommentsVisible is reported only once until resetScrollState clears it again.
     * It becomes true the first time the show-comments button is found on screen, and
     * resetScrollState clears it on scroll end and on pause.
     */
    private var scrollToTopPending = false
    /**
     * The WebView made by showWebAd, with this fragment registered on it as the JavaScript bridge.
     * It is null when no web ad is shown and after hideWebView, which turns a later showWebView
     * call into a no-op.
     */
    private var adWebView: WebView? = null
    /**
     * Created in setupRealTime during onViewCreated. Every call goes through ?., so nothing
     * happens before the view is set up.
     */
    private var realTimeController: RealTimeAnimationController? = null
    /**
     * Holds the default theme until onAttach replaces it with the theme from the conversation
     * options. It is read by onCreateView, the dialogs and every intent this fragment builds.
     */
    private var themeParams: ThemeParams = ThemeParams.default()
    /**
     * Cleared in onDestroyView and just before the notification hide animation starts.
     */
    private val notificationAnimator = NotificationAnimator()

    /**
     * Handed to the LorraZoLayout in setupLayoutListener. Both scroll directions report a scroll
     * to the view model, but only scrolling down also asks it to hide the comments button.
     */
    private val scrollListener =
        object : ScrollListener {
            override fun onScrollEnd() {
                // Hides the real-time strip and clears the scroll state, so the comments button
                // can be counted as visible again on the next pass.
                realTimeController?.hide()
                resetScrollState()
                viewModel.onScrollEnd()
            }

            override fun onScrollUp() {
                viewModel.onLorraZoScrolled()
            }

            override fun onScrollDown() {
                viewModel.onLorraZoScrolled()
                viewModel.hideCommentsButton()
            }
        }

    /**
     * Looked up through ViewModelProvider on every access. The provider keeps one
     * PreConversationViewModel per fragment store, so repeated reads return the same instance.
     */
    override val viewModel: PreConversationViewModel
        get() = ViewModelProvider(this, viewModelFactory()).get(PreConversationViewModel::class.java)

    /**
     * Added to the button's tree observer by startScrollTracking on resume and removed in onPause.
     * Every scroll of the tree re-runs the visibility check.
     */
    private val buttonScrollListener =
        ViewTreeObserver.OnScrollChangedListener {
            checkCommentsButtonVisible()
        }

    /**
     * This listener and adLayoutListener run the same check from two triggers, scrolling and
     * layout passes, so the banner is noticed even if it appears on screen without a scroll.
     * Whichever one first finds part of the frame on screen reports onAdVisible and removes both
     * listeners, so each registration reports at most once.
     */
    private val adScrollListener =
        ViewTreeObserver.OnScrollChangedListener {
            val rect = Rect()
            view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_ad_view)?.let {
                // getGlobalVisibleRect returns true when any part of the frame is on screen. The
                // rectangle it fills in is not used.
                if (it.getGlobalVisibleRect(rect)) {
                    viewModel.onAdVisible()
                    removeAdListeners()
                }
            }
        }

    private val adLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_ad_view)?.let {
                if (it.getGlobalVisibleRect(rect)) {
                    viewModel.onAdVisible()
                    removeAdListeners()
                }
            }
        }

    /**
     * Same two-trigger scheme for the web ad frame, reporting onWebAdVisible instead. The pair is
     * registered by showWebView after the frame is shown.
     */
    private val webAdScrollListener =
        ViewTreeObserver.OnScrollChangedListener {
            val rect = Rect()
            view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_web_ad_view)?.let {
                if (it.getGlobalVisibleRect(rect)) {
                    viewModel.onWebAdVisible()
                    removeWebAdListeners()
                }
            }
        }

    private val webAdLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_web_ad_view)?.let {
                if (it.getGlobalVisibleRect(rect)) {
                    viewModel.onWebAdVisible()
                    removeWebAdListeners()
                }
            }
        }

    /**
     * Called by the listeners themselves, by showLorraZoAd before it adds the listeners again, and
     * by onPause. Without a view, nothing is removed.
     */
    private fun removeAdListeners() {
        view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_ad_view)
            ?.viewTreeObserver
            ?.removeOnScrollChangedListener(adScrollListener)
        view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_ad_view)
            ?.viewTreeObserver
            ?.removeOnGlobalLayoutListener(adLayoutListener)
    }

    private fun removeWebAdListeners() {
        view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_web_ad_view)
            ?.viewTreeObserver
            ?.removeOnScrollChangedListener(
                webAdScrollListener,
            )
        view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_web_ad_view)
            ?.viewTreeObserver
            ?.removeOnGlobalLayoutListener(
                webAdLayoutListener,
            )
    }

    fun setConversationHeightListener(listener: ConversationHeightListener) {
        heightListener = listener
    }

    /**
     * The scroll listener and real-time controller are attached first, then the list and text
     * styles. The options are passed to the view model before the click handlers are set, and the
     * theme is applied last over every themed container.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a listener set before this point reaches the layout.
        heightListener?.let {
            requireView().findViewById<LorraZoLayout>(R.id.lorraZoContainer)
                .setHeightListener(it)
        }
        setupLayoutListener()
        setupRealTime()
        setupViews()
        // Reads the same argument bundle that onAttach already read for the theme; a missing
        // bundle still goes through fromBundle.
        val options = ConversationOptions.fromBundle(arguments?.getBundle(CONVERSATION_OPTION_KEY))
        viewModel.setConversationOptions(options)
        setupClickListeners()
        applyTheme(
            themeParams,
            requireView().findViewById<LorraZoLayout>(R.id.lorraZoContainer),
            requireView().findViewById<RealTimeLayout>(R.id.landazo_core_layout_real_time),
            requireView().findViewById<NotificationCounterTextView>(R.id.landazo_core_notification_counter),
            requireView().findViewById<FrameLayout>(R.id.landazo_core_publisher_ad_view),
            requireView().findViewById<FrameLayout>(R.id.landazo_core_publisher_web_ad_view),
            requireView().findViewById<View>(R.id.landazo_core_item_community_question_view),
        )
        // The online indicator's outer stroke is changed only in dark mode; in light mode it keeps
        // the colour from the layout.
        if (themeParams.isDarkMode(view.context)) {
            requireView().findViewById<View>(R.id.landazo_core_layout_avatar)
                .findViewById<UserOnlineIndicatorView>(R.id.landazo_core_user_online_indicator)
                .setOuterStrokeColor(themeParams.outerStrokeColor)
        }
    }

    private fun setupLayoutListener() {
        requireView().findViewById<LorraZoLayout>(R.id.lorraZoContainer)
            .setListener(scrollListener)
    }

    private fun setupRealTime() {
        // The controller is tied to the fragment lifecycle. The first callback sends real-time
        // type changes to the view model; the second opens the full conversation with the
        // OPEN_BLITZ origin.
        realTimeController =
            RealTimeAnimationController(
                lifecycle,
                requireView().findViewById<RealTimeLayout>(R.id.landazo_core_layout_real_time),
                R.id.landazo_core_layout_typing,
                R.id.landazo_core_text_typing_view,
                R.id.landazo_core_text_typing_count,
                R.id.landazo_core_text_blitz,
                { type -> viewModel.onRealTimeTypeChanged(type) },
                { openConversationWithoutComment() },
            )
    }

    @SuppressLint("RestrictedApi")
    private fun setupViews() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.landazo_core_recycler_view)
        recyclerView.run {
            adapter = this@LorraZoFragment.adapter
            // The list never scrolls by itself and nested scrolling is off, so all scrolling is
            // left to the enclosing LorraZoLayout.
            layoutManager =
                object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean = false
                }
            isNestedScrollingEnabled = false

            // With no item animator, updates pushed through onComments redraw rows without change
            // or move animations.
            itemAnimator = null
        }

        // Moves the banner frame to the top of its parent's child order, so it draws above any
        // siblings it overlaps.
        requireView().findViewById<FrameLayout>(R.id.landazo_core_publisher_ad_view).bringToFront()
        // Without a context, the write-comment and community-question styles are skipped.
        context?.let { ctx ->
            val isDarkMode = themeParams.isDarkMode(ctx)
            viewModel.applyReadabilityStyle(
                requireView().findViewById<TextView>(R.id.landazo_core_text_write_comment),
                isDarkMode,
            )
            updateCommunityQuestionStyle()
        }
    }

    /**
     * Called from setupViews and again each time the community question text changes, so the style
     * follows the new text.
     */
    private fun updateCommunityQuestionStyle() {
        context?.let { ctx ->
            val questionLabel =
                requireView()
                    .findViewById<View>(R.id.landazo_core_item_community_question_view)
                    .findViewById<TextView>(R.id.question_lbl)
            viewModel.applyCommunityQuestionStyle(questionLabel, themeParams.isDarkMode(ctx))
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.landazo_core_text_write_comment).setOnClickListener {
            addComment(viewModel.createCommentInfo())
        }
        requireView().findViewById<View>(R.id.landazo_core_layout_avatar)
            .findViewById<ImageView>(R.id.landazo_core_avatar).setOnClickListener {
                activity?.let { viewModel.openUserProfile(it, themeParams) }
            }
        // The real-time strip is stopped before the comments open. The post id falls back to
        // "default" when the argument is missing.
        requireView().findViewById<AppCompatButton>(R.id.landazo_core_button_show_comments).setOnClickListener {
            realTimeController?.stop()
            viewModel.openComments(arguments?.getString(POST_ID) ?: "default")
        }
        requireView().findViewById<TextView>(R.id.landazo_core_text_terms).setOnClickListener {
            viewModel.onTermsClicked()
        }
        requireView().findViewById<TextView>(R.id.landazo_core_text_privacy).setOnClickListener {
            viewModel.onPrivacyClicked()
        }
        requireView().findViewById<TextView>(R.id.landazo_core_text_add_landazo).setOnClickListener {
            viewModel.onPoweredByClicked()
        }
        requireView().findViewById<AppCompatButton>(R.id.btnPreConvRetry).setOnClickListener {
            viewModel.onRetryClicked()
        }
        requireView().findViewById<View>(R.id.landazo_core_notification_layout).setOnClickListener {
            // Does nothing when conversationId is null, because return@let leaves the block before
            // an activity is started.
            context?.let { ctx ->
                val conversationId =
                    this@LorraZoFragment.conversationId ?: return@let
                NotificationsActivity.start(ctx, conversationId, themeParams)
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.landazo_core_notification_close).setOnClickListener {
            viewModel.onNotificationClosed()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach. The adapter built below reads viewModel, and with
        // it viewModelFactory(), while the fragment is still attaching.
        LandaZoSdkManager
            .getInstance()
            .appComponent
            ?.inject(this)
        super.onAttach(context)
        val options =
            ConversationOptions.fromBundle(
                arguments?.getBundle(CONVERSATION_OPTION_KEY),
            )
        // The theme is stored here, so it is ready before onCreateView picks the theme resource
        // used for inflation.
        themeParams = options.theme()
        val labelConfigProvider = { labels: CommentLabels -> viewModel.buildLabelConfig(labels) }
        val translationOverridesProvider = { viewModel.translationOverrides() }

        adapter =
            PreConversationAdapter(
                { action ->
                    when (action.type) {
                        CommentAction.COPY_MESSAGE_TEXT -> copyComment(action.comment)
                        CommentAction.REPLY -> replyToCommentWithParent(action.comment)
                        CommentAction.NAVIGATE_TO_COMMENT ->
                            viewModel.navigateToComment(
                                arguments?.getString(POST_ID) ?: "default",
                                action.comment,
                            )
                        else -> {
                            if (isAdded) {
                                viewModel.onCommentAction(context, action, themeParams)
                            }
                        }
                    }
                },
                ResourceProvider(context),
                options.theme(),
                {},
                viewModel,
                labelConfigProvider,
                translationOverridesProvider,
                {},
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The real-time and ad observers that use an explicit owner are bound to the fragment
        // itself. They are registered here once per fragment instance, before the conversation
        // options and the id are handed to the view model.
        super.onCreate(savedInstanceState)
        startLorraZo()
        observeViewModel()
        viewModel.loadConversationOptions()
        viewModel.setConversationId(arguments?.getString(POST_ID) ?: "default")
    }

    private fun startLorraZo() {
        viewModel.loadLorraZo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout is inflated with a context themed by getThemeRes(themeParams), which relies
        // on onAttach having set themeParams. It returns null when there is no activity or
        // ContextHelper.wrap gives null; with a null view, the framework does not call
        // onViewCreated.
        return activity?.let {
            val themedContext =
                ContextHelper.wrap(it)?.let { context -> ContextThemeWrapper(it, getThemeRes(themeParams, context)) }
            themedContext?.let { wrapper ->
                inflater.cloneInContext(wrapper)
                    ?.inflate(R.layout.landazo_core_fragment_pre_conversation, container, false)
            }
        }
    }

    override fun onDestroy() {
        // The adapter is released, and the view model gets both stop hooks before the base class
        // tears down.
        adapter = null
        viewModel.onStopView()
        viewModel.onStopCleanup()
        super.onDestroy()
    }

    /**
     * The view is still attached here, so requireView works. The layout's listeners are cleared,
     * the ads controller is destroyed, and the bridge is taken off the current web view.
     */
    override fun onDestroyView() {
        heightListener = null
        viewModel.onViewDestroyed()
        notificationAnimator.clear()
        requireView().findViewById<LorraZoLayout>(R.id.lorraZoContainer)
            .clearListeners()
        adsController().onDestroy()
        adWebView?.removeJavascriptInterface(WEB_JAVASCRIPT_INTERFACE_NAME)
        super.onDestroyView()
    }

    /**
     * Called by the ad page through the JavaScript bridge, on a WebView thread rather than the
     * main thread. The controller is told right away, while the layout work is posted to the main
     * dispatcher through MainScope.
     */
    @JavascriptInterface
    fun showWebView() {
        adsController().onWebViewShown()
        MainScope().launch {
            // After hideWebView has cleared adWebView, a late call from the page changes nothing.
            if (adWebView != null) {
                view?.findViewById<LorraZoLayout>(R.id.lorraZoContainer)
                    ?.let { layout ->
                        view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_web_ad_view)?.visibility =
                            View.INVISIBLE
                        // Rewires the vertical order to banner, then web ad, then title. The web
                        // ad top is 16 dp below the banner, and the title top is 16 dp below the
                        // web ad, both converted with dpToPx.
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(layout)
                        constraintSet.clear(R.id.landazo_core_publisher_web_ad_view, TOP)
                        constraintSet.connect(
                            R.id.landazo_core_publisher_web_ad_view,
                            TOP,
                            R.id.landazo_core_publisher_ad_view,
                            BOTTOM,
                            layout.context.dpToPx(16),
                        )
                        constraintSet.clear(R.id.landazo_core_text_view, TOP)
                        constraintSet.connect(
                            R.id.landazo_core_text_view,
                            TOP,
                            R.id.landazo_core_publisher_web_ad_view,
                            BOTTOM,
                            layout.context.dpToPx(16),
                        )
                        constraintSet.applyTo(layout)
                        view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_web_ad_view)?.showView()
                        // The visibility listeners are added only after the frame is shown, so the
                        // first layout pass can already report it.
                        view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_web_ad_view)
                            ?.viewTreeObserver
                            ?.addOnGlobalLayoutListener(webAdLayoutListener)
                        view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_web_ad_view)
                            ?.viewTreeObserver
                            ?.addOnScrollChangedListener(webAdScrollListener)
                    }
            }
        }
    }

    /**
     * Also called from onPause on the main thread. Even then, the work is posted rather than run
     * inline. Removing the bridge and clearing adWebView stops the page from showing the frame
     * again.
     */
    @JavascriptInterface
    fun hideWebView() {
        MainScope().launch {
            view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_web_ad_view)?.hideView()
            adWebView?.removeJavascriptInterface(WEB_JAVASCRIPT_INTERFACE_NAME)
            adWebView = null
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumeView()
        requireView().findViewById<LorraZoLayout>(R.id.lorraZoContainer).let {
            val rect = Rect()
            // Reports whether any part of the container is on screen at resume, together with the
            // separate isVisibleOnScreen result.
            viewModel.setVisibleState(it.getGlobalVisibleRect(rect), true)
            viewModel.setVisibleCallback(it.isVisibleOnScreen())
        }
        // Checks once right away, then again on every scroll, until the button is found visible.
        startScrollTracking()
        // These three observers are added on every resume and removed in onPause, so at most one
        // of each is active at a time.
        viewModel.realTimeState.observe(this, Observer { state ->
            if (state == RealTimeState.SHOW) {
                realTimeController?.show()
            } else {
                realTimeController?.hide()
            }
        })
        observe(viewModel.realTimeInfo) { info ->
            realTimeController?.onRealTimeInfoChanged(info)
            // Blitz shows a plural message in which blitzCounter is both the quantity and the
            // format argument. For example, 3 selects the plural form and inserts 3, while 1
            // selects the singular form.
            if (info.realTimeType == RealTimeType.BLITZ) {
                requireView().findViewById<AppCompatTextView>(R.id.landazo_core_text_blitz).text =
                    resources.getQuantityString(
                        R.plurals.landazo_core_blitz_message_number,
                        info.blitzCounter,
                        info.blitzCounter,
                    )
            } else {
                // Any other type shows the typing count, with the number passed as a string into
                // the format.
                requireView().findViewById<AppCompatTextView>(R.id.landazo_core_text_typing_count).text =
                    getString(R.string.landazo_core_typing_now, info.typingCounter.toString())
            }
        }
        observe(viewModel.realTimeAvailability) {
            // The controller is released only when neither blitz nor typing is available; if
            // either one is available, nothing happens.
            if (!it.isBlitzAvailiable && !it.isTypingAvailiable) {
                realTimeController?.release()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The listeners registered during resume are removed here, so the view tree holds none
        // while the fragment is paused.
        requireView().findViewById<AppCompatButton>(R.id.landazo_core_button_show_comments)
            .viewTreeObserver
            .removeOnScrollChangedListener(buttonScrollListener)
        resetScrollState()
        viewModel.onPauseView()
        removeAdListeners()
        removeWebAdListeners()
        // The web ad is torn down on every pause. A later webAdData emission has to create a new
        // WebView through showWebAd.
        hideWebView()
        viewModel.realTimeInfo.removeObservers(this)
        viewModel.realTimeState.removeObservers(this)
        viewModel.realTimeAvailability.removeObservers(this)
    }

    private fun startScrollTracking() {
        // Checks once before listening, so a button that is already on screen at resume counts
        // without any scroll.
        checkCommentsButtonVisible()
        requireView().findViewById<AppCompatButton>(R.id.landazo_core_button_show_comments)
            .viewTreeObserver
            .addOnScrollChangedListener(buttonScrollListener)
    }

    /**
     * Lets the comments button be reported visible again on the next checkCommentsButtonVisible
     * call.
     */
    private fun resetScrollState() {
        viewModel.resetCommentScrollState()
        scrollToTopPending = false
    }

    private fun observeViewModel() {
        observe(viewModel.user) { user ->
            val avatarLayout = requireView().findViewById<View>(R.id.landazo_core_layout_avatar)
            avatarLayout.context?.let { context ->
                context.loadAvatar(user.imageId, avatarLayout.findViewById<ImageView>(R.id.landazo_core_avatar))
            }
            // The adapter is told about the user id only when it is non-null.
            user.id?.let { adapter?.onUserIdChanged(it) }
        }
        viewModel.bindLifecycleOwner(this)

        observe(viewModel.textColor) { textColor ->
            adapter?.onTextColorChanged(textColor)
            requireView().findViewById<AppCompatButton>(R.id.landazo_core_button_show_comments).applyTextColor(textColor)
            requireView().findViewById<AppCompatButton>(R.id.btnPreConvRetry).applyTextColor(textColor)
        }
        observe(viewModel.publisherName) {
            adapter?.onPublisherName(it)
        }
        observe(viewModel.addCommentVisible) {
            requireView().findViewById<ConstraintLayout>(R.id.landazo_core_layout_add_comment).apply {
                visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        // A loaded conversation hides the error layout that errorState may have shown. It then
        // fills the count from the localized template, using String.format with messagesCount.
        observe(viewModel.conversation) {
            requireView().findViewById<View>(R.id.landazo_core_layout_error).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.landazo_core_text_comments_count)
                .let { commentsCountText ->
                    commentsCountText.text =
                        String.format(
                            getString(R.string.landazo_core_comments_count_pre_conversation),
                            it.messagesCount,
                        )
                    context?.let { ctx ->
                        val isDarkMode = themeParams.isDarkMode(ctx)
                        viewModel.applyTitleStyle(
                            requireView().findViewById<TextView>(R.id.landazo_core_text_view),
                            isDarkMode,
                        )
                        viewModel.applyCommentsCountStyle(commentsCountText, isDarkMode)
                    }
                }
        }
        observe(viewModel.readOnly) {
            // Only true hides the add-comment row and shows the disclaimer. False or null leaves
            // those views as they are, and only the adapter is told.
            if (it == true) {
                requireView().findViewById<ConstraintLayout>(R.id.landazo_core_layout_add_comment).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.landazo_core_read_only_disclaimer).visibility =
                    View.VISIBLE
            }
            adapter?.onReadOnlyChanged(it)
        }
        observe(viewModel.communityGuidelines) { guidelines ->
            if (guidelines != null) {
                requireView().findViewById<View>(R.id.landazo_core_layout_community_guidelines).apply {
                    val textView = findViewById<TextView>(R.id.landazo_core_text_community_guidelines)
                    viewModel.setCommunityGuidelines(themeParams.isDarkMode(context), textView, guidelines)
                    applyTheme(themeParams, this)
                }
            }
        }
        observe(viewModel.communityGuidelinesVisible) {
            // The same visibility is applied to the guidelines layout and to its separator, so the
            // separator never stays behind alone.
            val visibility: Int = if (it) View.VISIBLE else View.GONE
            requireView().findViewById<View>(R.id.landazo_core_layout_community_guidelines).visibility = visibility
            requireView().findViewById<View>(R.id.landazo_core_separator_community_guidelines).visibility = visibility
        }
        observe(viewModel.communityQuestion) {
            requireView().findViewById<View>(R.id.landazo_core_item_community_question_view)
                .findViewById<TextView>(R.id.question_lbl).text = it
            updateCommunityQuestionStyle()
        }
        observe(viewModel.communityQuestionVisible) {
            requireView().findViewById<View>(R.id.landazo_core_item_community_question_view)
                .let { view ->
                    view.visibility = if (it) View.VISIBLE else View.GONE
                }
        }
        observe(viewModel.toastMessage) {
            // A URL is opened only when getContentIfNotHandled returns one. A null result, for
            // example on a second delivery of the same event, opens nothing.
            it.getContentIfNotHandled()?.let { url ->
                context?.let { ctx -> ctx.openUrl(url) }
            }
        }
        // These two events only toggle the button's visibility; their values are not used.
        observe(viewModel.showCommentsButtonHidden) {
            requireView().findViewById<AppCompatButton>(R.id.landazo_core_button_show_comments).visibility =
                View.GONE
        }
        observe(viewModel.showCommentsButtonShown) {
            requireView().findViewById<AppCompatButton>(R.id.landazo_core_button_show_comments).visibility =
                View.VISIBLE
        }
        observe(viewModel.commentsButtonText) { buttonText ->
            requireView().findViewById<AppCompatButton>(R.id.landazo_core_button_show_comments).let { button ->
                button.text = buttonText
                context?.let { ctx ->
                    viewModel.applyShowCommentsButtonStyle(button, themeParams.isDarkMode(ctx))
                }
            }
        }
        observe(viewModel.writeCommentText) {
            requireView().findViewById<TextView>(R.id.landazo_core_text_write_comment).apply {
                text = it
            }
        }
        // An error hides the notification strip, the add-comment row and the show-comments button,
        // then shows the error layout. The conversation observer above hides that layout again.
        observe(viewModel.errorState) {
            requireView().findViewById<View>(R.id.landazo_core_notification_layout).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.landazo_core_layout_add_comment).visibility =
                View.GONE
            requireView().findViewById<AppCompatButton>(R.id.landazo_core_button_show_comments).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.landazo_core_layout_error).visibility =
                View.VISIBLE
        }
        observe(viewModel.openNotificationsUrl) {
            activity?.let { activity ->
                activity.openWebPage(it)
            }
        }
        observe(viewModel.lorraZoHidden) {
            // Hides the whole container; no observer in this fragment makes it visible again.
            requireView().findViewById<LorraZoLayout>(R.id.lorraZoContainer).visibility = View.GONE
        }
        observe(viewModel.comments) {
            adapter?.onComments(it)
        }
        // Each ads payload places and loads the banner through showLorraZoAd, together with the
        // payload's tags and load callback.
        viewModel.adsEvents.observe(
            this,
            Observer<AdsPayload> { payload ->
                showLorraZoAd(payload.adRequest, payload.adTags, payload.onAdLoaded)
            },
        )
        viewModel.webAdData.observe(
            this,
            Observer<AdsWebViewData> {
                showWebAd(it)
            },
        )
        viewModel.adRequest.observe(
            this,
            Observer<AdRequest> {
                // If the ad classes are missing at runtime, the conversation is opened directly
                // instead of showing the ad.
                try {
                    activity?.let { activity ->
                        adsController().show(
                            activity,
                            arguments?.getString(POST_ID) ?: "default",
                            it,
                        ) {
                            viewModel.onAdLoaded()
                        }
                    }
                } catch (e: NoClassDefFoundError) {
                    openConversation()
                }
            },
        )
        observe(viewModel.adCommentEvent) { adEvent ->
            showAdCommentActions(adEvent.first, adEvent.second)
        }
        viewModel.bindUser(this)
        observe(viewModel.commentMenu) { commentMenu ->
            context?.let { ctx ->
                ctx.showCommentActions(
                    commentMenu.second,
                    { viewModel.onCommentMenuReport(commentMenu.first) },
                    { showReportDialog(commentMenu.first) },
                    { confirmDeleteComment(commentMenu.first) },
                    { viewModel.onCommentMenuDelete(commentMenu.first) },
                    getThemeRes(themeParams, ctx),
                )
            }
        }
        observe(viewModel.showNotification) {
            requireView().findViewById<View>(R.id.landazo_core_notification_layout).visibility =
                View.VISIBLE
        }

        observe(viewModel.hideNotification) {
            requireView().findViewById<View>(R.id.landazo_core_notification_layout).visibility =
                View.GONE
        }

        observe(viewModel.openCommentEvent) {
            // A null result from getContentIfNotHandled still opens the conversation, just with no
            // comment passed.
            openConversation(it.getContentIfNotHandled())
        }

        observe(viewModel.notificationIconUpdate) {
            // The notification strip's current visibility value is passed along with the icon and
            // counter views.
            notificationAnimator.update(
                requireView().findViewById<ImageView>(R.id.landazo_core_notifications_icon),
                requireView().findViewById<NotificationCounterTextView>(R.id.landazo_core_notification_counter),
                requireView().findViewById<View>(R.id.landazo_core_notification_layout).visibility,
            )
        }

        observe(viewModel.notificationCounter) {
            requireView().findViewById<NotificationCounterTextView>(R.id.landazo_core_notification_counter)
                .setText(it.totalCount)
        }

        observe(viewModel.notificationsChanged) {
            // Clears any running notification animation before collapsing the strip.
            notificationAnimator.clear()
            animateNotificationHide()
        }

        observe(viewModel.openPendingMessage) {
            showPendingMessageDialog()
        }

        observe(viewModel.openRejectedMessage) {
            showRejectedMessageDialog()
        }

        // Deleting takes two steps: the options dialog first, then the confirmation dialog built
        // by confirmDeleteComment, whose action calls deleteComment.
        observe(viewModel.deleteRequested) { comment ->
            context?.let { ctx ->
                ctx.showCommentOptionsDialog(
                    { confirmDeleteComment(comment) },
                    getThemeRes(themeParams, ctx),
                )
            }
        }

        observe(viewModel.logo) { logo ->
            requireView().findViewById<ImageView>(R.id.landazo_core_logo).setImageDrawable(logo.logoIcon)
            context?.let { ctx ->
                if (!themeParams.isDarkMode(ctx)) {
                    requireView().findViewById<ImageView>(R.id.landazo_core_logo)
                        .setColorFilter(ContextCompat.getColor(ctx, R.color.landazo_core_black))
                }
            }
            requireView().findViewById<TextView>(R.id.landazo_core_text_add_landazo).text = logo.poweredByText
        }

        observe(viewModel.openUrl) { url ->
            context?.let { ctx -> ctx.openUrl(url) }
        }

        observe(viewModel.config) { config ->
            viewModel.onConfigLoaded(config)
        }

        // Any mode other than DISABLE hides the terms, privacy, separator and logo row.
        // ENABLE_WITHOUT_TITLE also hides the title and the comment count. DISABLE changes nothing
        // here.
        observe(viewModel.buttonMode) { mode ->
            if (mode != ButtonOnlyMode.DISABLE) {
                requireView().findViewById<TextView>(R.id.landazo_core_text_terms).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.landazo_core_view).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.landazo_core_text_privacy).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.openweb_logo_and_icon).visibility =
                    View.GONE
            }
            if (mode == ButtonOnlyMode.ENABLE_WITHOUT_TITLE) {
                requireView().findViewById<TextView>(R.id.landazo_core_text_view).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.landazo_core_text_comments_count).visibility =
                    View.GONE
            }
        }

        // URLs from the ads controller are opened with a generic ACTION_VIEW intent built from
        // Uri.parse.
        observe(adsController().urlEvents) { url ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    private fun replyToCommentWithParent(parentComment: Comment) {
        // Example: parentId "c1" gives true, while null or "" gives false. The result is passed on
        // to buildReplyInfo.
        val isComment = parentComment.parentId.isNullOrEmpty().not()
        val info = viewModel.buildReplyInfo(parentComment, isComment)
        replyToComment(info)
    }

    private fun replyToComment(replyCommentInfo: ReplyCommentInfo) {
        // The reply is tracked before the login check, so it is counted even when the user only
        // sees the login prompt.
        viewModel.trackReplyEvent("reply", replyCommentInfo.replyToId, replyCommentInfo.parentId)
        context?.let { ctx ->
            if (viewModel.requiresLogin()) {
                viewModel.showLoginPrompt(ctx, themeParams)
                return
            }
            val conversationIdLocal = conversationId!!
            val intent =
                ConversationActivity.buildForReplyDefaults(
                    context = ctx,
                    conversationId = conversationIdLocal,
                    origin = ConversationOrigin.REPLY_COMMENT,
                    replyCommentInfo = replyCommentInfo,
                    themeParams = themeParams,
                    userActionParams = viewModel.userActionParams(),
                )
            startActivity(intent)
        }
    }

    private fun addComment(createCommentInfo: CreateCommentInfo) {
        // Tracked before the login check, the same way as replies. The intent then uses the
        // ADD_COMMENT origin and carries createCommentInfo instead of reply info.
        viewModel.trackReplyEvent("comment")
        context?.let { ctx ->
            if (viewModel.requiresLogin()) {
                viewModel.showLoginPrompt(ctx, themeParams)
                return
            }
            val conversationIdLocal = conversationId!!
            val intent =
                ConversationActivity.buildForReplyDefaults(
                    context = ctx,
                    conversationId = conversationIdLocal,
                    origin = ConversationOrigin.ADD_COMMENT,
                    createCommentInfo = createCommentInfo,
                    themeParams = themeParams,
                    userActionParams = viewModel.userActionParams(),
                )
            startActivity(intent)
        }
    }

    private fun showReportDialog(comment: Comment) {
        // Reuses the showDeleteDialog helper with the report title and button, and passes
        // reportComment as the dialog's action.
        context?.let { ctx ->
            ctx.showDeleteDialog(
                titleId = R.string.landazo_core_report_text,
                approveId = R.string.landazo_core_report,
                action = { viewModel.reportComment(comment) },
                themeRes = getThemeRes(themeParams, ctx),
            )
        }
    }

    private fun confirmDeleteComment(comment: Comment) {
        context?.let { ctx ->
            ctx.showDeleteDialog(
                titleId = R.string.landazo_core_delete_text,
                approveId = R.string.landazo_core_delete,
                action = { viewModel.deleteComment(comment) },
                themeRes = getThemeRes(themeParams, ctx),
            )
        }
    }

    companion object {
        private const val CONVERSATION_OPTION_KEY = "conversation_options"
        /**
         * The conversation id is stored under POST_ID, which may be null, and the options under
         * CONVERSATION_OPTION_KEY. The fragment later reads the id back with a "default" fallback.
         */
        fun newInstance(
            conversationId: String?,
            conversationOptions: ConversationOptions,
        ) = LorraZoFragment().apply {
            val args = Bundle()
            args.putString(POST_ID, conversationId)
            args.putBundle(
                CONVERSATION_OPTION_KEY,
                conversationOptions.toBundle(),
            )
            arguments = args
        }
    }

    /**
     * Like every other branch, this places the banner first: its top is pinned to the container
     * top with no margin, and the title sits 16 dp below it. showWebView later chains the web ad
     * under this banner.
     */
    private fun showLorraZoAd(
        adRequest: AdRequest,
        adTags: Array<AdsCustomParam>,
        onAdLoaded: () -> Unit,
    ) {
        try {
            val lorraZoLayout =
                view?.findViewById<LorraZoLayout>(R.id.lorraZoContainer)
            lorraZoLayout?.also {
                activity?.let {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(lorraZoLayout)
                    constraintSet.connect(
                        R.id.landazo_core_publisher_ad_view,
                        TOP,
                        R.id.lorraZoContainer,
                        TOP,
                        0,
                    )
                    constraintSet.clear(R.id.landazo_core_text_view, TOP)
                    constraintSet.connect(
                        R.id.landazo_core_text_view,
                        TOP,
                        R.id.landazo_core_publisher_ad_view,
                        BOTTOM,
                        it.dpToPx(16),
                    )
                    constraintSet.applyTo(lorraZoLayout)
                    adsController().showBanner(
                        it,
                        requireView().findViewById<FrameLayout>(R.id.landazo_core_publisher_ad_view),
                        adRequest,
                        adTags,
                        AdTagComponent.PRE_CONV_BANNER,
                    ) {
                        onAdLoaded()
                    }
                    // Clears any listeners left from an earlier banner before adding fresh ones,
                    // so the next visibility report belongs to this banner.
                    removeAdListeners()
                    val adView = requireView().findViewById<FrameLayout>(R.id.landazo_core_publisher_ad_view)
                    adView.viewTreeObserver.addOnGlobalLayoutListener(adLayoutListener)
                    adView.viewTreeObserver.addOnScrollChangedListener(adScrollListener)
                }
            }
        } catch (e: NoClassDefFoundError) {
            // Ad classes may be missing at runtime; the banner is skipped.
        }
    }

    private fun copyComment(comment: Comment) {
        // Only the first content item's text is copied, and only when it is not blank; otherwise
        // nothing reaches the clipboard.
        comment.content.firstOrNull()?.text?.takeIf { it.isNotBlank() }?.let {
            context?.let { ctx -> ctx.copyText(it) }
        }
    }

    private fun showWebAd(data: AdsWebViewData) {
        // Returns early when the fragment is not visible or has no context, so the web view is not
        // even created.
        if (!isVisible || context == null) return
        val webView: WebView? = adsController().createWebView(data)
        // The frame is emptied before adding, so it holds at most one web view. It is also left
        // empty when createWebView returns null.
        view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_web_ad_view)?.removeAllViews()
        if (webView != null) {
            applyTheme(themeParams, webView)
            this.adWebView = webView
            // Registers this fragment under WEB_JAVASCRIPT_INTERFACE_NAME, which lets the page
            // call showWebView and hideWebView.
            webView.addJavascriptInterface(this, WEB_JAVASCRIPT_INTERFACE_NAME)
            view?.findViewById<FrameLayout>(R.id.landazo_core_publisher_web_ad_view)
                ?.addView(webView)
        }
    }

    private fun showAdCommentActions(
        request: AdRequest,
        comment: Comment,
    ) {
        try {
            adsController().showCommentActions(
                activity as Activity,
                request,
                { viewModel.onAdCommentAction() },
                { openConversation(comment) },
            )
        } catch (e: NoClassDefFoundError) {
            openConversation(comment)
        }
    }

    private fun openConversation(item: Comment? = null) {
        context?.let { ctx ->
            val conversationIdLocal = conversationId!!
            // The message count comes from the latest conversation value and is null until a
            // conversation has loaded.
            val conversation = viewModel.conversation.value
            val intent =
                ConversationActivity.build(
                    ctx,
                    conversationIdLocal,
                    conversation?.messagesCount,
                    item,
                    themeParams,
                    viewModel.userActionParams(),
                )
            openIntentIfAllowed(intent)
        }
    }

    private fun openConversationWithoutComment() {
        context?.let { ctx ->
            val conversationIdLocal = conversationId!!
            val conversation = viewModel.conversation.value
            val intent =
                ConversationActivity.buildWithUserActionDefaults(
                    ctx,
                    conversationIdLocal,
                    conversation?.messagesCount,
                    ConversationOrigin.OPEN_BLITZ,
                    themeParams,
                    viewModel.userActionParams(),
                )
            openIntentIfAllowed(intent)
        }
    }

    /**
     * Opening uses requiresLoginToOpen, which is a separate check from the requiresLogin used for
     * writing. If it is true, the login prompt is shown instead of the intent.
     */
    private fun openIntentIfAllowed(intent: Intent) {
        context?.let { ctx ->
            if (viewModel.requiresLoginToOpen()) {
                viewModel.showLoginPrompt(ctx, themeParams)
                return
            }
            startActivity(intent)
        }
    }

    private fun checkCommentsButtonVisible() {
        // Skipped while the view is gone or after the button was already reported. Once any part
        // of the button is on screen, the flag blocks repeat reports until resetScrollState clears
        // it.
        if (view != null && !scrollToTopPending) {
            val rect = Rect()
            if (requireView().findViewById<AppCompatButton>(R.id.landazo_core_button_show_comments).getGlobalVisibleRect(
                    rect,
                )
            ) {
                scrollToTopPending = true
                viewModel.onCommentsVisible()
            }
        }
    }

    private fun showPendingMessageDialog() {
        context?.let { ctx ->
            ctx.showInfoDialog(
                bodyResId = R.string.landazo_core_pending_message,
                approveResId = R.string.landazo_core_ok,
                titleResId = R.string.landazo_core_pending_title,
                themeRes = getThemeRes(themeParams, ctx),
            )
        }
    }

    private fun showRejectedMessageDialog() {
        context?.let { ctx ->
            ctx.showInfoDialog(
                bodyResId = R.string.landazo_core_rejected_message,
                approveResId = R.string.landazo_core_ok,
                titleResId = R.string.landazo_core_rejected_title,
                themeRes = getThemeRes(themeParams, ctx),
            )
        }
    }

    private fun animateNotificationHide() {
        // Animates from the strip's current height down to 0 over HIDE_ANIMATION_DURATION_MS. For
        // example, 120 px shrinks to 0 in 250 ms, moving fastest at the start because of the
        // decelerate curve.
        val anim = ValueAnimator.ofInt(requireView().findViewById<View>(R.id.landazo_core_notification_layout).height, 0)
        anim.interpolator = DecelerateInterpolator()
        anim.duration = HIDE_ANIMATION_DURATION_MS
        anim.addUpdateListener { valueAnimator ->
            val layoutParams =
                view?.findViewById<View>(R.id.landazo_core_notification_layout)?.layoutParams
                    ?: return@addUpdateListener
            // Each frame writes the animated height into the layout params and requests a layout.
            // If the view is gone, the frame is skipped.
            layoutParams.height = valueAnimator.animatedValue as Int
            view?.findViewById<View>(R.id.landazo_core_notification_layout)?.requestLayout()
        }
        anim.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The listeners are removed and the strip is set to GONE when the animation
                    // ends. Its layout height stays at 0 after that.
                    anim.removeAllUpdateListeners()
                    anim.removeAllListeners()
                    view?.findViewById<View>(R.id.landazo_core_notification_layout)?.visibility =
                        View.GONE
                }
            },
        )
        anim.start()
    }
}

/**
 * Argument key for the conversation id, written in newInstance and read wherever POST_ID is used.
 */
private const val POST_ID = "post id"
private const val HIDE_ANIMATION_DURATION_MS = 250L
/**
 * The name under which this fragment is exposed to the web ad page; it is added in showWebAd and
 * removed in hideWebView and onDestroyView.
 */
private const val WEB_JAVASCRIPT_INTERFACE_NAME = "LandaZo_Android_JS"
