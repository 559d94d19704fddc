/*
 * Runs a report screen that lists reasons, takes optional free text and offers submit, cancel and
 * retry controls. User input flows one way, as ReportAction values sent to
 * viewModel.listener.onAction. Screen state flows back through the viewState flows collected in
 * observeViewModel, which drive visibility, toolbar text, the submit button, theming and the
 * reasons list. isDarkTheme is read in onCreate, before any view exists. onViewCreated then wires
 * clicks, back handling, the state collectors, the input field, the header and the theme. The
 * reasons adapter exists only after headerText emits a usable pair, so other code checks for it
 * first.
 */
package app.reportreasons

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.di.AppComponent
import androidx.core.content.ContextCompat as ColorCompat
import app.realtime.ThemeColorApplier.applyPrimaryBackground
import app.realtime.ThemeColorApplier.applySecondaryTextColor
import app.realtime.ThemeColorApplier.applyTertiaryTextHint
import app.realtime.collectFlow
import app.realtime.getTheme
import app.realtime.getThemeConfig
import app.realtime.hide
import app.realtime.hideKeyboard
import app.realtime.openInCustomTab
import app.realtime.postShowKeyboard
import app.realtime.show
import app.res.ColorResources as ColorRes
import app.res.StringRes
import config.ThemeConfig
import app.ui.binding.ReportReasonsBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filter
import landaZo.common.api.model.customizations.OWTheme
import landaZo.core.sample.ui.BaseFragment
import options.AppealOptionModel
import reportreason.ReportReasonSubmitArguments
import reportscreen.ReportScreenState
import state.ReportSubmitState
import landaZo.core.view.tintButtonBackground
import landaZo.core.view.setFocusedStrokeBackground
import landaZo.core.view.setMinHeightToScreenFraction
import landaZo.core.view.setDebouncedClickListener

/**
 * The lint suppression covers the input's touch listener, which consumes touches without calling
 * performClick.
 */
