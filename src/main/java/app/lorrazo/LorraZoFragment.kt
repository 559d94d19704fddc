/*
 * Shows a conversation preview in one of two layouts chosen by conversationOptions.lorraZoStyle.
 * The Compact style uses a flipping card in topSection, and every other style uses the fuller view
 * in bottomSection. Once the view exists, the fragment waits for the view model's config state. It
 * then builds the comments adapter (regular layout only), registers the observers both layouts
 * share, and binds and observes the chosen section. LiveData and flow emissions drive what is
 * drawn, and every click or visibility change goes back to the view model as a ViewEvent through
 * viewModel.view. Visibility tracking is started in onResume and cleared in onPause.
 */
package app.lorrazo

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.account.AvatarBinder
import app.comment.ConversationItem
import app.comments.ui.CommentsAdapter2
import app.conversation.action.ItemAction
import app.di.AppComponent
import app.readonly.ReadOnlyData
import app.realtime.CountAndTimeFormatter
import app.realtime.ThemeColorApplier.applyPrimaryBackground
import app.realtime.ThemeColorApplier.applyPrimaryBackgroundShape
import app.realtime.ThemeColorApplier.applyPrimaryBackgroundTint
import app.realtime.ThemeColorApplier.applyPrimaryBorderStroke
import app.realtime.ThemeColorApplier.applyPrimarySeparatorStroke
import app.realtime.ThemeColorApplier.applySecondarySeparatorStroke
import app.realtime.ThemeColorApplier.applySecondaryTextColor
import app.realtime.ThemeColorApplier.applyTertiaryBackgroundTint
import app.realtime.ThemeColorApplier.applyTertiaryTextColor
import app.realtime.ThemeColorApplier.applyTertiaryTextHint
import app.realtime.collectFlow
import app.realtime.collectCombinedFlows as combineAndCollect
import app.realtime.copyToClipboard
import app.realtime.hide
import app.realtime.launchCollectWithLifecycle as observeIn
import app.realtime.openUrl
import app.realtime.getTheme
import app.realtime.getLorraZoStyle2
import app.realtime.StatusColorsKt
import app.realtime.shareText
import app.realtime.show
import app.realtime.showActions
import app.realtime.showConfirmDialog
import app.realtime.getThemeConfig
import app.res.ConversationOptions
import config.ThemeConfig
import manager.OwManager
import app.style.setStatusColor
import app.ui.binding.AvatarRowBinding
import app.ui.binding.ConversationViewBinding
import app.ui.binding.FlipperCardBinding
import app.ui.binding.SplitSectionsBinding
import app.visibility.observeVisibility
import kotlinx.coroutines.flow.map
import replies.LiveIndicatorPresenter
import app.realtime.setUrlSpanClickHandler
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.model.settings.conversation.style.OWCommunityGuidelinesStyle
import landaZo.common.api.model.settings.conversation.style.OWCommunityQuestionsStyle
import landaZo.common.api.model.settings.lorrazo.style.OWLorraZoStyle
import landaZo.common.api.model.settings.lorrazo.style.isButtonOnlyModeEnabled
import landaZo.core.domain.appenum.CommentContentType
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.Content
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.User
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.sample.ui.ConversationArgs
import landaZo.core.view.VisibilityTrackingConstraintLayout
import landaZo.core.view.filtertabs.FilterTabsView
import landaZo.core.view.filtertabs.FilterTabsViewModel
import landaZo.core.view.removeSeparator
import landaZo.core.view.setDebouncedClickListener
import landaZo.core.view.setInsetBackground
import landaZo.core.view.setNonScrollableLayoutManager
import landaZo.core.view.setRootVisible
import landaZo.core.view.socialreviews.SocialReviewsSummaryView
import landaZo.core.view.socialreviews.SocialReviewsViewModel

/**
 * Both sections live in one SplitSectionsBinding. Only the section that matches the style is made
 * visible, and most methods below pick their target by checking the style again, so a new style
 * must be handled in each of those checks.
 */
internal class LorraZoFragment : BaseFragment<SplitSectionsBinding, LorraZoViewModel, ConversationScreen, LorraZoFragment.LorraZoArguments>() {

