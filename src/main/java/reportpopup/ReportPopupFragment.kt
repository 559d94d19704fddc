/*
 * Shows a report popup in one of two layouts, chosen by the view model's popupViewState: a cancel
 * confirmation with continue and cancel buttons, or a thank-you with a single got-it button. Once
 * the view exists, the fragment dims what is behind the popup, caches views from the binding,
 * wires clicks to ReportPopupEvents, collects the view model's flows, registers a back handler and
 * applies theme colours. bindViews has to run first, because the listeners and collectors read the
 * lateinit view fields it fills. Texts come from args.reportScreenState through resourceProvider.
 */
package reportpopup

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.flow.filterNotNull
import app.di.AppComponent
import app.realtime.ThemeColorApplier.applySecondaryTextColor as applyColorsOnViewComponent
import app.realtime.collectFlow
import app.realtime.ThemeColorApplier.applyPrimaryBackgroundShape as colorPopupBackground
import app.realtime.getThemeConfig
import app.realtime.getTheme
import app.realtime.StatusColorsKt.getStatusColor as getThemeStyleRes
import app.realtime.hide
import app.realtime.show
import app.res.ConversationOptions
import app.res.R
import app.ui.binding.ReportPopupBinding
import reportscreen.ReportScreenState
import landaZo.core.presentation.flow.reportreasons.screens.popup.state.PopupViewState
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.sample.ui.ConversationArgs
import landaZo.core.view.applyBackgroundTint
import landaZo.core.view.applyDimBehind
import landaZo.core.view.setDebouncedClickListener

class ReportPopupFragment : BaseFragment<ReportPopupBinding, ReportPopupViewModelFactory, ReportPopupScreenFragmentViewModel, ReportPopupFragment.Arguments>() {

    private lateinit var btnGotIt: Button
    private lateinit var btnCancelReport: LinearLayout
    private lateinit var btnCancelTextView: TextView
    private lateinit var btnContinueReport: Button
    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var ivImage: ImageView
    private lateinit var ivClose: ImageView

    private fun observeViewModel() {
        // A null colour is skipped. popupViewState is read as it stands at each emission, so the
        // tint is applied only if THANK_YOU is already set when a colour arrives.
        collectFlow(viewModel.outputs.buttonColor) { resId ->
            val color = resId ?: return@collectFlow
            val isThankYou = viewModel.outputs.popupViewState.value == PopupViewState.THANK_YOU
            if (isThankYou) {
                val owTheme = owManager.getTheme()
                val colorScheme = owManager.getThemeConfig()
                val isDark = colorScheme.isDarkModeEnabled(requireContext())
                // The theme's brand colour for the current light or dark mode takes precedence,
                // and the emitted colour is used only when brandColor is null.
                val brandColor = owTheme.brandColor?.getColor(isDark) ?: color
                btnGotIt.applyBackgroundTint(brandColor)
                val themeStyleRes = getThemeStyleRes(owManager.getThemeConfig(), requireContext())
                applyRippleTo(btnGotIt, brandColor, themeStyleRes)
            }
        }
        // Null states are filtered out, and any state other than CANCEL or THANK_YOU leaves the
        // views as they were.
        collectFlow(viewModel.outputs.popupViewState.filterNotNull()) { popupState ->
            val model = args.reportScreenState
            when (popupState) {
                PopupViewState.CANCEL -> {
                    ivImage.setImageResource(R.drawable.ow_report_reason_cancel)
                    tvTitle.text = resourceProvider.getString2(model.cancelTitle)
                    tvDescription.text = resourceProvider.getString2(model.cancelDescription)
                    btnContinueReport.text = resourceProvider.getString2(model.continueButtonText)
                    btnCancelTextView.text = resourceProvider.getString2(model.cancelButtonText)
                    btnContinueReport.show()
                    btnCancelReport.show()
                    btnGotIt.hide()
                    // The colour is read after the label text is set, so the cancel button's press
                    // highlight is derived from its own text colour.
                    val textColor = btnCancelTextView.currentTextColor
                    val colorScheme = owManager.getThemeConfig()
                    val themeStyleRes = getThemeStyleRes(colorScheme, requireContext())
                    applyRippleTo(btnCancelReport, textColor, themeStyleRes)
                }
                PopupViewState.THANK_YOU -> {
                    ivImage.setImageResource(R.drawable.ow_thank_you)
                    // The thank-you title is a fixed string resource, while every other text in
                    // both layouts comes from the passed report screen state.
                    tvTitle.text = resourceProvider.getString2(R.string.report_reason_popup_thank_you_title)
                    tvDescription.text = resourceProvider.getString2(model.thankYouDescription)
                    btnContinueReport.hide()
                    btnCancelReport.hide()
                    btnGotIt.show()
                }
                else -> Unit
            }
        }
    }

