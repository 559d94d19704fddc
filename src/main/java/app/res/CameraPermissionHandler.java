/*
 * Shows a confirm dialog about a permission the app lacks, for the one request type this handler
 * knows. Its title comes from the request type and its other texts from StringRes through the
 * injected AppInfo. The dialog gets two actions: one opens this app's page in the system settings
 * and the other does nothing. One handler is shared process-wide: Factory.getOrCreate builds it on
 * first call and stores it in the volatile static field, and later calls return that same
 * instance.
 */
package app.res;

import androidx.core.content.ContextCompat;

import app.realtime.AppInfo;
import app.realtime.UiUtilsKtKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import landaZo.core.domain.model.ConversationDialogData;

public final class CameraPermissionHandler implements ActivityOpener {
    /**
     * Entry point for getting the shared handler; callers receive it typed as ActivityOpener.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Volatile so a handler stored by getOrCreate under its lock is seen fully built by threads
     * that read it through getInstance without taking the lock.
     */
    private static volatile CameraPermissionHandler instance = null;
    private final AppInfo resourceProvider;

    /**
     * Maps each request type to an int code; only CREATE_COMMENT_CAMERA to 1 is set, in the
     * constructor.
     */
    private Map<PermissionsRequestType, Integer> permissionCodes;

    /**
     * Public bridge to the private constructor; the marker is ignored, so Factory passes null.
     */
    public CameraPermissionHandler(AppInfo resourceProvider, DefaultConstructorMarker marker) {
        this(resourceProvider);
    }

    private CameraPermissionHandler(AppInfo resourceProvider) {
        this.resourceProvider = resourceProvider;
        this.permissionCodes = MapsKt.mapOf(new Pair(PermissionsRequestType.CREATE_COMMENT_CAMERA, 1));
    }

    public static final CameraPermissionHandler getInstance() {
        return instance;
    }

    public static final void setInstance(CameraPermissionHandler instance) {
        CameraPermissionHandler.instance = instance;
    }

    /**
     * Throws before any UI work if activity or the request type is null. It builds the dialog from
     * the type's title id plus two StringRes ids, and hands it to showConfirmDialog with 0, 0 and
     * true as the remaining arguments.
     */
    @Override
    public void open(final Activity activity, PermissionsRequestType permissionsRequestType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissionsRequestType, "permissionsRequestType");

        UiUtilsKtKt.showConfirmDialog(activity,
                new ConversationDialogData(null,
                        this.resourceProvider.getString2(permissionsRequestType.getTitleResId()),
                        this.resourceProvider.getString2(StringRes.resUpperE0),
                        new Function0<Unit>() {
                            // Opens this app's page in the system settings
                            public Unit invoke() {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                // The package scheme URI with this activity's own package name
                                // tells the settings screen which app's details to show; activity
                                // is captured from open's final parameter.
                                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                ContextCompat.startActivity(activity, intent, null);
                                return Unit.INSTANCE;
                            }
                        },
                        CameraPermissionHandler.this.resourceProvider.getString2(StringRes.resLowerW),
                        () -> Unit.INSTANCE), 0, 0, true);
    }

    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Synchronized so two first callers cannot each build a handler. Once one exists, the
         * argument is ignored: a later call with a different AppInfo still returns the handler
         * holding the first one.
         */
        public final synchronized ActivityOpener getOrCreate(AppInfo resourceProvider) {
            Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");

            CameraPermissionHandler instance =
                    CameraPermissionHandler.getInstance();
            if (instance == null) {
                instance = new CameraPermissionHandler(resourceProvider, null);
                CameraPermissionHandler.setInstance(instance);
            }
            return instance;
        }

        private Factory() {
        }
    }

    public static enum PermissionsRequestType {
        /**
         * The only request type: it names the camera permission and takes StringRes.resUpperF0 as
         * its dialog title.
         */
        CREATE_COMMENT_CAMERA(new String[]{"android.permission.CAMERA"}, StringRes.resUpperF0);

        /**
         * Built once from values() when the enum class initialises.
         */
        private static final EnumEntries<PermissionsRequestType> entries = EnumEntriesKt.enumEntries(values());

        private final String[] permissions;

        private final int titleResId;

        private PermissionsRequestType(String[] permissions, int titleResId) {
            this.permissions = permissions;
            this.titleResId = titleResId;
        }

        /**
         * Read by open to pick the dialog title, which is resolved through AppInfo.getString2.
         */
        public final int getTitleResId() {
            return this.titleResId;
        }
    }

}