    /**
     * Parcelable arguments that hold only postId and conversationOptions; equality, hashing and
     * the parcel format all cover exactly these two fields.
     */
    class LorraZoArguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions
    ) : ConversationArgs {

        /**
         * Value equality: two instances with the same postId and equal options are equal, which
         * matches hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LorraZoArguments) return false
            if (postId != other.postId) return false
            if (conversationOptions != other.conversationOptions) return false
            return true
        }

        override fun toString(): String {
            return "LorraZoArguments(postId=$postId, conversationOptions=$conversationOptions)"
        }

        /**
         * Combines the two field hashes with the usual 31 multiplier, so equal arguments always
         * give equal hashes.
         */
        override fun hashCode(): Int = postId.hashCode() * 31 + conversationOptions.hashCode()

        /**
         * The write order is postId first, then the options' own fields; createFromParcel reads in
         * the same order, so the two methods must change together.
         */
        override fun writeToParcel(out: Parcel, i1: Int) {
            out.writeString(postId)
            conversationOptions.writeToParcel(out, i1)
        }

        /**
         * Returns 0 because the contents carry no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Reads postId first with !!, then lets the options creator consume the rest of the
         * parcel. A non-null postId is always written, so !! only fails on a parcel in another
         * format.
         */
        class ArgumentsCreator : Parcelable.Creator<LorraZoArguments> {
            override fun createFromParcel(parcel: Parcel): LorraZoArguments =
                LorraZoArguments(parcel.readString()!!, ConversationOptions.CREATOR.createFromParcel(parcel))

            /**
             * Produces an array of the requested size filled with nulls, as Parcelable.Creator
             * requires.
             */
            override fun newArray(size: Int): Array<LorraZoArguments?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LorraZoArguments> = ArgumentsCreator()
        }
    }

    /**
     * Inflates both sections at once; the chosen one is made visible later, in
     * observeLayoutChanges.
     */
    override fun getViewBinding(owInflater: LayoutInflater): SplitSectionsBinding = SplitSectionsBinding.inflate(owInflater)

    /**
     * Cached once in onCreate and used by the theme and avatar calls. reportViewEvent instead
     * reads dark mode fresh on each call.
     */
    private var isDarkMode: Boolean = false
    /**
     * Stays null for the Compact style and after onDestroyView, which is why every use goes
     * through ?.
     */
    internal var adapter: CommentsAdapter2? = null
    /**
     * Set only by setupRealTimeIndicator in the regular layout; the availability observer skips it
     * while it is null.
     */
    internal var liveIndicatorPresenter: LiveIndicatorPresenter? = null
    /**
     * Both view models come from the factory that BaseFragment supplies and are scoped to this
     * fragment.
     */
    private val filterTabsViewModel: FilterTabsViewModel by viewModels { viewModelFactory }
    private val socialReviewsViewModel: SocialReviewsViewModel by viewModels { viewModelFactory }
    private var anchorView: View? = null

    // BaseFragment holds this one view model as both its VM and its contract; the binders read it here.
    internal val conversationViewModel: LorraZoViewModel get() = viewModel.conversationViewModel
    /**
     * A plain cast: it throws ClassCastException if the screen is some other ConversationScreen
     * implementation.
     */
    private val ConversationScreen.conversationViewModel: LorraZoViewModel get() = this as LorraZoViewModel
    private val OwManager.owTheme: OWTheme get() = getTheme()
    private val OwManager.themeConfig: ThemeConfig get() = getThemeConfig()
    private val ConversationOptions.lorraZoStyle: OWLorraZoStyle get() = getLorraZoStyle2()
    // The view model pairs the read-only data with the login status; the screen reads the data.
    @Suppress("UNCHECKED_CAST")
    private val LorraZoViewModel.readOnlyStateLiveData get() = getReadOnlyStateLiveData() as LiveData<Pair<ReadOnlyData, *>>
    /**
     * Only the ReadOnlyData half of the pair is read; the second element is ignored.
     */
    private val Pair<ReadOnlyData, *>.isReadOnly: Boolean get() = first.isReadOnly

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The context is available here because onCreate runs after attach.
        isDarkMode = owManager.themeConfig.isDarkModeEnabled(requireContext())
    }

    override fun onDestroyView() {
        // The reference is cleared before super so no adapter outlives the view. initAdapter
        // creates a new one when the next view gets its config state.
        adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.view.onEvent(ViewEvent.OnPause.INSTANCE)

        // Only the regular layout observes these two LiveData, so only that layout removes its
        // observers here. Observers registered on other LiveData stay in place.
        if (conversationOptions.lorraZoStyle !is OWLorraZoStyle.Compact) {
            viewModel.conversationViewModel.emptyStateLiveData.removeObservers(this)
            viewModel.conversationViewModel.getRealTimeAvailabilityLiveData().removeObservers(this)
        }

        // Stops visibility events while paused; onResume registers them again through
        // startVisibilityTracking.
        commentsContainer.clearVisibilityListener()
    }

    override fun onResume() {
        super.onResume()
        // The resume event carries the container's visibility as tracked so far, before tracking
        // is registered again on the next line.
        viewModel.view.onEvent(ViewEvent.OnResume(isCommentsVisible()))
        startVisibilityTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLayoutChanges()
    }

    override fun inject(coreComponent: AppComponent) {
        coreComponent.injectLorraZoFragment(this)
    }

    private fun onLiveIndicatorClicked() {
        viewModel.view.onEvent(ViewEvent.OnBlitzViewClicked.INSTANCE)
    }

    /**
     * The view whose on-screen visibility is tracked: the card's tracking layout for Compact, the
     * bottom section's container otherwise.
     */
    private val commentsContainer: VisibilityTrackingConstraintLayout
        get() {
            return if (conversationOptions.lorraZoStyle is OWLorraZoStyle.Compact) {
                binding.topSection.trackingLayout
            } else {
                binding.bottomSection.container
            }
        }

    /**
     * Tracking is registered first, so visibility changes that follow the view model's onResume
     * are reported.
     */
    private fun startVisibilityTracking() {
        trackVisibility(commentsContainer)
        viewModel.conversationViewModel.onResume()
    }

    private fun isCommentsVisible(): Boolean =
        commentsContainer.isTrackedVisible

    /**
     * Runs once, on the first config state: it builds the adapter and registers the observers.
     */
    private fun observeLayoutChanges() {
        // The order inside this block matters. initAdapter runs before bindRegularLayout because
        // setupRecyclerView attaches the current adapter field to the list, and a null adapter
        // there would leave the list empty.
        viewModel.conversationViewModel.getConfigState().observeIn(viewLifecycleOwner.lifecycleScope, viewLifecycleOwner.lifecycleScope.coroutineContext) {
            initAdapter()
            observeViewModel()

            if (conversationOptions.lorraZoStyle is OWLorraZoStyle.Compact) {
                val compactBinding = binding.topSection
                compactBinding.setRootVisible(true)

                // updateCompactBinding starts the card on its empty page; later conversation and
                // comment emissions switch it to the header, read-only or comment pages.
                updateCompactBinding(binding.topSection)
                observeCompactState(binding.topSection)
            } else {
                val viewBinding = binding.bottomSection
                viewBinding.setRootVisible(true)

                bindRegularLayout(binding.bottomSection)
                observeRegularLayout(binding.bottomSection)
                // The footer links exist only in bottomSection, so they are wired only in this
                // branch.
                bindPrivacyFooter()
            }
        }
    }

    private fun observeCompactState(compactBinding: FlipperCardBinding) {
        // The theme's brand color for the current mode takes precedence; the config's brandColor
        // is used only as a fallback.
        observe(viewModel.conversationViewModel.getConfigState()) {
            compactBinding.applyCompactBrandColor(it.brandColor)
        }

        // Re-evaluates whenever either source emits. Only the read-only-and-empty case is acted on
        // here; updateComments handles every other combination.
        combineAndCollect(
            viewModel.conversationViewModel.readOnlyStateLiveData.asFlow(),
            viewModel.conversationViewModel.commentLiveData.asFlow(),
            { readOnlyState, comments -> readOnlyState.isReadOnly to comments.isEmpty() }
        ) { (isReadOnly, isEmpty) ->
            if (isReadOnly && isEmpty) {
                compactBinding.showReadOnlyState()
            }
        }
    }

    /**
     * Fills the card's header: it makes the counter, viewer row and icon visible and writes the
     * formatted message count.
     */
    private fun FlipperCardBinding.bindCompactHeader(conversation: Conversation) {
        statusSection.apply {
            count.isVisible = true
            onlineViewingUsers.setRootVisible(true)
            icon.isVisible = true

            // These CustomizeView events let the view model apply customization to the header text
            // and counter.
            title.reportViewEvent(CustomizableViewType.PRE_CONVERSATION_HEADER_TEXT_VIEW)
            count.reportViewEvent(CustomizableViewType.PRE_CONVERSATION_HEADER_COUNTER_TEXT_VIEW)

            count.text = CountAndTimeFormatter(requireContext()).formatCount(conversation.messagesCount, true)
        }
    }

    /**
     * A null binding makes the whole setup a no-op. applyRegularTheme runs last, so its brand
     * color sits on top of the status colors that setupRecyclerView sets.
     */
    private fun bindRegularLayout(viewBinding: ConversationViewBinding?) {
        if (viewBinding == null) return

        viewBinding.setupClickListeners()
        viewBinding.setupRealTimeIndicator()
        viewBinding.setupRecyclerView()
        viewBinding.setupFilterTabs()
        viewBinding.bindSocialReviews()
        viewBinding.applyRegularTheme(owManager.owTheme)
    }

    private fun observeRegularLayout(viewBinding: ConversationViewBinding) {
        val header = viewBinding.header
        val footer = viewBinding.footer

        observe(viewModel.conversationViewModel.getConfigState()) {
            adapter?.conversationConfig = it.config.conversationConfig
        }

        // Both a missing mobileSdk section and a missing flag count as true. Only a true value
        // calls setupNotificationBanner.
        collectFlow(viewModel.conversationViewModel.getConfigState().asFlow().map { it.config.mobileSdk?.showNotificationsBell ?: true }) { isEnabled ->
            if (isEnabled) {
                setupNotificationBanner(viewBinding)
            }
        }

        // Recomputed on each change of either the config or the guidelines text, so the guidelines
        // always use the latest brand color.
        combineAndCollect(
            viewModel.conversationViewModel.getConfigState().asFlow(),
            viewModel.conversationViewModel.getCommunityGuidelinesLiveData().asFlow(),
            { settings, guidelines -> settings to guidelines }
        ) { (settings, guidelines) ->
            showCommunityGuidelines(guidelines, settings.brandColor, viewBinding)
        }

        observe(viewModel.conversationViewModel.getConfigState()) {
            viewBinding.applyBrandColor(it.brandColor)
        }

        observe(viewModel.conversationViewModel.getRealTimeAvailabilityLiveData()) {
            liveIndicatorPresenter?.setAvailability(it)
        }

        observe(viewModel.conversationViewModel.ctaButtonLiveData) {
            // A new binder is built for each emission; it holds no state between calls.
            ShowCommentsLabelBinder(viewBinding, this).bindShowCommentsLabel(it)
        }

        observe(viewModel.conversationViewModel.communityGuidelinesStyleLiveData) {
            viewBinding.applyGuidelinesStyle(it)
        }

        observe(viewModel.conversationViewModel.communityQuestionLiveData) {
            viewBinding.applyQuestionsStyle(it)
        }

        observe(viewModel.conversationViewModel.tabLiveData) {
            HintBinder(viewBinding).bindHint(it)
        }

        // Read-only conversations swap the reply row for the share row, so exactly one of the two
        // is visible.
        observe(viewModel.conversationViewModel.readOnlyStateLiveData) {
            viewBinding.reply.root.isVisible = !it.isReadOnly
            viewBinding.share.root.isVisible = it.isReadOnly
        }

        observe(viewModel.conversationViewModel.styleLiveData) {
            // A null style makes the comparison false, so the list stays hidden until a style with
            // button-only mode off arrives.
            viewBinding.list.isVisible = it?.isButtonOnlyModeEnabled() == false
        }

        observe(viewModel.conversationViewModel.styleLiveData) {
            // The CtaButtonOnly style hides the whole header; the observer at the online-viewers
            // row hides that row as well.
            viewBinding.header.root.isVisible = it !is OWLorraZoStyle.CtaButtonOnly
        }

        // The menu opens only when getContentIfNotHandled yields content. When it closes,
        // OnCommentMenuActionClosed is sent with the comment's id.
        observe(viewModel.conversationViewModel.getCommentMenuLiveData()) { event ->
            val state = event.getContentIfNotHandled()
            if (state != null) {
                requireActivity().showActions(
                    anchorView,
                    state.actions,
                    { viewModel.view.onEvent(ViewEvent.OnCommentMenuActionClosed(state.data.commentId)) },
                    StatusColorsKt.getStatusColor(owManager.themeConfig, requireContext()),
                    owManager.settings.uiSettings.dialogStyle.styleResId
                )
            }
        }

        observe(viewModel.conversationViewModel.logoLiveData) {
            // An empty poweredByText hides the whole footer, including the terms and privacy
            // links.
            footer.root.isVisible = it.poweredByText.isNotEmpty()
        }

        observe(viewModel.conversationViewModel.styleLiveData) {
            header.onlineViewingUsers.root.isVisible = it !is OWLorraZoStyle.CtaButtonOnly
        }

        observe(viewModel.conversationViewModel.emptyStateLiveData) {
            viewBinding.button.isVisible = it
        }

        // The login prompt shows only when login is required and the style is not CtaButtonOnly.
        // Each true emission wires the click listener again.
        observe(viewModel.conversationViewModel.getLoginRequiredLiveData()) {
            if (it && conversationOptions.lorraZoStyle !is OWLorraZoStyle.CtaButtonOnly) {
                viewBinding.composer.root.isVisible = true
                viewBinding.setupCtaClick()
            } else {
                viewBinding.composer.root.isVisible = false
            }
        }

        // Tab clicks from FilterTabsView arrive as requests on this flow and are relayed to the
        // conversation view model together with a context.
        collectFlow(filterTabsViewModel.requests) { filter ->
            viewModel.view.onEvent(ViewEvent.OnFilterTabClicked(requireContext(), filter))
        }

        // Separators depend on both styles together, so the two sources are combined rather than
        // observed one by one.
        combineAndCollect(
            viewModel.conversationViewModel.communityQuestionLiveData.asFlow(),
            viewModel.conversationViewModel.communityGuidelinesStyleLiveData.asFlow(),
            { questionData, guidelinesStyle -> questionData to guidelinesStyle }
        ) { (questionData, guidelinesStyle) ->
            updateCommunityVisibility(
                questionData.questionsStyle,
                guidelinesStyle,
                viewBinding
            )
        }
    }

    /**
     * Each change reports both flags from the layout to the view model as one
     * OnViewVisibilityChanged event.
     */
    private fun trackVisibility(layout: VisibilityTrackingConstraintLayout) {
        layout.observeVisibility(viewLifecycleOwner) { isVisible, showView ->
            viewModel.view.onEvent(ViewEvent.OnViewVisibilityChanged(isVisible, showView))
        }
    }

    /**
     * Registers the observers both layouts share; most of the handlers branch on the style
     * themselves.
     */
    private fun observeViewModel() {
        viewModel.conversationViewModel.observeLoginFlowEnd(this)

        observe(viewModel.conversationViewModel.urlLiveData) { requireContext().openUrl(it) }
        observe(viewModel.conversationViewModel.getConversationLiveData()) { updateHeaderCount(it) }
        observe(viewModel.conversationViewModel.getUserLiveData()) { bindAvatars(it) }
        observe(viewModel.conversationViewModel.commentLiveData) { updateComments(it) }
        observe(viewModel.conversationViewModel.getErrorLiveData()) { onConversationError() }

        // The dialog shows only when getContentIfNotHandled yields data, using the same status
        // color and dialog style as the comment menu.
        observe(viewModel.conversationViewModel.getDialogLiveData()) { event ->
            val data = event.getContentIfNotHandled()
            if (data != null) {
                requireActivity().showConfirmDialog(
                    data,
                    StatusColorsKt.getStatusColor(owManager.themeConfig, requireContext()),
                    owManager.settings.uiSettings.dialogStyle.styleResId
                )
            }
        }

        observe(viewModel.conversationViewModel.getShareLiveData()) { event ->
            val text = event.getContentIfNotHandled()
            if (text != null) {
                requireActivity().shareText(text)
            }
        }

        // The viewer count is raised to at least 1 before formatting, so a reported count of 0 is
        // shown as the formatted value of 1.
        collectFlow(viewModel.conversationViewModel.getRealtimeDataFlow()) { data ->
            updateNotificationBadge(data.notificationsCount)
            updateOnlineUserCount(
                onlineViewingCount = CountAndTimeFormatter(requireContext()).formatCount(
                    data.onlineViewingUsers.count.coerceAtLeast(1), true
                )
            )
        }
    }

    private fun updateNotificationBadge(notificationCount: Int) {
        val badge = binding.bottomSection.actions.badge
        badge.isVisible = notificationCount > 0
        // The count is capped at two digits. For example, 150 shows "99+" and 7 shows "7"; a count
        // of 0 or less hides the badge. This always writes to binding.bottomSection, whatever the style.
        binding.bottomSection.actions.badge.text = if (notificationCount > 99) "99+" else notificationCount.toString()
    }

    /**
     * Writes to the viewers row of whichever section the style shows.
     */
    private fun updateOnlineUserCount(onlineViewingCount: String) {
        if (conversationOptions.lorraZoStyle is OWLorraZoStyle.Compact) {
            binding.topSection.statusSection.onlineViewingUsers.tvViewingCount.text = onlineViewingCount
        } else {
            binding.bottomSection.header.onlineViewingUsers.tvViewingCount.text = onlineViewingCount
        }
    }

    /**
     * Compact case: a read-only conversation with 0 messages gets the read-only page, and any
     * other conversation gets the header filled. Regular case: the retry row that
     * onConversationError shows is hidden again on each conversation emission.
     */
    private fun updateHeaderCount(conversation: Conversation) {
        if (conversationOptions.lorraZoStyle is OWLorraZoStyle.Compact) {
            if (conversation.readOnly && conversation.messagesCount == 0) {
                binding.topSection.showReadOnlyState()
            } else {
                binding.topSection.bindCompactHeader(conversation)
            }
        } else {
            val viewBinding = binding.bottomSection
            viewBinding.buttons.root.isVisible = false

            viewBinding.header.textCommentsCount.text =
                CountAndTimeFormatter(requireContext()).formatCount(conversation.messagesCount, true)

            viewBinding.header.textView.reportViewEvent(CustomizableViewType.PRE_CONVERSATION_HEADER_TEXT_VIEW)
            viewBinding.header.textCommentsCount.reportViewEvent(CustomizableViewType.PRE_CONVERSATION_HEADER_COUNTER_TEXT_VIEW)
        }
    }

    /**
     * In Compact, a read-only value that has not arrived yet counts as not read-only, so the
     * comments are bound. The adapter is null in Compact, so setComments then does nothing.
     */
    private fun updateComments(comments: List<ConversationItem>) {
        if (conversationOptions.lorraZoStyle is OWLorraZoStyle.Compact) {
            val readOnlyState = viewModel.conversationViewModel.readOnlyStateLiveData.value

            if (readOnlyState?.isReadOnly == true &&
                comments.isEmpty()
            ) {
                binding.topSection.showReadOnlyState()
            } else {
                binding.topSection.bindComments(comments)
            }
        }

        adapter?.setComments(comments)
    }

    /**
     * Compact switches the card to its error page. Regular hides the reply row and the empty-state
     * button and shows the retry row, which updateHeaderCount hides again on the next
     * conversation.
     */
    private fun onConversationError() {
        if (conversationOptions.lorraZoStyle is OWLorraZoStyle.Compact) {
            binding.topSection.showErrorState()
        } else {
            val viewBinding = binding.bottomSection
            viewBinding.reply.root.isVisible = false
            viewBinding.button.isVisible = false
            viewBinding.buttons.root.isVisible = true
        }
    }

    /**
     * Compact binds the same user into two avatars, the one on the text page and the one on the
     * image page, so either page shows the user. Regular binds the reply avatar and also gives the
     * adapter the user id.
     */
    private fun bindAvatars(user: User) {
        if (conversationOptions.lorraZoStyle is OWLorraZoStyle.Compact) {
            val compactBinding = binding.topSection
            AvatarBinder.bindUserAvatar(
                requireContext(),
                isDarkMode,
                compactBinding.bottom.avatar.avatarImage,
                compactBinding.bottom.avatar.avatarInitials,
                user.displayName,
                user.isStaff,
                user.imageId,
                viewModel.conversationViewModel.getCommentStyle()
            )
            AvatarBinder.bindUserAvatar(
                requireContext(),
                isDarkMode,
                compactBinding.footerSection.avatar.avatarImage,
                compactBinding.footerSection.avatar.avatarInitials,
                user.displayName,
                user.isStaff,
                user.imageId,
                viewModel.conversationViewModel.getCommentStyle()
            )
        } else {
            val viewBinding = binding.bottomSection
            AvatarBinder.bindUserAvatar(
                requireContext(),
                isDarkMode,
                viewBinding.reply.avatar.avatarImage,
                viewBinding.reply.avatar.avatarInitials,
                user.displayName,
                user.isStaff,
                user.imageId,
                viewModel.conversationViewModel.getCommentStyle()
            )

            val userId = user.id
            // A null id leaves whatever id the adapter already had.
            if (userId != null) {
                adapter?.setUserId(userId)
            }
        }
    }

    /**
     * A null theme returns before anything is applied, including the brand color at the end.
     */
    private fun ConversationViewBinding.applyRegularTheme(theme: OWTheme?) {
        val themeObj = theme ?: return

        // Primary separator stroke colors
        applyPrimarySeparatorStroke(themeObj,
            isDarkMode,
            composer.root,
            reactions.root,
            summaryBar.root,
            emptyState.root,
            filterTabs.root,
            reply.root
        )

        // Secondary separator stroke colors
        applySecondarySeparatorStroke(themeObj,
            isDarkMode,
            footer.root
        )

        // Secondary text colors
        applySecondaryTextColor(themeObj,
            isDarkMode,
            emptyState.label,
            userInfo.label,
            share.textView
        )

        // Tertiary text colors
        applyTertiaryTextColor(themeObj,
            isDarkMode,
            header.textView,
            header.onlineViewingUsers.tvViewingCount,
            reactions.label,
            summaryBar.label,
            footer.terms,
            footer.privacy,
            footer.poweredBy
        )

        // Tertiary text hint
        applyTertiaryTextHint(themeObj, isDarkMode, reply.composerInput)

        // Primary background
        applyPrimaryBackground(themeObj, isDarkMode, container)

        // Primary background tint
        applyPrimaryBackgroundTint(themeObj, isDarkMode, actions.card)

        // Primary background shape
        applyPrimaryBackgroundShape(themeObj, isDarkMode, reply.composerInput)

        // Primary border stroke
        applyPrimaryBorderStroke(themeObj,
            requireContext(),
            isDarkMode,
            reply.composerInput,
            actions.card
        )

        // The live indicator receives the same mode and theme as the rest of the section.
        liveIndicator.applyTheme(isDarkMode, themeObj)

        // Apply brand color
        applyBrandColor()
    }

    /**
     * Picks the theme's brand color for the current mode, then defaultColor, and otherwise returns
     * without touching any view. For example, with no theme brand color and a null default nothing
     * changes. applyRegularTheme calls this with no default, and the config observer passes the
     * config's brandColor.
     */
    private fun ConversationViewBinding.applyBrandColor(defaultColor: Int? = null) {
        val brandColor = owManager.owTheme.brandColor?.getColor(isDarkMode) ?: defaultColor ?: return

        adapter?.setHighlightColor(brandColor)

        button.setInsetBackground(brandColor)

        composer.label.setTextColor(brandColor)
        TextViewCompat.setCompoundDrawableTintList(composer.label, ColorStateList.valueOf(brandColor))

        buttons.btnRetry.setTextColor(brandColor)
        TextViewCompat.setCompoundDrawableTintList(buttons.btnRetry, ColorStateList.valueOf(brandColor))
    }

    private fun FlipperCardBinding.applyCompactBrandColor(defaultColor: Int?) {
        // Same precedence as applyBrandColor, applied only to the card's button text and its
        // drawable tint.
        val brandColor = owManager.owTheme.brandColor?.getColor(isDarkMode) ?: defaultColor ?: return

        buttonTextSection.button.setTextColor(brandColor)
        TextViewCompat.setCompoundDrawableTintList(buttonTextSection.button, ColorStateList.valueOf(brandColor))
    }

    private fun ConversationViewBinding.setupClickListeners() {
        reply.composerInput.setDebouncedClickListener { viewModel.view.onEvent(ViewEvent.RedirectToAddComment(requireContext())) }

        reply.avatar.avatarImage.setDebouncedClickListener {
            viewModel.view.onEvent(ViewEvent.OnMyProfileClicked(requireContext(), owManager.themeConfig))
        }

        // One handler serves both the avatar image and the initials, so a tap on either opens the
        // profile.
        val onAvatarClicked: () -> Unit = {
            viewModel.view.onEvent(ViewEvent.OnMyProfileClicked(requireContext(), owManager.themeConfig))
        }
        reply.avatar.avatarImage.setDebouncedClickListener { onAvatarClicked() }
        reply.avatar.avatarInitials.setDebouncedClickListener { onAvatarClicked() }

        button.setDebouncedClickListener {
            // The null argument means no particular comment, unlike the card click in
            // bindCommentContent, which passes the bound comment.
            viewModel.view.onEvent(ViewEvent.OnCompactContainerClicked(requireContext(), null))
        }

        footer.run {
            terms.setDebouncedClickListener {
                viewModel.view.onEvent(ViewEvent.OnTermsClicked.INSTANCE)
            }
            privacy.setDebouncedClickListener {
                viewModel.view.onEvent(ViewEvent.OnPrivacyClicked.INSTANCE)
            }
            // The brand logo and the brand name send the same event.
            brandLogo.setDebouncedClickListener {
                viewModel.view.onEvent(ViewEvent.OnOpenWebBrandClicked.INSTANCE)
            }
            brandName.setDebouncedClickListener {
                viewModel.view.onEvent(ViewEvent.OnOpenWebBrandClicked.INSTANCE)
            }
        }

        buttons.btnRetry.setDebouncedClickListener {
            viewModel.view.onEvent(ViewEvent.OnRetryButtonClicked.INSTANCE)
        }

        // This container shows the Regular community question, so tapping it sends the questions
        // event.
        emptyState.root.setDebouncedClickListener {
            viewModel.view.onEvent(ViewEvent.OnCommunityQuestionsClicked.INSTANCE)
        }
    }

    /**
     * A null theme leaves the card's colors unchanged.
     */
    private fun applyCompactTheme(compactBind: FlipperCardBinding, theme: OWTheme?) {
        val themeObj = theme ?: return

        compactBind.run {
            // Secondary text colors
            applySecondaryTextColor(themeObj,
                isDarkMode, titleSection.label, top.label, bottom.text, footerSection.text, buttonTextSection.label
            )

            // Tertiary text colors
            applyTertiaryTextColor(themeObj,
                isDarkMode, statusSection.count, statusSection.onlineViewingUsers.tvViewingCount
            )

            // Tertiary background tint
            applyTertiaryBackgroundTint(themeObj, isDarkMode, start)
        }
    }

    /**
     * Uses the adapter field as it stands, so initAdapter must already have run. The
     * non-scrollable layout manager makes the list lay out inside the container.
     */
    private fun ConversationViewBinding.setupRecyclerView() {
        list.apply {
            adapter = this@LorraZoFragment.adapter
            setNonScrollableLayoutManager()
        }

        reply.composerInput.reportViewEvent(CustomizableViewType.SAY_CONTROL_IN_PRE_CONVERSATION_TEXT_VIEW)

        buttons.btnRetry.setStatusColor()
        composer.label.setStatusColor()
    }

    private fun ConversationViewBinding.setupRealTimeIndicator() {
        // The presenter reports its clicks through onLiveIndicatorClicked, which sends
        // OnBlitzViewClicked.
        liveIndicatorPresenter = LiveIndicatorPresenter(
            lifecycle,
            liveIndicator,
            CountAndTimeFormatter(requireContext())
        ) {
            onLiveIndicatorClicked()
        }
    }

    /**
     * Shows the actions banner, sends its clicks to the view model and registers the list, banner
     * and button with the container's scroll adjuster.
     */
    private fun setupNotificationBanner(viewBinding: ConversationViewBinding) {
        viewBinding.apply {
            actions.root.show()

            actions.root.setOnClickListener {
                viewModel.view.onEvent(ViewEvent.OnNotificationViewClicked.INSTANCE)
            }

            // Register scroll adjuster
            container.registerScrollAdjuster(list, actions.root, button)
        }
    }

    /**
     * The card's flipper pages as used here are 0 for empty, 1 for read-only, 2 for text or link,
     * 3 for image and 4 for error. On the empty page a tap anywhere on the card opens the
     * conversation with no comment.
     */
    private fun FlipperCardBinding.showEmptyState() {
        statusSection.count.isVisible = false
        end.displayedChild = 0

        trackingLayout.setDebouncedClickListener {
            viewModel.view.onEvent(ViewEvent.OnCompactContainerClicked(requireContext(), null))
        }

        titleSection.label.reportViewEvent(CustomizableViewType.EMPTY_STATE_READ_ONLY_TEXT_VIEW)
    }

    /**
     * Hides the counter and icon but keeps the viewers row visible, then flips to page 1.
     */
    private fun FlipperCardBinding.showReadOnlyState() {
        statusSection.count.isVisible = false
        statusSection.onlineViewingUsers.setRootVisible(true)
        statusSection.icon.isVisible = false

        statusSection.title.reportViewEvent(CustomizableViewType.PRE_CONVERSATION_HEADER_TEXT_VIEW)

        end.displayedChild = 1

        top.label.reportViewEvent(CustomizableViewType.READ_ONLY_TEXT_VIEW)
    }

    /**
     * Retry is wired to the card's button. The container's listener is set with no argument, so a
     * tap on the card sends no open-conversation event.
     */
    private fun FlipperCardBinding.showErrorState() {
        end.displayedChild = 4
        trackingLayout.setDebouncedClickListener()
        buttonTextSection.button.setStatusColor()
        buttonTextSection.button.setDebouncedClickListener {
            viewModel.view.onEvent(ViewEvent.OnRetryButtonClicked.INSTANCE)
        }
    }

    /**
     * Only the first CommentItem is shown. For example, with items [another item, comment A,
     * comment B] the card shows A. If no item is a CommentItem, the card keeps its current page.
     */
    private fun FlipperCardBinding.bindComments(comments: List<ConversationItem>) {
        if (comments.isEmpty()) {
            showEmptyState()
        } else {
            val firstComment = comments.firstOrNull { it is ConversationItem.CommentItem } as? ConversationItem.CommentItem
            firstComment?.let { comment ->
                bindCommentContent(comment)
            }
        }
    }

    private fun FlipperCardBinding.bindCommentContent(comment: ConversationItem.CommentItem) {
        // The when covers every content type, so a new type will not compile until it is handled
        // here.
        when (comment.contentType) {
            CommentContentType.TEXT,
            CommentContentType.TEXT_AND_ANIMATION,
            CommentContentType.TEXT_AND_IMAGE,
            CommentContentType.TEXT_AND_LINK_PREVIEW ->
                bindTextComment(comment)

            CommentContentType.IMAGE,
            CommentContentType.ANIMATION ->
                bindMediaComment(comment)

            CommentContentType.LINK_PREVIEW ->
                bindLinkPreviewComment(comment)
        }

        // This runs after the per-type binders, so its listener replaces the empty one that
        // bindLinkPreviewComment or bindTextWithAvatar may have set.
        trackingLayout.setDebouncedClickListener {
            viewModel.view.onEvent(ViewEvent.OnCompactContainerClicked(requireContext(), comment))
        }
    }

    /**
     * The image's own text wins over a separate text part. For example, image text "nice" gives
     * the text page with "nice"; no image text but a text part "hi" gives "hi"; neither gives the
     * image page.
     */
    private fun FlipperCardBinding.bindMediaComment(comment: ConversationItem.CommentItem) {
        val imageContent = comment.content.filterIsInstance<Content>().firstOrNull { it.type == ContentType.IMAGE }
        val optionalTextContent = comment.content.filterIsInstance<Content>().firstOrNull { it.type == ContentType.TEXT }

        // Show text if available, otherwise show image
        val textToShow = imageContent?.text ?: optionalTextContent?.text

        when {
            textToShow.isNullOrEmpty() -> bindImageComment(comment)
            else -> bindTextWithAvatar(comment, textToShow)
        }
    }

    private fun FlipperCardBinding.bindTextComment(comment: ConversationItem.CommentItem) {
        end.displayedChild = 2
        bindCommentAvatar(bottom.avatar, comment)
        val content = comment.content.filterIsInstance<Content>().firstOrNull { it.type == ContentType.TEXT }?.text
        bindTextWithAvatar(comment, content)
    }

    /**
     * The image page uses the footer avatar, which bindAvatars also fills for the current user.
     */
    private fun FlipperCardBinding.bindImageComment(comment: ConversationItem.CommentItem) {
        end.displayedChild = 3
        bindCommentAvatar(footerSection.avatar, comment)
    }

    /**
     * A link preview with a title shows that title and opens the preview URL when tapped. Without
     * a preview or a title, the text is hidden, and the early return is what keeps a shown title
     * from being hidden.
     */
    private fun FlipperCardBinding.bindLinkPreviewComment(comment: ConversationItem.CommentItem) {
        val ctx = root.context

        end.displayedChild = 2
        val linkPreviewText = bottom.text
        val linkPreview =
            comment.content.filterIsInstance<Content>().firstOrNull { it.type == ContentType.PREVIEW_LINK }

        if (linkPreview != null && !linkPreview.title.isNullOrEmpty()) {
            linkPreviewText.isVisible = true
            linkPreviewText.text = linkPreview.title
            linkPreviewText.setDebouncedClickListener {
                ctx.openUrl(linkPreview.url)
            }
            return
        }

        linkPreviewText.isVisible = false
        trackingLayout.setDebouncedClickListener()
    }

    /**
     * Empty or null text hides the text view, leaving only the avatar on page 2.
     */
    private fun FlipperCardBinding.bindTextWithAvatar(comment: ConversationItem.CommentItem, text: String?) {
        end.displayedChild = 2
        bindCommentAvatar(bottom.avatar, comment)

        bottom.text.run {
            if (text.isNullOrEmpty()) {
                isVisible = false
                trackingLayout.setDebouncedClickListener()
            } else {
                isVisible = true
                setText(text)
            }
        }
    }

    /**
     * A null commentUser binds with a null name and image and counts as not staff.
     */
    private fun bindCommentAvatar(avatarBinding: AvatarRowBinding, comment: ConversationItem.CommentItem) {
        val onlineIndicator = avatarBinding.avatarOnlineIndicator
        val context = onlineIndicator.context

        AvatarBinder.bindUserAvatar(
            context,
            isDarkMode,
            avatarBinding.avatarImage,
            avatarBinding.avatarInitials,
            comment.commentUser?.displayName,
            comment.commentUser?.isStaff == true,
            comment.commentUser?.imageId,
            viewModel.conversationViewModel.getCommentStyle()
        )

        // Read at bind time from the LiveData's current value; nothing here rebinds the card when
        // the user loads later.
        val currentUserId = viewModel.conversationViewModel.getUserLiveData().value?.id
        // The own-comment match needs a known current user id; a null id never matches.
        val isOnline = comment.commentUser?.online == true
        // The indicator shows for online authors and for the current user's own comments
        onlineIndicator.isVisible = (isOnline || (currentUserId != null && currentUserId == comment.commentUser?.id)) &&
            !viewModel.conversationViewModel.isOnlineDotIndicatorDisabled()
    }

    /**
     * Puts a new card on its empty page before any data arrives and applies the card's theme
     * colors.
     */
    private fun updateCompactBinding(compactBinding: FlipperCardBinding?) {
        val bind = compactBinding ?: return

        bind.showEmptyState()

        applyCompactTheme(bind, owManager.owTheme)
    }

    /**
     * Marks the text as a community question so the customization hook can style it.
     */
    private fun TextView.applyQuestionTextStyle() {
        this.reportViewEvent(CustomizableViewType.COMMUNITY_QUESTION_TEXT_VIEW)
    }

    /**
     * Lets callers outside this class send a view to the same customization path as the private
     * extension.
     */
    internal fun reportViewEventFromBridge(view: View, type: CustomizableViewType) = view.reportViewEvent(type)

    private fun View.reportViewEvent(type: CustomizableViewType) {
        // Reads dark mode on each call instead of using the cached isDarkMode flag.
        val isDark = owManager.themeConfig.isDarkModeEnabled(requireContext())
        viewModel.view.onEvent(ViewEvent.CustomizeView(this, type, isDark))
    }

    /**
     * If either section shows, the composer's separator is removed. If both show, the separators
     * of both question containers go too. For example, Regular questions with None guidelines
     * removes only the composer separator.
     */
    private fun updateCommunityVisibility(
        questionsStyle: OWCommunityQuestionsStyle,
        guidelinesStyle: OWCommunityGuidelinesStyle,
        viewBinding: ConversationViewBinding
    ) {
        val showQuestionsSection = questionsStyle != OWCommunityQuestionsStyle.None
        val showGuidelinesSection = guidelinesStyle != OWCommunityGuidelinesStyle.None

        if (showQuestionsSection || showGuidelinesSection) {
            viewBinding.composer.root.removeSeparator()
        }

        if (showQuestionsSection && showGuidelinesSection) {
            viewBinding.userInfo.root.removeSeparator()
            viewBinding.emptyState.root.removeSeparator()
        }
    }

    /**
     * Regular shows the reactions block and Compact shows the summary bar; neither hides the other
     * block, and only None hides both.
     */
    private fun ConversationViewBinding.applyGuidelinesStyle(
        guidelinesStyle: OWCommunityGuidelinesStyle
    ) {
        when (guidelinesStyle) {
            OWCommunityGuidelinesStyle.Regular -> {
                reactions.root.isVisible = true
            }
            OWCommunityGuidelinesStyle.Compact -> {
                summaryBar.root.isVisible = true
            }
            OWCommunityGuidelinesStyle.None -> {
                reactions.root.isVisible = false
                summaryBar.root.isVisible = false
            }
        }
    }

    /**
     * Regular questions use the emptyState container and Compact ones the userInfo container; None
     * hides both.
     */
    private fun ConversationViewBinding.applyQuestionsStyle(questionData: CommunityQuestionModel) {
        when (questionData.questionsStyle) {
            OWCommunityQuestionsStyle.Regular -> showRegularQuestion(questionData.communityQuestion)
            OWCommunityQuestionsStyle.Compact -> showCompactQuestion(questionData.communityQuestion)
            OWCommunityQuestionsStyle.None -> {
                emptyState.root.isVisible = false
                userInfo.root.isVisible = false
            }
        }
    }

    /**
     * A null question returns early and leaves the container's visibility as it was.
     */
    private fun ConversationViewBinding.showCompactQuestion(question: String?) {
        question ?: return

        showTextWithVisibility(userInfo.root, userInfo.label, question)
    }

    private fun ConversationViewBinding.showRegularQuestion(question: String?) {
        question ?: return
        showTextWithVisibility(emptyState.root, emptyState.label, question)
    }

    /**
     * The text is set before the container is made visible.
     */
    private fun showTextWithVisibility(container: View, textView: TextView, text: String) {
        textView.text = text
        textView.applyQuestionTextStyle()
        container.isVisible = true
    }

    /**
     * Compact and CtaButtonOnly get no tabs. The three listed styles show and bind them, and any
     * other style leaves the tabs as inflated.
     */
    private fun ConversationViewBinding.setupFilterTabs() {
        val style = args.conversationOptions.lorraZoStyle

        if (style is OWLorraZoStyle.Compact || style is OWLorraZoStyle.CtaButtonOnly) {
            return
        }
        if (style is OWLorraZoStyle.CtaWithSummary ||
            style is OWLorraZoStyle.Custom ||
            style is OWLorraZoStyle.Regular
        ) {
            filterTabs.isVisible = true
            filterTabs.bindViewModel(filterTabsViewModel)
            filterTabs.setArguments(
                FilterTabsView.Arguments(
                    args.postId,
                    args.conversationOptions,
                    selectTabOnClick = false
                )
            )
        }
    }

    /**
     * The summary appears only when star rating is enabled, and then it is bound to this post and
     * its options.
     */
    private fun ConversationViewBinding.bindSocialReviews() {
        if (viewModel.conversationViewModel.isStarRatingEnabled()) {
            socialSummary.show()
            socialSummary.setViewModel(socialReviewsViewModel)
            socialSummary.bindArguments(
                SocialReviewsSummaryView.Arguments(
                    args.postId,
                    conversationOptions
                )
            )
        } else {
            socialSummary.hide()
        }
    }

    /**
     * Called on each login-required emission that shows the composer; the new listener replaces
     * the earlier one.
     */
    private fun ConversationViewBinding.setupCtaClick() {
        composer.root.setDebouncedClickListener {
            viewModel.view.onEvent(ViewEvent.OnLoginPromptClicked(requireContext()))
        }
    }

    /**
     * The container and label lookups below map the same style to the same block, so
     * showCommunityGuidelines gets either both or neither.
     */
    private fun getGuidelinesLayout(style: OWCommunityGuidelinesStyle, bind: ConversationViewBinding): ViewBinding? =
        when (style) {
            OWCommunityGuidelinesStyle.Regular -> bind.reactions
            OWCommunityGuidelinesStyle.Compact -> bind.summaryBar
            OWCommunityGuidelinesStyle.None -> null
        }

    private fun getGuidelinesTextView(style: OWCommunityGuidelinesStyle, bind: ConversationViewBinding): TextView? =
        when (style) {
            OWCommunityGuidelinesStyle.Regular -> bind.reactions.label
            OWCommunityGuidelinesStyle.Compact -> bind.summaryBar.label
            OWCommunityGuidelinesStyle.None -> null
        }

    /**
     * The style comes from the launch options, not from the style LiveData. With style None, both
     * lookups return null and the method returns before the text is checked.
     */
    private fun showCommunityGuidelines(text: String?, defaultColor: Int?, viewBinding: ConversationViewBinding) {
        val style = args.conversationOptions.lorraZoStyle.communityGuidelinesStyle

        val guidelinesView = getGuidelinesLayout(style, viewBinding)
        val guidelinesText = getGuidelinesTextView(style, viewBinding)
        if (guidelinesView == null) return
        if (guidelinesText == null) return

        val brandColor = owManager.owTheme.brandColor?.getColor(isDarkMode) ?: defaultColor

        // Empty or null text hides the block. Otherwise the view model renders the text into the
        // label, told whether the style is Compact and given the resolved brand color, which may
        // be null.
        if (text.isNullOrEmpty()) {
            guidelinesView.root.isVisible = false
        } else {
            guidelinesView.root.isVisible = true

            viewModel.view.setupCommunityGuidelines(
                requireContext(),
                isDarkMode,
                guidelinesText,
                text,
                style == OWCommunityGuidelinesStyle.Compact,
                brandColor
            )
        }
    }

    /**
     * Does nothing when the fragment has no context or is not added, such as a menu action that
     * arrives after detach.
     */
    internal fun sendMenuAction(action: ItemAction) {
        val ctx = context ?: return
        if (!isAdded) return
        viewModel.view.onEvent(
            ViewEvent.OnItemAction(ctx, action, owManager.themeConfig)
        )
    }

    private fun bindPrivacyFooter() {
        val privacy = binding.bottomSection.footer.privacy
        val powered = binding.bottomSection.footer.poweredBy

        // Both texts open their links; the powered-by text also passes shouldUnderlineLinks.
        privacy.setUrlSpanClickHandler { requireContext().openUrl(it) }
        powered.setUrlSpanClickHandler(true) { requireContext().openUrl(it) }
    }

    /**
     * Compact returns early and leaves adapter null. The adapter gets the menu, label,
     * translation, actions and dot-indicator hooks. The method references call the view model at
     * use time, while getCommentStyle is read once here. The menu callback casts its argument to
     * ItemAction, so any other type throws.
     */
    private fun initAdapter() {
        if (args.conversationOptions.lorraZoStyle is OWLorraZoStyle.Compact) return
        adapter = CommentsAdapter2(
            owManager.themeConfig,
            owManager.owTheme,
            { action -> sendMenuAction(action as ItemAction) },
            args.conversationOptions,
            { },
            { viewModel.conversationViewModel.getCommentLabelConfig(it as CommentLabels) },
            viewModel.conversationViewModel::getTranslationTextOverrides,
            viewModel.conversationViewModel::getCommentActionsConfig,
            viewModel.conversationViewModel.getCommentStyle(),
            viewModel.conversationViewModel::isOnlineDotIndicatorDisabled
        )
    }

    companion object
}
