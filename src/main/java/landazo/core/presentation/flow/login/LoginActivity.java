/*
 * Shows a screen of connect buttons with terms and privacy links and keeps it in step with a
 * ConnectViewModel. onCreate injects dependencies, builds theme settings from OwManager, sets the
 * theme, inflates the layout, wires the views, subscribes to fifteen LiveData streams and only
 * then starts the view model with the post id from the launch intent's "post_id" extra. From then
 * on the view model's emissions recolor the toolbar and status bar, fill the list, bind the logo
 * and texts, open URLs, show toasts, toggle actionsRow or finish the activity. User input goes
 * back through selectNetwork, postTermsUrl and postPrivacyUrl, and a URI in the current intent
 * goes to handleUri on each resume.
 */
package landaZo.core.presentation.flow.login;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;

import manager.OwManager;

import config.ThemeConfig;

import app.connect.ConnectViewModel;
import app.di.AppComponent;
import app.realtime.LocaleManager;
import app.realtime.StatusColorsKt;
import app.realtime.ThemeColorApplier;
import app.realtime.ViewExtensionsKt;
import app.res.ColorResources;
import app.res.ResourceIds;
import app.res.SdkManager;
import app.res.StringRes;
import app.res.ThemeAttributes;
import app.ui.binding.ListLayoutBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import functions.UnaryFunction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import landaZo.core.domain.appenum.ToolbarType;
import landaZo.core.domain.model.Logo;
import landaZo.core.domain.model.LandaZoConnect;
import landaZo.core.view.ViewExtKt;

public final class LoginActivity extends AppCompatActivity {

    /**
     * Entry point for starting this screen; its constructor ignores the DefaultConstructorMarker,
     * so null is passed.
     */
    public static final LoginLauncher Companion = new LoginLauncher(null);
    /**
     * Set by appComponent.injectLoginActivity in onCreate; getOwManager throws while it is still
     * null.
     */
    public OwManager owManager;
    /**
     * Injected in onCreate; the view model lazy reads it through getViewModelFactory, so the view
     * model must not be requested before injection has run.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned from the inflated layout in onCreate; read through getBinding, which fails while it
     * is null.
     */
    private ListLayoutBinding binding;
    /**
     * Looked up by id in setContentView and null when the layout has no such view, so every use
     * checks for null.
     */
    private ImageView logoView;
    /**
     * Same lookup rule as logoView; when present it becomes the support action bar and receives
     * the theme color.
     */
    private Toolbar toolbar;
    /**
     * Built from OwManager in onCreate before setTheme; each reader throws an
     * uninitialized-property exception if it is read before that.
     */
    private ThemeConfig themeParams;
    /**
     * Resolved on the first getViewModel call through ViewModelProvider with the injected factory;
     * later calls return the cached instance.
     */
    private final Lazy viewModelLazy;
    /**
     * The activity wrapped by LocaleManager.wrapContext; it is only used to read the terms and
     * privacy strings.
     */
    private final Lazy contextLazy;
    /**
     * Read from the launch intent's "post_id" extra on first access and then cached, so a later
     * setIntent in onNewIntent does not change it.
     */
    private final Lazy postIdLazy;
    /**
     * Exists from construction so initViews can attach it and mark it before any network list has
     * arrived.
     */
    private final NetworkListAdapter networkAdapter;
    /**
     * Fixed to NONE here; ThemeColorObserver compares it with DEPEND_ON_BRAND_COLOUR to choose the
     * toolbar color.
     */
    private final ToolbarType toolbarType;

    /**
     * The lazies only capture the activity; nothing is resolved here, because the fields they
     * depend on are injected later in onCreate.
     */
    public LoginActivity() {
        this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
        this.contextLazy = LazyKt.lazy(new ContextInitializer());
        this.postIdLazy = LazyKt.lazy(new PostIdInitializer());
        this.networkAdapter = new NetworkListAdapter();
        this.toolbarType = ToolbarType.NONE;
    }

    /**
     * Derives theme settings from the injected OwManager through ThemeColorApplier, so injection
     * must have run first.
     */
    private final ThemeConfig createThemeParams() {
        return ThemeColorApplier.getThemeConfig(getOwManager());
    }

