/*
 * Shows a paged notification list and switches between the list, an empty section, an error
 * section with retry and a guest section with a login button. All view setup happens inside the
 * loadingState collector started in onViewCreated. That collector wires the clicks, builds the
 * NotificationAdapter, hooks swipe-to-refresh and Paging load states, subscribes to view-model
 * flows and paints theme colors. Load-state changes and flow values all end in updateVisibility,
 * which picks one section from an AuthState. Every color lookup reads the isUserLoggedIn flag set
 * in onCreate, so onCreate must run before any of them.
 */
package app.notifications

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.AppComponent
import app.realtime.CountAndTimeFormatter
import app.realtime.ThemeColorApplier
import app.realtime.collectFlow
import app.realtime.launchCollectWithLifecycle
import app.realtime.resolveColorAttr
import app.realtime.showNearBottomToast
import app.res.ColorResources as ColorRes
import app.res.ConversationOptions
import app.res.StringRes
import app.res.ThemeAttributes
import app.ui.binding.RefreshableListBinding
import kotlinx.parcelize.Parcelize
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.internal.model.LoginStatus
import landaZo.core.presentation.flow.notifications.NotificationAdapter
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.sample.ui.ConversationArgs
import landaZo.core.view.tintButtonBackground
import logging.LogTag
import logging.OwLogger

