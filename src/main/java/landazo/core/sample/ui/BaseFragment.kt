/*
 * Provides a generic base for conversation screens. It injects dependencies, resolves its view
 * model from the VM type argument, reads parcelable args from the fragment arguments and inflates
 * the view binding through a locale-wrapped, themed inflater. The lifecycle sets the order:
 * onAttach injects, onCreate reads options and creates the view model, onCreateView inflates, and
 * onViewCreated initializes the view model with args, tints for dark mode and watches SDK state to
 * add or remove a full-screen error view. onResume reports a Resumed event and applies orientation
 * rules, and newInstance builds subclasses by reflection with args stored under EXTRA_ARGS.
 */
package landaZo.core.sample.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.commentcreation.CommentCreationFragment
import app.comments.ui.CommentsAdapter2
import app.di.AppComponent
import app.lifecycle.LifecycleState
import manager.OwManager
import app.realtime.AppInfo
import app.realtime.LocaleManager
import app.realtime.applyBackgroundTint
import app.realtime.collectFlow
import app.realtime.commentCreationStyle2
import app.realtime.StatusColorsKt
import app.realtime.ThemeColorApplier
import app.realtime.getTypeClass
import app.realtime.hideKeyboard
import app.realtime.isPositionVisible
import app.res.ColorResources
import app.res.ConversationOptions
import app.res.ResourceIds
import app.res.SdkManager
import app.res.StringRes
import app.ui.binding.FullScreenErrorBinding
import app.util.getParcelableCompat
import app.viewmodel2.BaseViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import landaZo.common.api.model.orientation.OWOrientation
import landaZo.common.api.model.orientation.OWOrientationEnforcement
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.core.domain.model.SdkState
import landaZo.core.presentation.navigation.NavigationActivity
import landaZo.core.presentation.navigation.NavigationViewModel
import landaZo.core.view.applyWindowInsetsPadding
import landaZo.core.view.setDebouncedClickListener

