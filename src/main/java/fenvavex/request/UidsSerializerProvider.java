package fenvavex.request;

import z8.K_2;

// Lazily builds the serializer for the uid set.
final class UidsSerializerProvider extends Z7.t_2 implements Y7.a_2 {
    public static final UidsSerializerProvider INSTANCE = new UidsSerializerProvider();

    UidsSerializerProvider() {
        // Arity 0, so it is invoked with no arguments.
        super(0);
    }

    @Override
    public final v8.b_2 invoke() {
        // Builds a set serializer over Uid; called through Eid's lazy slot.
        return new K_2(Uid.Serializer.instance);
    }
}
