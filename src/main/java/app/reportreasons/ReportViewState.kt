package app.reportreasons

import app.viewmodel2.ViewStateHolder
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import options.AppealOptionModel
import reportscreen.ReportScreenState
import state.ReportSubmitState

/**
 * Texts, flags and reasons arrive as state flows and the retry signal as a shared flow. Selection
 * and submit availability are plain values read on demand.
 */
interface ReportViewState : ViewStateHolder {
    val isConfirmLayoutVisible: StateFlow<Boolean>
    val retryUpdate: SharedFlow<Unit>
    val selectedIndex: Int
    val submitButtonState: StateFlow<Pair<ReportScreenState, ReportSubmitState>?>
    val subtitleLabel: StateFlow<ReportError?>
    val characterCounterMaxLength: StateFlow<Int>
    val reportReasons: StateFlow<List<AppealOptionModel>>
    val screenTitle: String?
    val errorText: StateFlow<String?>
    val footerText: StateFlow<Boolean>
    val headerText: StateFlow<Pair<ReportScreenState, Int?>?>
    val isCharacterCounterVisible: StateFlow<Boolean>
    val isSubmitEnabled: Boolean
}
