package fenvavex.request;

import z8.K_2;

// Lazily builds the serializer for the segment set.
final class SegmentSerializerProvider extends Z7.t_2 implements Y7.a_2 {
    public static final SegmentSerializerProvider INSTANCE = new SegmentSerializerProvider();

    SegmentSerializerProvider() {
        // Arity 0, so it is invoked with no arguments.
        super(0);
    }

    @Override
    public final v8.b_2 invoke() {
        // Builds a set serializer over Segment; called through Data's lazy slot.
        return new K_2(Segment.Serializer.instance);
    }
}
