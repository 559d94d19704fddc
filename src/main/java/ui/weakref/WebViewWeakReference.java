/*
 * Holds a WebView only weakly; get() returns null after it is collected.
 */
package ui.weakref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewWeakReference extends WeakReference {
    public WebViewWeakReference(WebView view) {
        super(view);
    }
}
