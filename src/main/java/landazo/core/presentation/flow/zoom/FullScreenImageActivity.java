/*
 * Shows one image full screen by hosting a zoom fragment. A caller builds an Intent through
 * Companion.createIntent, which stores FullScreenImageArguments under a fixed extra key. onCreate
 * injects owManager, inflates the container, reads the theme and dark mode, tints the background,
 * adds the zoom fragment on first creation and colors the system bars. The arguments are read
 * lazily from the Intent on first use and copied into the zoom fragment's arguments. The theme and
 * isDarkMode fields are set in onCreate before any color helper that reads them runs.
 */
package landaZo.core.presentation.flow.zoom;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.core.content.ContextCompat;

import app.di.AppComponent;
import app.realtime.ThemeColorApplier;
import app.realtime.ViewExtensionsKt;
import app.res.ColorResources;
import app.res.ConversationOptions;
import app.res.ResourceIds;
import app.res.SdkManager;
import app.res.ThemeAttributes;
import app.ui.binding.FragmentContainerBinding;

import config.ThemeConfig;

import manager.OwManager;

import kotlin.jvm.functions.Function0;

import androidx.core.os.BundleCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import landaZo.common.api.model.customizations.UIColor;
import landaZo.core.sample.ui.BaseFragment;
import landaZo.core.sample.ui.ConversationArgs;
import landaZo.core.view.ViewExtKt;

public final class FullScreenImageActivity extends AppCompatActivity {
    /**
     * Static launcher; start this activity through Companion.createIntent so the arguments are
     * stored where readArgs looks for them.
     */
    public static final FullScreenImageLauncher Companion = new FullScreenImageLauncher((DefaultConstructorMarker) null);

    /**
     * Fallback color for the system bars: the theme's dark color in dark mode, otherwise the
     * background color attribute with a default color resource. It reads the theme field, so it
     * must only run after onCreate has set it.
     */
    private final int resolveDefaultColor() {
        int i;
        if (this.isDarkMode) {
            ThemeConfig themeConfig = this.theme;
            if (themeConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("theme");
                themeConfig = null;
            }
            i = themeConfig.getDarkColor();
        } else {
            i = ViewExtensionsKt.resolveColorAttr(this, ThemeAttributes.backgroundColor, ColorResources.defaultColor);
        }
        return i;
    }

