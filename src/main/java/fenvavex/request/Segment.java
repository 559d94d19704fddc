/*
 * Holds an optional id, name and value plus a string-to-string ext map, and converts it through
 * kotlinx.serialization encoders and decoders. Serializer.serializeValue opens a structure and
 * hands off to the static write, which emits each of the four elements only when the encoder asks
 * for defaults or the field differs from its default (null, or an empty map for ext).
 * Serializer.deserialize reads elements either in sequence or by index, records in a bitmask which
 * ones arrived, and passes that mask to the marker constructor, which fills absent fields with
 * defaults. The map serializer is built once, lazily, and shared through lazySerializers, indexed
 * by element position.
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Segment with an optional id, name and value.
 * @property id Segment ID
 * @property name Segment name.
 * @property value Segment value.
 * @property ext Extension attributes.
 */
public final class Segment {
    public static final Companion Companion = new Companion(null);
    /**
     * Indexed by element position, so slot 3 matches ext; the three string slots stay null because
     * they use StringSerializer.INSTANCE directly. PUBLICATION mode lets several threads race to
     * build the map serializer while all of them end up reading the single stored value.
     */
    private static final Lazy[] lazySerializers = {null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE))};
    public final String id;
    public final String name;
    public final String value;
    public final Map<String, String> ext;

    /**
     * Used by the serializer; bit i of seen is set when element i was decoded.
     */
    public Segment(final int seen, final String id, final String name, final String value, final Map ext, final SerializationConstructorMarker marker) {
        // Each absent element gets its default rather than the passed argument, so a decoded
        // segment carrying only name and ext (seen = 0x2 | 0x8 = 10) ends up with id and value
        // null.
        if ((seen & 0x1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((seen & 0x2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((seen & 0x4) == 0) {
            this.value = null;
        } else {
            this.value = value;
        }
        // ext defaults to a fresh empty LinkedHashMap rather than null, matching the default that
        // write compares against.
        if ((seen & 0x8) == 0) {
            this.ext = new LinkedHashMap<>();
        } else {
            this.ext = ext;
        }
    }

    /**
     * Lets the nested Serializer reach the private lazy table, so both encoding and decoding use
     * the same map serializer instance.
     */
    public static final Lazy[] getLazySerializers() {
        return lazySerializers;
    }

    /**
     * Element indices 0 to 3 must match the order in which the descriptor's elements are added in
     * the Serializer static block.
     */
    public static final void write(final Segment self, final CompositeEncoder output, final SerialDescriptor serialDesc) {
        final Lazy[] lazySerializers = Segment.lazySerializers;
        // A null field is skipped unless the encoder is set to write defaults, so null strings
        // usually vanish from the output instead of appearing as explicit nulls.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.id);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.name != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.name);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.value != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.value);
        }
        // The map comparison is by contents, so any empty ext counts as default and is omitted.
        // For example, {"k":"v"} is written, but {} is not unless defaults are requested.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.ext, new LinkedHashMap<>())) {
            output.encodeSerializableElement(serialDesc, 3, (SerializationStrategy)lazySerializers[3].getValue(), self.ext);
        }
    }

    /**
     * Stores the arguments as given, with no null check on any of them.
     */
    public Segment(final String id, final String name, final String value, final Map<String, String> ext) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.ext = ext;
    }
    /**
     * Each set bit in mask swaps in that field's default. For example, mask 0x8 with ext =
     * {"a":"b"} yields an empty ext, and mask 0x1 forces id to null whatever was passed.
     */
    public Segment(final String id, final String name, final String value, final Map<String, String> ext, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 0x1) != 0 ? null : id, (mask & 0x2) != 0 ? null : name, (mask & 0x4) != 0 ? null : value, (mask & 0x8) != 0 ? new LinkedHashMap<String, String>() : ext);
    }


/**
 * Gives static-style access to the serializer; the private constructor plus the marker overload
 * keeps Segment.Companion the only instance.
 */
