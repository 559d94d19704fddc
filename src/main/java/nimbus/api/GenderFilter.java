package nimbus.api;

import Y7.l_2;

import Z7.s_2;
import Z7.t_2;

import fenvavex.request.Segment;

/**
 * Matches segments named "gender"; setGender uses it on the nimbus segment set.
 */
final class GenderFilter extends t_2 implements l_2 {
    public static final GenderFilter INSTANCE = new GenderFilter();

    GenderFilter() {
        super(1);
    }

    public final Boolean matches(Segment segment) {
        s_2.e(segment, "it");
        return s_2.a(segment.name, "gender");
    }

    @Override
    public Object invoke(Object obj) {
        return matches((Segment) obj);
    }
}