    /**
     * Keeps the RGB of the color resource and replaces its alpha with alpha * 255 truncated to
     * int; with 0.25 that is (int) 63.75 = 63. Any alpha already in the resource is discarded.
     */
    private final int withAlpha(Context context, int colorRes, float alpha) {
        int color = ContextCompat.getColor(context, colorRes);
        return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Body of the lazy args initializer, static so the constructor's lambda can call it with the
     * activity.
     */
    public static final FullScreenImageArguments getArgs_delegate$lambda$0(FullScreenImageActivity fullScreenImageActivity) {
        return fullScreenImageActivity.readArgs();
    }

    /**
     * The first call reads and parses the Intent extras; later calls return the same object.
     */
    private final FullScreenImageArguments getArgs() {
        return (FullScreenImageArguments) this.argsLazy.getValue();
    }

    private final FullScreenImageArguments readArgs() {
        FullScreenImageArguments fullScreenImageArguments;
        Bundle extras = getIntent().getExtras();
        // Fails with IllegalArgumentException when the Intent has no extras, or has no parcelable
        // of the expected class under the key. Launching without createIntent therefore crashes on
        // the first getArgs call.
        if (extras == null || (fullScreenImageArguments = (FullScreenImageArguments) BundleCompat.getParcelable(extras, "args_full_screen_image", FullScreenImageArguments.class)) == null) {
            throw new IllegalArgumentException("No arguments provided");
        }
        return fullScreenImageArguments;
    }

    /**
     * Valid only after onCreate inflates the binding; before that, the non-null check throws.
     */
    private final FragmentContainerBinding getBinding() {
        FragmentContainerBinding fragmentContainerBinding = this.binding;
        Intrinsics.checkNotNull(fragmentContainerBinding);
        return fragmentContainerBinding;
    }

    /**
     * Injected in onCreate; throws if the SDK had no component to inject with.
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
     * Uses the theme's status bar color for the current mode when the theme defines one, otherwise
     * resolveDefaultColor.
     */
    private final int resolveStatusBarColor() {
        UIColor statusBarColor = ThemeColorApplier.getTheme(getOwManager()).getStatusBarColor();
        Integer num = statusBarColor != null ? statusBarColor.getColor(this.isDarkMode) : null;
        return num != null ? num.intValue() : resolveDefaultColor();
    }

    /**
     * Same rule as the status bar: the theme's navigation bar color for the current mode,
     * otherwise the default.
     */
    private final int resolveNavigationBarColor() {
        UIColor navigationBarColor = ThemeColorApplier.getTheme(getOwManager()).getNavigationBarColor();
        Integer num = navigationBarColor != null ? navigationBarColor.getColor(this.isDarkMode) : null;
        return num != null ? num.intValue() : resolveDefaultColor();
    }

    /**
     * Copies the post id, options, image id and thumbnail size from the activity arguments into
     * the fragment's arguments, then puts the fragment in the container, replacing anything
     * already there.
     */
    private final void showZoomFragment() {
        BaseFragment.Companion companion = BaseFragment.Companion;
        ZoomFragment.Arguments zoomArguments = new ZoomFragment.Arguments(getArgs().getPostId(), getArgs().getConversationOptions(), getArgs().getImageId(), getArgs().getThumbnailWidth(), getArgs().getThumbnailHeight());
        ZoomFragment zoomFragment = (ZoomFragment) companion.newInstance(ZoomFragment.class, zoomArguments);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
        transaction.replace(ResourceIds.fragmentContainer, zoomFragment);
        transaction.commit();
    }

    /**
     * The background is the dark or light color resource at 25 percent opacity, chosen by a fresh
     * dark-mode check rather than the isDarkMode field.
     */
    private final void updateBackground() {
        if (ThemeColorApplier.getThemeConfig(getOwManager()).isDarkModeEnabled(this)) {
            getBinding().getRoot().setBackgroundColor(withAlpha(this, ColorResources.colorDark, 0.25f));
        } else {
            getBinding().getRoot().setBackgroundColor(withAlpha(this, ColorResources.colorLight, 0.25f));
        }
    }

    /**
     * Created in the constructor but evaluated only on the first getArgs call, so the Intent is
     * read after it is available.
     */
    private final Lazy argsLazy;
    public OwManager owManager;
    private FragmentContainerBinding binding;
    /**
     * Set once in onCreate and read by the status bar, navigation bar and default color helpers.
     */
    private boolean isDarkMode;
    private ThemeConfig theme;

    public FullScreenImageActivity() {
        argsLazy = LazyKt.lazy(new Function0() { 
            @Override
            public final Object invoke() {
                return FullScreenImageActivity.getArgs_delegate$lambda$0(FullScreenImageActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is built and owManager injected before super.onCreate, so it is in place
        // before the framework restores any fragments there and before getOwManager is read below.
        SdkManager.Companion.getInstance().buildComponent(this);
        AppComponent component = SdkManager.Companion.getInstance().getComponent();
        if (component != null) {
            component.injectFullScreenImageActivity(this);
        }
        super.onCreate(savedInstanceState);
        this.binding = FragmentContainerBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewExtKt.applyWindowInsetsPadding(root);
        // theme must be assigned before resolveDefaultColor can run; the null branch throws at
        // once.
        ThemeConfig themeConfig = ThemeColorApplier.getThemeConfig(getOwManager());
        this.theme = themeConfig;
        if (themeConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("theme");
            themeConfig = null;
        }
        this.isDarkMode = themeConfig.isDarkModeEnabled(this);
        updateBackground();
        // Runs only on first creation; on recreation the fragment manager restores the existing
        // zoom fragment from saved state.
        if (savedInstanceState == null) {
            showZoomFragment();
        }
        // Bar mode and colors are applied last, after theme and isDarkMode are set, because the
        // color helpers read both.
        ViewExtensionsKt.applySystemBarsMode(this, this.isDarkMode);
        ViewExtensionsKt.setStatusBarColor2(this, resolveStatusBarColor());
        ViewExtensionsKt.setNavigationBarColor(this, resolveNavigationBarColor());
    }

    /**
     * Parcelable launch arguments. postId, conversationOptions and imageId must be non-null, and
     * the thumbnail size is stored as two plain ints.
     */
    public static final class FullScreenImageArguments implements ConversationArgs {
        public static final Parcelable.Creator<FullScreenImageArguments> CREATOR = new FullScreenImageArgumentsCreator();

        public static final class FullScreenImageArgumentsCreator implements Parcelable.Creator {
                @Override
                public final FullScreenImageArguments createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads in writeToParcel's order: postId, the options' own parcel data,
                    // imageId, width, height. The options have no presence flag, matching their
                    // unconditional write.
                    return new FullScreenImageArguments(parcel.readString(), ConversationOptions.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt(), parcel.readInt());
                }
    
                @Override
                public final FullScreenImageArguments[] newArray(int size) {
                    return new FullScreenImageArguments[size];
                }
        }
        
        
        public FullScreenImageArguments(String postId, ConversationOptions conversationOptions, String imageId, int thumbnailWidth, int thumbnailHeight) {
            Intrinsics.checkNotNullParameter(postId, "postId");
            Intrinsics.checkNotNullParameter(conversationOptions, "conversationOptions");
            Intrinsics.checkNotNullParameter(imageId, "imageId");
            this.postId = postId;
            this.conversationOptions = conversationOptions;
            this.imageId = imageId;
            this.thumbnailWidth = thumbnailWidth;
            this.thumbnailHeight = thumbnailHeight;
        }
        
        public final String getImageId() {
            return this.imageId;
        }
        
        public final int getThumbnailHeight() {
            return this.thumbnailHeight;
        }
        
        public final int getThumbnailWidth() {
            return this.thumbnailWidth;
        }
        
        @Override
        public ConversationOptions getConversationOptions() {
            return this.conversationOptions;
        }
        
        @Override
        public String getPostId() {
            return this.postId;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FullScreenImageArguments)) {
                return false;
            }
            FullScreenImageArguments fullScreenImageArguments = (FullScreenImageArguments) other;
            if (!Intrinsics.areEqual(this.postId, fullScreenImageArguments.postId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.conversationOptions, fullScreenImageArguments.conversationOptions)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imageId, fullScreenImageArguments.imageId)) {
                return false;
            }
            if (this.thumbnailWidth != fullScreenImageArguments.thumbnailWidth) {
                return false;
            }
            if (this.thumbnailHeight != fullScreenImageArguments.thumbnailHeight) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            // A 31-based fold over the five fields; no null handling is needed because the
            // constructor rejects null references.
            return (((((((this.postId.hashCode() * 31) + this.conversationOptions.hashCode()) * 31) + this.imageId.hashCode()) * 31) + this.thumbnailWidth) * 31) + this.thumbnailHeight;
        }
        
        @Override
        public String toString() {
            return "Arguments(postId=" + this.postId + ", conversationOptions=" + this.conversationOptions + ", imageId=" + this.imageId + ", thumbnailWidth=" + this.thumbnailWidth + ", thumbnailHeight=" + this.thumbnailHeight + ')';
        }
        
        /**
         * Must keep the order createFromParcel reads in.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.postId);
            this.conversationOptions.writeToParcel(out, flags);
            out.writeString(this.imageId);
            out.writeInt(this.thumbnailWidth);
            out.writeInt(this.thumbnailHeight);
        }
        
        private final String postId;
        private final ConversationOptions conversationOptions;
        private final String imageId;
        private final int thumbnailWidth;
        private final int thumbnailHeight;
    }

    public static final class FullScreenImageLauncher {
        private FullScreenImageLauncher() {
        }

        public FullScreenImageLauncher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds an explicit Intent to this activity with args under the key readArgs looks up;
         * the two key strings must match.
         */
        public final Intent createIntent(Context context, FullScreenImageArguments args) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(args, "args");
            Intent putExtra = new Intent(context, FullScreenImageActivity.class).putExtra("args_full_screen_image", args);
            Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
            return putExtra;
        }
    }
}