class NotificationFeedFragment :
    BaseFragment<RefreshableListBinding, NotificationFeedPresenter, ScreenComponent, NotificationFeedFragment.Arguments>() {

    override fun inject(coreComponent: AppComponent) {
        coreComponent.injectNotificationFeedFragment(this)
    }

    override fun getViewBinding(owInflater: LayoutInflater): RefreshableListBinding {
        return RefreshableListBinding.inflate(owInflater)
    }

    /**
     * Stays false until onCreate fills it, then goes to every theme color lookup in this class.
     */
    private var isUserLoggedIn: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val themeConfig = ThemeColorApplier.getThemeConfig(owManager)
        // Dark mode is read once here; the theme, thumbnail and brand colors picked later all use
        // this value, not later changes.
        isUserLoggedIn = themeConfig.isDarkModeEnabled(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is wired here directly; clicks, adapter and observers wait until observeConfig's
        // collector receives a value.
        observeConfig()
    }

    private fun onHeaderClick(view: View) {
        viewModel.eventHandler.handleEvent(ViewEvent.OnCloseButtonClicked.INSTANCE)
    }

    /**
     * Bound to the Error section's title. It hides the loader and shows the list before retrying,
     * so the load-state listener's next result decides what stays visible. The adapter cast needs
     * setupAdapter to have run.
     */
    private fun onRetryClick(view: View) {
        viewModel.eventHandler.handleEvent(ViewEvent.OnErrorTryAgainClicked.INSTANCE)
        setLoadingVisible(visible = false)
        updateVisibility(state = AuthState.Authorized.INSTANCE)
        val adapter = binding.notificationList.adapter as NotificationAdapter
        adapter.retry()
    }

    private fun onFooterClick(view: View) {
        viewModel.eventHandler.handleEvent(ViewEvent.OnLoginClicked.INSTANCE)
    }

    private fun observeConfig() {
        viewModel.dependencies.loadingState.launchCollectWithLifecycle(
            viewLifecycleOwner.lifecycleScope,
            viewLifecycleOwner.lifecycleScope.coroutineContext
        ) { initArgs ->
            setupClickListeners()
            // setupAdapter has to run before setupRefresh and observeViewModel2, because both cast
            // notificationList.adapter to NotificationAdapter and the cast throws while no
            // adapter is set.
            setupAdapter(brandColor = initArgs.brandColor, logo = initArgs.config.shared?.logo)
            setupRefresh()
            observeViewModel2()
            applyTheme(theme = ThemeColorApplier.getTheme(owManager))
            applyThumbnails()
        }
    }

    /**
     * Paints the root, the three section backgrounds and the loading content with the same theme
     * and flag; a null theme leaves all five untouched.
     */
    private fun applyTheme(theme: OWTheme?) {
        theme ?: return
        ThemeColorApplier.applyPrimaryBackground(
            theme,
            isUserLoggedIn,
            binding.contentRoot
        )
        ThemeColorApplier.applyPrimaryBackground(
            theme,
            isUserLoggedIn,
            binding.sectionThree.background
        )
        ThemeColorApplier.applyPrimaryBackground(
            theme,
            isUserLoggedIn,
            binding.sectionTwo.background
        )
        ThemeColorApplier.applyPrimaryBackground(
            theme,
            isUserLoggedIn,
            binding.sectionOne.background
        )
        ThemeColorApplier.applyPrimaryBackground(
            theme,
            isUserLoggedIn,
            binding.loadingViewGroup.content
        )
    }

    private fun setupRefresh() {
        val adapter = binding.notificationList.adapter as NotificationAdapter
        binding.refreshLayout.setOnRefreshListener {
            setLoadingVisible(true)
            adapter.refresh()
        }
        // Paging refresh states drive the screen here; an Error hides the loader and shows the
        // Error section.
        adapter.addLoadStateListener { loadStates ->
            when (loadStates.refresh) {
                is LoadState.Loading -> {
                    // Показываем лоадер только если список пуст
                    if (adapter.itemCount == 0) {
                        setLoadingVisible(visible = true)
                    }
                }

                is LoadState.NotLoading -> {
                    // Trace: NotLoading with 0 items and append at end of pagination gives Empty;
                    // with 0 items but more pages possible it still gives Authorized.
                    val isEmpty = adapter.itemCount == 0 && loadStates.append.endOfPaginationReached
                    showLoadedState(isEmpty)
                }

                is LoadState.Error -> {
                    setLoadingVisible(visible = false)
                    updateVisibility(state = AuthState.Error.INSTANCE)
                }
            }

            // Only a spinner started by a swipe is changed: once refresh leaves Loading, for
            // example NotLoading or Error after a pull, isRefreshing becomes false.
            if (!binding.refreshLayout.isRefreshing) return@addLoadStateListener
            // Управление SwipeRefreshLayout
            binding.refreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
        }

    }

    private fun observeViewModel2() {
        // Re-applies the brand color on each loadingState value, which colors the Error title and
        // login button; a theme brand color still wins over it.
        viewModel.dependencies.loadingState.observe {
            applyBrandColor(brandColor = it.brandColor)
        }
        // repository values are AuthState objects sent straight to updateVisibility, just like
        // those from the load-state listener; whichever arrives last decides the visible section.
        collectFlow(viewModel.dependencies.repository) {
            updateVisibility(state = it)
        }
        // navigator2 values are handed to the adapter as page data; the cast relies on
        // setupAdapter having run first in observeConfig.
        collectFlow(viewModel.dependencies.navigator2) {
            val adapter = binding.notificationList.adapter as NotificationAdapter
            adapter.submitData(it)
        }
        // The emitted value is ignored; every value shows the same toast text.
        collectFlow(viewModel.dependencies.flowState) {
            requireContext().showNearBottomToast(resourceProvider.getString2(StringRes.toastMessage))
        }
        viewModel.dependencies.viewState.observe {
            // Only LOGOUT changes the screen; any other status keeps the current section.
            if (it == LoginStatus.LOGOUT) {
                updateVisibility(AuthState.Guest.INSTANCE)
            }
        }
    }

    private fun setupAdapter(brandColor: Int?, logo: String?) {
        val themeConfig = ThemeColorApplier.getTheme(owManager)
        // The theme brand color for the current flag wins; otherwise the color from loadingState
        // is used, which may itself be null.
        val brandColorLogo = themeConfig.brandColor?.getColor(isUserLoggedIn) ?: brandColor
        // Item clicks and item views are forwarded to eventHandler as events; viewed ids also go
        // to the navigator callback.
        val adapter = NotificationAdapter(
            owManager,
            brandColorLogo,
            logo,
            CountAndTimeFormatter(requireContext()),
            onItemClickListener = { notification ->
                viewModel.eventHandler.handleEvent(ViewEvent.OnNotificationClicked(requireContext(), notification))
            },
            onItemViewedListener = { notificationId ->
                viewModel.eventHandler.handleEvent(ViewEvent.OnNotificationViewed(notificationId))
            },
            viewedIdCallback = viewModel.dependencies.navigator
        )

        binding.notificationList.adapter = adapter
        // Tells RecyclerView that adapter content changes do not change the list's own size, so it
        // can skip relayout of the list itself.
        binding.notificationList.setHasFixedSize(true)
        binding.notificationList.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * closeButton, the Error title and btnLogin map to close, retry and login. setOnClickListener
     * replaces the previous listener, so each run of observeConfig's block leaves one listener per
     * view.
     */
    private fun setupClickListeners() {
        binding.footerInfo.closeButton.setOnClickListener {
            onHeaderClick(it)
        }
        binding.sectionTwo.title.setOnClickListener {
            onRetryClick(it)
        }
        binding.sectionThree.btnLogin.setOnClickListener {
            onFooterClick(it)
        }
    }

    /**
     * Sections three and one get the primary drawable under the fade, section two the secondary
     * one.
     */
    private fun applyThumbnails() {
        val themeConfig = ThemeColorApplier.getTheme(owManager)

        applyThumbnailBackground(
            theme = themeConfig,
            isLoggedIn = isUserLoggedIn,
            backgroundColor = ColorRes.primary,
            imageView = binding.sectionThree.ivThumbnail
        )
        applyThumbnailBackground(
            theme = themeConfig,
            isLoggedIn = isUserLoggedIn,
            backgroundColor = ColorRes.primary,
            imageView = binding.sectionOne.ivThumbnail
        )
        applyThumbnailBackground(
            theme = themeConfig,
            isLoggedIn = isUserLoggedIn,
            backgroundColor = ColorRes.secondary,
            imageView = binding.sectionTwo.ivThumbnail
        )
    }

    private fun applyThumbnailBackground(
        theme: OWTheme,
        isLoggedIn: Boolean,
        backgroundColor: Int,
        imageView: ImageView
    ) {
        // The fade target is the theme's primary background for the flag, or else the
        // backgroundColor theme attribute.
        val thumbnailColor = theme.primaryBackgroundColor?.getColor(isLoggedIn)
            ?: binding.root.context.resolveColorAttr(ThemeAttributes.backgroundColor)

        // Runs from transparent at the top to thumbnailColor at the bottom, so the lower part of
        // the image blends into the background.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.TRANSPARENT, thumbnailColor)
        )

        // Layer order matters: the resource drawable is drawn first and the gradient over it.
        // backgroundColor is used here as a drawable resource id.
        imageView.setImageDrawable(
            LayerDrawable(
                arrayOf(
                    ContextCompat.getDrawable(requireContext(), backgroundColor),
                    gradientDrawable
                )
            )
        )
    }

    private fun applyBrandColor(brandColor: Int?) {
        // Precedence is the theme brand color, then the passed color. If both are null the method
        // returns and the current colors stay.
        val color = ThemeColorApplier.getTheme(owManager).brandColor?.getColor(isUserLoggedIn)
            ?: brandColor
            ?: return
        binding.sectionTwo.title.setTextColor(color)
        // Tints the title's compound drawables as well, so the icon matches the text color.
        TextViewCompat.setCompoundDrawableTintList(
            binding.sectionTwo.title,
            ColorStateList.valueOf(color)
        )
        binding.sectionThree.btnLogin.tintButtonBackground(color)
    }

    private fun showLoadedState(isEmpty: Boolean) {
        // Hides the loader directly instead of going through setLoadingVisible, whose true branch
        // depends on item count.
        binding.loadingViewGroup.root.isVisible = false
        if (isEmpty) {
            updateVisibility(AuthState.Empty.INSTANCE)
        } else {
            updateVisibility(AuthState.Authorized.INSTANCE)
        }
    }

    // Shows the loading view; with visible = true only while the list is still empty.
    private fun setLoadingVisible(visible: Boolean) {
        // Calling with true while items are already loaded does nothing, so the loader keeps
        // whatever visibility it had.
        if (visible && binding.notificationList.adapter.let { it as NotificationAdapter }.itemCount == 0) {
            binding.loadingViewGroup.root.isVisible = true
        } else if (!visible) {
            binding.loadingViewGroup.root.isVisible = false
        }
    }

    private fun updateVisibility(state: AuthState) {
        OwLogger.log(LogTag.NOTIFICATION_FEED, "NotificationFeed state: $state")

        // Each of the four views is tied to exactly one state, so at most one shows. An AuthState
        // matching none of these checks hides all four.
        binding.notificationList.isVisible = state is AuthState.Authorized
        binding.sectionOne.root.isVisible = state is AuthState.Empty
        binding.sectionTwo.root.isVisible = state is AuthState.Error
        binding.sectionThree.root.isVisible = state is AuthState.Guest
    }

    @Parcelize
    data class Arguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
        val isRegistered: Boolean,
        val spotId: String
    ) : ConversationArgs, Parcelable
}