abstract class BaseFragment<
    B : ViewBinding,
    VM : BaseViewModel<*>,
    VMC : ConversationUiEvent,
    ARGS : ConversationArgs
    > : Fragment() {

    // baseViewModel reads this lazily, so it must be assigned before onCreate, which is the first
    // place baseViewModel is touched.
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Holds the same object as baseViewModel, cast to VMC in onCreate, so subclasses can use the
    // narrower type.
    protected lateinit var viewModel: VMC

    private val navigationViewModel: NavigationViewModel by activityViewModels()

    // Index 1 is VM in the class's type parameter list. The provider is scoped to this fragment,
    // and lazy creation delays the lookup until onCreate, after injection.
    private val baseViewModel by lazy { ViewModelProvider(this, viewModelFactory)[getTypeClass<VM>(1)] }
    // Non-null only between onCreateView and onDestroyView. Reading binding outside that window
    // throws.
    protected var mBinding: B? = null

    lateinit var owManager: OwManager

    lateinit var conversationOptions: ConversationOptions

    lateinit var resourceProvider: AppInfo

    val binding get() = mBinding!!

    val args: ARGS
        get() {
            val bundle = requireArguments()
            // The key must match EXTRA_ARGS, which newInstance writes. Type argument index 3 is ARGS.
            // A missing or null entry throws "Arguments not found".
            val args = bundle.getParcelableCompat("extra_args", getTypeClass<ARGS>(3)) as ConversationArgs?
                ?: throw Exception("Arguments not found")
            return args as ARGS
        }

    // Bound to viewLifecycleOwner, so observers stop when the view is destroyed, and null
    // emissions never reach the observer. It must only be called while a view exists.
    fun <Y> LiveData<Y>.observe(observer: (Y) -> Unit) {
        this.observe(viewLifecycleOwner) { t -> t?.let { observer(it) } }
    }

    // The extension above compiles to the same JVM signature (LiveData, Function1), so this
    // overload needs a distinct JVM name.
    @JvmName("observeLiveData")
    fun <Y> observe(liveData: LiveData<Y>, observer: (Y) -> Unit) = liveData.observe(observer)

    // The component is built again on every attach, and injection must finish before onCreate. A
    // null component throws here.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val sdkManager = SdkManager.getInstance()
        sdkManager.buildComponent(requireContext())
        val component = sdkManager.component
        inject(component!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Also runs LocaleManager strategy setup, which needs owManager from inject.
        super.onCreate(savedInstanceState)
        // Reads args, so arguments must be set before onCreate, as newInstance does.
        conversationOptions = initConversationOptions()
        LocaleManager.configureStrategies(owManager)
        viewModel = baseViewModel as VMC
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when a fragment comes back from the back stack
        // with a new view.
        baseViewModel.initialize(args)
        // In dark mode the background tint is applied to the root and, recursively, to every
        // descendant view.
        if (ThemeColorApplier.getThemeConfig(owManager).isDarkModeEnabled(requireContext())) {
            applyBackgroundColorToViews(
                binding.root,
                resourceProvider.getColor(ColorResources.backgroundColor),
                ThemeColorApplier.getThemeConfig(owManager).darkColor
            )
        }
        // Enabled removes the error view and Disabled adds it. Other states leave the screen as it
        // is.
        baseViewModel.sdkStateLiveDataValue.observe {
            when (it) {
                SdkState.Enabled -> hideErrorView()
                SdkState.Disabled -> showErrorView()
                else -> {
                    // Do nothing
                }
            }
        }
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses owInflater so the binding picks up the locale, theme and custom font.
        mBinding = getViewBinding(owInflater)
        return binding.root
    }

    abstract fun getViewBinding(inflater: LayoutInflater): B

    // Computed once per fragment instance on first use, normally in onCreateView. If anything in
    // the setup throws, the plain layoutInflater is used, and theme and font are then not applied.
    val owInflater: LayoutInflater by lazy {
        try {
            val wrappedContext =
                LocaleManager.wrapContext(requireContext())
            // set style
            val statusColor = StatusColorsKt.getStatusColor(ThemeColorApplier.getThemeConfig(owManager), wrappedContext)

            val contextWrapper = ContextThemeWrapper(
                wrappedContext,
                statusColor,
            )

            // Set up global app font
            setUpCustomFontFamily(contextWrapper)

            // cloneInContext with the themed context
            layoutInflater.cloneInContext(contextWrapper)
        } catch (e: Exception) {
            layoutInflater
        }
    }

    // A null style id skips the font. Otherwise the style is applied with force, so its attributes
    // override those already in the theme.
    private fun setUpCustomFontFamily(contextWrapper: ContextThemeWrapper) {
        val fontFamily: Int? =
            owManager.customizations.fontGroupFamily.styleResId
        (fontFamily)?.let {
            contextWrapper.theme.applyStyle(
                it.toInt(),
                true /* force */
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume sends a Resumed lifecycle event with the current options and reapplies the
        // requested orientation.
        baseViewModel.onUiEvent(ConversationEvent.Lifecycle(conversationOptions, LifecycleState.Resumed))
        setupOrientationSupport()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed, while the
        // fragment itself may live on in the back stack.
        mBinding = null
    }

    abstract fun inject(appComponent: AppComponent)

    private fun observeViewModel() {
        // Only Navigate events are handled. Their action is forwarded to the activity-scoped
        // navigation view model.
        collectFlow(baseViewModel.sharedFlowView) { event ->
            when (event) {
                is ViewEvent.Navigate -> {
                    navigationViewModel.sendEvent(event.action())
                }
            }
        }
    }

    private fun showErrorView() {
        // Posted so the keyboard is hidden after pending layout work on the view.
        view?.post {
            hideKeyboard(view)
        }
        // Nothing is shown unless the root is a ViewGroup. The errorView lookup keeps repeated
        // Disabled states from stacking several error screens.
        if (view is ViewGroup) {
            val group = view as ViewGroup?
            val errorView = group?.findViewById<View>(ResourceIds.errorView)
            if (errorView == null) {
                // The error layout is attached to the fragment root and inflated with the themed
                // inflater, so it matches the screen's styling.
                val errorBinding = FullScreenErrorBinding.inflate(owInflater, group, true)
                errorBinding.fullScreenErrorView.applyWindowInsetsPadding()
                val context = owInflater.context
                errorBinding.titleText.text = context.getString(StringRes.errorTitle)
                errorBinding.descriptionText.text = context.getString(StringRes.errorDescription)
                val backButton = errorBinding.backButton
                // The back button is only shown inside NavigationActivity, where navigation events
                // have a receiver.
                backButton.visibility = if (activity is NavigationActivity) View.VISIBLE else View.GONE
                backButton.setDebouncedClickListener {
                    navigationViewModel.sendEvent(NavigationAction.NavigateBack(null))
                }
            }
        }
    }

    private fun hideErrorView() {
        // Does nothing when the root is not a ViewGroup or no error view is present.
        if (view is ViewGroup) {
            val group = view as ViewGroup?
            val errorView = group?.findViewById<View>(ResourceIds.errorView)
            errorView?.let { group?.removeView(errorView) }
        }
    }

    private fun applyBackgroundColorToViews(
        view: View,
        @ColorInt color: Int,
        radius: Int
    ) {
        // Tints the view first and then recurses through the children, depth-first, so the whole
        // subtree is covered.
        view.applyBackgroundTint(color, radius)
        (view as? ViewGroup)?.let { viewGroup ->
            for (i in 0 until viewGroup.childCount) {
                applyBackgroundColorToViews(
                    viewGroup.getChildAt(i),
                    color,
                    radius
                )
            }
        }
    }

    private fun setupOrientationSupport() {
        // Non-floating comment creation on a phone is locked to portrait and ignores the global
        // orientation setting.
        if (this is CommentCreationFragment && conversationOptions
            .commentCreationStyle2 !is OWCommentCreationStyle.Floating &&
            !resourceProvider.isTablet()
        ) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }

        // EnableAll lets the system choose. Enable forces the configured portrait or landscape.
        when (val orientationEnforcement = owManager.settings.orientationEnforcement) {
            is OWOrientationEnforcement.EnableAll -> requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

            is OWOrientationEnforcement.Enable -> requireActivity().requestedOrientation = when (orientationEnforcement.orientation) {
                OWOrientation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                OWOrientation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    private fun initConversationOptions(): ConversationOptions {
        // Reads args, so this throws if the arguments bundle or its entry is missing.
        return args.conversationOptions
    }

    protected fun highlightComment(
        recyclerView: RecyclerView,
        conversationAdapter: CommentsAdapter2,
        position: Int
    ) {
        // The coroutine runs in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed during the one-second wait.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            // A visible row is highlighted at once. Otherwise the list first scrolls the row to
            // the top.
            if (recyclerView.isPositionVisible(position)) {
                conversationAdapter.highlightItem(position)
            } else {
                // Assumes a LinearLayoutManager. Any other layout manager throws a
                // ClassCastException here.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                val smoothScroller = object : LinearSmoothScroller(requireContext()) {
                    override fun getVerticalSnapPreference(): Int {
                        return -1 // Snap to start
                    }
                }

                smoothScroller.targetPosition = position

                layoutManager.startSmoothScroll(smoothScroller)

                // Highlight once the scroll has settled
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // The listener highlights the row the first time scrolling goes idle, then
                    // removes itself so later scrolls do not highlight again.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            conversationAdapter.highlightItem(position)
                            recyclerView.removeOnScrollListener(this)
                        }
                    }
                })
            }
        }
    }

    companion object {

        const val EXTRA_ARGS = "extra_args"

        /**
         * fragmentType needs a public no-argument constructor and must extend BaseFragment, or the
         * cast throws. Null args are stored as is, and reading args later then throws "Arguments
         * not found".
         */
        fun newInstance(fragmentType: Class<*>, args: ConversationArgs?): BaseFragment<*, *, *, *> {
            val fragment = fragmentType.getDeclaredConstructor().newInstance() as BaseFragment<*, *, *, *>

            val bundle = Bundle()
            bundle.putParcelable(EXTRA_ARGS, args)
            fragment.arguments = bundle

            return fragment
        }
    }
}
