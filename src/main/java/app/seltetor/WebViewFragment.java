/*
 * A fragment that shows a web page in an embedded WebView with a close button. On view creation it
 * passes a two-thirds screen fraction for the content root's minimum height and builds the page
 * URL from its arguments, adding a theme parameter chosen by the dark-mode setting. It then wires
 * the close button and loads that URL. Its Arguments carry a post id, conversation options and the
 * URL, and travel through a Parcel in a fixed field order.
 */
package app.seltetor;

import app.di.AppComponent;
import config.ThemeConfig;
import kotlin.jvm.functions.Function0;
import kotlin.TuplesKt;
import kotlin.Unit;
import app.realtime.ThemeColorApplier;
import app.realtime.ViewExtensionsKt;
import app.res.ConversationOptions;
import app.ui.binding.NestedWebViewBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import landaZo.core.sample.ui.BaseFragment;
import landaZo.core.sample.ui.ConversationArgs;
import landaZo.core.view.ViewExtKt;

public final class WebViewFragment extends BaseFragment<NestedWebViewBinding, ConversationScreenPresenter, ConversationScreenPresenter, WebViewFragment.Arguments> {
    /**
     * Set by resolveUrl during onViewCreated. configureWebView reads it and throws an
     * uninitialized-property error if resolveUrl has not run first.
     */
    private String url;

    /**
     * Adds a theme query parameter with the value dark when isDarkMode is true and light
     * otherwise, leaving the rest of the URL to appendQueryParams.
     */
    private final String buildUrlWithTheme(String url, boolean isDarkMode) {
        return ViewExtensionsKt.appendQueryParams(url, CollectionsKt.listOf(TuplesKt.to("theme", isDarkMode ? "dark" : "light")));
    }

    /**
     * Needs the fragment attached, because requireContext throws otherwise. The dark-mode decision
     * comes from the theme config obtained through getOwManager, evaluated against the current
     * context.
     */
    private final void resolveUrl() {
        String url = getArgs().getUrl();
        ThemeConfig themeConfig = ThemeColorApplier.getThemeConfig(getOwManager());
        Context contextRequireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        this.url = buildUrlWithTheme(url, themeConfig.isDarkModeEnabled(contextRequireContext));
    }

    /**
     * Enables JavaScript and makes the background transparent so the container shows through. It
     * installs a plain WebViewClient, which keeps link navigation inside this WebView rather than
     * handing it to another app, and then loads the resolved URL.
     */
    private final void configureWebView() {
        ((NestedWebViewBinding) getBinding()).webView.getSettings().setJavaScriptEnabled(true);
        ((NestedWebViewBinding) getBinding()).webView.setBackgroundColor(Color.TRANSPARENT);
        ((NestedWebViewBinding) getBinding()).webView.setWebViewClient(new WebViewClient());
        WebView webView = ((NestedWebViewBinding) getBinding()).webView;
        String url = this.url;
        // url is null only if resolveUrl was skipped. The helper then always throws, so loadUrl is
        // never reached with null.
        if (url == null) {
            Intrinsics.throwUninitializedPropertyAccessException("url");
            url = null;
        }
        webView.loadUrl(url);
    }

    /**
     * A click on the close image pops the parent fragment manager's back stack, with 750 passed as
     * the debounce value to setDebouncedClickListener.
     */
    private final void setupCloseButton() {
        AppCompatImageView appCompatImageView = ((NestedWebViewBinding) getBinding()).imageView;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "landazoCoreClose");
        // Zero-argument function object whose invoke pops the back stack and returns Unit, since
        // Function0 must return a value.
        final class CloseAction extends Lambda implements Function0 {
            CloseAction() {
                super(0);
            }

            @Override // functions.Function0
            public Object invoke() {
                closeScreen();
                return Unit.INSTANCE;
            }

