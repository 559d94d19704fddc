/*
 * Shows one conversation of comments. It waits for the view model's config state, then builds the
 * comments adapter, sets up the views and only then subscribes to the many outputs that drive the
 * list, the empty and error states, the header, the sort spinner, the notification area and the
 * live indicator. User actions go back as ConversationEvent values through onUiEvent. A few
 * mutable fields link the observers, the adapter callbacks and the adapter data observer:
 * refreshing, highlightPosition, highlightedView and loginStatus. A second group of observers,
 * started at once from onViewCreated, handles the user, read-only, loading, share, dialog and menu
 * state.
 */
package conversation

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import app.account.AvatarBinder
import app.comment.ConversationItem
import app.comments.ui.CommentsAdapter2
import app.comments.ui.SortOptionsAdapter
import app.conversation.ConversationEvent
import app.conversation.action.ItemAction
import app.conversation.SortByItem
import app.readonly.ReadOnlyData
import app.realtime.CountAndTimeFormatter
import app.realtime.SingleUseValue
import app.realtime.StatusColorsKt
import app.realtime.getThemeConfig
import app.realtime.isLandscape
import app.realtime.shareText
import app.realtime.showActions
import app.realtime.showConfirmDialog
import app.res.StringRes
import app.ui.binding.ConversationScreenBinding
import landaZo.core.domain.model.CommentMenuState
import landaZo.core.domain.model.ConversationDialogData
import landaZo.core.domain.model.User
import landaZo.core.domain.model.ExtractData
import landaZo.core.domain.model.CommentLabels
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import core.R
import app.di.AppComponent
import app.realtime.ThemeColorApplier.applyPrimaryBackground
import app.realtime.ThemeColorApplier.applyPrimaryBorderStroke
import app.realtime.ThemeColorApplier.applyPrimarySeparatorStroke
import extensions.applyIconTint
import app.realtime.ThemeColorApplier.applySecondaryBackgroundShape
import app.realtime.ThemeColorApplier.applyPrimaryTextColor
import app.realtime.ThemeColorApplier.applySecondaryTextColor
import app.realtime.collectFlow
import app.realtime.dipToPxInt
import app.realtime.launchCollect
import app.realtime.launchCollectWithLifecycle
import Ta.SingleEvent
import app.realtime.loadImageHideOnError
import extensions.setupAccessibility
import app.realtime.showBottomToast
import app.realtime.ThemeColorApplier
import replies.SpinnerCallback
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.internal.model.LoginStatus
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.domain.appenum.ConversationErrorType
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.Comment
import landaZo.core.presentation.navigation.args.ConversationArguments
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.view.applyWindowInsetsPadding
import landaZo.core.view.addListenerWithLifecycle
import replies.TrackingScope
import replies.LiveIndicatorPresenter
import landaZo.core.view.filtertabs.ConversationUiEvent
import landaZo.core.view.filtertabs.FilterTabsView
import landaZo.core.view.filtertabs.FilterTabsViewModel
import landaZo.core.view.isVisibleOnScreen
import landaZo.core.view.setDebouncedClickListener
import landaZo.core.view.setRootVisible
import landaZo.core.view.socialreviews.SocialReviewsSummaryView
import landaZo.core.view.socialreviews.SocialReviewsViewModel
import extensions.styleAsButton
import app.visibility.observeVisibility
import app.conversation.ConversationViewModeling as ConversationContract
import app.conversation.ConversationViewModel

/**
 * The type arguments fix the binding, view model, contract and navigation-argument types. binding,
 * viewModel, args, owManager, conversationOptions, resourceProvider and viewModelFactory are not
 * declared in this class.
 */
