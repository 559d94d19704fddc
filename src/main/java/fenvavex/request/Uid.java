/*
 * Models a user identifier with a required string id, an integer atype and a string map ext, and
 * converts it to and from any kotlinx.serialization format. Serializer.deserialize reads fields
 * into locals and records which ones arrived in a bit mask. It then passes that mask to the
 * mask-aware constructor, which rejects a missing id and fills absent fields with defaults.
 * Serializer.serialize opens a structure and hands field writing to write$Self, which skips fields
 * still at their defaults. Both directions read the ext serializer from index 2 of the shared
 * static lazy array.
 */
package fenvavex.request;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * open rtb protocol
 */
public final class Uid {

    /**
     * Holder whose serializer() is the lookup point for the Uid serializer; null fills the marker
     * parameter.
     */
    public static final Companion Companion = new Companion(null);

    // Serializer of the ext map, created lazily on first use
    private static final Lazy[] childSerializers = {null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MapSerializerFactory.INSTANCE)};

    /**
     * @brief ID
     */
    public String id;

    /**
     * Defaults to 0 when absent from input, and is then omitted on output unless the format
     * encodes defaults.
     */
    public int atype;

    /**
     * @brief UID extension
     */
    public Map<String, String> ext;

    public static final class Companion {
        
        public final KSerializer<Uid> serializer() {
            return Serializer.INSTANCE;
        }

        private Companion() {}

        /**
         * The marker-taking constructor lets the static field create the otherwise private
         * instance; the marker itself is ignored.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    // Bit n of seen0 is set when field n was present in the input; id is required
    public Uid(int seen0, String id, int atype, Map ext, SerializationConstructorMarker serializationConstructorMarker) {
        // Example: input with id and ext but no atype gives seen0 = 1 | 4 = 5. Bit 0 is set, so
        // construction proceeds and atype falls back to 0. Without id, bit 0 is clear and a
        // missing-field exception is thrown.
        if (1 != (seen0 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 1, Serializer.INSTANCE.getDescriptor());
        }
        this.id = id;
        if ((seen0 & 2) == 0) 
            {
                this.atype = 0;
            }
        else 
            {
                this.atype = atype;
            }
        if ((seen0 & 4) == 0) 
            {
                // A fresh empty map is made for each instance, so instances never share a default
                // ext.
                this.ext = new LinkedHashMap();
            }
        else 
            {
                this.ext = ext;
            }
    }

    public static final Lazy[] getChildSerializers() {
        return childSerializers;
    }

    // Fields still holding their default value are written only if the format asks for defaults
    public static final void write$Self(Uid self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy[] $childSerializers = childSerializers;
        output.encodeStringElement(serialDesc, 0, self.id);
        // When the format does not ask for defaults, atype is still written if it is nonzero.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.atype != 0) {
            output.encodeIntElement(serialDesc, 1, self.atype);
        }
        // Equality against a new empty map means any empty ext, including one the caller set, is
        // left out when defaults are skipped.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.ext, new LinkedHashMap())) {
            output.encodeSerializableElement(serialDesc, 2, (SerializationStrategy)$childSerializers[2].getValue(), self.ext);
        }
    }

    public static final class Serializer implements GeneratedSerializer<Uid> {
        public static final Serializer INSTANCE = new Serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Three elements in declaration order, whose indexes 0, 1 and 2 are the ones used by
            // the encoder and decoder calls. The boolean marks an element optional, so only id is
            // required.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valtator.fenvavex.request.UID", INSTANCE, 3);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("atype", true);
            serialDescriptor.addElement("ext", true);
            descriptor = serialDescriptor;
        }

        private Serializer() {}

        @Override
        public KSerializer<?>[] childSerializers() {
            // Index 2 resolves the lazy map serializer; indexes 0 and 1 of the array stay null
            // because the string and int serializers are used directly.
            Lazy[] $childSerializers = Uid.getChildSerializers();
            return new KSerializer[] {
                        StringSerializer.INSTANCE,
                        IntSerializer.INSTANCE,
                        (KSerializer)$childSerializers[2].getValue()
                    };
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Uid has no type parameters, so the interface's default answer is used.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Uid deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
            Lazy[] $childSerializers = Uid.getChildSerializers();
            String id = null;
            int atype = 0;
            int seen = 0;
            Object ext = null;
            Object decodedId = null;
            boolean continueDecoding = true;
            // Formats that deliver every element in order skip the index loop: all three fields
            // are read, and seen is set to 7 (bits 0, 1 and 2).
            if (compositeDecoder.decodeSequentially()) {
                String sequentialId = compositeDecoder.decodeStringElement(descriptor2, 0);
                atype = compositeDecoder.decodeIntElement(descriptor2, 1);
                ext = compositeDecoder.decodeSerializableElement(descriptor2, 2, (DeserializationStrategy)$childSerializers[2].getValue(), null);
                id = sequentialId;
                seen = 7;
            }
            else {
                while (continueDecoding) {
                    // -1 marks the end of the structure; any index outside 0..2 is rejected.
                    int index = compositeDecoder.decodeElementIndex(descriptor2);
                    switch (index) {
                        case -1:
                            continueDecoding = false;
                            break;
                        case 0:
                            decodedId = compositeDecoder.decodeStringElement(descriptor2, 0);
                            seen |= 1;
                            break;
                        case 1:
                            atype = compositeDecoder.decodeIntElement(descriptor2, 1);
                            seen |= 2;
                            break;
                        case 2:
                            // The earlier ext is passed in, so if the field repeats, the decoder
                            // decides whether the new value merges with or replaces it.
                            ext = compositeDecoder.decodeSerializableElement(descriptor2, 2, (DeserializationStrategy)$childSerializers[2].getValue(), ext);
                            seen |= 4;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                id = (String)decodedId;
            }
            // The structure is closed before construction, so a missing id is reported only after
            // the whole object has been read.
            compositeDecoder.endStructure(descriptor2);
            return new Uid(seen, id, atype, (Map)ext, null);
        }

        @Override
        public void serialize(Encoder encoder, Uid value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            // write$Self performs all field writes between the begin and end calls.
            Uid.write$Self(value, output, descriptor2);
            output.endStructure(descriptor2);
        }
    }
}