    /**
     * Fails the null check if called before onCreate has inflated the layout.
     */
    private final ListLayoutBinding getBinding() {
        ListLayoutBinding listLayoutBinding = this.binding;
        Intrinsics.checkNotNull(listLayoutBinding);
        return listLayoutBinding;
    }

    private final Context getAppContext() {
        return (Context) this.contextLazy.getValue();
    }

    private final ConnectViewModel getViewModel() {
        return (ConnectViewModel) this.viewModelLazy.getValue();
    }

    private final String getPostId() {
        return (String) this.postIdLazy.getValue();
    }

    /**
     * Resolves the theme's brandColor attribute, falling back to ColorResources.defaultColor;
     * LogoObserver uses it to tint the badge.
     */
    private final int getDefaultBrandColor() {
        return ViewExtensionsKt.resolveColorAttr(this, ThemeAttributes.brandColor, ColorResources.defaultColor);
    }

    /**
     * Hands a URI in the current intent to the view model once; the data is cleared before the
     * call so a later onResume with the same intent does not pass it again.
     */
    private final void handleDeepLink() {
        Uri data = getIntent().getData();
        if (data != null) {
            getIntent().setData(null);
            getViewModel().handleUri(data);
        }
    }

    /**
     * Binds observer to liveData for this activity's lifecycle; the NonNullCallback layer drops
     * null values, so each observer below can assume a non-null argument.
     */
    private final void observeLiveData(LiveData liveData, UnaryFunction observer) {
        liveData.observe(this, new LoginActivity$ObserverWrapper(new LoginActivity$NonNullCallback(observer)));
    }

    /**
     * Every stream is subscribed here, before onCreate calls start on the view model.
     */
    private final void observeViewModel() {
        observeLiveData(getViewModel().getFallbackBrandColor(), new BrandColorObserver());
        observeLiveData(getViewModel().getBrandColor(), new ThemeColorObserver());
        observeLiveData(getViewModel().getConfigError(), new ConfigErrorObserver());
        observeLiveData(getViewModel().getLoadingEvent(), new LoadingToastObserver());
        observeLiveData(getViewModel().getDrawable(), new AppIconObserver());
        observeLiveData(getViewModel().getTitle(), new TitleObserver());
        observeLiveData(getViewModel().getTermsUrl(), new TermsUrlObserver());
        observeLiveData(getViewModel().getPrivacyUrl(), new PrivacyUrlObserver());
        observeLiveData(getViewModel().getSocialUrl(), new SocialUrlObserver());
        observeLiveData(getViewModel().getConnectNetworks(), new NetworkListObserver());
        observeLiveData(getViewModel().getLogo(), new LogoObserver());
        observeLiveData(getViewModel().getTokenRefreshed(), new FinishObserver());
        observeLiveData(getViewModel().getUriEvent(), new ShowProgressObserver());
        observeLiveData(getViewModel().getErrorEvent(), new HideProgressObserver());
        observeLiveData(getViewModel().getErrorMessage(), new ErrorMessageObserver());
    }

