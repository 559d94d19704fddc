/*
 * Holds a source string with a set of uids and converts it to and from kotlinx.serialization
 * formats. The companion returns the single serializer. Its deserialize reads source as a plain
 * string and uids through a lazily built set serializer, and records the elements seen in a
 * two-bit mask. It then hands that mask to the constructor, which rejects any record missing
 * either element. encode writes both elements unconditionally through writeSelf. Two instances
 * compare equal when their sources match, whatever their uids.
 */
package fenvavex.request;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

public final class Eid {
    public static final EidCompanion Companion = new EidCompanion(null);
    /**
     * Slot 0 is null because source is encoded as a primitive string; slot 1 builds the uid set
     * serializer on first access and is shared by encode and decode.
     */
    private static final Lazy[] childSerializers = {null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, UidsSerializerProvider.INSTANCE)};
    public final String source;
    public Set uids;

    public static final class EidCompanion {
        public EidCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return EidSerializer.INSTANCE;
        }

        private EidCompanion() {
        }
    }

    public static final class EidSerializer implements GeneratedSerializer {
        public static final EidSerializer INSTANCE = new EidSerializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        private EidSerializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public KSerializer[] childSerializers() {
            Lazy[] serializers = Eid.childSerializers;
            // Unlike in Data, neither child is wrapped as nullable, so both elements are expected
            // to be present and non-null in the encoded form.
            return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) serializers[1].getValue()};
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encode(encoder, (Eid) value);
        }

        @Override
        public Eid deserialize(Decoder decoder) {
            String source;
            Set uids;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] serializers = Eid.childSerializers;
            int mask = 0;
            // Sequential decoding reads both elements in order and sets mask 3 directly.
            if (input.decodeSequentially()) {
                source = input.decodeStringElement(descriptor, 0);
                uids = (Set) input.decodeSerializableElement(descriptor, 1, (DeserializationStrategy) serializers[1].getValue(), null);
                mask = 3;
            } else {
                boolean reading = true;
                uids = null;
                source = null;
                // Element-by-element decoding: -1 ends the loop, and a key never seen leaves its
                // local null and its bit clear, which the constructor then rejects.
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        source = input.decodeStringElement(descriptor, 0);
                        mask |= 1;
                    } else if (index != 1) {
                        // Any other index aborts decoding rather than skipping the element.
                        throw new UnknownFieldException(index);
                    } else {
                        // When the key repeats, the uids decoded so far are passed as the previous
                        // value.
                        uids = (Set) input.decodeSerializableElement(descriptor, 1, (DeserializationStrategy) serializers[1].getValue(), uids);
                        mask |= 2;
                    }
                }
            }
            input.endStructure(descriptor);
            return new Eid(mask, source, uids, (SerializationConstructorMarker) null);
        }

        public void encode(Encoder encoder, Eid value) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Eid.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }

        static {
            // Two elements in index order; the false flags make both required, matching the mask
            // check in the constructor.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valtator.fenvavex.request.EID", INSTANCE, 2);
            serialDescriptor.addElement("source", false);
            serialDescriptor.addElement("uids", false);
            descriptor = serialDescriptor;
        }
    }

    // Used by the serializer; both fields are required, a missing one is reported.
    public Eid(int mask, String source, Set uids, SerializationConstructorMarker serializationConstructorMarker) {
        // Both low bits must be set. For example, mask 1 (only source seen) or mask 0 (empty
        // object) throws a missing-field exception that names the absent element from the
        // descriptor.
        if (3 != (mask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 3, EidSerializer.INSTANCE.getDescriptor());
        }
        this.source = source;
        this.uids = uids;
    }

    public static final Lazy[] getChildSerializers() {
        return childSerializers;
    }

    public static final void writeSelf(Eid self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy[] serializers = childSerializers;
        // No null or default checks here: both elements are always written, source as a plain
        // string.
        output.encodeStringElement(serialDesc, 0, self.source);
        output.encodeSerializableElement(serialDesc, 1, (SerializationStrategy) serializers[1].getValue(), self.uids);
    }

    // Equality and hash go by source only.
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Eid) && kotlin.jvm.internal.Intrinsics.areEqual(((Eid) obj).source, this.source);
    }

    @Override
    public int hashCode() {
        return this.source.hashCode();
    }
}
