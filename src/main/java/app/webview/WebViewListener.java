package app.webview;

/**
 * Receives the errors of a web view, such as its load timing out.
 */
public interface WebViewListener {
    void onError(WebViewError error);
}
