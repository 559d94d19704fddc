package app.reportreasons;

import app.viewmodel2.ViewStateHolder;

import java.util.List;

import kotlin.Pair;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import options.AppealOptionModel;
import reportscreen.ReportScreenState;
import state.ReportSubmitState;

/**
 * Texts, flags and reasons arrive as state flows and the retry signal as a shared flow. Selection
 * and submit availability are plain values read on demand.
 */
public interface ReportViewState extends ViewStateHolder {
    StateFlow<Boolean> isConfirmLayoutVisible();

    SharedFlow<kotlin.Unit> getRetryUpdate();

    int getSelectedIndex();

    StateFlow<Pair<ReportScreenState, ReportSubmitState>> getSubmitButtonState();

    StateFlow<ReportError> getSubtitleLabel();

    StateFlow<Integer> getCharacterCounterMaxLength();

    StateFlow<List<AppealOptionModel>> getReportReasons();

    String getScreenTitle();

    StateFlow<String> getErrorText();

    StateFlow<Boolean> getFooterText();

    StateFlow<Pair<ReportScreenState, Integer>> getHeaderText();

    StateFlow<Boolean> isCharacterCounterVisible();

    boolean isSubmitEnabled();
}
