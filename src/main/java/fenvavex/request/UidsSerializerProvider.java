/*
 * Supplies, when invoked, a serializer that reads and writes uid sets as linked-hash sets, reached
 * through Eid's lazy childSerializers slot.
 */
package fenvavex.request;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;

// Lazily builds the serializer for the uid set.
final class UidsSerializerProvider extends Lambda implements Function0 {
    public static final UidsSerializerProvider INSTANCE = new UidsSerializerProvider();

    UidsSerializerProvider() {
        super(0);
    }

    @Override
    public final KSerializer invoke() {
        // Each call builds a new wrapper; the lazy holder in Eid keeps one.
        return new LinkedHashSetSerializer(Uid.Serializer.INSTANCE);
    }
}
