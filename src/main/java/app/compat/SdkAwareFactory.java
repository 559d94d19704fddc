/*
 * Chooses the random source the platform factory hands out by the runtime SDK level. A level of 34
 * or higher, or a level that cannot be read, yields a ThreadLocalRandomSource, and any lower level
 * falls back to the base factory. The level is read once by reflection inside the nested BuildInfo
 * holder, whose static initializer runs when createRandom first touches it.
 */
package app.compat;

import app.random.ThreadLocalRandomSource;
import platform.BasePlatformFactory;
import random.Random2;

public class SdkAwareFactory extends BasePlatformFactory {

    // An unknown SDK level counts as new enough.
    private final boolean isSdkAtLeast(int sdkVersion) {
        Integer sdkInt = BuildInfo.sdkInt;
        // The null test must come first, because comparing a null Integer would unbox it and
        // throw. Example: 33 against 34 gives false, and null gives true.
        return sdkInt == null || sdkInt >= sdkVersion;
    }

    @Override
    public Random2 createRandom() {
        return isSdkAtLeast(34) ? new ThreadLocalRandomSource() : super.createRandom();
    }

    private static final class BuildInfo {
        public static final Integer sdkInt;
        public static final BuildInfo INSTANCE = new BuildInfo();

        // Reads Build.VERSION.SDK_INT reflectively; a missing or non-positive value becomes null.
        static {
            Integer value = null;
            Integer sdkInt2;
            try {
                Class<?> buildVersionClass = Class.forName("android.os.Build$VERSION");
                Object fieldValue = buildVersionClass.getField("SDK_INT").get(null);
                sdkInt2 = fieldValue instanceof Integer ? (Integer) fieldValue : null;
            } catch (Throwable ignored) {
                sdkInt2 = null;
            }

            if (sdkInt2 != null && sdkInt2.intValue() > 0) {
                value = sdkInt2;
            }

            sdkInt = value;
        }

        private BuildInfo() {
        }
    }
}
