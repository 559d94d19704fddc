/*
 * Shows a comment-status screen inside a scrollable frame. It picks a rejected or pending layout
 * from the comment status in the fragment arguments, inflates it into the scroll view, then wires
 * the close buttons, subscribes to two view-model flows and applies theme colors. Pairs from
 * commentsFlow go to renderAppeal, which draws the appeal block only in the rejected layout. Pairs
 * from updatesFlow go to renderComment, which sets the status text, the guidelines link and the
 * close button color. Link and button colors all pass through resolveLinkColor, which prefers the
 * theme's brand color over the emitted one.
 */
package app.seltetor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.appeal.AppealUiEvent
import app.appeal.AppealState
import app.di.AppComponent
import app.realtime.ThemeColorApplier
import app.realtime.collectFlow
import app.realtime.resolveColorAttr
import app.realtime.setClickableLinks
import app.res.ColorResources
import app.res.ConversationOptions
import app.res.DrawableRes as DrawableResources
import app.res.StringRes
import app.res.ThemeAttributes
import app.ui.binding.SelteTorPendingBinding
import app.ui.binding.SelteTorRejectedBinding
import app.ui.binding.ScrollContentBinding
import kotlinx.parcelize.Parcelize
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.sample.ui.ConversationArgs
import landaZo.core.view.setDebouncedClickListener
import landaZo.core.view.setInsetBackground
import landaZo.core.view.setMinHeightToScreenFraction

