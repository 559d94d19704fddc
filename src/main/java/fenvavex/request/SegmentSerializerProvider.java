/*
 * Supplies, when invoked, a serializer for a linked-hash set of Segment elements, reached through
 * the lazy slot in Data's childSerializers.
 */
package fenvavex.request;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;

// Lazily builds the serializer for the segment set.
final class SegmentSerializerProvider extends Lambda implements Function0 {
    public static final SegmentSerializerProvider INSTANCE = new SegmentSerializerProvider();

    SegmentSerializerProvider() {
        super(0);
    }

    @Override
    public final KSerializer invoke() {
        // Each call builds a new set serializer around the shared element serializer; the lazy
        // holder keeps the first one.
        return new LinkedHashSetSerializer(Segment.Serializer.instance);
    }
}
