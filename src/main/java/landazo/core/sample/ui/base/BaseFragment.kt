/*
 * Supplies a generic fragment base that wires dependency injection, view-model creation, themed
 * view binding and navigation forwarding. onAttach starts the core SDK and calls the subclass's
 * inject, which must set viewModelFactory before onCreate touches the lazy view model. onCreate
 * reads conversationOptions from the parcelable arguments, so onCreateView can then inflate with a
 * theme taken from them. Navigation events from the base view model go to the activity-scoped
 * NavigationViewModel.
 */
package landaZo.core.sample.ui.base

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import di.CoreComponent
import extensions.getParcelableCompat
import kotlinx.coroutines.launch
import navigation.NavigationViewModel
import sdk.CoreSdk
import landaZo.common.options.ConversationOptions
import utils.ContextUtils
import utils.ThemeResolver
import utils.getGenericTypeClass

/**
 * One view-model instance, built from viewModelClass, is held as both baseViewModel and viewModel.
 */
internal abstract class BaseFragment<B : ViewBinding, VM: BaseViewModel, VMC: SpecificViewModel, ARGS: BaseArgs>(
    private val viewModelClass: Class<VM>
) : Fragment() {

    private lateinit var baseViewModel: VM

    protected lateinit var viewModel: VMC

    private val navigationViewModel : NavigationViewModel by activityViewModels()

    lateinit var conversationOptions: ConversationOptions

    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract fun getViewBinding(inflater: LayoutInflater): B

    abstract fun inject(appComponent: CoreComponent)

    /**
     * The lazy delays creation until onCreate, after inject has supplied viewModelFactory; the
     * fragment is the store owner.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this, viewModelFactory)[viewModelClass]
    }

    /**
     * Resolves a style from conversationOptions.theme and forces it onto the fragment's theme. It
     * then returns an inflater cloned into a wrapper carrying that style. It reads
     * conversationOptions, so it only works after onCreate.
     */
    private fun getOWInflater(): LayoutInflater {
        val context = ContextUtils.wrapContext(requireActivity())
        val ow = ThemeResolver.resolveThemeStyle(
            conversationOptions.theme,
            context
        )
        val owThemeWrapper = ContextThemeWrapper(context, ow)
        requireContext().theme.applyStyle(ow, true)
        return layoutInflater.cloneInContext(owThemeWrapper)
    }

    private fun getViewBinding(): B {
        return getViewBinding(getOWInflater())
    }

    /**
     * Throws when the arguments hold no ARGS under EXTRA_ARGS.
     */
    private fun initConversationOptions() = getArgs()!!.conversationOptions

    /**
     * collect suspends until cancelled; only Navigate events act, all others are ignored.
     */
    suspend fun observeViewModel() {
        baseViewModel.navigationEvents().collect { event ->
            when (event) {
                is ViewModelEvent.Navigate -> navigationViewModel.navigateTo(event.destination)
                else -> Unit
            }
        }
    }

    // Index 3 is the ARGS type parameter
    @Suppress("UNCHECKED_CAST")
    fun getArgs(): ARGS? =
        this.requireArguments().getParcelableCompat(EXTRA_ARGS, getGenericTypeClass(3)) as ARGS?

    protected var mBinding: B? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding: B get() = mBinding!!

    /**
     * The observer is tied to the fragment's lifecycle, not the view's, and null values are
     * skipped.
     */
    fun <Y> LiveData<Y>.observe(observer: (Y) -> Unit) {
        this.observe(this@BaseFragment) {
            if (it != null) {
                observer(it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val core = CoreSdk.getInstance()
        core.initialize(requireContext())
        // Throws if the core has no component after initialize.
        inject(core.getComponent()!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        conversationOptions = initConversationOptions()
        baseViewModel = viewModelLazy
        @Suppress("UNCHECKED_CAST")
        viewModel = viewModelLazy as VMC
        lifecycleScope.launch {
            // Collection restarts whenever the fragment reaches CREATED and is cancelled when it
            // leaves that state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeViewModel()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = getViewBinding()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so a later onCreateView builds a fresh binding.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val EXTRA_ARGS = "extra_args"

        /**
         * Reflection needs a no-argument constructor. A null args is stored as is, so getArgs
         * returns null and initConversationOptions throws.
         */
        fun newInstance2(fragmentType: Class<*>, args: BaseArgs?): BaseFragment<*, *, *, *> {
            val fragment = fragmentType.getDeclaredConstructor().newInstance() as BaseFragment<*, *, *, *>
            val bundle = Bundle().apply {
                putParcelable(EXTRA_ARGS, args)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
