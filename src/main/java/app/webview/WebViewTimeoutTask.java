/*
 * Runnable that, when run, reports a fixed timeout WebViewError to the listener given at
 * construction.
 */
package app.webview;

/**
 * Runnable to use for handling timeout for WebView.
 */
public final class WebViewTimeoutTask implements Runnable {

    public final WebViewListener listener;

    public WebViewTimeoutTask(WebViewListener listener) {
        this.listener = listener;
    }
    @Override
    public final void run() {
        WebViewError error =
                new WebViewError(4,"Web view timed out.");
        // A null listener makes this call throw NullPointerException.
        listener.onError(error);
    }
}
