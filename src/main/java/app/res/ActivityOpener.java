package app.res;

import android.app.Activity;

/**
 * A functional interface taking an activity and a permissions request type.
 */
public interface ActivityOpener {

    /**
     * Called with an activity and the permissions request type to handle.
     *
     * @param activity The activity to work with.
     * @param cameraRequest The type of permission request.
     */
    void open(Activity activity, CameraPermissionHandler.PermissionsRequestType cameraRequest);

}
