/*
 * Holds one integer resource identifier, which is assigned once in the static initialiser.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131363130;
    }
}
