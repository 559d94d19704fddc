package app.webview;

/**
 * An error of a web view: its code and a message describing it.
 */
public final class WebViewError {
    private final int code;
    private final String message;

    public WebViewError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WebViewError(code=" + code + ", message=" + message + ")";
    }
}
