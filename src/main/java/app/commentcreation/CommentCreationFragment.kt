/*
 * Runs the comment compose screen. Each time the presenter's init args emit, it shows the reply or
 * edit header, lets the presenter inflate its views, wires clicks and flow collectors, registers
 * back handling, builds the mention list, applies theme colors, then focuses the input and raises
 * the keyboard. User input (text edits, rating picks, mention taps, send, close and retry) goes to
 * the presenter as CommentAction objects through viewModel.view.onAction. Flows from
 * viewModel.dependencies drive the send button, progress bar, error and moderation messages,
 * avatar, length limit and mention list. Lifecycle callbacks report pause, resume, visibility and
 * view teardown to the presenter.
 */
package app.commentcreation

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AvatarBinder
import app.comment.ui.CommentCreationArguments
import app.content.CommentListDivider
import app.content.MentionListAdapter
import app.content.UserMentionItem
import app.content.setVisibilityAnimated
import app.di.AppComponent
import app.realtime.ThemeColorApplier.applyPrimaryBackground
import app.realtime.ThemeColorApplier.applyPrimaryBorderStroke
import app.realtime.ThemeColorApplier.applySecondaryBackgroundShape
import app.realtime.ThemeColorApplier.applySecondaryBackgroundTint
import app.realtime.ThemeColorApplier.applySecondaryTextColor
import app.realtime.ThemeColorApplier.applyTertiarySeparatorStroke
import app.realtime.ThemeColorApplier.applyTertiaryTextHint
import app.realtime.collectCombinedFlows
import app.realtime.collectFlow
import app.realtime.fromHtmlCompat
import app.realtime.getTheme
import app.realtime.getThemeConfig
import app.realtime.hide
import app.realtime.launchCollectWithLifecycle
import app.realtime.show
import app.res.ColorResources
import app.res.ResourceIds
import app.res.StringRes
import app.spot.mapper.createMentionContent
import app.ui.binding.MainScreenBinding
import app.visibility.observeVisibility
import conversation.ConversationFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import replies.CommentPostState
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.settings.commentcreation.comment.OWManipulateTextModel
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.model.Content
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.view.setDebouncedClickListener
import landaZo.core.view.setStrokeColorForStates

internal class CommentCreationFragment : BaseFragment<MainScreenBinding, CommentCreationPresenter, CommentInputScreen, CommentCreationArguments>() {
    /**
     * Null until setupMentionsList runs. The mentions collector calls it with a safe call, so a
     * list that arrives while it is null is not submitted.
     */
    private var mentionsAdapter: MentionListAdapter? = null

    /**
     * Passed to the presenter in inflateLayout, so presenter-built views can rewrite the input
     * text around the current selection.
     */
    private val textManipulator =
        object : CommentInputListener {

            // Keeps the same amount of text after the cursor. For example, with length 10 and
            // selection end 4, itemsBehindSelection is 6; if the action returns 14 chars the
            // cursor lands at 8. coerceAtLeast(0) stops a negative index when the result is
            // shorter than that trailing count.
            override fun handleEvent(action: (OWManipulateTextModel) -> Spannable) {
                val editText = binding.inputText
                val text = editText.text as Spannable
                val selectionEnd = editText.selectionEnd
                val owModel =
                    OWManipulateTextModel(
                        text,
                        IntRange(editText.selectionStart, selectionEnd)
                    )
                // Measured before the action runs, so it reflects the text as it was when the
                // selection was read.
                val itemsBehindSelection = text.length - selectionEnd
                val result: CharSequence = action.invoke(owModel)
                editText.setText(result)
                editText.setSelection(
                    (result.length - itemsBehindSelection)
                        .coerceAtLeast(0)
                )
            }
        }