@SuppressLint("ClickableViewAccessibility")
internal class ReportReasonsFragment :
    BaseFragment<ReportReasonsBinding, ReportReasonsViewModel, ReportView, ReportReasonSubmitArguments>() {
        /**
         * Assigned only in setupReasonsList. Each usable headerText emission builds and attaches a
         * new adapter, replacing the previous one. The reportReasons collector must check
         * isInitialized because reasons can arrive before the first header.
         */
        private lateinit var reasonsAdapter: ReportAdapter
    /**
     * Captured once in onCreate and used only to pick the brand color variant. bindDescription's
     * URL builder and applyTheme query dark mode again instead of reading this field.
     */
    private var isDarkTheme: Boolean = false

    override fun inject(coreComponent: AppComponent) {
        coreComponent.injectReportReasonsFragment(this)
    }

    override fun getViewBinding(owInflater: LayoutInflater) =
        ReportReasonsBinding.inflate(owInflater)

    private fun setupReasonsList(
        reportScreenState: ReportScreenState,
        customizedTheme: ThemeConfig,
        theme: OWTheme?,
        reportId: Int,
    ) {
        // A tap on any reason sends two actions in a fixed order: ReasonSelected, then
        // ReasonChecked.
        reasonsAdapter = ReportAdapter(
            reportScreenState,
            reportId,
            customizedTheme,
            theme,
            { item: AppealOptionModel ->
                viewModel.listener.onAction(ReportAction.ReasonSelected(item))
                viewModel.listener.onAction(ReportAction.ReasonChecked(item))
            },
        )
        binding.recyclerView.adapter = reasonsAdapter
        // Seeds the new adapter with the current reasons. The reportReasons collector skips empty
        // lists and drops emissions that arrive before the adapter exists, so a list emitted
        // earlier would otherwise never be shown. An empty current list leaves the adapter's own
        // initial items.
        val items = viewModel.viewState.reportReasons.value
        if (items.isNotEmpty()) {
            reasonsAdapter.setItems(items)
        }
    }

    /**
     * Close and cancel both send CancelClicked. The toolbar back arrow sends BackPressed, the same
     * action as the system back callback.
     */
    private fun setupButtonClicks() {
        binding.controls.btnSubmit.setDebouncedClickListener {
            viewModel.listener.onAction(ReportAction.Submit)
        }

        binding.controls.btnCancel.setDebouncedClickListener {
            viewModel.listener.onAction(ReportAction.CancelClicked)
        }
        binding.toolbar.ivClose.setDebouncedClickListener {
            viewModel.listener.onAction(ReportAction.CancelClicked)
        }
        binding.toolbar.ivBack.setDebouncedClickListener {
            viewModel.listener.onAction(ReportAction.BackPressed)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDarkTheme = owManager.getThemeConfig().isDarkModeEnabled(requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the root container, before any collector changes child visibility.
        requireActivity().setMinHeightToScreenFraction(binding.reportReasonsSubmitContainer)
        setupButtonClicks()
        setupBackPressed()
        observeViewModel()
        setupInputField()
        bindHeader()
        applyTheme()
    }

    private fun setupBackPressed() {
        // Tied to viewLifecycleOwner, so the callback is removed with the view. It is created
        // enabled, so system back always sends ReportAction.BackPressed instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.listener.onAction(ReportAction.BackPressed)
                }
            },
        )
    }

    /**
     * Produces one of three results. The description is hidden when the report type has none. It
     * carries an appended link label when submit is enabled and screenTitle is a non-blank string.
     * Otherwise it is plain text.
     */
    private fun bindDescription(accentColor: Int?) {
        if (!args.reportType.showDescription) {
            binding.tvDescription.hide()
            return
        }

        val descriptionText = resourceProvider.getString2(StringRes.reportReasonsDescription)
        val guidelinesUrl = viewModel.viewState.screenTitle
        // Builds the URL lazily at click time and appends a theme query parameter from the current
        // dark-mode check. A URL with no query gains "?theme=light" or "?theme=dark"; one that
        // already has a query gains "&theme=…".
        val urlOpener = { url: String ->
            val parsedUri = Uri.parse(url)
            val uriWithTheme =
                parsedUri
                    .buildUpon()
                    .appendQueryParameter(
                        "theme",
                        if (owManager.getThemeConfig().isDarkModeEnabled(requireContext())) {
                            "dark"
                        } else {
                            "light"
                        },
                    ).build()
            uriWithTheme.toString()
        }

        if (viewModel.viewState.isSubmitEnabled && guidelinesUrl != null && !guidelinesUrl.isBlank()) {
            val stringH1 = "(" + resourceProvider.getString2(StringRes.guidelinesLinkLabel) + "):"
            val fullDescription = "$descriptionText $stringH1"
            val spannableString = SpannableString(fullDescription)
            // For example, a description "Pick a reason" (13 chars) and a label "Guidelines" give
            // "Pick a reason (Guidelines):". That makes start 14 and end 27, so the spans cover
            // indices 14 to 26, "(Guidelines)".
            val start = fullDescription.indexOf(stringH1)
            // The spans leave out the trailing colon
            val end = start + stringH1.length

            val guidelinesSpan =
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // guidelinesUrl is smart-cast non-null from the check above, so the lambda
                        // can pass it straight to urlOpener.
                        requireContext().openInCustomTab(urlOpener(guidelinesUrl))
                    }
                }

            val theme = owManager.getTheme()

            // Determine the color based on brand or accent or default
            val linkColor =
                theme.brandColor?.getColor(isDarkTheme)
                    ?: accentColor ?: ColorCompat.getColor(requireContext(), ColorRes.defaultLinkColor)

            spannableString.setSpan(
                ForegroundColorSpan(linkColor),
                start,
                end - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            spannableString.setSpan(
                UnderlineSpan(),
                start,
                end - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            spannableString.setSpan(
                guidelinesSpan,
                start,
                end - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            // Keeps the ClickableSpan's own link drawing in the same color as the
            // ForegroundColorSpan.
            binding.tvDescription.setLinkTextColor(linkColor)
            binding.tvDescription.text = spannableString
            // Without LinkMovementMethod, the TextView never routes taps to the ClickableSpan.
            binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // Setting plain text also drops spans from any earlier rich binding, since headerText
            // can trigger this method more than once.
            binding.tvDescription.text = descriptionText
        }
    }

    /**
     * Sets the collapsed toolbar: back arrow hidden, title from the report type. The
     * isConfirmLayoutVisible collector later switches between this and the expanded toolbar.
     */
    private fun bindHeader() {
        binding.toolbar.ivBack.hide()
        binding.toolbar.title.text = resourceProvider.getString2(args.reportType.titleRes)
    }

    private fun setupInputField() {
        binding.input.etInput.apply {
            // setText fires the watcher below, so the current errorText value goes out as a
            // TextChanged as soon as the field is set up.
            setText(viewModel.viewState.errorText.value)
            // The listener returns true, so the EditText's own touch handling never runs. Focus
            // and the keyboard come only from the expanded-input branch in observeViewModel, which
            // ReportAction.ConfirmationRequested is expected to trigger.
            setOnTouchListener { view, event -> view.onInputTouch(event) }
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                        // NOP
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // NOP
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Runs after every change, including programmatic setText, so each edit
                        // reaches the view model as the full current text.
                        viewModel.listener.onAction(ReportAction.TextChanged(s.toString()))
                    }
                },
            )
        }
    }

    /**
     * Consumes every touch event. Only ACTION_DOWN sends ConfirmationRequested, so one tap sends
     * one action rather than one per move or up event.
     */
    private fun View.onInputTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            viewModel.listener.onAction(ReportAction.ConfirmationRequested)
        }
        return true
    }

    private fun openGuidelines() {
        // Uses the configured dialog style. The trailing lambda is the only path from this prompt
        // back to the view model, sending RetryClicked.
        ReportGuidelines.open(
            context = requireContext(),
            args = args,
            colorThemeConfig = owManager.getThemeConfig(),
            themeResId = owManager.settings.uiSettings.dialogStyle.styleResId,
        ) {
            viewModel.listener.onAction(ReportAction.RetryClicked)
        }
    }

    private fun observeViewModel() {
        viewModel.viewState.configState.observe { }

        // Echoes each non-null text back as TextChanged before updating the counter. With text
        // "abc" and a maximum of 500, the counter string is formatted with 3 and 500.
        collectFlow(viewModel.viewState.errorText.filterNotNull()) { text ->
            viewModel.listener.onAction(ReportAction.TextChanged(text))
            // The counter shows the current length against the current maximum length, read
            // at emission time.
            binding.input.tvInputLength.text =
                getString(
                    StringRes.inputLengthCounter,
                    text.length,
                    viewModel.viewState.characterCounterMaxLength.value,
                )
        }

        // Replaces every input filter with a single length cap. The cap limits later edits and
        // does not shorten text already in the field.
        collectFlow(viewModel.viewState.characterCounterMaxLength) { maxChars ->
            binding.input.etInput.filters =
                arrayOf(
                    InputFilter.LengthFilter(maxChars),
                )
        }

        collectFlow(viewModel.viewState.isCharacterCounterVisible) { showCounter ->
            binding.input.tvInputLength.visibility =
                if (showCounter) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // Null labels are ignored. Each non-null label is forwarded as ErrorChanged.
        collectFlow(viewModel.viewState.subtitleLabel) { reason ->
            if (reason != null) {
                viewModel.listener.onAction(ReportAction.ErrorChanged(reason))
            }
        }

        collectFlow(viewModel.viewState.reportReasons.filter { it.isNotEmpty() }) {
            if (::reasonsAdapter.isInitialized) {
                reasonsAdapter.setItems(it)
            }
        }

        // The boolean controls only the input block's visibility. When shown, the list scrolls to
        // one past selectedIndex, so a selectedIndex of 2 scrolls to position 3. The scroll is
        // skipped while the RecyclerView has no layout manager.
        collectFlow(viewModel.viewState.footerText) { showInput ->
            if (showInput) {
                binding.input.root.show()
                val selectedPosition = viewModel.viewState.selectedIndex
                if (binding.recyclerView.layoutManager != null) {
                    binding.recyclerView.smoothScrollToPosition(selectedPosition + 1)
                }
            } else {
                binding.input.root.hide()
            }
        }

        // Emissions are skipped when the pair or its first value is null, leaving the button as it
        // was.
        collectFlow(viewModel.viewState.submitButtonState) { submitInfo ->
            if (submitInfo == null) return@collectFlow
            val reportScreenState = submitInfo.first ?: return@collectFlow
            updateSubmitState(reportScreenState, submitInfo.second)
        }

        // Every failed submit signals a retry; each signal opens the retry prompt again.
        collectFlow(viewModel.viewState.retryUpdate) { openGuidelines() }

        // Each usable emission re-tints the submit button and input stroke, rebinds the
        // description and rebuilds the reasons adapter. The color is the brand color for the
        // captured mode, else header.second. If both are null, the whole emission is skipped.
        collectFlow(viewModel.viewState.headerText) { header ->
            if (header == null) return@collectFlow
            val reportScreenState = header.first ?: return@collectFlow
            val theme = owManager.getTheme()
            val defaultColor =
                theme.brandColor?.getColor(isDarkTheme) ?: header.second ?: return@collectFlow
            binding.controls.btnSubmit.tintButtonBackground(defaultColor)
            binding.input.etInput.setFocusedStrokeBackground(defaultColor)
            bindDescription(defaultColor)
            setupReasonsList(
                reportScreenState = reportScreenState,
                customizedTheme = owManager.getThemeConfig(),
                theme = owManager.getTheme(),
                reportId = defaultColor,
            )
        }

        // The expanded branch hides the description and list, zeroes the input block's height,
        // focuses the field and posts the keyboard. It also swaps the title to inputTitleRes and
        // shows back instead of close.
        collectFlow(viewModel.viewState.isConfirmLayoutVisible) { isExpanded ->
            if (isExpanded) {
                binding.tvDescription.hide()
                binding.recyclerView.hide()
                binding.input.root.layoutParams.height = 0
                binding.input.etInput.requestFocus()
                binding.input.etInput.postShowKeyboard()

                binding.toolbar.title.text = resourceProvider.getString2(args.reportType.inputTitleRes)
                binding.toolbar.ivBack.show()
                binding.toolbar.ivClose.hide()
            } else {
                // The description returns only for report types that show one, matching the early
                // return in bindDescription.
                if (args.reportType.showDescription) binding.tvDescription.show()
                binding.recyclerView.show()
                binding.input.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                hideKeyboard(binding.input.etInput)
                binding.toolbar.title.text = resourceProvider.getString2(args.reportType.titleRes)
                binding.toolbar.ivBack.hide()
                binding.toolbar.ivClose.show()
            }
        }
    }

    /**
     * Covers four states and ignores any other, leaving the controls as they were. Enabled and
     * disabled show the screen-state label with the progress bar gone. Loading clears the label
     * and shows progress with the button disabled. TryAgain shows the retry label with the button
     * enabled.
     */
    private fun updateSubmitState(
        reportScreenState: ReportScreenState,
        submitState: ReportSubmitState,
    ) {
        when (submitState) {
            ReportSubmitState.SubmitEnabled -> {
                binding.controls.progressBar.visibility = View.GONE
                binding.controls.btnSubmit.text =
                    resourceProvider.getString2(reportScreenState.getSubmitLabelRes())
                binding.controls.btnSubmit.isEnabled = true
            }

            ReportSubmitState.SubmitDisabled -> {
                binding.controls.progressBar.visibility = View.GONE
                binding.controls.btnSubmit.text =
                    resourceProvider.getString2(reportScreenState.getSubmitLabelRes())
                binding.controls.btnSubmit.isEnabled = false
            }

            ReportSubmitState.Loading -> {
                binding.controls.progressBar.visibility = View.VISIBLE
                binding.controls.btnSubmit.text = ""
                binding.controls.btnSubmit.isEnabled = false
            }

            ReportSubmitState.TryAgain -> {
                binding.controls.progressBar.visibility = View.GONE
                binding.controls.btnSubmit.text = resourceProvider.getString2(StringRes.tryAgain)
                binding.controls.btnSubmit.isEnabled = true
            }

            else -> Unit
        }
    }

    /**
     * Reads dark mode fresh rather than from isDarkTheme, and colors only the input text, its hint
     * and the container background.
     */
    private fun applyTheme() {
        val isDarkMode = owManager.getThemeConfig().isDarkModeEnabled(requireContext())
        val theme = owManager.getTheme()
        applySecondaryTextColor(theme, isDarkMode, binding.input.etInput)
        applyTertiaryTextHint(theme, isDarkMode, binding.input.etInput)
        applyPrimaryBackground(theme, isDarkMode, binding.reportReasonsSubmitContainer)
    }
}
