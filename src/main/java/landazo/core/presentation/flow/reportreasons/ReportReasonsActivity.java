/*
 * Hosts the report-reasons screen inside a NavigationFragment, whose start destination wraps the
 * parcelable arguments read from the intent extras. The arguments are parsed lazily once and
 * shared by the theming and fragment steps. onCreate sets the inflated layout, colours the status
 * bar on every creation and adds the fragment only when there is no saved state.
 */
package landaZo.core.presentation.flow.reportreasons;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ReportReasonsBinding;

import extensions.BundleExtensions;

import reportreasons.ReportReasonsArgs;

import app.res.ColorResources;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import utils.ActivityUtils;

import landaZo.core.presentation.navigation.NavigationFragment;
import landaZo.core.presentation.navigation.args.NavigationArguments;
import landaZo.core.sample.ui.base.Destination;

public final class ReportReasonsActivity extends AppCompatActivity {

  public static final Companion Companion = new Companion(null);

  private final Lazy args;
  private ReportReasonsBinding binding;

  public ReportReasonsActivity() {
    // Deferred until getArgs is first called during onCreate, because the intent is only read
    // then.
    this.args = LazyKt.lazy(new Function0() {
      @Override
      public final Object invoke() {
        return ReportReasonsActivity.argsOf(ReportReasonsActivity.this);
      }
    });
  }

  /**
   * Static bridge from the lazy initializer to the private parseArgs. It re-parses on every call,
   * so use getArgs for the cached instance.
   */
  public static ReportReasonsArgs argsOf(final ReportReasonsActivity reportReasonsActivity) {
    return reportReasonsActivity.parseArgs();
  }

  private final ReportReasonsArgs getArgs() {
    return (ReportReasonsArgs) args.getValue();
  }

  private final ReportReasonsBinding getBinding() {
    ReportReasonsBinding reportReasonsBinding = binding;
    // A null binding means onCreate has not run yet. That case throws
    // UninitializedPropertyAccessException, and the return after it is never reached.
    if (reportReasonsBinding != null) {
      return reportReasonsBinding;
    }
    Intrinsics.throwUninitializedPropertyAccessException("_binding");
    return null;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    ReportReasonsBinding inflate = ReportReasonsBinding.inflate(getLayoutInflater());
    // The binding is checked for null before it is stored, so getBinding later only needs to guard
    // against onCreate not having run.
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
    binding = inflate;

    setContentView(getBinding().getRoot());
    applyTheme();
    // On recreation the fragment manager restores the navigation host, so adding it again would
    // stack a duplicate.
    if (bundle == null) {
      showFragment();
    }
  }

  private final void showFragment() {
    // Independent navigation arguments start the host at the report-reasons destination, which
    // carries the parsed arguments.
    NavigationFragment navigationFragment = NavigationFragment.Companion.newInstance(new NavigationArguments.Independent(
        new Destination.ReportReasons(getArgs())
    ));
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.setReorderingAllowed(true);
    // Replace, with the class name as tag, keeps a single host fragment in the container.
    transaction.replace(getBinding().fragmentContainer.getId(), navigationFragment, navigationFragment.getClass().getName());
    transaction.commit();
  }

  private final void applyTheme() {
    // Dark mode takes the colour from the theme. The light branch uses a colour resource and also
    // switches the status-bar icons to the light style.
    if (getArgs().getConversationOptions().getTheme().isDarkModeEnabled(this)) {
      ActivityUtils.setStatusBarColor(this, getArgs().getConversationOptions().getTheme().getDarkColor());
      return;
    }
    ActivityUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorResources.lightStatusBar));
    ActivityUtils.setLightStatusBar(this);
  }

  private final ReportReasonsArgs parseArgs() {
    ReportReasonsArgs reportReasonsArgs;
    Bundle extras = getIntent().getExtras();
    // Missing extras or a missing or null "REPORT_REASONS_ARGS" entry throws
    // IllegalArgumentException, so launching without arguments fails on first access.
    if (extras == null || (reportReasonsArgs = (ReportReasonsArgs) BundleExtensions.getParcelableCompat(extras, "REPORT_REASONS_ARGS", ReportReasonsArgs.class)) == null) {
      throw new IllegalArgumentException("No arguments provided");
    }
    return reportReasonsArgs;
  }

  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {}

  }

}