public static final class Companion {
    public Companion(final DefaultConstructorMarker marker) {
        this();
    }

    public final KSerializer serializer() {
        return Serializer.instance;
    }

    private Companion() {
    }
}

/**
 * Single shared instance; the descriptor it returns is built in the static block once that
 * instance exists, because the descriptor keeps a reference back to it.
 */
public static final class Serializer implements GeneratedSerializer {
    public static final Serializer instance;
    private static final PluginGeneratedSerialDescriptor descriptor;

    private Serializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    /**
     * Returns the element serializers in descriptor order. The three strings are wrapped as
     * nullable, and ext reuses the lazily built map serializer from Segment.
     */
    @Override
    public KSerializer[] childSerializers() {
        final Lazy[] lazySerializers = Segment.getLazySerializers();
		return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer)lazySerializers[3].getValue()};
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        serializeValue(encoder, (Segment)value);
    }

    /**
     * Reads the structure, then builds the result through the seen-mask constructor so that fields
     * missing from the input get their defaults.
     */
    @Override
    public Segment deserialize(final Decoder decoder) {
        final SerialDescriptor desc = getDescriptor();
        final CompositeDecoder input = decoder.beginStructure(desc);
        final Lazy[] lazySerializers = Segment.getLazySerializers();
        String id = null;
        String name;
        String value;
        Map ext;
        int seen;
        // In sequential mode the decoder promises every element in order, so all four are read
        // directly and seen is set to 15 (bits 0 to 3).
        if (input.decodeSequentially()) {
            final StringSerializer stringSerializer = StringSerializer.INSTANCE;
            id = (String)input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
            name = (String)input.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
            value = (String)input.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
            ext = (Map)input.decodeSerializableElement(desc, 3, (DeserializationStrategy)lazySerializers[3].getValue(), null);
            seen = 15;
        }
        else {
            seen = 0;
            name = null;
            value = null;
            ext = null;
            boolean reading = true;
            while (true) {
                if (!reading) {
                    break;
                }
                // Elements may arrive in any order or repeat; a repeat passes the earlier value as
                // the previous one and sets the same bit again.
                final int index = input.decodeElementIndex(desc);
                switch (index) {
                    default: {
                        // Any index other than 0 to 3 or -1 aborts decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    case 3: {
                        ext = (Map)input.decodeSerializableElement(desc, 3, (DeserializationStrategy)lazySerializers[3].getValue(), ext);
                        seen |= 0x8;
                        continue;
                    }
                    case 2: {
                        value = (String)input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value);
                        seen |= 0x4;
                        continue;
                    }
                    case 1: {
                        name = (String)input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, name);
                        seen |= 0x2;
                        continue;
                    }
                    case 0: {
                        id = (String)input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, id);
                        seen |= 0x1;
                        continue;
                    }
                    // -1 marks the end of the structure; the flag stops the loop on the next
                    // check.
                    case -1: {
                        reading = false;
                        continue;
                    }
                }
            }
        }
        // Ends the structure before building the object; the decoder needs this call to finish
        // reading the enclosing input correctly.
        input.endStructure(desc);
        return new Segment(seen, id, name, value, ext, null);
    }

    /**
     * The value is serialized as its own nested structure, with write doing the per-field work
     * between begin and end.
     */
    public void serializeValue(final Encoder encoder, final Segment value) {
        final SerialDescriptor desc = getDescriptor();
        final CompositeEncoder output = encoder.beginStructure(desc);
        Segment.write(value, output, desc);
        output.endStructure(desc);
    }

    static {
        instance = new Serializer();
        // Declares four elements; true marks each as optional, so a decoder accepts input where
        // any of them is absent.
        final PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.valtator.fenvavex.request.Segment", instance, 4);
        desc.addElement("id", true);
        desc.addElement("name", true);
        desc.addElement("value", true);
        desc.addElement("ext", true);
        descriptor = desc;
    }
}
}
