/*
 * A foreground-color span that also carries a ReplaceableSpanModel, which getModel hands back, so
 * the colored range can be traced to its model.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

import android.text.style.ForegroundColorSpan;

public final class ModelSpan extends ForegroundColorSpan {
    private final ReplaceableSpanModel model;

    public ModelSpan(ReplaceableSpanModel model, int color) {
        super(color);
        Intrinsics.checkNotNullParameter(model, "model");
        this.model = model;
    }

    public final ReplaceableSpanModel getModel() {
        return this.model;
    }
}
