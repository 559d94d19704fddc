/*
 * Implements the factory interface x_2. b returns the array from f1.h_2.d(), and every other
 * method delegates to static helpers in L0.w_2, passing this instance.
 */
package media.extractor;

import L0.x_2;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory implements x_2 {
    @Override
    public x_2 a(i1.t_2.a_2 factory) {
        return L0.w_2.c(this, factory);
    }

    @Override
    public final L0.r_2[] b() {
        return f1.h_2.d();
    }

    @Override
    public L0.r_2[] c(Uri uri, Map map) {
        return L0.w_2.a(this, uri, map);
    }

    @Override
    public x_2 d(boolean enabled) {
        return L0.w_2.b(this, enabled);
    }
}
