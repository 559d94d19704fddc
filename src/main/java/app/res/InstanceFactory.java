/*
 * Builds the SdkManager singleton: the Lazy in SdkManager invokes INSTANCE on first access, and
 * each invoke creates a new SdkManagerImpl.
 */
package app.res;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstanceFactory extends Lambda implements Function0 {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public  final SdkManagerImpl invoke() {
        return new SdkManagerImpl();
    }
}
