/*
 * Holds a request record with three nullable fields and converts it to and from any
 * kotlinx.serialization format. The companion hands out the single serializer object. Its
 * deserialize reads elements into locals, tracks which ones were seen in a bit mask, and passes
 * both to the mask-taking constructor. Its encode delegates to the static writeSelf between
 * beginStructure and endStructure. The segment set's serializer is built on first use through the
 * shared childSerializers array, which both directions read at index 2.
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

public final class Data {
    public static final DataCompanion Companion = new DataCompanion(null);
    /**
     * Only slot 2 holds a lazy value; the two string slots stay null because both directions use
     * StringSerializer directly. PUBLICATION mode lets concurrent first calls each run the
     * provider, but every reader then sees one published serializer.
     */
    private static final Lazy[] childSerializers = {null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SegmentSerializerProvider.INSTANCE)};
    public String id;
    public String name;
    public Set segment;

    public Data(String id, String name, Set segment) {
        this.id = id;
        this.name = name;
        this.segment = segment;
    }

    /**
     * Each set bit in mask replaces its argument with null: bit 1 is id, bit 2 is name, bit 4 is
     * segment. For example, mask 5 keeps only name. The marker parameter only tells this signature
     * apart from the others.
     */
    public Data(String id, String name, Set segment, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : segment);
    }

    public static final class DataCompanion {
        public DataCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared singleton, so no serializer state is created per call.
         */
        public final KSerializer serializer() {
            return DataSerializer.INSTANCE;
        }

        private DataCompanion() {
        }
    }

    public static final class DataSerializer implements GeneratedSerializer {
        public static final DataSerializer INSTANCE = new DataSerializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        private DataSerializer() {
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
            // Wraps each child in a nullable serializer, matching the null-allowing reads in
            // deserialize and writes in writeSelf; taking slot 2's value here runs the lazy
            // provider if it has not run yet.
            Lazy[] serializers = Data.childSerializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable((KSerializer) serializers[2].getValue())};
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encode(encoder, (Data) value);
        }

        @Override
        public Data deserialize(Decoder decoder) {
            String id;
            Set segment;
            String name;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] serializers = Data.childSerializers;
            int mask = 0;
            // In sequential mode the format supplies all three elements in declared order, so each
            // is read once by index and the mask is set to 7, every bit, without checking.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                id = (String) input.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
                String decodedName = (String) input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
                segment = (Set) input.decodeNullableSerializableElement(descriptor, 2, (DeserializationStrategy) serializers[2].getValue(), null);
                mask = 7;
                name = decodedName;
            } else {
                boolean reading = true;
                segment = null;
                id = null;
                name = null;
                int readMask = 0;
                // Otherwise the decoder names each element by index and -1 ends the object, so an
                // empty input leaves all locals null and the mask 0.
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        // The value read so far is passed as the previous value, so a repeated key
                        // is decoded again and overwrites it; setting the bit again changes
                        // nothing.
                        id = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, id);
                        readMask |= 1;
                    } else if (index == 1) {
                        name = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, name);
                        readMask |= 2;
                    } else if (index != 2) {
                        // Any index outside 0 to 2, other than the end marker, fails the whole
                        // read instead of being skipped.
                        throw new UnknownFieldException(index);
                    } else {
                        segment = (Set) input.decodeNullableSerializableElement(descriptor, 2, (DeserializationStrategy) serializers[2].getValue(), segment);
                        readMask |= 4;
                    }
                }
                mask = readMask;
            }
            // Closes the structure opened above; the decoder expects this after the last element
            // and before the object is built.
            input.endStructure(descriptor);
            return new Data(mask, id, name, segment, (SerializationConstructorMarker) null);
        }

        /**
         * Checks both arguments for null, then lets writeSelf choose which elements to emit;
         * serialize casts its argument to Data and ends up here.
         */
        public void encode(Encoder encoder, Data value) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Data.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }

        static {
            // Declares three elements in the same order as the indices used above; the true flag
            // marks each as optional, so a format may omit any of them.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valtator.fenvavex.request.Data", INSTANCE, 3);
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("name", true);
            serialDescriptor.addElement("segment", true);
            descriptor = serialDescriptor;
        }
    }

    // Used by the serializer; the bits of mask mark which fields were read.
    public Data(int mask, String id, String name, Set segment, SerializationConstructorMarker serializationConstructorMarker) {
        // A field whose bit is clear becomes null even if a value was passed; coming from
        // deserialize that local is null anyway, so for example mask 2 yields an object with only
        // name set.
        if ((mask & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((mask & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((mask & 4) == 0) {
            this.segment = null;
        } else {
            this.segment = segment;
        }
    }

    /**
     * Exposes the same lazy array the serializer reads, so its slots are shared state between
     * both.
     */
    public static final Lazy[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Each element is written when it is non-null, or when the encoder asks for default values to
     * be written, and otherwise left out, which is why the descriptor marks all three optional.
     * For example, with id null, name set and default encoding off, only name is emitted.
     */
    public static final void writeSelf(Data self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy[] serializers = childSerializers;
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.id);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.name != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.name);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.segment != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, (SerializationStrategy) serializers[2].getValue(), self.segment);
        }
    }
}
