/*
 * Builds, on demand, a serializer for String arrays that encodes each element with
 * StringSerializer; Publisher wraps the single INSTANCE in a lazy value for its cat field.
 */
package fenvavex.request;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ReferenceArraySerializer;
import kotlinx.serialization.internal.StringSerializer;

final class StringArraySerializerProvider extends Lambda implements Function0 {
    public static final fenvavex.request.StringArraySerializerProvider INSTANCE;

    @Override
    public final KSerializer invoke() {
        // Each call creates a new ReferenceArraySerializer, and the lazy holder in Publisher keeps
        // one of them.
        return (KSerializer)(new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(String.class), (KSerializer)StringSerializer.INSTANCE));
    }

    StringArraySerializerProvider() {
        // Arity 0 marks this as a function that takes no arguments.
        super(0);
    }

    static {
        fenvavex.request.StringArraySerializerProvider provider = new fenvavex.request.StringArraySerializerProvider();
        INSTANCE = provider;
    }
}
