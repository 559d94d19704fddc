/*
 * Exposes a WebViewListener to callers through a single getter method.
 */
package app.webview;

public interface WebViewProvider {
    WebViewListener getWebViewListener();
}
