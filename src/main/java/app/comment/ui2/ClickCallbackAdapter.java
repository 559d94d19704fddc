/*
 * Adapts a no-argument callback to a one-argument function of View, so bindModerationStatus can
 * pass it to setClickableLinks as the learn-more link handler; the clicked view is null-checked
 * and then ignored.
 */
package app.comment.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

final class ClickCallbackAdapter extends Lambda implements Function1 {
    final Function0 callback;

    ClickCallbackAdapter(Function0 callback) {
        super(1);
        this.callback = callback;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        callback.invoke();
    }

    @Override
    public Object invoke(Object view) {
        invoke((View) view);
        return Unit.INSTANCE;
    }
}