            public final void closeScreen() {
                WebViewFragment.this.getParentFragmentManager().popBackStack();
            }
        }
        ViewExtKt.setDebouncedClickListener(appCompatImageView, 750L, new CloseAction());
    }

    @Override // landaZo.core.sample.ui.BaseFragment
    public void inject(AppComponent coreComponent) {
        // The component must be non-null; this fragment is passed to injectWebViewFragment.
        Intrinsics.checkNotNullParameter(coreComponent, "coreComponent");
        coreComponent.injectWebViewFragment(this);
    }

    @Override // landaZo.core.sample.ui.BaseFragment
    public NestedWebViewBinding getViewBinding(LayoutInflater owInflater) {
        Intrinsics.checkNotNullParameter(owInflater, "owInflater");
        NestedWebViewBinding nestedWebViewBindingInflate = NestedWebViewBinding.inflate(owInflater);
        Intrinsics.checkNotNullExpressionValue(nestedWebViewBindingInflate, "inflate(...)");
        return nestedWebViewBindingInflate;
    }

    @Override // landaZo.core.sample.ui.BaseFragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity fragmentActivityRequireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
        ConstraintLayout constraintLayout = ((NestedWebViewBinding) getBinding()).contentRoot;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "landazoCoreCommunityGuidelinesContainer");
        ViewExtKt.setMinHeightToScreenFraction(fragmentActivityRequireActivity, constraintLayout, 2f / 3f);
        resolveUrl();
        setupCloseButton();
        configureWebView();
    }

    /**
     * Immutable screen arguments. All three fields must be non-null at construction, and equals,
     * hashCode and toString each cover all three.
     */
    public static final class Arguments implements ConversationArgs {
        public static final Parcelable.Creator<Arguments> CREATOR = new ArgumentsCreator();
        private final ConversationOptions conversationOptions;
        private final String postId;
        private final String url;

        public Arguments(String postId, ConversationOptions conversationOptions, String url) {
            Intrinsics.checkNotNullParameter(postId, "postId");
            Intrinsics.checkNotNullParameter(conversationOptions, "conversationOptions");
            Intrinsics.checkNotNullParameter(url, "url");
            this.postId = postId;
            this.conversationOptions = conversationOptions;
            this.url = url;
        }

        public static final class ArgumentsCreator implements Parcelable.Creator<Arguments> {
            @Override // android.os.Parcelable.Creator
            public final Arguments createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads in the same order that writeToParcel writes: post id, then options, then
                // URL. A null string read from the parcel is rejected by the constructor's null
                // check.
                return new Arguments(parcel.readString(), ConversationOptions.CREATOR.createFromParcel(parcel), parcel.readString());
            }

            @Override // android.os.Parcelable.Creator
            public final Arguments[] newArray(int size) {
                return new Arguments[size];
            }
        }

        @Override // landaZo.core.sample.ui.ConversationArgs
        public String getPostId() {
            return this.postId;
        }

        @Override // landaZo.core.sample.ui.ConversationArgs
        public ConversationOptions getConversationOptions() {
            return this.conversationOptions;
        }

        public final String getUrl() {
            return this.url;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public int hashCode() {
            // Combines the three field hashes with the multiplier 31. For example, hashes 1, 2 and
            // 3 give (1 * 31 + 2) * 31 + 3 = 1026.
            return (((this.postId.hashCode() * 31) + this.conversationOptions.hashCode()) * 31) + this.url.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Arguments)) {
                return false;
            }
            Arguments arguments = (Arguments) other;
            // Fields are compared with areEqual, which handles null and otherwise uses equals,
            // stopping at the first difference in post id, options, URL order.
            return Intrinsics.areEqual(this.postId, arguments.postId) && Intrinsics.areEqual(this.conversationOptions, arguments.conversationOptions) && Intrinsics.areEqual(this.url, arguments.url);
        }

        public String toString() {
            String postId = this.postId;
            ConversationOptions conversationOptions = this.conversationOptions;
            String url = this.url;
            return "Arguments(postId=" + postId + ", conversationOptions=" + conversationOptions + ", url=" + url + ")";
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            // Field order here must match createFromParcel: post id, then the options' own parcel
            // data, then URL. Changing one side without the other misreads every field after the
            // change.
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.postId);
            this.conversationOptions.writeToParcel(out, flags);
            out.writeString(this.url);
        }
    }
}
