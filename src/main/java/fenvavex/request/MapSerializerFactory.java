/*
 * Supplies, on request, a serializer for maps from string keys to string values; Uid hands the
 * shared INSTANCE to a lazy holder, so the serializer is built only on first use.
 */
package fenvavex.request;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

final class MapSerializerFactory extends Lambda<KSerializer<Map<String, String>>> implements Function0<KSerializer<Map<String, String>>> {
    public static final MapSerializerFactory INSTANCE = new MapSerializerFactory();

    MapSerializerFactory() {
        // Arity zero: invoke takes no arguments.
        super(0);
    }

    @Override
    public final KSerializer<Map<String, String>> invoke() {
        return new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
    }
}
