package app.res;

import java.util.List;

/**
 * A utility object for getting the required camera permissions for the app.
 *
 * This object contains a list of permissions required for camera operations.
 */
public final class CameraPermissions {
    private CameraPermissions() {
    }

  /**
   * The private constructor leaves this as the only instance, though the permission list is static
   * and needs none.
   */
  public static final CameraPermissions instance = new CameraPermissions();

    /**
     * A list of permissions required for camera operations.
     *
     * This list specifies the permissions needed to access and use the camera
     */
    private static final List permissions = kotlin.collections.CollectionsKt.listOf("android.permission.CAMERA");

    /**
     * Retrieves the list of permissions required for camera operations.
     *
     * @return A list containing the permissions for camera access.
     */
    public final List getPermissions() {
        // Every call returns the same static list object.
        return permissions;
    }

}
