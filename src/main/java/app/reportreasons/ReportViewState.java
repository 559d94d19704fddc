package app.reportreasons;

import app.viewmodel2.ViewStateHolder;

import flow.EventStream;
import flow.ReadOnlyState;

/**
 * Labels and texts arrive as event streams and reasons as read-only state. Selection and submit
 * availability are plain values read on demand.
 */
public interface ReportViewState extends ViewStateHolder {
    EventStream getCancelLabel();

    EventStream getDescriptionHint();

    int getSelectedIndex();

    EventStream getSubmitLabel();

    EventStream getSubtitleLabel();

    EventStream getTitleLabel();

    ReadOnlyState getReportReasons();

    String getScreenTitle();

    EventStream getErrorText();

    EventStream getFooterText();

    EventStream getHeaderText();

    EventStream getHelpText();

    boolean isSubmitEnabled();
}
