package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import landaZo.core.view.NestedScrollableHost;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to a layout with a scroll host, an image view and a WebView. Every field
 * is set once in the constructor.
 */
public final class NestedWebViewBinding implements ViewBinding {
    /**
 * Represents the root view of this binding.
 */
@NonNull
    private final ConstraintLayout root;

    /**
 * The NestedScrollableHost of this layout.
 */
@NonNull
    public final NestedScrollableHost scrollHost;

    /**
 * The AppCompatImageView of this layout.
 */
@NonNull
    public final AppCompatImageView imageView;

    /**
 * The root ConstraintLayout; the same instance as {@link #getRoot()}.
 */
@NonNull
    public final ConstraintLayout contentRoot;

    /**
 * The WebView of this layout.
 */
@NonNull
    public final WebView webView;

    /**
     * root and contentRoot receive the same instance from bind.
     */
    private NestedWebViewBinding(@NonNull ConstraintLayout root,
@NonNull NestedScrollableHost scrollHost,
@NonNull AppCompatImageView imageView,
@NonNull ConstraintLayout contentRoot,
@NonNull WebView webView) {
        this.root = root;
        this.scrollHost = scrollHost;
        this.imageView = imageView;
        this.contentRoot = contentRoot;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds the provided root view to create a NestedWebViewBinding instance.
     *
     * @param rootView The view to bind as the root of this binding
     * @return A new NestedWebViewBinding instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static NestedWebViewBinding bind(@NonNull View rootView) {
        // id holds the resource id of the lookup being tried, so the exception names the first
        // missing view. The lookup order is scrollHost, imageView, webView.
        int id;
        // Success returns from inside the nesting. Any null lookup falls out of this block to the
        // throw.
        missingId: {
            id = ResourceIds.scrollHost;
            NestedScrollableHost scrollHost = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, id);
            if (scrollHost != null) {
                id = ResourceIds.imageView;
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = ResourceIds.webView;
                    WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                    if (webView != null) {
                        // The root is cast only after all three lookups succeed. A
                        // non-ConstraintLayout root fails here with ClassCastException.
                        return new NestedWebViewBinding((ConstraintLayout) rootView, scrollHost,
                                imageView, (ConstraintLayout) rootView, webView);
                    }
                }
            }
            break missingId;
        }
        // Reached only when a lookup returned null. The message names that view's resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates a NestedWebViewBinding without attaching it to a parent ViewGroup.
     *
     * @param inflater The LayoutInflater used to inflate the layout
     * @return A new NestedWebViewBinding instance
     */
    @NonNull
    public static NestedWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the NestedWebViewBinding from a layout resource.
     *
     * @param inflater     The LayoutInflater used to inflate the layout
     * @param parent       The optional parent ViewGroup
     * @param attachToParent Whether to attach the inflated layout to the parent
     * @return A new NestedWebViewBinding instance
     */
    @NonNull
    public static NestedWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects. A
        // non-null parent still provides layout parameters.
        View root = inflater.inflate(LayoutRes.layoutNestedWebView, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return NestedWebViewBinding.bind(root);
    }
}
