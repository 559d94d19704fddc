/*
 * Concrete SdkManager that InstanceFactory instantiates through its package-private constructor.
 */
package app.res;

public final class SdkManagerImpl extends SdkManager {

    SdkManagerImpl() {
    }

}
