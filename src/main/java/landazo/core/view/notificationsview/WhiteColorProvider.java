/*
 * Supplies the white color resource for a Context as a Kotlin Function0, so LazyKt.lazy can put
 * off the lookup until its value is first read; invoke returns the color boxed as an Integer.
 */
package landaZo.core.view.notificationsview;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import landaZo.core.R;

final class WhiteColorProvider extends Lambda implements Function0 {

    final Context context;

    @Override
    public Object invoke() {
        return this.getWhiteColor();
    }

    public final int getWhiteColor() {
        return ContextCompat.getColor(this.context, R.color.landazo_core_white);
    }

    WhiteColorProvider(Context context) {
        // 0 is the arity passed to Lambda, matching Function0.
        super(0);
        this.context = context;
    }
}
