/*
 * Hosts a single fragment container that runs the conversation flow, with the window themed from
 * the injected manager's theme configuration. onCreate runs dependency injection first, then
 * inflates the layout, reads the dark-mode flag and theme config, and colors the system bars.
 * After that it places a NavigationFragment built from the conversation arguments. Those arguments
 * are read lazily from the launching intent, under the same extra key that Companion.createIntent
 * writes. Each bar and background color resolves in the same way: the theme's UIColor for the
 * current mode if it has one, otherwise resolveDefaultColor.
 */
package landaZo.core.presentation.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.os.BundleCompat;

import app.ui.binding.FragmentHostBinding;

import app.di.AppComponent;

import kotlin.Lazy;
import kotlin.LazyKt;

import manager.OwManager;

import app.res.ColorResources;
import app.res.SdkManager;
import app.res.ThemeAttributes;

import landaZo.common.api.model.customizations.UIColor;
import landaZo.core.presentation.navigation.args.ConversationArguments;
import landaZo.core.presentation.navigation.args.NavigationArguments;
import landaZo.core.view.ViewExtKt;

import config.ThemeConfig;

import app.realtime.LocaleManager;
import app.realtime.StatusColorsKt;
import app.realtime.ThemeColorApplier;
import app.realtime.ViewExtensionsKt;
import landaZo.core.presentation.navigation.args.EntryScreen;

public final class NavigationActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    /**
     * Set by injectNavigationActivity in onCreate, and every theme and color lookup here reads it,
     * so it must be assigned before those run.
     */
    public OwManager owManager;

    private FragmentHostBinding binding;
    /**
     * Assigned in onCreate before any color is resolved; all color helpers pick the dark or light
     * variant from it.
     */
    private boolean isDarkTheme;
    private ThemeConfig theme;
    /**
     * Evaluated on the first getValue, which happens in addFlowFragment; a missing argument
     * therefore fails at that point, not when the activity is constructed.
     */
    private final Lazy<ConversationArguments> conversationArgs = LazyKt.lazy(this::readConversationArguments);

    /**
     * Returns the theme's navigation bar color for the current mode, falling back to the default
     * color when the theme has no such color or no value for that mode.
     */
    private final int resolveNavigationBarColor() {
        UIColor navigationBarColor = ThemeColorApplier.getTheme(getOwManager()).getNavigationBarColor();
        if (navigationBarColor != null) {
            Integer color = navigationBarColor.getColor(isDarkTheme);
            if (color != null) {
                return color;
            }
        }
        return resolveDefaultColor();
    }

    private final int resolveStatusBarColor() {
        UIColor statusBarColor = ThemeColorApplier.getTheme(getOwManager()).getStatusBarColor();
        if (statusBarColor != null) {
            Integer color = statusBarColor.getColor(isDarkTheme);
            if (color != null) {
                return color;
            }
        }
        return resolveDefaultColor();
    }

    private final void addFlowFragment() {
        // The entry screen of the flow is left to its default value
        NavigationFragment fragment = NavigationFragment.Companion.newInstance(
                new NavigationArguments.Flow(getConversationArgs(), EntryScreen.CONVERSATION));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setReorderingAllowed(true);
        // Replacing rather than adding keeps at most one fragment in the container, tagged with
        // its class name.
        transaction.replace(getBinding().fragmentContainer.getId(), fragment, fragment.getClass().getName());
        transaction.commit();
    }

    private final void applyRootBackground() {
        UIColor primaryBackgroundColor = ThemeColorApplier.getTheme(getOwManager()).getPrimaryBackgroundColor();
        Integer color;
        int intValue;
        if (primaryBackgroundColor != null && (color = primaryBackgroundColor.getColor(isDarkTheme)) != null) {
            intValue = color;
        } else {
            intValue = resolveDefaultColor();
        }
        getBinding().getRoot().setBackgroundColor(intValue);
    }

    private final ConversationArguments getConversationArgs() {
        return conversationArgs.getValue();
    }

    /**
     * Throws IllegalArgumentException both when the intent has no extras and when the extra is
     * absent under the key used by createIntent.
     */
    private final ConversationArguments readConversationArguments() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ConversationArguments arguments = BundleCompat.getParcelable(extras, "args_conversation_activity",
                    ConversationArguments.class);
            if (arguments != null) {
                return arguments;
            }
        }
        throw new IllegalArgumentException("No arguments provided");
    }

    private final FragmentHostBinding getBinding() {
        return binding;
    }

    /**
     * In dark mode the color comes from the theme config; in light mode it comes from the current
     * theme's attribute.
     */
    private final int resolveDefaultColor() {
        int color;
        if (isDarkTheme) {
            color = theme.getDarkColor();
        } else {
            // Resolves the attribute with the default value of the last parameter
            color = ViewExtensionsKt.resolveColorAttr(this, ThemeAttributes.defaultColorAttr, ColorResources.defaultColor);
        }
        return color;
    }

    public final OwManager getOwManager() {
        return owManager;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve with the locale chosen by LocaleManager.
        super.attachBaseContext(LocaleManager.INSTANCE.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SdkManager.Companion companion = SdkManager.Companion;
        // The component is built and injected before super.onCreate and before any getOwManager
        // call; if getComponent returns null, injection is skipped and owManager stays unassigned.
        companion.getInstance().buildComponent(this);
        AppComponent component = companion.getInstance().getComponent();
        if (component != null) {
            component.injectNavigationActivity(this);
        }
        super.onCreate(savedInstanceState);
        binding = FragmentHostBinding.inflate(getLayoutInflater());
        ThemeConfig config = ThemeColorApplier.getThemeConfig(getOwManager());
        theme = config;
        isDarkTheme = config.isDarkModeEnabled(this);
        setTheme(StatusColorsKt.getStatusColor(theme, this));
        setContentView(getBinding().getRoot());
        ViewExtensionsKt.applySystemBarsMode(this, isDarkTheme);
        ViewExtensionsKt.setStatusBarColor2(this, resolveStatusBarColor());
        ViewExtensionsKt.setNavigationBarColor(this, resolveNavigationBarColor());
        // After recreation the fragment manager restores the existing fragment, so the flow
        // fragment is added only on a fresh start.
        if (savedInstanceState == null) {
            addFlowFragment();
        }
        // Only on API 35 and above, where apps are laid out behind the system bars, the root gets
        // the theme background and the container is padded by the window insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            applyRootBackground();
            FragmentContainerView fragmentContainer = getBinding().fragmentContainer;
            ViewExtKt.applyWindowInsetsPadding(fragmentContainer);
        }
    }

    public static final class Companion {
        private Companion() {}

        public static Intent createIntent(Context context, ConversationArguments args) {
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task: activities above
            // it are cleared, and the intent is delivered to it instead of creating a new one.
            return new Intent(context, NavigationActivity.class)
                    .putExtra("args_conversation_activity", args)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }
}
