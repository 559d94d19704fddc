/*
 * Predicate with one shared instance that returns true when a Segment's name equals "gender";
 * UserDataKt.setGender passes it to p_2.B before adding a new gender segment.
 */
package nimbus.api;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import fenvavex.request.Segment;

final class GenderFilter extends Lambda implements Function1 {
    public static final GenderFilter INSTANCE = new GenderFilter();

    GenderFilter() {
        super(1);
    }

    public final Boolean matches(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "it");
        return Intrinsics.areEqual(segment.name, "gender");
    }

    @Override
    public Object invoke(Object obj) {
        // The cast means any non-Segment argument fails with ClassCastException.
        return matches((Segment) obj);
    }
}