    /**
     * Same steps as applyThemeColor except that system bars are not made light; only
     * ThemeColorObserver's DEPEND_ON_BRAND_COLOUR branch calls it.
     */
    private final void applyThemeColorOnCreate(int color) {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ThemeConfig themeConfig = this.themeParams;
        if (themeConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themeParams");
            themeConfig = null;
        }
        // In dark mode the passed color is ignored and the theme's dark color is used for both
        // bars instead.
        if (themeConfig.isDarkModeEnabled(this)) {
            applyThemeParamsColor();
            return;
        }
        ViewExtensionsKt.setStatusBarColor2(this, color);
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            toolbar2.setBackgroundColor(color);
        }
    }

    /**
     * Used only in dark mode: marks the adapter dirty and paints the content view with the theme's
     * dark color.
     */
    private final void applyBackgroundColor() {
        this.networkAdapter.markDirty();
        View view = getBinding().content;
        ThemeConfig themeConfig = this.themeParams;
        if (themeConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themeParams");
            themeConfig = null;
        }
        view.setBackground(new ColorDrawable(themeConfig.getDarkColor()));
    }

    /**
     * Paints the status bar and, when present, the toolbar with the theme's dark color; throws if
     * themeParams has not been set.
     */
    private final void applyThemeParamsColor() {
        ThemeConfig themeConfig = this.themeParams;
        ThemeConfig themeConfig2 = null;
        if (themeConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themeParams");
            themeConfig = null;
        }
        ViewExtensionsKt.setStatusBarColor2(this, themeConfig.getDarkColor());
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            ThemeConfig themeConfig3 = this.themeParams;
            if (themeConfig3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("themeParams");
            } else {
                themeConfig2 = themeConfig3;
            }
            toolbar.setBackgroundColor(themeConfig2.getDarkColor());
        }
    }

    /**
     * Makes the toolbar the action bar, paints it and the status bar with color, then switches
     * system bars to light. In dark mode it hands off to applyThemeParamsColor and returns before
     * the light step. Example: with dark mode off, a color from BrandColorObserver ends up on both
     * the status bar and the toolbar.
     */
    private final void applyThemeColor(int color) {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ThemeConfig themeConfig = this.themeParams;
        if (themeConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themeParams");
            themeConfig = null;
        }
        if (themeConfig.isDarkModeEnabled(this)) {
            applyThemeParamsColor();
            return;
        }
        ViewExtensionsKt.setStatusBarColor2(this, color);
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            toolbar2.setBackgroundColor(color);
        }
        // Reached only on the non-dark path.
        ViewExtensionsKt.makeSystemBarsLight(this);
    }

    /**
     * Attaches the shared adapter with a vertical LinearLayoutManager; the rows arrive later
     * through NetworkListObserver.
     */
    private final void initRecyclerView() {
        RecyclerView recyclerView = getBinding().list;
        recyclerView.setAdapter(this.networkAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Puts the logo's powered-by text into the title view and its icon into the badge;
     * LogoObserver tints the badge afterwards.
     */
    private final void bindLogo(Logo logo) {
        getBinding().title.setText(logo.getPoweredByText());
        getBinding().badge.setImageDrawable(logo.getLogoIcon());
    }

    /**
     * Only dark mode replaces the content background; otherwise the layout's own background stays.
     */
    private final void applyDarkThemeIfNeeded() {
        ThemeConfig themeConfig = this.themeParams;
        if (themeConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themeParams");
            themeConfig = null;
        }
        if (themeConfig.isDarkModeEnabled(this)) {
            applyBackgroundColor();
        }
    }

    /**
     * Sets the combined terms and privacy sentence on subtitle and makes the two link substrings
     * clickable. A click only asks the view model to post a URL, which TermsUrlObserver or
     * PrivacyUrlObserver then opens. It also installs the adapter's click listener, which forwards
     * the chosen network to selectNetwork.
     */
    private final void setupTermsText() {
        // The strings are read through the locale-wrapped context, so they follow LocaleManager
        // rather than the activity's own configuration.
        String string = getAppContext().getString(StringRes.termsPrivacyText);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getAppContext().getString(StringRes.termsLinkText);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = getAppContext().getString(StringRes.privacyLinkText);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        getBinding().subtitle.setText(string);
        AppCompatTextView landazoLoginTermsPrivacyPolicy = getBinding().subtitle;
        Intrinsics.checkNotNullExpressionValue(landazoLoginTermsPrivacyPolicy, "landazoLoginTermsPrivacyPolicy");
        // Makes the terms and privacy parts of the text clickable
        ViewExtensionsKt.setClickableLinks(landazoLoginTermsPrivacyPolicy, new Pair[]{new Pair(string2, new TermsClickListener()), new Pair(string3, new PrivacyClickListener())}, null, false);
        this.networkAdapter.setListener(new NetworkListAdapter.OnNetworkClickListener() {
            @Override
            public void onConnectClicked(LandaZoConnect network) {
                Intrinsics.checkNotNullParameter(network, "network");
                LoginActivity.this.getViewModel().selectNetwork(network);
            }
        });
    }

    /**
     * Each step reads the binding, so this must run after onCreate has inflated the layout.
     */
    private final void initViews() {
        applyDarkThemeIfNeeded();
        initRecyclerView();
        setupTermsText();
    }

    /**
     * Returns the injected manager, or throws an uninitialized-property exception if injection did
     * not happen.
     */
    public final OwManager getOwManager() {
        OwManager owManager = this.owManager;
        if (owManager != null) {
            return owManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("owManager");
        return null;
    }

    /**
     * Same contract as getOwManager, for the factory the view model lazy needs.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    /**
     * Injection must come before super.onCreate and before any lazy is touched, since the theme
     * and the view model depend on injected fields. If SdkManager has no component, nothing is
     * injected and the first getOwManager call throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppComponent appComponent = SdkManager.Companion.getInstance().getComponent();
        if (appComponent != null) {
            appComponent.injectLoginActivity(this);
        }
        super.onCreate(savedInstanceState);
        // themeParams must exist before setTheme and before initViews, which reads it to check for
        // dark mode.
        this.themeParams = createThemeParams();
        ThemeConfig themeConfig = this.themeParams;
        if (themeConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themeParams");
            themeConfig = null;
        }
        // The theme is set before inflation so the inflated views pick it up.
        setTheme(StatusColorsKt.getStatusColor(themeConfig, this));
        this.binding = ListLayoutBinding.inflate(getLayoutInflater());
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Goes through the overridden setContentView, which also finds the toolbar and back button
        // that the theme methods use.
        setContentView(root);
        initViews();
        observeViewModel();
        // The view model is started only after every observer is registered; the post id may be
        // null if the extra is missing.
        getViewModel().start(getPostId());
    }

    /**
     * Stores the new intent so the next onResume's handleDeepLink sees its URI; the cached post id
     * is not refreshed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * The action bar's home item acts like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The intent's URI is checked on every resume, including the first one after onCreate and the
     * one after onNewIntent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handleDeepLink();
    }

    /**
     * Besides setting the content, finds the back button and toolbar by id; the back button gets a
     * debounced click that calls onBackPressed.
     */
    @Override
    public void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.setContentView(view);
        this.logoView = (ImageView) findViewById(ResourceIds.backButton);
        this.toolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        ImageView imageView = this.logoView;
        if (imageView != null) {
            final class BackNavigationAction extends Lambda implements Function0 {
                BackNavigationAction() {
                    super(0);
                }

                private final void navigateBack() {
                    LoginActivity.this.onBackPressed();
                }

                @Override
                public Object invoke() {
                    navigateBack();
                    return Unit.INSTANCE;
                }
            }
            // 750 is the same interval that the adapter's connect buttons pass to
            // setDebouncedClickListener.
            ViewExtKt.setDebouncedClickListener(imageView, 750L, new BackNavigationAction());
        }
    }

    /**
     * Starts LoginActivity with the post id stored under the "post_id" extra that
     * PostIdInitializer reads back.
     */
    public static final class LoginLauncher {
        public LoginLauncher(DefaultConstructorMarker marker) {
            this();
        }

        private LoginLauncher() {
        }

        /**
         * Both arguments must be non-null; the activity is started from the given context.
         */
        public final void start(Context context, String postId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(postId, "postId");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("post_id", postId);
            context.startActivity(intent);
        }
    }

    /**
     * Returns null when the intent has no "post_id" extra, and that value is passed as-is to the
     * view model's start.
     */
    final class PostIdInitializer extends Lambda implements Function0 {
        PostIdInitializer() {
            super(0);
        }

        @Override
        public final String invoke() {
            return LoginActivity.this.getIntent().getStringExtra("post_id");
        }
    }

    final class ContextInitializer extends Lambda implements Function0 {
        ContextInitializer() {
            super(0);
        }

        @Override
        public final Context invoke() {
            return LocaleManager.INSTANCE.wrapContext(LoginActivity.this);
        }
    }

    /**
     * The ViewModelProvider is scoped to this activity, so repeated lookups return the same
     * ConnectViewModel.
     */
    final class ViewModelInitializer extends Lambda implements Function0 {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final ConnectViewModel invoke() {
            return (ConnectViewModel) new ViewModelProvider(LoginActivity.this, LoginActivity.this.getViewModelFactory()).get(ConnectViewModel.class);
        }
    }

    /**
     * Fed by getFallbackBrandColor: applies the emitted color through applyThemeColor, including
     * light system bars unless dark mode is on.
     */
    final class BrandColorObserver extends Lambda implements UnaryFunction {
        BrandColorObserver() {
            super(1);
        }

        public final void accept(int i) {
            LoginActivity.this.applyThemeColor(i);
        }

        @Override
        public Object invoke(Object obj) {
            accept(((Number) obj).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Fed by getBrandColor. With toolbarType set to NONE the else branch runs: the emitted color
     * is ignored and the default toolbar color resource is applied. Only DEPEND_ON_BRAND_COLOUR
     * would use the emitted color, without light system bars.
     */
    final class ThemeColorObserver extends Lambda implements UnaryFunction {
        ThemeColorObserver() {
            super(1);
        }

        public final void accept(int i) {
            if (LoginActivity.this.toolbarType == ToolbarType.DEPEND_ON_BRAND_COLOUR) {
                LoginActivity.this.applyThemeColorOnCreate(i);
            } else {
                LoginActivity.this.applyThemeColor(ContextCompat.getColor(LoginActivity.this, ColorResources.defaultToolbarColor));
            }
        }

        @Override
        public Object invoke(Object obj) {
            accept(((Number) obj).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * A config error carries no data; it resets the bars to the default toolbar color.
     */
    final class ConfigErrorObserver extends Lambda implements UnaryFunction {
        ConfigErrorObserver() {
            super(1);
        }

        public final void accept(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            LoginActivity.this.applyThemeColor(ContextCompat.getColor(LoginActivity.this, ColorResources.defaultToolbarColor));
        }

        @Override
        public Object invoke(Object obj) {
            accept((Unit) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Shows the loading message as a long toast (duration 1 is Toast.LENGTH_LONG) for each loading
     * event.
     */
    final class LoadingToastObserver extends Lambda implements UnaryFunction {
        LoadingToastObserver() {
            super(1);
        }

        public final void accept(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Toast.makeText(LoginActivity.this, StringRes.loadingMessage, 1).show();
        }

        @Override
        public Object invoke(Object obj) {
            accept((Unit) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * The app icon becomes the avatar view's background, not its image.
     */
    final class AppIconObserver extends Lambda implements UnaryFunction {
        AppIconObserver() {
            super(1);
        }

        public final void accept(Drawable appIcon) {
            Intrinsics.checkNotNullParameter(appIcon, "appIcon");
            LoginActivity.this.getBinding().avatar.setBackground(appIcon);
        }

        @Override
        public Object invoke(Object obj) {
            accept((Drawable) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * The title goes into the footer view; the title view is filled by bindLogo.
     */
    final class TitleObserver extends Lambda implements UnaryFunction {
        TitleObserver() {
            super(1);
        }

        public final void accept(String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            LoginActivity.this.getBinding().footer.setText(title);
        }

        @Override
        public Object invoke(Object obj) {
            accept((String) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens the emitted terms URL with openInCustomTab; TermsClickListener triggers the emission
     * through postTermsUrl.
     */
    final class TermsUrlObserver extends Lambda implements UnaryFunction {
        TermsUrlObserver() {
            super(1);
        }

        public final void accept(String termsUrl) {
            Intrinsics.checkNotNullParameter(termsUrl, "termsUrl");
            ViewExtensionsKt.openInCustomTab(LoginActivity.this, termsUrl);
        }

        @Override
        public Object invoke(Object obj) {
            accept((String) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens the emitted privacy URL with openInCustomTab; PrivacyClickListener triggers the
     * emission through postPrivacyUrl.
     */
    final class PrivacyUrlObserver extends Lambda implements UnaryFunction {
        PrivacyUrlObserver() {
            super(1);
        }

        public final void accept(String privacyPolicyUrl) {
            Intrinsics.checkNotNullParameter(privacyPolicyUrl, "privacyPolicyUrl");
            ViewExtensionsKt.openInCustomTab(LoginActivity.this, privacyPolicyUrl);
        }

        @Override
        public Object invoke(Object obj) {
            accept((String) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens the emitted login URL with openInCustomTab, the same way as the terms and privacy
     * links.
     */
    final class SocialUrlObserver extends Lambda implements UnaryFunction {
        SocialUrlObserver() {
            super(1);
        }

        public final void accept(String loginUrl) {
            Intrinsics.checkNotNullParameter(loginUrl, "loginUrl");
            ViewExtensionsKt.openInCustomTab(LoginActivity.this, loginUrl);
        }

        @Override
        public Object invoke(Object obj) {
            accept((String) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Hands the list to the adapter, which replaces its items and redraws every row.
     */
    final class NetworkListObserver extends Lambda implements UnaryFunction {
        NetworkListObserver() {
            super(1);
        }

        public final void accept(List networks) {
            Intrinsics.checkNotNullParameter(networks, "networks");
            LoginActivity.this.networkAdapter.setItems(networks);
        }

        @Override
        public Object invoke(Object obj) {
            accept((List) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Binds the logo, then tints the badge with the theme's brand color, which recolors the icon.
     */
    final class LogoObserver extends Lambda implements UnaryFunction {
        LogoObserver() {
            super(1);
        }

        public final void accept(Logo logo) {
            Intrinsics.checkNotNullParameter(logo, "logo");
            LoginActivity.this.bindLogo(logo);
            LoginActivity.this.getBinding().badge.setColorFilter(LoginActivity.this.getDefaultBrandColor());
        }

        @Override
        public Object invoke(Object obj) {
            accept((Logo) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * A token refresh closes the screen.
     */
    final class FinishObserver extends Lambda implements UnaryFunction {
        FinishObserver() {
            super(1);
        }

        public final void accept(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            LoginActivity.this.finish();
        }

        @Override
        public Object invoke(Object obj) {
            accept((Unit) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Fed by getUriEvent; HideProgressObserver hides the same row when an error event arrives.
     */
    final class ShowProgressObserver extends Lambda implements UnaryFunction {
        ShowProgressObserver() {
            super(1);
        }

        public final void accept(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // A URI event shows actionsRow.
            LoginActivity.this.getBinding().actionsRow.setVisibility(View.VISIBLE);
        }

        @Override
        public Object invoke(Object obj) {
            accept((Unit) obj);
            return Unit.INSTANCE;
        }
    }

    final class HideProgressObserver extends Lambda implements UnaryFunction {
        HideProgressObserver() {
            super(1);
        }

        public final void accept(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // GONE removes the row from the layout.
            LoginActivity.this.getBinding().actionsRow.setVisibility(View.GONE);
        }

        @Override
        public Object invoke(Object obj) {
            accept((Unit) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Shows the message as a long toast, created from the base context.
     */
    final class ErrorMessageObserver extends Lambda implements UnaryFunction {
        ErrorMessageObserver() {
            super(1);
        }

        public final void accept(String errorMessage) {
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            Toast.makeText(LoginActivity.this.getBaseContext(), errorMessage, 1).show();
        }

        @Override
        public Object invoke(Object obj) {
            accept((String) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Registered with setClickableLinks for the terms substring; a tap only asks the view model to
     * post the terms URL.
     */
    final class TermsClickListener extends Lambda implements Function1 {
        TermsClickListener() {
            super(1);
        }

        public final void accept(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            LoginActivity.this.getViewModel().postTermsUrl();
        }

        @Override
        public Object invoke(Object obj) {
            accept((View) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Registered with setClickableLinks for the privacy substring; a tap only asks the view model
     * to post the privacy URL.
     */
    final class PrivacyClickListener extends Lambda implements Function1 {
        PrivacyClickListener() {
            super(1);
        }

        public final void accept(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            LoginActivity.this.getViewModel().postPrivacyUrl();
        }

        @Override
        public Object invoke(Object obj) {
            accept((View) obj);
            return Unit.INSTANCE;
        }
    }
}