class SelteTorFragment :
    BaseFragment<ScrollContentBinding, AppealViewModel, SampleComponent, SelteTorFragment.Arguments>() {

    /**
     * commentStatus decides which layout is inflated. Any status other than Reject, Blocked,
     * Pending or RequireApproval makes onViewCreated throw.
     */
    @Parcelize
    data class Arguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
        val commentId: String,
        val commentStatus: CommentStatus,
    ) : ConversationArgs

    private lateinit var landaZoInflater: LayoutInflater
    /**
     * Holds either a SelteTorRejectedBinding or a SelteTorPendingBinding. The code below tells
     * them apart with casts and safe casts.
     */
    private lateinit var mainViewBinding: ViewBinding

    override fun inject(coreComponent: AppComponent) {
        coreComponent.injectSelteTorFragment(this)
    }

    /**
     * The inflater is kept so inflateClarityLayout can reuse it for the status layout.
     */
    override fun getViewBinding(owInflater: LayoutInflater): ScrollContentBinding {
        landaZoInflater = owInflater
        return ScrollContentBinding.inflate(
            owInflater
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setMinHeightToScreenFraction(binding.contentFrame)
        // This must run before the listeners, observers and theming. They all read
        // mainViewBinding, which is lateinit and is only assigned here. landaZoInflater is likewise
        // lateinit and is assigned in getViewBinding.
        inflateClarityLayout(landaZoInflater, args.commentStatus)
        setupClickListeners()
        observeViewModel()
        applyTheme()
    }

    private fun inflateClarityLayout(inflater: LayoutInflater, commentStatus: CommentStatus) {
        val root = binding.scrollView
        // attachToRoot is true, so the chosen layout becomes a child of scrollView. For example,
        // Blocked inflates the rejected layout, and RequireApproval inflates the pending one.
        mainViewBinding = when (commentStatus) {
            CommentStatus.Reject, CommentStatus.Blocked -> {
                SelteTorRejectedBinding.inflate(
                    inflater, root, true
                )
            }

            CommentStatus.Pending, CommentStatus.RequireApproval -> {
                SelteTorPendingBinding.inflate(
                    inflater, root, true
                )
            }

            else -> {
                // Reached for every other status, so the fragment fails during view creation
                // instead of showing an empty screen.
                throw IllegalArgumentException("Status not supported")
            }
        }
    }

    /**
     * Writes into the header block of the outer binding, not into the inflated layout. Statuses
     * outside the four handled ones get an empty string.
     */
    private fun setStatusText(commentStatus: CommentStatus) {
        val status = when (commentStatus) {
            CommentStatus.Reject, CommentStatus.Blocked -> {
                resourceProvider.getString2(StringRes.commentRejectedTitle)
            }

            CommentStatus.Pending, CommentStatus.RequireApproval -> {
                resourceProvider.getString2(StringRes.commentPendingTitle)
            }

            else -> ""
        }
        binding.statsBlock.statusText.text = status
        binding.statsBlock.statusText.text = status
    }


    /**
     * Each cast matches the layout that inflateClarityLayout chose for the same status, so both
     * calls must receive the same status. It returns null for other statuses, which makes
     * bindLinkText do nothing.
     */
    private fun getStatusTextView(viewBinding: ViewBinding, status: CommentStatus): TextView? = when (status) {
        CommentStatus.Reject, CommentStatus.Blocked -> {
            (viewBinding as SelteTorRejectedBinding).descriptionTextView
        }

        CommentStatus.Pending, CommentStatus.RequireApproval -> {
            (viewBinding as SelteTorPendingBinding).descriptionTextView
        }

        else -> null
    }

    private fun renderAppeal(
        brandColor: Int?,
        appealState: AppealState,
    ) {
        // The appeal section only exists in the rejected layout
        (mainViewBinding as? SelteTorRejectedBinding)?.let { binding ->
            val appealView = binding.appealLayout

            // None hides the whole block. The early return below then leaves the rest of the
            // block's views as the last state set them.
            appealView.isVisible = appealState != AppealState.None

            if (appealState == AppealState.None) return

            val useDescription = appealState.descriptionRes != null
            val useIcon = appealState.icon != null

            binding.appealDescriptionTv.isVisible = useDescription
            binding.appealIconIv.isVisible = useIcon

            // InternetError gets its own background; every other visible state uses the default
            // one.
            appealView.background = ContextCompat.getDrawable(
                requireContext(),
                if (appealState == AppealState.InternetError) {
                    DrawableResources.internetErrorBackground
                } else {
                    DrawableResources.defaultBackground
                }
            )

            if (useDescription) {
                // descriptionRes was checked non-null when useDescription was computed above.
                binding.appealDescriptionTv.text = resourceProvider.getString2(appealState.descriptionRes!!)
                // Only the Available state turns the link text into a tappable span. Tapping it
                // reports CHOOSE_APPEAL_REASON to the listener.
                if (appealState == AppealState.Available) {
                    val linkText = resourceProvider.getString2(StringRes.appealLinkText)
                    val clickListener = { _: View ->
                        viewModel.authorizationListener.onResult(AppealUiEvent.CHOOSE_APPEAL_REASON)
                    }
                    binding.appealDescriptionTv.setClickableLinks(
                        links = arrayOf(linkText to clickListener)
                    )
                    binding.appealDescriptionTv.setLinkTextColor(brandColor.resolveLinkColor())
                }
                // This attribute is only the fallback. It is used when the theme defines no
                // secondary text color.
                val colorAttr = if (appealState == AppealState.InternetError) {
                    ThemeAttributes.errorTextColorAttr
                } else {
                    ThemeAttributes.secondaryTextColorAttr
                }
                val isDarkTheme = ThemeColorApplier.getThemeConfig(owManager).isDarkModeEnabled(requireContext())
                // Theme's secondary text color wins over the attribute color
                binding.appealDescriptionTv.setTextColor(
                    ThemeColorApplier.getTheme(owManager).secondaryTextColor?.getColor(isDarkTheme)
                        ?: binding.appealDescriptionTv.context.resolveColorAttr(colorAttr)
                )
            }

            if (useIcon) {
                // The drawable resource and gravity both come from the state's icon. The gravity
                // cast assumes the icon's parent is a LinearLayout.
                binding.appealIconIv.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        appealState.icon!!.drawableRes!!
                    )
                )
                (binding.appealIconIv.layoutParams as LinearLayout.LayoutParams).gravity =
                    appealState.icon.gravity!!
            }

            // The loading indicator is shown only for Loading and hidden in every other non-None
            // state.
            binding.appealLoadingView.isVisible = appealState == AppealState.Loading
        }
    }

    /**
     * Called for each value from updatesFlow, with the status taken from the emitted pair rather
     * than from the fragment arguments.
     */
    private fun renderComment(
        brandColor: Int?,
        status: CommentStatus,
    ) {
        setStatusText(status)

        bindLinkText(mainViewBinding, status, brandColor)


        setCloseButtonColor(brandColor)
    }


    private fun bindLinkText(
        viewBinding: ViewBinding,
        status: CommentStatus,
        brandColor: Int?,
    ) {
        // The guidelines link goes into the description view of the current layout, and this view
        // is null for unsupported statuses.
        val statusText = getStatusTextView(viewBinding, status)
        val linkText = resourceProvider.getString2(StringRes.statusLinkText)
        val clickListener = { _: View ->
            viewModel.authorizationListener.onResult(AppealUiEvent.OPEN_COMMUNITY_GUIDELINES)
        }
        // Tapping the link reports OPEN_COMMUNITY_GUIDELINES. Unlike the appeal link, this one is
        // underlined.
        statusText?.setClickableLinks(links = arrayOf(linkText to clickListener), shouldUnderlineLinks = true)
        statusText?.setLinkTextColor(brandColor.resolveLinkColor())
    }

    /**
     * Runs once during view creation, after the layout is inflated. Each safe cast below matches
     * only the layout that is actually present.
     */
    private fun applyTheme() {
        val theme = ThemeColorApplier.getTheme(owManager)
        val isDarkTheme = ThemeColorApplier.getThemeConfig(owManager).isDarkModeEnabled(requireContext())

        (mainViewBinding as? SelteTorRejectedBinding)?.let { binding ->
            ThemeColorApplier.applySecondaryTextColor(
                theme, isDarkTheme,
                binding.descriptionTextView, binding.titleTextView, binding.subtitleTextView,
                binding.detailsTextView, binding.noteTextView, binding.appealDescriptionTv,
            )
        }

        (mainViewBinding as? SelteTorPendingBinding)?.let { binding ->
            ThemeColorApplier.applySecondaryTextColor(
                theme, isDarkTheme,
                binding.titleTextView, binding.subtitleTextView, binding.detailsTextView,
                binding.descriptionTextView, binding.noteTextView
            )
        }

        // The header status text, the content background and the close button tint come from the
        // outer binding, so they are themed for both layouts.
        ThemeColorApplier.applySecondaryTextColor(theme, isDarkTheme, binding.statsBlock.statusText)
        ThemeColorApplier.applySecondaryBackground(theme, isDarkTheme, binding.contentFrame)
        ThemeColorApplier.applyBrandBackgroundTint(theme, isDarkTheme, binding.landazoCoreCloseBtn)
    }

    private fun setupClickListeners() {
        // Both the bottom close button and the toolbar close icon report the same CLOSE event.
        binding.landazoCoreCloseBtn.setDebouncedClickListener {
            viewModel.authorizationListener.onResult(AppealUiEvent.CLOSE)
        }
        binding.statsBlock.landazoCoreToolbarClose.setDebouncedClickListener {
            viewModel.authorizationListener.onResult(AppealUiEvent.CLOSE)
        }
    }

    private fun setCloseButtonColor(brandColor: Int?) {
        // The close button background uses the same color order as the links, so a theme brand
        // color overrides the emitted one here too.
        binding.landazoCoreCloseBtn.setInsetBackground(brandColor.resolveLinkColor())
    }

    // Theme brand color first, then the given color, then the default color
    private fun Int?.resolveLinkColor(): Int {
        val isDarkTheme = ThemeColorApplier.getThemeConfig(owManager).isDarkModeEnabled(requireContext())
        // Example: if the theme has no brand color and the flow emits 0xFF112233, that color is
        // returned. If both are null, the color from ColorResources.defaultColor is used. Dark
        // mode is read on each call.
        return ThemeColorApplier.getTheme(owManager).brandColor?.getColor(isDarkTheme)
            ?: this
            ?: ContextCompat.getColor(requireContext(), ColorResources.defaultColor)
    }

    private fun observeViewModel() {
        // Each emission is a pair: its first part supplies the brand color, and its second part
        // supplies the appeal state.
        collectFlow(viewModel.component.commentsFlow) {
            renderAppeal(it.first.brandColor, it.second)
        }
        // Here the second part of the pair is a comment status, and it is rendered against the
        // layout inflated at creation.
        collectFlow(viewModel.component.updatesFlow) {
            renderComment(it.first.brandColor, it.second)
        }
    }
}