    private fun setClickListeners(){
        // Each control sends exactly one event, and the debounced listener keeps rapid taps from
        // sending it repeatedly.
        btnContinueReport.setDebouncedClickListener {
            viewModel.inputs.onEvent(ReportPopupEvent.ContinueClick)
        }
        ivClose.setDebouncedClickListener {
            viewModel.inputs.onEvent(ReportPopupEvent.CloseClick)
        }
        btnCancelReport.setDebouncedClickListener {
            viewModel.inputs.onEvent(ReportPopupEvent.CancelClick)
        }
        btnGotIt.setDebouncedClickListener {
            viewModel.inputs.onEvent(ReportPopupEvent.GotItClick)
        }
    }

    private fun bindViews() {
        btnCancelReport = binding.btnCancelReport
        btnCancelTextView = binding.btnCancel
        btnContinueReport = binding.btnContinueReporting
        btnGotIt = binding.btnGotIt
        ivImage = binding.ivPopup
        ivClose = binding.ivClose
        tvTitle = binding.reportReasonsPopupScreenTvTitle
        tvDescription = binding.reportReasonsPopupScreenTvDescription
    }

    private fun setupBackHandler() {
        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed.
        // Because it is created enabled, it takes back presses ahead of the activity's default
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // In the thank-you state the press is consumed and nothing is sent, so back
                    // does nothing there.
                    if (viewModel.outputs.popupViewState.value == PopupViewState.THANK_YOU) return
                    viewModel.inputs.onEvent(ReportPopupEvent.BackPressed)
                }
            }
        )
    }

    // The pressed colour is darkened on the light theme and lightened on any other.
    private fun applyRippleTo(view: View, baseTextColor: Int, themeStyleRes: Int) {
        // With a factor of 0.2 on the light theme, white text 0xFFFFFFFF blends to 80% of each
        // channel, 255 × 0.8 = 204, which gives 0xFFCCCCCC.
        val factor = 0.2f
        val tintColor = if (themeStyleRes == R.style.LightTheme) {
            ColorUtils.blendARGB(baseTextColor, Color.BLACK, factor)
        } else {
            ColorUtils.blendARGB(baseTextColor, Color.WHITE, factor)
        }
        // Only the pressed state is listed, with the blended colour as its single entry.
        val stateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed)),
            intArrayOf(tintColor)
        )
        val background = view.background
        // An existing ripple is recoloured in place. Any other background is wrapped as the
        // content layer of a new RippleDrawable with no mask, so the original look is kept
        // underneath.
        if (background is RippleDrawable) {
            background.setColor(stateList)
            view.background = background
        } else {
            view.background = RippleDrawable(stateList, view.background, null)
        }
    }

    /**
     * Only the description text colour and the popup container's background are themed here.
     * Buttons are coloured by the flows and ripples above.
     */
    private fun applyThemeColors() {
        val owTheme = owManager.getTheme()
        val colorScheme = owManager.getThemeConfig()
        val isDarkMode = colorScheme.isDarkModeEnabled(requireContext())
        applyColorsOnViewComponent(owTheme, isDarkMode, binding.reportReasonsPopupScreenTvDescription)
        colorPopupBackground(owTheme, isDarkMode, binding.reportPopup)
    }

    /**
     * Carries the post ID, conversation options, initial popup view, the report screen state that
     * supplies the texts, an optional text input and whether the report concerns a thread.
     */
    data class Arguments constructor(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
        val popupView: PopupViewState,
        val reportScreenState: ReportScreenState,
        val textInput: String?,
        val isThread: Boolean
    ): ConversationArgs{

        companion object CREATOR : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments {
                // Reads must follow the exact order of writeToParcel. Enums travel by name, so a
                // stored name that no longer matches a constant makes valueOf throw. textInput is
                // the only field allowed to be null, and the flag is true for any nonzero int.
                return Arguments(
                    parcel.readString()!!,
                    ConversationOptions.CREATOR.createFromParcel(parcel),
                    PopupViewState.valueOf(parcel.readString()!!),
                    ReportScreenState.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Arguments?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes postId, the options, both enum names, the text and the thread flag as 1 or 0, in
         * the order createFromParcel reads them back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(postId)
            conversationOptions.writeToParcel(parcel, flags)
            parcel.writeString(popupView.name)
            parcel.writeString(reportScreenState.name)
            parcel.writeString(textInput)
            parcel.writeInt(if (isThread) 1 else 0)
        }
    }

    /**
     * Hands this fragment to the component for member injection before the base class uses
     * injected fields.
     */
    override fun inject(coreComponent: AppComponent) {
        coreComponent.injectReportPopupFragment(this)
    }

    /**
     * The order matters: the lateinit views are bound before listeners and collectors touch them,
     * and theme colours are applied last, on views already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().applyDimBehind(binding.reportPopup)
        bindViews()
        setClickListeners()
        observeViewModel()
        setupBackHandler()
        applyThemeColors()
    }

    /**
     * Inflates the binding without a parent container.
     */
    override fun getViewBinding(owInflater: LayoutInflater): ReportPopupBinding = ReportPopupBinding.inflate(owInflater)
}
