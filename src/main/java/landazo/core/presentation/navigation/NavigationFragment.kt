/*
 * Hosts a child fragment stack driven by a NavigationRouter and by navigation events from a view
 * model shared across the activity. Each instance adds its toString() tag to that view model when
 * its view is created, removes it when the view is destroyed, and acts only on events carrying its
 * own tag. The router is attached on view creation and detached on view destruction. Back presses
 * pop the child stack before falling through to the activity.
 */
package landaZo.core.presentation.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.core.os.BundleCompat
import app.ui.binding.FragmentContainerBinding2
import app.realtime.collectFlow
import landaZo.core.presentation.navigation.args.NavigationArguments

class NavigationFragment : Fragment() {
    private var binding: FragmentContainerBinding2? = null
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    private val navigationRouter = NavigationRouter()
    private lateinit var args: NavigationArguments

    // Identifies this container in the shared view model's tag stack
    private val containerTag = toString()
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fail fast here, so instances should be created through newInstance.
        args = parseArguments() ?: throw IllegalArgumentException("No arguments provided")
    }

    private fun parseArguments(): NavigationArguments? =
        BundleCompat.getParcelable(requireArguments(), EXTRA_ARGS, NavigationArguments::class.java)

    private fun requireBinding(): FragmentContainerBinding2 = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        FragmentContainerBinding2
            .inflate(inflater)
            .also { binding = it }
            .root

    override fun onDestroyView() {
        super.onDestroyView()

        // The tag leaves the shared stack before the router is detached, so sendEvent stops
        // choosing this container first.
        navigationViewModel.removeContainerTag(containerTag = containerTag)

        binding = null

        navigationRouter.detach()

        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationViewModel.addContainerTag(containerTag)
        val view = requireBinding().root

        navigationRouter.attach(parentFragmentManager, childFragmentManager, view, requireActivity())

        // The first navigation runs only on a fresh creation. After recreation, the child fragment
        // manager restores its own back stack, so the initial destination is not pushed again.
        if (savedInstanceState == null) {
            navigationRouter.navigate(args)
        }

        observeViewModel()
        setupBackCallback()
    }

    private fun observeViewModel() {
        collectFlow(navigationViewModel.events) { model ->
            if (model.tag == containerTag) {
                navigationRouter.navigateTo(model.event)
            }
        }
    }

    private fun setupBackCallback() {
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When one entry or none is left, the callback disables itself and re-dispatches
                // back to the activity so the next handler or the default behaviour runs. Nothing
                // here re-enables it afterwards.
                if (childFragmentManager.backStackEntryCount > 1) {
                    childFragmentManager.popBackStack()
                } else {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    companion object {
        private const val EXTRA_ARGS = "extra_args"

        fun newInstance(args: NavigationArguments): NavigationFragment = NavigationFragment().apply {
            this.arguments =
                Bundle().apply {
                    putParcelable(EXTRA_ARGS, args)
                }
        }
    }
}
