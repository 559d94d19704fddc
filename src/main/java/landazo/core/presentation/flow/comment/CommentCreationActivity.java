/*
 * Hosts one CommentCreationFragment, configured from a parcelable argument object in the launching
 * intent's extras. The arguments are parsed lazily and cached, and both the status-bar theming and
 * the fragment creation read them. onCreate inflates the host layout, sets it as content, themes
 * the status bar and adds the fragment only on a fresh start.
 */
package landaZo.core.presentation.flow.comment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import commentcreation.CommentCreationArgs;
import commentcreation.CommentCreationFragment;

import app.ui.binding.FragmentHostBinding;

import extensions.BundleExtensions;

import app.res.ColorResources;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import utils.ActivityUtils;

import landaZo.core.sample.ui.base.BaseFragment;

public final class CommentCreationActivity extends AppCompatActivity {

    public static final Companion companion = new Companion(null);

    /**
     * Static bridge that lets the lazy initializer reach the private parseArgs. Each call parses
     * the intent again, so other code should use getArgs for the cached value.
     */
    public static CommentCreationArgs argsOf(final CommentCreationActivity commentCreationActivity) {
        return commentCreationActivity.parseArgs();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

    private final Lazy args;
    private FragmentHostBinding binding;

    public CommentCreationActivity() {
        // Runs only on the first getArgs call, which comes from applyTheme inside onCreate, so the
        // intent is read only after the activity has one.
        this.args = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                CommentCreationArgs argsOf;
                argsOf = CommentCreationActivity.argsOf(CommentCreationActivity.this);
                return argsOf;
            }
        });
    }

    private final CommentCreationArgs getArgs() {
        return (CommentCreationArgs) this.args.getValue();
    }

    private final CommentCreationArgs parseArgs() {
        CommentCreationArgs commentCreationArgs;
        Bundle extras = getIntent().getExtras();
        // Missing extras and a missing or null "args_comment_creation" entry both end in
        // IllegalArgumentException, so the activity cannot run without arguments.
        if (extras == null || (commentCreationArgs = (CommentCreationArgs) BundleExtensions.getParcelableCompat(extras, "args_comment_creation", CommentCreationArgs.class)) == null) {
            throw new IllegalArgumentException("No arguments provided");
        }
        return commentCreationArgs;
    }

    private final FragmentHostBinding getBinding() {
        FragmentHostBinding commentCreationBinding = this.binding;
        // Throws NullPointerException if called before onCreate has assigned the binding.
        Intrinsics.checkNotNull(commentCreationBinding);
        return commentCreationBinding;
    }

    private final void showFragment() {
        CommentCreationFragment commentCreationFragment = (CommentCreationFragment) BaseFragment.Companion.newInstance(CommentCreationFragment.class, getArgs());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setReorderingAllowed(true);
        // Replacing into the container, tagged with the class name, leaves exactly one fragment in
        // it.
        transaction.replace(getBinding().fragmentContainer.getId(), commentCreationFragment, commentCreationFragment.getClass().getName());
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = FragmentHostBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());
        applyTheme();
        // With saved state, the fragment manager restores the fragment itself, and adding another
        // would duplicate it.
        if (savedInstanceState == null) {
            showFragment();
        }
    }

    private final void applyTheme() {
        // Dark mode uses the theme's own dark colour. Otherwise a light colour resource is used
        // and the status-bar icons switch to the light style.
        if (getArgs().getConversationOptions().getTheme().isDarkModeEnabled(this)) {
            ActivityUtils.setStatusBarColor(this, getArgs().getConversationOptions().getTheme().getDarkColor());
            return;
        }
        ActivityUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorResources.lightStatusBar));
        ActivityUtils.setLightStatusBar(this);
    }
}
