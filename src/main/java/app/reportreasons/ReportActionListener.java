/*
 * Callback interface through which a single ReportAction is delivered to a listener.
 */
package app.reportreasons;

public interface ReportActionListener {
    void onAction(ReportAction action);
}