    private fun registerBackHandler() {
        // Bound to viewLifecycleOwner, so the callback is dropped with the view. Because it is
        // enabled, back presses close the screen through the presenter instead of using the
        // default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.view.onAction(CommentAction.OnCloseAction.INSTANCE)
            }
        })
    }

    /**
     * Uses the highlight color while moderation is shown, and otherwise the current brand color or
     * the default one. The 2 px stroke is set only on the background's current state drawable. If
     * the background is not a StateListDrawable, or its current drawable is not a
     * GradientDrawable, the stroke is skipped.
     */
    private fun updateSendButtonTint(isModeration: Boolean) {
        val red = ContextCompat.getColor(requireContext(), ColorResources.highlightColor)
        val brandColor = viewModel.dependencies.brandColor.value
            ?: ContextCompat.getColor(requireContext(), ColorResources.defaultBrandColor)

        binding.sendButton.setColorFilter(if (isModeration) red else brandColor)

        val selector = binding.actionsContainer.background as? StateListDrawable
        val normalDrawable = selector?.current as? GradientDrawable
        normalDrawable?.setStroke(2, if (isModeration) red else brandColor)
    }

    private fun setupLayout() {
        // The whole setup runs once for every initArgs emission. The header is filled before the
        // presenter inflates its layout. Focus is requested before the IME is shown, because the
        // insets controller is obtained for the input view.
        viewModel.dependencies.initArgs.launchCollectWithLifecycle(lifecycleScope, lifecycleScope.coroutineContext) {
            handleEditType()

            viewModel.view.inflateLayout(layoutInflater, binding.listContainer, textManipulator)

            setupClickListeners()
            observeViewModel()
            registerBackHandler()
            setupMentionsList()
            applyTheme()

            binding.inputText.requestFocus()
            val windowInsetsController =
                WindowCompat.getInsetsController(requireActivity().window, binding.inputText)
            windowInsetsController.show(WindowInsetsCompat.Type.ime())
        }
    }

    /**
     * A brand color from the theme for the current dark or light mode overrides the argument,
     * which is used only when the theme has none. The send button is also handed to the presenter
     * for view customization.
     */
    private fun applyBrandColor(brandColor: Int) {
        val themeConfig = owManager.getThemeConfig()
        val isDarkMode = themeConfig.isDarkModeEnabled(requireContext())
        val theme = owManager.getTheme()
        val finalBrandColor = theme.brandColor?.getColor(isDarkMode) ?: brandColor

        binding.inputText.setBrandColor(finalBrandColor)
        binding.actionsContainer.setStrokeColorForStates(finalBrandColor)
        binding.sendButton.setColorFilter(finalBrandColor)
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(finalBrandColor)
        viewModel.view.onAction(
            CommentAction.CustomizeView(
                binding.sendButton,
                CustomizableViewType.COMMENT_CREATION_ACTION_IMAGE_BUTTON,
                owManager.getThemeConfig().isDarkModeEnabled(requireContext())
            )
        )
    }

    /**
     * A failed insert is reported through OnAddMentionFailed. OnMentionClicked is still sent
     * afterwards with the current text, and the !! requires the input to have text.
     */
    private fun insertMention(mention: UserMentionItem) {
        binding.inputText.insertMention(mention.createMentionContent()) {
            viewModel.view.onAction(CommentAction.OnAddMentionFailed.INSTANCE)
        }
        viewModel.view.onAction(CommentAction.OnMentionClicked(binding.inputText.text!!))
    }

    /**
     * Shared by the send button and the error retry, so both post with the same thread flag from
     * the arguments.
     */
    private fun postComment() {
        viewModel.view.onAction(CommentAction.OnPostClicked(requireActivity(), args.isThread))
    }

    /**
     * Started in onResume and cleared in onPause, so a listener exists only while the screen is
     * resumed.
     */
    private fun observeVisibility() {
        binding.trackingLayout.observeVisibility(viewLifecycleOwner) { isVisible, visibilityFactor ->
            viewModel.view.onAction(CommentAction.OnViewVisibilityChanged(isVisible, visibilityFactor))
        }
    }

    /**
     * Reads the theme for the current mode and colors the input, divider, bottom bar and actions
     * container. The progress bar tint changes only when the theme defines a loader color.
     * applyBrandColor also sets that tint, so whichever runs later wins.
     */
    private fun applyTheme() {
        val themeConfig = owManager.getThemeConfig()
        val isDarkMode = themeConfig.isDarkModeEnabled(requireContext())
        binding.inputText.applyTheme(
            isDarkMode,
            owManager.getTheme()
        )

        applyTertiarySeparatorStroke(owManager.getTheme(), isDarkMode, binding.divider)

        applySecondaryTextColor(owManager.getTheme(), isDarkMode, binding.inputText)

        applyTertiaryTextHint(owManager.getTheme(), isDarkMode, binding.inputText)

        applyPrimaryBackground(owManager.getTheme(), isDarkMode, binding.bottomLayout)

        applySecondaryBackgroundTint(owManager.getTheme(), isDarkMode, binding.inputText)

        owManager.getTheme().loaderColor?.getColor(isDarkMode)?.let {
            binding.progressBar.indeterminateTintList = ColorStateList.valueOf(it)
        }

        applySecondaryBackgroundShape(owManager.getTheme(), isDarkMode, binding.actionsContainer)

        applyPrimaryBorderStroke(owManager.getTheme(), requireContext(), isDarkMode, binding.actionsContainer)
    }

    /**
     * Rebuilds the input from content items, then reports the resulting spans so the presenter can
     * track them.
     */
    private fun setInitialMentions(mentions: List<Content>) {
        binding.inputText.setInitialTextFromCommentContent(mentions)
        viewModel.view.onAction(CommentAction.OnTextSpanChanged(binding.inputText.text!!))
    }

    private fun setupMentionsList() {
        // A tapped list item is inserted into the input through insertMention.
        mentionsAdapter = MentionListAdapter(
            owManager,
            { clickedMention -> insertMention(clickedMention as UserMentionItem) },
            viewModel.dependencies.navigator
        )
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mentionsAdapter
            addItemDecoration(
                CommentListDivider(
                    requireContext(),
                    ResourceIds.mentionDividerSpacing
                )
            )
        }
    }

    /**
     * All taps are debounced. Send hides any visible error before posting. Tapping the tracking
     * layout closes the screen just as back does. The close button hides the reply or edit header
     * and reports the text typed so far.
     */
    private fun setupClickListeners() {
        binding.sendButton.setDebouncedClickListener {
            binding.errorMessage.animateHide()
            postComment()
        }

        binding.trackingLayout.setDebouncedClickListener {
            viewModel.view.onAction(CommentAction.OnCloseAction.INSTANCE)
        }

        binding.closeButton.setDebouncedClickListener {
            binding.group.visibility = View.GONE
            viewModel.view.onAction(CommentAction.OnCommentInfoCloseClicked(binding.inputText.text.toString()))
        }

        binding.controls.avatarImage.setDebouncedClickListener {
            viewModel.view.onAction(CommentAction.OnProfileClicked.INSTANCE)
        }

        binding.errorMessage.setOnRetryListener {
            postComment()
        }
    }

    /**
     * Shows the bar at the given rating. Every later pick is reported to the presenter and
     * followed by a draft save.
     */
    private fun setupRatingBar(initialRating: Int) {
        binding.ratingBar.show()
        binding.ratingBar.setRating(initialRating.toDouble())
        binding.ratingBar.setOnRatingSelectedListener { rate ->
            viewModel.view.onAction(CommentAction.OnRatingSelected(rate))
            saveDraft()
        }
    }

    /**
     * The before-change callback does nothing. The after-change callback returns early when the
     * text is not Editable; otherwise it reports the text and cursor end, then saves the draft.
     * onDestroyView removes these watchers.
     */
    private fun setupTextWatcher() {
        binding.inputText.addTextWatcher({}) {
            viewModel.view.onAction(CommentAction.AfterTextChanged(it as Editable? ?: return@addTextWatcher Unit, binding.inputText.selectionEnd))
            saveDraft()
        }
    }

    /**
     * A null info leaves the screen unchanged. When the edited comment has stars, they prefill the
     * rating bar.
     */
    private fun showEditInfo(editCommentInfo: EditCommentInfo?) {
        editCommentInfo ?: return
        binding.nameText.text = getString(StringRes.editCommentTitle)
        binding.avatarImage.setImageResource(ResourceIds.editInfoIcon)
        binding.group.visibility = View.VISIBLE
        editCommentInfo.stars?.let {
            binding.ratingBar.setRating(it.toDouble())
        }
    }

    /**
     * Replaces the input hint and shows the creator's name in a title that is parsed as HTML.
     */
    private fun showReplyInfo(replyCommentInfo: ReplyCommentInfo?) {
        replyCommentInfo ?: return
        binding.inputText.hint =
            resourceProvider.getString2(
                StringRes.replyHint
            )
        binding.nameText.text = getString(
            StringRes.replyingToTitle,
            replyCommentInfo.commentCreatorName
        ).fromHtmlCompat()
        binding.avatarImage.setImageResource(ResourceIds.replyInfoIcon)
        binding.group.visibility = View.VISIBLE
    }

    /**
     * Only reply and edit actions change the header; every other action keeps the layout's default
     * visibility.
     */
    private fun handleEditType() {
        when (args.userAction) {
            UserActionEventType.REPLY_COMMENT -> showReplyInfo(args.replyCommentInfo)
            UserActionEventType.EDIT_COMMENT -> showEditInfo(args.editCommentInfo)
            else -> {}
        }
    }

    /**
     * Hands the current input text to the presenter's showError. It is called after text changes,
     * rating picks and draftTriggers emissions.
     */
    private fun saveDraft() {
        viewModel.view.showError(binding.inputText.text.toString())
    }

    private fun observeViewModel() {
        // Installs the text watcher and applies any brand color carried in the arguments,
        // converting it to an Int color.
        viewModel.dependencies.initArgs.observe {
            setupTextWatcher()
            it.brandColor?.let { brandColor ->
                applyBrandColor(brandColor.toInt())
            }
        }
        // Later brand color emissions reapply the colors; null values are filtered out.
        collectFlow(viewModel.dependencies.brandColor.filterNotNull()) { brandColor ->
            applyBrandColor(brandColor)
        }
        viewModel.dependencies.draftTriggers.observe {
            saveDraft()
        }
        viewModel.dependencies.errorMessages.observe { text ->
            binding.errorMessage.showError(getString(text))
        }
        // On a successful post, it clears the input and asks the first ConversationFragment in the
        // parent manager to select the new comment. If there is none, the screen still closes.
        viewModel.dependencies.postedComments.observe { comment ->
            binding.inputText.setText("")
            parentFragmentManager.fragments.firstOrNull { it is ConversationFragment }?.let {
                (it as ConversationFragment).selectComment(comment)
            }

            viewModel.view.onAction(CommentAction.OnCloseAction.INSTANCE)
        }
        // This lookup uses the class-name tag rather than scanning the fragments. When no match is
        // found, the toast is skipped but the close still happens.
        collectFlow(viewModel.dependencies.conversationRefresh) {
            (
                parentFragmentManager.findFragmentByTag(
                    ConversationFragment::class.java.name
                ) as ConversationFragment?
            )
                ?.showToast(binding.trackingLayout.context)
            viewModel.view.onAction(CommentAction.OnCloseAction.INSTANCE)
        }
        // Any comment event closes the screen.
        viewModel.dependencies.commentEvents.observe {
            viewModel.view.onAction(CommentAction.OnCloseAction.INSTANCE)
        }

        viewModel.dependencies.currentUser.observe {
            AvatarBinder.bindUserAvatar(
                context = requireContext(),
                isDarkTheme = owManager.getThemeConfig().isDarkModeEnabled(requireContext()),
                avatarImageView = binding.controls.avatarImage,
                avatarInitialsView = binding.controls.avatarInitials,
                displayName = it.displayName,
                isStaff = it.isStaff,
                imageId = it.imageId,
                style = viewModel.dependencies.navigator
            )
        }

        // A length of -1 means no limit, and the filters are left as they were. Any other value
        // replaces all input filters with a single length filter; with 500, typing past 500 chars
        // is cut off.
        viewModel.dependencies.configData.observe { config ->
            binding.controls.avatarOnlineIndicator.visibility =
                if (config.disableOnlineDotIndicator) View.GONE else View.VISIBLE
            if (config.maxCommentTextLength != -1) {
                binding.inputText.filters =
                    arrayOf(
                        InputFilter.LengthFilter(
                            config.maxCommentTextLength
                        )
                    )
            }
        }
        // The list is scrolled and its visibility animated only in the next pre-draw pass, once
        // the submitted items are laid out. The listener removes itself, so it runs once per
        // emission, and returning true lets the frame draw.
        collectFlow(viewModel.dependencies.mentionsList) { list ->
            mentionsAdapter?.submitList(list)
            val recyclerView = binding.recyclerView
            recyclerView.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        recyclerView.scrollToPosition(0)
                        recyclerView.setVisibilityAnimated(list.size)
                        recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    }
                }
            )
        }

        // Initial mentions are applied only when the previous and current mention lists are equal.
        collectCombinedFlows(
            viewModel.dependencies.previousMentions,
            viewModel.dependencies.currentMentions,
            { previous, current -> previous to current }
        ) { (previous, current) -> if (previous == current) setInitialMentions(previous) }

        // Tied to the view lifecycle, so collection stops below STARTED and restarts on return,
        // setting the bar up again from the latest combined values.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The rating bar is only set up while the visibility flag is on; it starts from the
                // picked rating, else the edited comment's, else none.
                combine(viewModel.dependencies.visibilityState, viewModel.dependencies.ratingValues) { visible, value ->
                    if (visible) value ?: args.editCommentInfo?.stars ?: 0 else null
                }.filterNotNull().collectLatest { value ->
                    setupRatingBar(value)
                }
            }
        }

        // Updates the shown rating whenever a value arrives, regardless of the visibility flag.
        collectFlow(viewModel.dependencies.ratingValues.filterNotNull()) { initialRating ->
            binding.ratingBar.setRating(initialRating.toDouble())
        }

        // Loading swaps the send button for the progress bar. Post and Update clear the moderation
        // message and tint. A disabled button stays visible at half alpha.
        collectFlow(viewModel.dependencies.postButtonState) { buttonState ->
            val isLoading = buttonState.text == CommentPostState.Loading

            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.sendButton.visibility = if (isLoading) View.GONE else View.VISIBLE

            if (buttonState.text == CommentPostState.Post || buttonState.text == CommentPostState.Update) {
                binding.moderationMessage.hide()
                updateSendButtonTint(isModeration = false)
            }

            binding.sendButton.apply {
                isEnabled = buttonState.isEnabled
                alpha = if (buttonState.isEnabled) 1.0f else 0.5f
            }
        }

        // The highlight tint stays until the post state returns to Post or Update.
        collectFlow(viewModel.dependencies.moderationStatus) { showingLevel ->
            binding.moderationMessage.showCategory(showingLevel)
            updateSendButtonTint(isModeration = true)
        }
    }

    override fun getViewBinding(owInflater: LayoutInflater): MainScreenBinding {
        return MainScreenBinding.inflate(owInflater)
    }

    override fun inject(coreComponent: AppComponent) {
        coreComponent.injectCommentCreationFragment(this)
    }

    /**
     * Watchers are removed while the binding is still usable, before the base class tears down the
     * view; the presenter is told afterwards.
     */
    override fun onDestroyView() {
        binding.inputText.removeTextWatchers()
        super.onDestroyView()
        viewModel.view.onAction(CommentAction.OnDestroyView.INSTANCE)
    }

    /**
     * Stops visibility tracking until onResume registers a listener again.
     */
    override fun onPause() {
        super.onPause()
        viewModel.view.onAction(CommentAction.OnPause.INSTANCE)
        binding.trackingLayout.clearVisibilityListener()
    }

    /**
     * Reports the current tracked visibility before a new listener starts reporting changes.
     */
    override fun onResume() {
        super.onResume()
        viewModel.view.onAction(CommentAction.OnResume(binding.trackingLayout.isTrackedVisible))
        observeVisibility()
    }

    /**
     * Setup starts once the base class has created the view.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }
}
