/*
 * Answers questions about the host app and its resources from a Context: package data, icon,
 * label, version, link scheme, colors, drawables, strings and screen shape. Most methods read the
 * raw context directly. getString2 and getFormattedString go through a context that LocaleManager
 * wraps lazily on first use, while getLocalizedString builds its own context for a single locale.
 * Package lookups that fail rethrow NameNotFoundException unchecked.
 */
package app.realtime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

import java.util.Arrays;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppInfo {

    public static final Companion Companion = new Companion(null);

    private final Context context;

    /**
     * Holds the context wrapped by LocaleManager. LazyKt.lazy with no mode synchronizes its first
     * evaluation, so the wrap runs once even across threads and the result is reused afterwards.
     */
    private final Lazy lazyContext;

    public AppInfo(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;

        final class ContextInitializer extends Lambda implements Function0 {

            ContextInitializer() {
                super(0);
            }

            @Override
            public final Context invoke() {
                return LocaleManager.INSTANCE.wrapContext(AppInfo.this.context);
            }

        }

        this.lazyContext = LazyKt.lazy(new ContextInitializer());

    }

    private Context getResolvedContext() {
        return (Context) lazyContext.getValue();
    }

    public final String[] getRequestedPermissions() {

        try {

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);

            // requestedPermissions can be null when the package declares no permissions, so
            // callers may receive null rather than an empty array.
            return packageInfo.requestedPermissions;

        } catch (PackageManager.NameNotFoundException e) {

            throw sneakyThrow(e);

        }

    }

    public final Drawable getAppIcon() {

        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());

    }

    public final String getAppLabel() {

        int stringId = context.getApplicationInfo().labelRes;

        // A labelRes of 0 means no string resource holds the label, so a fixed default name is
        // returned instead of calling getString with an invalid id.
        return stringId == 0 ? "Examplesoft" : context.getString(stringId);

    }

    public final String getPackageName2() {

        String packageName = context.getPackageName();

        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");

        return packageName;

    }

    public final int getColor(int id) {

        return ContextCompat.getColor(context, id);

    }

    public final String getLinkScheme() {

        try {

            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);

            Intrinsics.checkNotNullExpressionValue(appInfo, "getApplicationInfo(...)");

            // metaData is null when the manifest supplies none, and getString returns null for an
            // absent key; both cases fall through to the default scheme.
            String scheme = appInfo.metaData != null ? appInfo.metaData.getString("com.openweb.link") : null;

            return scheme == null ? "examplesoft" : scheme;

        } catch (PackageManager.NameNotFoundException e) {

            throw sneakyThrow(e);

        }

    }

    public final Drawable getDrawable(int id) {

        return ContextCompat.getDrawable(context, id);

    }

    public final String getVersionName() {

        try {

            // String.valueOf turns a null versionName into the text "null" rather than returning
            // null.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);

        } catch (PackageManager.NameNotFoundException e) {

            throw sneakyThrow(e);

        }

    }

    public final String getString2(int id) {

        String string = getResolvedContext().getString(id);

        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

        return string;

    }

    public final String getLocalizedString(int id, Locale locale) {

        Intrinsics.checkNotNullParameter(locale, "locale");

        Configuration config = context.getResources().getConfiguration();
        // Copies the configuration so that setting the locale does not alter the one the live
        // resources use; createConfigurationContext then yields a separate context for that locale
        // alone.
        Configuration configuration = new Configuration(config);

        configuration.setLocale(locale);

        Context localizedContext = context.createConfigurationContext(configuration);

        String string = localizedContext.getResources().getString(id);

        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

        return string;

    }

    public final String getFormattedString(int id, Object... formatArgs) {

        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");

        String string = getResolvedContext().getString(id, Arrays.copyOf(formatArgs, formatArgs.length));

        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

        return string;

    }

    public final boolean isLandscape() {

        return context.getResources().getConfiguration().orientation == 2;

    }

    public final boolean isTablet() {

        // Example: a smallest width of 600dp counts as a tablet and 599dp does not; this width
        // does not change with rotation.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;

    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown as is.
        // Callers write throw sneakyThrow(e) so the compiler treats that path as ending, and the
        // return value is never produced.
        throw (T) thrown;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

    }

}
