/*
 * Holds a string-to-string ext map and converts it through kotlinx.serialization. The map
 * serializer lives in a lazily filled table shared by write, childSerializers and deserialize.
 * Serializer.serializeValue calls the static write, which leaves out an empty map unless the
 * encoder asks for defaults. Serializer.deserialize records in a one-bit mask whether ext arrived,
 * and the marker constructor substitutes an empty LinkedHashMap when it did not.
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
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

public final class Source
{
    public static final Companion Companion;
    /**
     * One slot per element; slot 0 holds the map serializer for ext, built on first use, with
     * PUBLICATION allowing concurrent first calls while all of them read the single stored value.
     */
    private static final Lazy[] lazySerializers;
    /**
     * Final and private, but the returned map is not wrapped, so callers of getExt can change its
     * contents.
     */
    private final Map<String, String> ext;
    
    /**
     * Used by the serializer; bit 0 of seen is set when ext was decoded.
     */
    public Source(final int seen, final Map ext, final SerializationConstructorMarker marker) {
        // With bit 0 clear, ext becomes a new empty map rather than the passed argument, which is
        // null on that decoding path.
        if ((seen & 0x1) == 0x0) {
            this.ext = new LinkedHashMap<>();
        }
        else {
            this.ext = ext;
        }
    }
    
    public static final Lazy[] getLazySerializers() {
        return lazySerializers;
    }
    
    /**
     * A null map fails immediately with the checkNotNullParameter exception.
     */
    public Source(final Map<String, String> ext) {
        Intrinsics.checkNotNullParameter((Object)ext, "ext");
        this.ext = ext;
    }
    
    /**
     * Setting bit 0 of mask replaces the given ext with a fresh empty map before the null check in
     * the main constructor runs.
     */
    public Source(final Map<String, String> ext, final int mask, final DefaultConstructorMarker marker) {
        this(((mask & 0x1) != 0x0) ? new LinkedHashMap<String, String>() : ext);
    }
    
    public final Map<String, String> getExt() {
        return this.ext;
    }
    
    public static final void write(final Source source, final CompositeEncoder output, final SerialDescriptor desc) {
        final Lazy[] lazySerializers = Source.lazySerializers;
        // The comparison is by map contents, so any empty ext is skipped unless defaults are
        // requested; {"k":"v"} is always written.
        if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual((Object)source.ext, (Object)new LinkedHashMap<String, String>())) {
            output.encodeSerializableElement(desc, 0, (SerializationStrategy)lazySerializers[0].getValue(), (Object)source.ext);
        }
    }
    
    static {
        Companion = new Companion((DefaultConstructorMarker)null);
        // Both statics are set here, so Companion and the lazy table exist before any serializer
        // call uses them.
        lazySerializers = new Lazy[] { LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE)) };
    }
    
    public static final class Serializer implements GeneratedSerializer
    {
        private static final PluginGeneratedSerialDescriptor descriptor;
        public static final Source.Serializer INSTANCE;
        
        private Serializer() {
        }
        
        @Override
        public SerialDescriptor getDescriptor() {
            return (SerialDescriptor)Source.Serializer.descriptor;
        }
        
        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers((GeneratedSerializer)this);
        }
        
        @Override
        public KSerializer[] childSerializers() {
            // Pulls the same lazily built map serializer that write and deserialize use, keeping
            // all three on one instance.
            return new KSerializer[] { (KSerializer)Source.getLazySerializers()[0].getValue() };
        }
        
        @Override
        public void serialize(final Encoder encoder, final Object value) {
            this.serializeValue(encoder, (Source)value);
        }
        
        @Override
        public Source deserialize(final Decoder decoder) {
            Intrinsics.checkNotNullParameter((Object)decoder, "decoder");
            final SerialDescriptor desc = this.getDescriptor();
            final CompositeDecoder input = decoder.beginStructure(desc);
            final Lazy[] lazySerializers = Source.getLazySerializers();
            Map ext = null;
            int seen;
            // Sequential decoding reads ext directly and sets seen to 1; otherwise the loop below
            // reads elements by index.
            if (input.decodeSequentially()) {
                ext = (Map)input.decodeSerializableElement(desc, 0, (DeserializationStrategy)lazySerializers[0].getValue(), (Object)null);
                seen = 1;
            }
            else {
                seen = 0;
                boolean reading = true;
                while (reading) {
                    final int index = input.decodeElementIndex(desc);
                    if (index == -1) {
                        reading = false;
                        continue;
                    }
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // Passing the earlier map as the previous value lets a repeated ext element be
                    // merged with it or replace it, depending on the decoder.
                    ext = (Map)input.decodeSerializableElement(desc, 0, (DeserializationStrategy)lazySerializers[0].getValue(), (Object)ext);
                    seen |= 0x1;
                }
            }
            input.endStructure(desc);
            // If ext never appeared, the null local is discarded and the constructor supplies an
            // empty map.
            return new Source(seen, ext, (SerializationConstructorMarker)null);
        }
        
        /**
         * Rejects a null encoder or value, then wraps write between beginStructure and
         * endStructure.
         */
        public void serializeValue(final Encoder encoder, final Source source) {
            Intrinsics.checkNotNullParameter((Object)encoder, "encoder");
            Intrinsics.checkNotNullParameter((Object)source, "value");
            final SerialDescriptor desc = this.getDescriptor();
            final CompositeEncoder output = encoder.beginStructure(desc);
            Source.write(source, output, desc);
            output.endStructure(desc);
        }
        
        static {
            // INSTANCE is created first because the descriptor holds a reference to it; ext is
            // added as an optional element.
            INSTANCE = new Source.Serializer();
            (descriptor = new PluginGeneratedSerialDescriptor("com.valtator.fenvavex.request.Source", (GeneratedSerializer)Source.Serializer.INSTANCE, 1)).addElement("ext", true);
        }
    }
    
    public static final class Companion
    {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
        
        private Companion() {
        }
        
        public final KSerializer serializer() {
            return Source.Serializer.INSTANCE;
        }
    }
}
