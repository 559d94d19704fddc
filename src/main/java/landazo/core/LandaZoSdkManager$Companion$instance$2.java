/*
 * Serves as the initializer for the singleton's lazy holder: each invoke builds a new
 * LandaZoSdkManager$Companion$instance$2$1, and kotlin's lazy calls it once for the shared holder.
 */
package landaZo.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LandaZoSdkManager$Companion$instance$2 extends Lambda implements Function0<LandaZoSdkManager$Companion$instance$2$1> {
    public static final LandaZoSdkManager$Companion$instance$2 INSTANCE = new LandaZoSdkManager$Companion$instance$2();

    LandaZoSdkManager$Companion$instance$2() {
        super(0);
    }

    @Override
    public final LandaZoSdkManager$Companion$instance$2$1 invoke() {
        return new LandaZoSdkManager$Companion$instance$2$1();
    }
}
