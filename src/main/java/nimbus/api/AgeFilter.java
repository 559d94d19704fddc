/*
 * Predicate with one shared instance that returns true when a Segment's name equals "age";
 * UserDataKt.setAge passes it to p_2.B before adding a new age segment.
 */
package nimbus.api;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import fenvavex.request.Segment;

final class AgeFilter extends Lambda implements Function1 {
    public static final AgeFilter INSTANCE = new AgeFilter();

    AgeFilter() {
        super(1);
    }

    public final Boolean matches(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "it");
        return Intrinsics.areEqual(segment.name, "age");
    }

    @Override
    public Object invoke(Object obj) {
        return matches((Segment) obj);
    }
}