class ConversationFragment :
    BaseFragment<ConversationScreenBinding, ConversationViewModel, ConversationContract, ConversationArguments>() {

    /**
     * Assigned only in setupConversationAdapter, after the config state emits. Code that may run
     * earlier checks isInitialized first, as in onDestroyView and observeViewModel.
     */
    private lateinit var conversationAdapter: CommentsAdapter2

    /**
     * Stays null until setupRealtime runs in setupViews, so the ?. calls made before that do
     * nothing.
     */
    private var realtimeController: LiveIndicatorPresenter? = null
    /**
     * Set by the realtime callback and cleared by the adapter callback once the reloaded list has
     * been moved back to position 0.
     */
    private var refreshing = false
    /**
     * Fixed in onCreate and reused by applyTheme, the avatar binding and applyBrandColor.
     */
    private var darkTheme = false
    /**
     * The view that sent the most recent item action. The comment-menu observers use it as the
     * anchor for the action popup.
     */
    private var highlightedView: View? = null

    /**
     * Both lazily created view models come from the same factory and are scoped to this fragment.
     */
    private val filterTabsViewModel: FilterTabsViewModel by viewModels { viewModelFactory }

    private val socialReviewsViewModel: SocialReviewsViewModel by viewModels { viewModelFactory }

    /**
     * Created on first access using the binding's context, so it must not be touched before the
     * view exists.
     */
    private val summaryView by lazy {
        SocialReviewsSummaryView(binding.root.context)
    }

    override fun getViewBinding(inflater: LayoutInflater): ConversationScreenBinding =
        ConversationScreenBinding.inflate(inflater)

    /**
     * NO_POSITION means no highlight is pending.
     */
    private var highlightPosition: Int = RecyclerView.NO_POSITION

    private var sortOption = OWConversationSortOption.BEST
    /**
     * The last status seen by the loginStatus observer. Tabs reload only when the status moves
     * into LOGGEDIN: LOGOUT then LOGGEDIN loads them, while LOGGEDIN then LOGGEDIN does not.
     */
    private var loginStatus = LoginStatus.LOGOUT

    companion object {}

    override fun inject(coreComponent: AppComponent) {
        // Hands this instance to the dependency component, which fills in the injected members
        // used throughout the fragment.
        coreComponent.injectConversationFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once here. applyTheme and the comment menu use this value for the fragment's whole
        // life.
        darkTheme = ThemeColorApplier.getThemeConfig(owManager).isDarkModeEnabled(requireContext())
    }

    override fun onDestroyView() {
        // The adapter is created only after initData emits, so the view can be destroyed before it
        // exists; the check avoids touching an uninitialized lateinit. The observer is detached
        // before super so it stops reacting to inserts once the view goes away.
        if (this::conversationAdapter.isInitialized) {
            conversationAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.inputs().onUiEvent(ConversationEvent.OnPause.INSTANCE)
        // Tracking started in setupNotificationArea is stopped while paused.
        binding.visibilityLayout.clearVisibilityListener()
    }

    override fun onResume() {
        super.onResume()
        // The tracked visibility at the moment of resuming goes with OnResume. observeConfig then
        // sets up visibility reporting again after the pause has cleared the listener.
        viewModel.inputs().onUiEvent(
            ConversationEvent.OnResume(binding.visibilityLayout.isTrackedVisible())
        )
        observeConfig()
    }

    /**
     * Pull-to-refresh is controlled only by the conversation settings in conversationOptions.
     */
    private fun setupPullToRefresh(viewBinding: ConversationScreenBinding) {
        val allowPullToRefresh = conversationOptions.additionalSettings.conversationSettings.allowPullToRefresh
        viewBinding.refreshLayout.isEnabled = allowPullToRefresh
        // The refresh listener is attached only when pull-to-refresh is allowed; otherwise the
        // layout is also disabled.
        if (allowPullToRefresh) viewBinding.refreshLayout.setOnRefreshListener {
            refreshSocialReviews()
        }
    }

    /**
     * Despite its name, this method sends the swipe-to-refresh event to the conversation view
     * model.
     */
    private fun refreshSocialReviews() {
        viewModel.inputs().onUiEvent(
            ConversationEvent.OnSwipeToRefresh.INSTANCE
        )
        // The realtime controller is reset together with the refresh request.
        realtimeController?.reset()
    }

    /**
     * Called once, at the end of the config-state handler, after the adapter and views exist. Many
     * handlers below call conversationAdapter directly and would fail before that point.
     */
    private fun observeAllFlows(activity: Activity, viewBinding: ConversationScreenBinding) {
        // Each paged list goes to the adapter with the current refreshing flag, and the empty and
        // visible sections are updated from it.
        viewModel.outputs().pagingDataTabChanged().observe { comments ->
            setHighlightedListFromObserver(comments)
            // Tabs are reloaded only when the list actually holds comments.
            if (comments.any { it is ConversationItem.CommentItem }) {
                filterTabsViewModel.loadTabs()
            }
        }

        // This flow's list also replaces the adapter's comments and passes the same refreshing
        // flag, but it does not touch the empty state.
        collectFlow(viewModel.outputs().canShowWarningDialog()) { comments ->
            conversationAdapter.updateComments(comments, refreshing)
        }

        viewModel.outputs().userAvatarUrl().observe { avatarUrl ->
            activity.loadImageHideOnError(avatarUrl, viewBinding.statusSection.avatar.avatarImage)
        }

        viewModel.outputs().observeLoginFlowEnd(this)

        viewModel.outputs().getExtractDataLiveData().observe { data ->
            bindArticleHeader(activity, viewBinding, data)
        }

        viewModel.outputs().isConversationEnded().observe { isEnded ->
            showEmptyConversation(viewBinding, isEnded)
        }

        viewModel.outputs().getLoginRequiredLiveData().observe { isVisible ->
            if (isVisible) {
                setupAuthPromptView(activity, viewBinding)
            }
        }

        viewModel.outputs().toastMessage().observe { message ->
            activity.showBottomToast(message)
        }

        // The position stored here waits in highlightPosition until adapterDataObserver sees a
        // matching insert.
        viewModel.outputs().observeMessagesCount(this) { pos ->
            highlightPosition = pos
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.outputs().selectedSortBy().observe(viewLifecycleOwner) { (options, selectedOption) ->
            bindSortSpinner(viewBinding, options, selectedOption)
        }

        viewModel.outputs().notificationShown().observe {
            if (it) adjustNotificationLayout(viewBinding)
        }

        viewModel.outputs().liveIndicatorData().observe {
            realtimeController?.setType(it)
        }

        viewModel.outputs().getRealTimeAvailabilityLiveData().observe {
            realtimeController?.setAvailability(it)
        }

        viewModel.outputs().getErrorLiveData().observe {
            showToast(activity)
        }

        viewModel.outputs().getCommentMenuLiveData().observe { menu ->
            val state = menu.getContentIfNotHandled() ?: return@observe
            // The popup is anchored to highlightedView, which the adapter's action callback sets
            // just before it sends OnItemAction. Closing the popup reports the comment id back to
            // the view model.
            activity.showActions(
                highlightedView,
                state.actions,
                { viewModel.inputs().onUiEvent(ConversationEvent.OnCommentMenuActionClosed(state.data.commentId)) },
                StatusColorsKt.getStatusColor(owManager.getThemeConfig(), activity),
                owManager.settings.uiSettings.dialogStyle.styleResId
            )
        }

        // Formats the comment count with the activity context.
        viewModel.outputs().conversationModel().observe { count ->
            viewBinding.conversationInfo.details.textCommentsCount.text = CountAndTimeFormatter(activity).formatCount(count, false)
        }

        viewModel.outputs().onlineUsersVisible().observe { isVisible ->
            viewBinding.conversationInfo.details.onlineViewingUsers.root.visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }

        viewModel.outputs().loginStatus().observe { loginStatus ->
            if (loginStatus == LoginStatus.LOGGEDIN && this.loginStatus != loginStatus) {
                filterTabsViewModel.loadTabs()
            }
            this.loginStatus = loginStatus
        }

        // These three flows link the filter tabs and this view model both ways. A tab request
        // becomes OnFilterTabSelected, tab selections are pushed into the view model, and
        // homeTabChanged selects a filter in the tabs view model.
        collectFlow(
            filterTabsViewModel.requests
        ) { filter ->
            viewModel.inputs()
                .onUiEvent(ConversationEvent.OnFilterTabSelected(filter))
        }

        collectFlow(
            filterTabsViewModel.tabSelections
        ) { tabs ->
            viewModel.inputs().setFilterTabs(tabs)
        }

        collectFlow(
            viewModel.outputs().homeTabChanged()
        ) { filter ->
            filterTabsViewModel.onUiEvent(ConversationUiEvent.SelectFilter(filter))
        }

        collectFlow(viewModel.outputs().getRealtimeDataFlow()) { data ->
            updateNotificationBadge(data.notificationsCount)
            val formattedViewingUsersCount: String =
                CountAndTimeFormatter(activity).formatCount(data.onlineViewingUsers.count.coerceAtLeast(1), false)
            viewBinding.conversationInfo.details.onlineViewingUsers.tvViewingCount.text = formattedViewingUsersCount
        }

        // firstItem values drive the refresh spinner directly; configureRefreshLayout collects the
        // same flow.
        collectFlow(viewModel.outputs().firstItem()) { isRefreshing ->
            viewBinding.refreshLayout.isRefreshing = isRefreshing
        }

        // true asks the adapter for a loading item and false removes it.
        collectFlow(viewModel.outputs().lastItem()) { booleanValue ->
            if (booleanValue) {
                conversationAdapter.ensureLoadingItem()
            } else {
                conversationAdapter.removeLoadingItem()
            }
        }

        // Each emitted error type switches the screen to the error section with a retry button.
        collectFlow(viewModel.outputs().loadingMoreMessages()) { type ->
            showError(viewBinding, type)
        }

        // Each true value runs setupNotificationArea again; false changes nothing.
        collectFlow(viewModel.outputs().notificationsEnabled()) { isEnabled ->
            if (isEnabled) {
                setupNotificationArea()
            }
        }
    }

    private fun setHighlightedListFromObserver(list: List<ConversationItem>) {
        conversationAdapter.updateComments(list, refreshing)
        updateEmptyState(list, binding)
    }

    /**
     * Runs after the adapter has received the same list in setHighlightedListFromObserver.
     */
    private fun updateEmptyState(list: List<ConversationItem>, viewBinding: ConversationScreenBinding) {
        // An empty list returns early, so the empty, ended or error state set by other observers
        // stays on screen.
        if (list.isEmpty()) return
        viewBinding.commentsSection.setRootVisible(false)
        viewBinding.clEmptyEndedConversation.setRootVisible(false)
        // A non-empty list can still lack comments, and then the empty-conversation view is shown
        // next to the list.
        viewBinding.clEmptyConversation.setRootVisible(!list.any { it is ConversationItem.CommentItem })
        viewBinding.commentsList.visibility = View.VISIBLE
        viewBinding.footerSection.root.visibility = View.VISIBLE
    }

    /**
     * Exactly one of the two empty views is shown: the ended view when isEnded is true, the plain
     * empty view otherwise. The comments and error section is hidden and the footer shown.
     */
    private fun showEmptyConversation(viewBinding: ConversationScreenBinding, isEnded: Boolean) {
        viewBinding.clEmptyEndedConversation.setRootVisible(isEnded)
        viewBinding.clEmptyConversation.setRootVisible(!isEnded)
        viewBinding.commentsSection.setRootVisible(false)
        viewBinding.footerSection.root.visibility = View.VISIBLE
    }

    /**
     * Reports visible and fully visible changes of the visibility layout as
     * OnViewVisibilityChanged, tied to the view lifecycle.
     */
    private fun observeConfig() {
        binding.visibilityLayout.observeVisibility(viewLifecycleOwner) { isVisible, isFullyVisible ->
            viewModel.inputs().onUiEvent(ConversationEvent.OnViewVisibilityChanged(isVisible, isFullyVisible))
        }
    }

    /**
     * The pending index is read and then reset first, so a later insert cannot highlight the same
     * comment again.
     */
    private fun highlightPendingComment(viewBinding: ConversationScreenBinding) {
        val itemPosition = highlightPosition
        highlightPosition = RecyclerView.NO_POSITION
        // The stored index leaves out header rows, so the header count is added. Index 3 with 2
        // header items gives adapter position 5.
        highlightComment(
            viewBinding.commentsList,
            conversationAdapter,
            itemPosition + viewModel.outputs().headerItemsCount()
        )
    }

    /**
     * Runs again on each true from notificationsEnabled. Clicks on the notification root send
     * OnNotificationViewClicked.
     */
    private fun setupNotificationArea() = with(binding.notificationLayout) {
        setupAccessibility(root)
        root.setOnClickListener {
            viewModel.inputs().onUiEvent(ConversationEvent.OnNotificationViewClicked.INSTANCE)
        }
        // Runs after layout, so the notification's size and the footer's visibility are known when
        // the layout is updated and tracking starts.
        root.addListenerWithLifecycle(viewLifecycleOwner, TrackingScope.Global) {
            updateNotificationLayoutBias()
            binding.visibilityLayout.registerScrollAdjuster(
                binding.scrollHost,
                binding.notificationLayout.root,
                binding.divider
            )
        }
    }

    /**
     * A vertical bias of 1.0 puts the notification at the bottom of its constraints when the
     * footer is on screen, and 0.0 puts it at the top otherwise.
     */
    private fun updateNotificationLayoutBias() {
        val layoutParams = binding.notificationLayout.root.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams != null) {
            val bias = if (binding.footerSection.root.isVisibleOnScreen()) 1.0f else 0.0f
            // Set only on a change: setting it asks for a layout, which calls this again.
            if (layoutParams.verticalBias == bias) return
            layoutParams.verticalBias = bias
        }
        binding.notificationLayout.root.layoutParams = layoutParams
    }

    /**
     * Runs when notificationShown emits true. The list's bottom padding becomes the larger of the
     * notification height and 48dp. At a density of 2, a 120 px notification gives 120 px, and an
     * unmeasured one gives 96 px.
     */
    private fun adjustNotificationLayout(viewBinding: ConversationScreenBinding) {
        val list = viewBinding.commentsList
        // The floor of 48 still reserves space when the notification has not been measured yet and
        // its height is 0.
        val minHeight = viewBinding.notificationLayout.root.height.coerceAtLeast(dipToPxInt(48, list.context))
        val bottomPadding = minHeight
        list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, bottomPadding)
        // Without this, items would be clipped at the padding edge. With it, the last item can
        // scroll clear of the notification.
        list.clipToPadding = false
        list.refreshDrawableState()
        // The adapter is also told to add footer spacing for the notification.
        conversationAdapter.setFooterSpacing(true)
    }

    private fun updateNotificationBadge(count: Int) {
        val notificationLayout = binding.notificationLayout

        notificationLayout.notificationBadgeTv.apply {
            visibility = if (count > 0) View.VISIBLE else View.GONE
            // Counts of zero or less hide the badge, and counts above 99 are capped: 42 shows
            // "42", 150 shows "99+".
            text = if (count > 99) "99+" else count.toString()
        }
    }

    /**
     * Shows only the error section. The list, both empty views and the footer are hidden, so an
     * error replaces whatever state was on screen.
     */
    private fun showError(viewBinding: ConversationScreenBinding, type: ConversationErrorType) {
        viewBinding.commentsSection.setRootVisible(true)
        viewBinding.commentsList.visibility = View.GONE
        viewBinding.clEmptyEndedConversation.setRootVisible(false)
        viewBinding.clEmptyConversation.setRootVisible(false)
        viewBinding.footerSection.root.visibility = View.GONE
        showRetryButton(viewBinding, type)
    }

    private fun showRetryButton(viewBinding: ConversationScreenBinding, type: ConversationErrorType) {
        // Re-enabled here because a retry click disables the button.
        viewBinding.commentsSection.btnRetry.isEnabled = true
        styleAsButton(viewBinding.commentsSection.btnRetry)
        // NETWORK_ERROR gets the network message, and every other error type gets the general one.
        val errorMessage =
            if (type == ConversationErrorType.NETWORK_ERROR) R.string.network_error else R.string.general_error
        viewBinding.commentsSection.label.setText(errorMessage)
    }

    private fun bindArticleHeader(context: Context, viewBinding: ConversationScreenBinding, data: ExtractData) {
        // articleHeader is nullable in the binding, so layouts without it skip header binding
        // entirely.
        val articleHeader = viewBinding.headerSection ?: return
        // The orientation is read at bind time, so a header bound in portrait stays as bound until
        // new extract data arrives.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val additionalSettings = conversationOptions.articleSettings?.additionalSettings
        // The header appears only when settings exist, ask for it, and the device is not in
        // landscape. Otherwise it is hidden.
        if (additionalSettings != null && additionalSettings.shouldDisplayArticleHeader() && !isLandscape) {
            context.loadImageHideOnError(data.thumbnailUrl, articleHeader.ivArticle)
            articleHeader.articleTitle.text = data.title
            articleHeader.root.visibility = View.VISIBLE
            return
        }
        articleHeader.root.visibility = View.GONE
    }

    /**
     * Runs on each selectedSortBy emission. Every time, it builds a new adapter and listener that
     * replace the ones set earlier, including those from setupSortSpinner.
     */
    private fun bindSortSpinner(
        viewBinding: ConversationScreenBinding,
        options: List<OWConversationSortOption>?,
        selectedOption: OWConversationSortOption?
    ) {
        val sorting = viewBinding.sortSection
        // The spinner is hidden when there are no options or no selected option.
        if (!options.isNullOrEmpty() && selectedOption != null) {
            sorting.setRootVisible(true)
            val context = requireContext()
            val sortAdapter = SortOptionsAdapter(
                context,
                options
            )
            sortAdapter.setDropDownViewResource(R.layout.sort_spinner_dropdown_item)
            sorting.sortSpinner.adapter = sortAdapter
            // Each bind registers the spinner with the view model again as a customizable view.
            registerCustomizableView(sorting.sortSpinner, CustomizableViewType.CONVERSATION_SORT_SPINNER_VIEW)
            // The selection is set before the listener is attached. The listener also skips the
            // option that is already selected, so a callback for it sends no change event and
            // leaves the realtime controller alone.
            sorting.sortSpinner.setSelection(sortAdapter.positionOf(selectedOption))
            sorting.sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A null item leaves the current sortOption unchanged; the option already
                    // selected in the view model is not sent again.
                    val option = (sortAdapter.getItem(position) as? SortByItem)?.option ?: return
                    sortOption = option
                    if (option != selectedOption) {
                        viewModel.inputs().onUiEvent(ConversationEvent.OnSortOptionChange(option))
                        realtimeController?.reset()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
            return
        }
        sorting.setRootVisible(false)
    }

    private fun setTitleText(text: String?) {
        // Both parts are nullable, so layouts without the header ignore the title.
        binding.headerSection?.articleLabel?.text = text
    }

    /**
     * Sets up every fixed click handler once, from setupViews.
     */
    private fun setupClickListeners(context: Context, viewBinding: ConversationScreenBinding) {
        viewBinding.bannerSection.ivBack.setDebouncedClickListener {
            viewModel.inputs().onUiEvent(ConversationEvent.OnBackClicked.INSTANCE)
        }
        viewBinding.commentsSection.btnRetry.setDebouncedClickListener {
            viewModel.inputs().onUiEvent(
                ConversationEvent.OnRetryClicked.INSTANCE
            )
            // Disabled until the next error, where showRetryButton enables it again, so only one
            // retry is sent per error.
            viewBinding.commentsSection.btnRetry.isEnabled = false
        }

        // Tapping the composer input redirects to adding a comment with this fragment's navigation
        // arguments.
        viewBinding.statusSection.composerInput.setDebouncedClickListener {
            viewModel.inputs().onUiEvent(
                ConversationEvent.RedirectToAddComment(
                    requireContext(),
                    args
                )
            )
        }
        viewBinding.statusSection.avatar.apply {
            // The avatar image and the initials share one handler, so tapping either opens the
            // user's profile with the current theme config.
            val onUserClick = {
                viewModel.inputs().onUiEvent(
                    ConversationEvent.OnMyProfileClicked(
                        context,
                        ThemeColorApplier.getThemeConfig(owManager)
                    )
                )
            }
            avatarImage.setDebouncedClickListener { onUserClick() }
            avatarInitials.setDebouncedClickListener { onUserClick() }
        }
        // Opening and closing the sort list are reported separately from choosing an option.
        viewBinding.sortSection.sortSpinner.setSpinnerEventsListener(object :
            SpinnerCallback {

            override fun onDismiss() {
                viewModel.inputs().onUiEvent(ConversationEvent.OnSortOptionsClosed.INSTANCE)
            }

            override fun bindSpinner(spinner: Spinner) {
                viewModel.inputs().onUiEvent(ConversationEvent.OnSortOptionsOpened.INSTANCE)
            }
        })
        viewBinding.headerSection?.root?.setDebouncedClickListener {
            viewModel.inputs()
                .onUiEvent(ConversationEvent.OnArticleHeaderClicked.INSTANCE)
        }
    }

    /**
     * Attaches the adapter, so setupConversationAdapter must have run first.
     */
    private fun setupRecyclerView(
        context: Context,
        viewBinding: ConversationScreenBinding
    ) {
        viewBinding.commentsList.apply {
            // The list's size can change with its contents, so it is not declared fixed.
            setHasFixedSize(false)
            adapter = conversationAdapter
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * A null theme returns before anything changes. Otherwise each group of views gets its color
     * role for the dark or light variant fixed in onCreate, and the brand color is applied last.
     */
    private fun applyTheme(config: OWTheme?) {
        if (config == null) return
        val isDark = darkTheme
        applyPrimaryBackground(
            config,
            isDark,
            binding.coordinator,
            binding.headerSection?.root,
            binding.conversationInfo.root,
            binding.authLayout.root,
            binding.filterTabs.root
        )
        applyPrimaryBorderStroke(
            config,
            requireContext(),
            darkTheme,
            binding.statusSection.root
        )
        applyIconTint(
            config,
            darkTheme,
            binding.conversationInfo.details.detailsIcon
        )
        applyPrimarySeparatorStroke(
            config,
            darkTheme,
            binding.divider,
            binding.conversationInfo.infoSeparator
        )
        applySecondaryTextColor(
            config,
            darkTheme,
            binding.readOnlyLayout.landazoCoreTextview,
            binding.clEmptyConversation.tvEmptyMessage,
            binding.clEmptyEndedConversation.tvEmptyMessage,
            binding.commentsSection.label
        )
        applyPrimaryTextColor(
            config,
            darkTheme,
            binding.headerSection?.articleTitle,
            binding.headerSection?.articleLabel,
            binding.conversationInfo.details.textCommentsCount,
            binding.conversationInfo.details.onlineViewingUsers.tvViewingCount,
            binding.sortSection.label
        )
        applyPrimaryTextColor(config, darkTheme, binding.statusSection.composerInput)
        applyPrimaryBackground(config, darkTheme, binding.visibilityLayout)
        applyPrimaryTextColor(config, darkTheme, binding.notificationLayout.notificationMessage)
        applySecondaryBackgroundShape(config, darkTheme, binding.statusSection.composerInput)
        // The popup background is tinted only when a secondary background color is set and the
        // drawable is a GradientDrawable.
        config.secondaryBackgroundColor?.getColor(darkTheme)?.let { color ->
            (ContextCompat.getDrawable(
                requireContext(),
                R.drawable.sort_spinner_popup_background
            )
                    as? GradientDrawable)?.let { drawable ->
                drawable.setColor(color)
                binding.sortSection.sortSpinner.setPopupBackgroundDrawable(drawable)
            }
        }
        // The refresh spinner uses the loader color only when the theme defines one.
        config.loaderColor?.getColor(darkTheme)?.let { color ->
            binding.refreshLayout.setColorSchemeColors(color)
        }
        binding.liveIndicator.applyTheme(
            darkTheme, config
        )
        applyBrandColor()
    }

    /**
     * If the theme brand color is red, red is used whatever is passed. With no theme brand color
     * and an argument of blue, blue is used. The color goes to the adapter highlight, the retry
     * button and the login prompt, along with their compound drawable tints.
     */
    private fun applyBrandColor(integer: Int? = null) {
        val theme = ThemeColorApplier.getTheme(owManager)
        val brandColor = theme.brandColor
        // The theme brand color wins, then the argument. If both are null, nothing is changed.
        val color = brandColor?.getColor(darkTheme) ?: integer ?: return
        conversationAdapter.setHighlightColor(color)
        with(binding.commentsSection.btnRetry) {
            setTextColor(color)
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(color)
            )
        }
        with(binding.authLayout.tvAuthTitle) {
            setTextColor(color)
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(color)
            )
        }
    }

    /**
     * Runs each time the login-required output emits true. The prompt's click opens login with the
     * current theme config.
     */
    private fun setupAuthPromptView(context: Context, viewBinding: ConversationScreenBinding) {
        viewBinding.authLayout.tvAuthTitle.setDebouncedClickListener {
            viewModel.inputs().onUiEvent(ConversationEvent.OnLoginPromptClicked(context, ThemeColorApplier.getThemeConfig(owManager)))
        }
    }

    private fun setupScrollListener(viewBinding: ConversationScreenBinding) {
        viewBinding.commentsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can request the next page here.
                if (dy > 0) {
                    // The cast relies on the LinearLayoutManager set in setupRecyclerView.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val totalItemCount = layoutManager.itemCount
                    // Only once the last row is on screen.
                    if (lastVisibleItemPosition >= totalItemCount - 1) {
                        viewModel.inputs().onUiEvent(ConversationEvent.OnConversationScrollEnd.INSTANCE)
                    }
                } else if (dy == 0) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val totalItemCount = conversationAdapter.contentItemCount()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // With dy == 0 there was no scroll, only a layout pass. With 20 content items,
                    // positions 21 to 24 request the next page, and only when hasMoreComments is
                    // true; null counts as no.
                    if (lastVisibleItemPosition in totalItemCount + 1..totalItemCount + 4 &&
                        viewModel.outputs().scrollToTop == true
                    ) {
                        viewModel.inputs().onUiEvent(ConversationEvent.OnConversationScrollEnd.INSTANCE)
                    }
                }
            }
        })
    }

    /**
     * The presenter follows this fragment's lifecycle and draws into the live indicator. Its
     * callback runs when new messages are to be loaded.
     */
    private fun setupRealtime(context: Context) {
        realtimeController = LiveIndicatorPresenter(
            lifecycle,
            binding.liveIndicator,
            CountAndTimeFormatter(context)
        ) {
            // The flag must be set before the event, so the items that come back are passed to
            // updateComments with refreshing = true.
            refreshing = true
            viewModel.inputs().onUiEvent(ConversationEvent.OnUploadNewMessagesEvent.INSTANCE)
        }
    }

    /**
     * The adapter gets the theme, the options and several callbacks that read the view model at
     * call time, rather than values copied now, plus the summary view. The summary view is created
     * here on first access.
     */
    private fun setupConversationAdapter(context: Context) {
        val streamInterface = ThemeColorApplier.getThemeConfig(owManager)
        val theme = ThemeColorApplier.getTheme(owManager)
        val useAvatarAsAppLogo = viewModel.outputs().getCommentStyle()
        val options = conversationOptions
        val view = summaryView
        conversationAdapter = CommentsAdapter2(
            streamInterface,
            theme,
            { action ->
                highlightedView = (action as ItemAction).sender
                viewModel.inputs()
                    .onUiEvent(
                        ConversationEvent.OnItemAction(
                            context,
                            action,
                            ThemeColorApplier.getThemeConfig(owManager)
                        )
                    )
            },
            options,
            {
                // The flag is cleared before the list moves, so only the first update after a
                // realtime reload sends the list back to position 0. Later updates leave the
                // scroll position alone.
                if (refreshing) {
                    refreshing = false
                    val layoutManager = binding.commentsList.layoutManager as LinearLayoutManager
                    // When the first visible item is past index 30 the list jumps to the top; at
                    // 30 or below it scrolls smoothly. For example, 40 jumps and 10 scrolls.
                    if (layoutManager.findFirstVisibleItemPosition() > 30) binding.commentsList.scrollToPosition(0)
                    else binding.commentsList.smoothScrollToPosition(0)
                }
            },
            {
                viewModel.outputs().getCommentLabelConfig(it as CommentLabels)
            },
            {
                viewModel.outputs().getTranslationTextOverrides()
            },
            {
                conversationViewModel.getCommentActionsConfig()
            },
            useAvatarAsAppLogo,
            {
                viewModel.outputs().isOnlineDotIndicatorDisabled()
            },
            view
        ).apply {
            registerAdapterDataObserver(adapterDataObserver)
        }
    }

    /**
     * Created when the fragment is constructed, registered on each new adapter and unregistered in
     * onDestroyView.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Insert callbacks can arrive after the fragment is detached or its view destroyed;
            // binding must not be touched then.
            if (!isAdded || view == null) return
            with(binding) {
                // A single item at position 0 goes to the list with position 0 and refreshes item
                // 1 with a payload only, so that row is partly rebound rather than fully rebound.
                // A larger batch at the top highlights the pending comment only if the batch
                // reaches its index. For example, with highlightPosition 3, a batch of 4 or more
                // qualifies.
                if (positionStart == 0) {
                    if (itemCount == 1) {
                        commentsList.scrollToPosition(positionStart)
                        conversationAdapter.notifyItemChanged(1, true)
                    } else if (highlightPosition != RecyclerView.NO_POSITION && itemCount > highlightPosition) {
                        highlightPendingComment(this)
                    }
                }
                // A single insert anywhere also flushes a pending highlight.
                // highlightPendingComment clears highlightPosition, so each pending position is
                // highlighted at most once.
                if (itemCount == 1 && highlightPosition != RecyclerView.NO_POSITION) {
                    highlightPendingComment(this)
                }
            }
        }
    }


    /**
     * Called from setupViews, so it is added again for every new view.
     */
    private fun setupBackPressHandler() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling first means this callback handles at most one back press. The
                    // dispatcher skips it on later presses.
                    isEnabled = false
                    viewModel.inputs().onUiEvent(ConversationEvent.OnBackClicked.INSTANCE)
                }
            })
    }

    /**
     * Shows the generic toast text; the error observer calls it for every error emission.
     */
    fun showToast(context: Context) {
        context.showBottomToast(
            resourceProvider.getString2(R.string.toast_message)
        )
    }

    /**
     * Each call sends one CustomizeView event, so the view model receives the view, its type and
     * the current dark-mode flag.
     */
    private fun registerCustomizableView(view: View, viewType: CustomizableViewType) {
        // Dark mode is read again at call time rather than taken from darkTheme, which is fixed in
        // onCreate.
        val darkTheme = ThemeColorApplier.getThemeConfig(owManager).isDarkModeEnabled(requireContext())
        viewModel.inputs()
            .onUiEvent(
                ConversationEvent.CustomizeView(
                    view,
                    viewType,
                    darkTheme
                )
            )
    }

    /**
     * Registers the fixed views once, from setupViews. The sort spinner is registered separately
     * each time bindSortSpinner runs.
     */
    private fun registerCustomizableViews(viewBinding: ConversationScreenBinding) {
        val emptyStateType = CustomizableViewType.EMPTY_STATE_READ_ONLY_TEXT_VIEW
        registerCustomizableView(viewBinding.clEmptyConversation.tvEmptyMessage, emptyStateType)
        registerCustomizableView(viewBinding.clEmptyEndedConversation.tvEmptyMessage, emptyStateType)
        registerCustomizableView(viewBinding.clEmptyEndedConversation.tvEmptyMessage, emptyStateType)
        registerCustomizableView(viewBinding.statusSection.root, CustomizableViewType.CONVERSATION_FOOTER_VIEW)
        registerCustomizableView(viewBinding.authLayout.tvAuthTitle, CustomizableViewType.LOGIN_PROMPT_TEXT_VIEW)
        registerCustomizableView(viewBinding.readOnlyLayout.landazoCoreTextview, CustomizableViewType.READ_ONLY_TEXT_VIEW)
        registerCustomizableView(
            viewBinding.statusSection.composerInput,
            CustomizableViewType.SAY_CONTROL_IN_CONVERSATION_TEXT_VIEW
        )
        registerCustomizableView(viewBinding.bannerSection.toolbarTitle, CustomizableViewType.NAVIGATION_TITLE_TEXT_VIEW)
        registerCustomizableView(viewBinding.bannerSection.ivBack, CustomizableViewType.NAVIGATION_BACK_IMAGE_VIEW)
        registerCustomizableView(viewBinding.bannerSection.toolbar, CustomizableViewType.NAVIGATION_TOOLBAR_VIEW)
        registerCustomizableView(viewBinding.sortSection.label, CustomizableViewType.CONVERSATION_SORT_TEXT_VIEW)
        registerCustomizableView(viewBinding.conversationInfo.root, CustomizableViewType.CONVERSATION_INFO_LAYOUT_VIEW)
    }

    /**
     * setupRealtime runs before any code that resets the controller. setupRecyclerView attaches
     * the adapter before the click and theme setup. applyTheme runs last, so the brand color
     * reaches an adapter that is already attached.
     */
    private fun setupViews(context: Context, viewBinding: ConversationScreenBinding) {
        viewBinding.conversationInfo.root.visibility = View.VISIBLE
        styleAsButton(viewBinding.authLayout.tvAuthTitle)
        setupBackPressHandler()
        setupRealtime(context)
        setToolbarTitle(viewBinding)
        setupPullToRefresh(viewBinding)
        setupScrollListener(viewBinding)
        setupRecyclerView(context, viewBinding)
        setupClickListeners(context, viewBinding)
        registerCustomizableViews(viewBinding)
        applyTheme(ThemeColorApplier.getTheme(owManager))
    }

    /**
     * Most of the screen is set up only when observeAllFlowsStart's config state emits. The sort
     * spinner, the refresh binding and the observeViewModel observers are set up right away, so
     * they may run before the adapter exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.visibilityLayout.applyWindowInsetsPadding()
        observeAllFlowsStart()
        val activity = requireActivity()
        // Installs a first empty adapter and listener that bindSortSpinner later replaces.
        setupSortSpinner(binding)
        configureRefreshLayout(binding)
        observeViewModel(activity, binding)
    }



    /**
     * Order matters. The adapter must exist before setupViews, because setupRecyclerView attaches
     * it and applyTheme calls applyBrandColor, which uses it. Observers start last because their
     * handlers use the adapter and the views.
     */
    private fun observeAllFlowsStart() {
        conversationViewModel.getConfigState().launchCollectWithLifecycle(
            viewLifecycleOwner.lifecycleScope,
            viewLifecycleOwner.lifecycleScope.coroutineContext
        ) { initData ->
            setupConversationAdapter(requireContext())
            // The user id and read-only flag are copied from the current LiveData values because
            // observeViewModel's observers may already have fired while no adapter existed, and
            // then skipped it.
            conversationViewModel.getUserLiveData().value?.id?.let { conversationAdapter.setUserId(it) }
            ((conversationViewModel.outputs().getReadOnlyStateLiveData().value as? Pair<*, *>)?.first as? ReadOnlyData)
                ?.let { conversationAdapter.setReadOnly(it.isReadOnly) }
            setupViews(requireContext(), binding)
            // Set after setupViews, so the adapter is attached before its conversation config
            // arrives.
            conversationAdapter.conversationConfig = initData.config.conversationConfig
            // This passed color is used only when the theme has no brand color, since
            // applyBrandColor prefers the theme's.
            applyBrandColor(initData.brandColor)
            conversationAdapter.setHeaderTitle(initData.publisherName)
            setTitleText(initData.publisherName)
            // The tabs start on the filter passed in the navigation arguments.
            applyFilter(args.selectedFilterTab)
            setupSocialReviewsSummary()
            // Each config emission ends by starting every output observer.
            observeAllFlows(requireActivity(), binding)
        }
    }

    /**
     * Binds the filter tabs view model to the tabs view, then passes the post id, options, tab
     * list and initial filter.
     */
    private fun applyFilter(filter: Tab.ConversationFilter?) {
        val tabsArgs = FilterTabsView.Arguments(
            args.postId,
            conversationOptions,
            args.filterTabs,
            filter,
            true
        )
        binding.filterTabs.apply {
            bindViewModel(filterTabsViewModel)
            setArguments(tabsArgs)
        }
    }

    /**
     * Binds the same lazily created summary view that was handed to the adapter.
     */
    private fun setupSocialReviewsSummary() {
        val view = summaryView
        view.setViewModel(socialReviewsViewModel)
        view.bindArguments(SocialReviewsSummaryView.Arguments(args.postId, conversationOptions))
    }

    private fun setToolbarTitle(viewBinding: ConversationScreenBinding) {
        viewBinding.bannerSection.toolbarTitle.apply {
            text = resourceProvider.getString2(R.string.conversation_toolbar_title)
        }
    }

    /**
     * Public entry point. It sets the comment to scroll to and can go on to edit it.
     */
    fun selectComment(comment: Comment, redirectToEdit: Boolean = false) {
        viewModel.inputs().setScrollToCommentId(comment)
        // The comment is selected before the edit redirect, so the redirect acts on it.
        if (redirectToEdit) viewModel.inputs().redirectToEdit(requireContext())
    }


  /**
   * Obtained from the same factory as the other view models. It is the view model used by
   * setupSortSpinner, observeViewModel, configureRefreshLayout and parts of the config setup.
   */
  private val conversationViewModel: ConversationViewModel by viewModels { viewModelFactory }

  private fun setupSortSpinner(binding: ConversationScreenBinding) {
    val sortSpinnerAdapter = SortOptionsAdapter(requireContext())
    with(binding.sortSection) {
      sortSpinner.adapter = sortSpinnerAdapter
      sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
          // Events are acted on only while the spinner still holds this adapter.
          if (parent.adapter == sortSpinnerAdapter) {
            val sortByItem = sortSpinnerAdapter.getItem(position) as SortByItem
            conversationViewModel.inputs().onUiEvent(ConversationEvent.OnSortOptionChange(sortByItem.option))
            realtimeController?.reset()
            sortOption = sortByItem.option
          }
        }

        override fun onNothingSelected(parent: AdapterView<*>) {}

      }
    }
  }

  /**
   * These observers start in onViewCreated, before the config state emits, so each use of the
   * adapter first checks whether it exists.
   */
  private fun observeViewModel(activity: Activity, binding: ConversationScreenBinding) {
    // The avatar in the avatar section is bound on every user emission using the theme flag fixed
    // in onCreate.
    conversationViewModel.getUserLiveData().observe(viewLifecycleOwner) { user: User ->
      AvatarBinder.bindUserAvatar(
        activity,
        darkTheme,
        binding.avatarSection.avatarView.avatarImage,
        binding.avatarSection.avatarView.avatarInitials,
        user.displayName,
        user.isStaff,
        user.imageId,
        conversationViewModel.outputs().getCommentStyle()
      )
      val id = user.id
      if (id != null && this::conversationAdapter.isInitialized) {
        conversationAdapter.setUserId(id)
      }
    }
    conversationViewModel.outputs().getReadOnlyStateLiveData().observe(viewLifecycleOwner) { readOnlyState ->
      val readOnlyData = (readOnlyState as Pair<*, *>).first as? ReadOnlyData ?: return@observe
      if (readOnlyData.isReadOnly) {
        // Switcher child 1 is the read-only view and child 0 the normal one, and the switcher is
        // updated on every emission.
        binding.switcherView.displayedChild = 1
      } else {
        binding.switcherView.displayedChild = 0
      }
      if (this::conversationAdapter.isInitialized) conversationAdapter.setReadOnly(readOnlyData.isReadOnly)
      // The read-only layout is updated only when isChanged is set, while the switcher above
      // follows every emission.
      if (readOnlyData.isChanged) {
        updateReadOnlyState(binding, readOnlyData.isReadOnly)
      }
    }
    // The live section's count label gets the formatted count through a string resource.
    conversationViewModel.outputs().conversationModel().observe(viewLifecycleOwner) { count: Int ->
      binding.liveSection.liveLayout.countLabel.setText(
        resourceProvider.getFormattedString(
          StringRes.countLabel, CountAndTimeFormatter(activity).formatCount(count, false)
        )
      )
    }
    conversationViewModel.outputs().getShareLiveData().observe(viewLifecycleOwner) { event: SingleEvent<String> ->
      val text = event.getContentIfNotHandled()
      if (text != null) {
        activity.shareText(text)
      }
    }
    // While loading, the progress view is shown and its animation started; when loading ends it is
    // only hidden.
    conversationViewModel.outputs().getConversationLoadingLiveData().observe(viewLifecycleOwner) { isVisible: Boolean ->
      val loadingView = binding.loadingSection.progressView
      if (isVisible) {
        loadingView.visibility = View.VISIBLE
        showLoading(activity, binding)
      } else {
        loadingView.visibility = View.GONE
      }
      // In landscape the live section is WRAP_CONTENT wide while loading and 0 wide otherwise.
      if (isLandscape()) {
        binding.liveSection.root.layoutParams.width =
          if (isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
      }
    }
    conversationViewModel.outputs().getCommentMenuLiveData().observe(viewLifecycleOwner) { event: SingleEvent<CommentMenuState> ->
      val state = event.getContentIfNotHandled()
      if (state != null) {
        activity.showActions(
          highlightedView,
          state.actions,
          {
            conversationViewModel.inputs().onUiEvent(ConversationEvent.OnCommentMenuActionClosed(state.data.commentId))
          },
          StatusColorsKt.getStatusColor(owManager.getThemeConfig(), activity),
          owManager.settings.uiSettings.dialogStyle.styleResId
        )
      }
    }
    conversationViewModel.outputs().getDialogLiveData().observe(viewLifecycleOwner) { event: SingleEvent<ConversationDialogData> ->
      val data = event.getContentIfNotHandled()
      if (data != null) {
        activity.showConfirmDialog(
          data,
          dialogTheme = owManager.settings.uiSettings.dialogStyle.styleResId ?: 0
        )
      }
    }
    // Only true hides the online indicator; false and null both show it.
    conversationViewModel.outputs().getDisableOnlineDotIndicatorLiveData().observe(viewLifecycleOwner) { isOnline: Boolean? ->
      binding.avatarSection.avatarView.avatarOnlineIndicator.visibility =
        if (isOnline != true) View.VISIBLE else View.GONE
    }
  }

  private fun updateReadOnlyState(binding: ConversationScreenBinding, isReadOnly: Boolean) {
    binding.readOnlyLayout.setRootVisible(isReadOnly)
  }

  /**
   * Starts the progress drawable only if it is Animatable; otherwise nothing happens.
   */
  private fun showLoading(activity: Activity, binding: ConversationScreenBinding) {
    (binding.loadingSection.progressView.drawable as? Animatable)?.start()
  }

  /**
   * Mirrors firstItem into the refresh spinner from onViewCreated, before the config state emits.
   */
  private fun configureRefreshLayout(binding: ConversationScreenBinding) {
    collectFlow(conversationViewModel.outputs().firstItem()) { refreshState ->
      binding.refreshLayout.setRefreshing(refreshState)
    }
  }
}
