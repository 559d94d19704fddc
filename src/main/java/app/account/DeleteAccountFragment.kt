/*
 * Hosts an account-deletion web page inside a conversation fragment, with a themed toolbar and
 * loader. The page loads in a web view with JavaScript enabled. After each page load, an injected
 * script listens for a 'delete-account' DOM event and calls the registered bridge. The bridge then
 * hides the web view and sends OnAccountDelete to the view model's event listener. When the view
 * model's api flow emits, the loader is hidden and a confirm dialog appears; its button sends the
 * same back event as the toolbar.
 */
package app.account

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.di.AppComponent
import app.realtime.ThemeColorApplier
import app.realtime.collectFlow
import app.realtime.StatusColorsKt
import app.realtime.showConfirmDialog
import app.res.ConversationOptions
import app.res.StringRes
import app.ui.binding.DeleteAccountBinding
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import landaZo.core.domain.model.ConversationDialogData
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.sample.ui.ConversationArgs
import landaZo.core.view.setMinHeightToScreenFraction
import landaZo.core.view.setDebouncedClickListener

class DeleteAccountFragment : BaseFragment<DeleteAccountBinding, ControlsBinding, ConversationHost, DeleteAccountFragment.Arguments>() {

    /**
     * postId and conversationOptions satisfy ConversationArgs, and url is the page loaded into the
     * web view.
     */
    @Parcelize
    data class Arguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
        val url: String
    ) : ConversationArgs, Parcelable

    // Receives calls from the page script loaded in the web view.
    class AccountDeleteBridge(private val onDelete: () -> Unit) {

        /**
         * The annotation is what makes this method callable from page JavaScript.
         */
        @JavascriptInterface
        fun onDeleteAccount(message: String) {
            // Only the exact message "deleted" triggers deletion; any other value is ignored.
            if (message == "deleted") {
                onDelete()
            }
        }
    }

    companion object {}

    override fun inject(coreComponent: AppComponent) {
        coreComponent.injectDeleteAccountFragment(this)
    }

    override fun getViewBinding(owInflater: LayoutInflater): DeleteAccountBinding =
        DeleteAccountBinding.inflate(owInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setMinHeightToScreenFraction(binding.landazoCoreProfileContainer)
        setupBackButton()
        setupWebView()
        applyLoaderColor()
        // Collection starts last, so the progress bar and views already exist when the first value
        // hides the loader.
        observeViewModel()
    }

    private fun observeViewModel()
    {
        // The emitted value is not read; each emission only hides the loader and shows the dialog.
        collectFlow(viewModel.dependencies.api)
        {
            binding.progressBar.isVisible = false
            val dialogData = ConversationDialogData(
                title = getString(StringRes.deleteAccountDialogTitle),
                message = getString(StringRes.deleteAccountDialogMessage),
                positiveButtonText = getString(StringRes.deleteAccountDialogButton),
                onPositiveButtonClick = { viewModel.eventListener.onItemEvent(UiEvent.OnBackClicked.instance) }
            )
            requireActivity().showConfirmDialog(
                dialogData,
                StatusColorsKt.getStatusColor(ThemeColorApplier.getThemeConfig(owManager), requireContext()),
                owManager.settings.uiSettings.dialogStyle.styleResId,
                false
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.landazoCoreWebView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // Transparent, so the container's background shows wherever the page paints nothing.
        binding.landazoCoreWebView.setBackgroundColor(Color.TRANSPARENT)

        // Bridge calls do not arrive on the main thread, so the view work is launched in the view
        // lifecycle scope. That scope runs on the main thread and is cancelled once the view is
        // destroyed.
        val onDelete: () -> Unit = {
            viewLifecycleOwner.lifecycleScope.launch {
                binding.landazoCoreWebView.isVisible = false
                viewModel.eventListener.onItemEvent(UiEvent.OnAccountDelete.instance)
            }
        }
        binding.landazoCoreWebView.apply {
            // The name "AndroidBridge" must match window.AndroidBridge in the injected script.
            addJavascriptInterface(AccountDeleteBridge(onDelete), "AndroidBridge")
            // Forwards the page's delete-account event to the bridge once the page has loaded.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The script checks that window.AndroidBridge exists before calling it and
                    // always sends "deleted", the one message the bridge acts on.
                    view?.evaluateJavascript(
                        "\n            (function() {\n                document.addEventListener('delete-account', function(event) {\n                    if (window.AndroidBridge) {\n                        window.AndroidBridge.onDeleteAccount(\"deleted\");\n                    }\n                });\n            })();\n        ",
                        null
                    )
                }
            }
            // The page is loaded only after the bridge and client are set, so the very first load
            // already gets the listener.
            loadUrl(args.url)
        }
    }

    private fun applyLoaderColor() {
        val theme = ThemeColorApplier.getTheme(owManager)
        val isDark = ThemeColorApplier.getThemeConfig(owManager).isDarkModeEnabled(requireContext())
        // The progress bar is tinted only when the theme defines a loader color for the current
        // dark or light mode; otherwise it keeps its default tint.
        theme.loaderColor?.getColor(isDark)?.let {
            binding.progressBar.indeterminateTintList = ColorStateList.valueOf(it)
        }
    }

    private fun setupBackButton() {
        binding.toolbar.tvTitle.text = resourceProvider.getString2(StringRes.deleteAccountTitle)
        binding.toolbar.ivBack.setDebouncedClickListener {
            viewModel.eventListener.onItemEvent(UiEvent.OnBackClicked.instance)
        }
    }
}
