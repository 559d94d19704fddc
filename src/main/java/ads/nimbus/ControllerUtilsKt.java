/*
 * Static helper that releases an AdController after rejecting a null receiver.
 */
package ads.nimbus;

import kotlin.jvm.internal.Intrinsics;

import render.AdController;

public abstract class ControllerUtilsKt {
    public static final void releaseController(AdController adController) {
        Intrinsics.checkNotNullParameter(adController, "<this>");
        adController.release();
    }
}
