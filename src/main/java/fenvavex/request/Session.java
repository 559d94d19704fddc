/*
 * Holds an int depth and a long duration, both defaulting to zero, and converts them through
 * kotlinx.serialization. Serializer.serializeValue wraps the static write, which leaves out a zero
 * field unless the encoder asks for defaults. Serializer.deserialize reads the two elements either
 * in sequence or by index, tracks what it saw in a two-bit mask, and passes the mask to the marker
 * constructor, which zeroes anything absent.
 */
package fenvavex.request;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class Session
{
    public static final Companion Companion;
    /**
     * Both fields are mutable, so a decoded or constructed session can be changed in place
     * afterwards.
     */
    public int depth;
    public long duration;
    
    /**
     * Used by the serializer; bit i of seen is set when element i was decoded.
     */
    public Session(final int seen, final int depth, final long duration, final SerializationConstructorMarker marker) {
        // Bit 0 stands for depth and bit 1 for duration. For example, input carrying only duration
        // gives seen = 2, so depth becomes 0 whatever was passed.
        this.depth = ((seen & 0x1) == 0x0) ? 0 : depth;
        if ((seen & 0x2) == 0x0) {
            this.duration = 0L;
        }
        else {
            this.duration = duration;
        }
    }
    
    public Session(final int depth, final long duration) {
        this.depth = depth;
        this.duration = duration;
    }
    
    /**
     * mask bit 0 zeroes depth and bit 1 zeroes duration. Signals uses mask 3 to build an all-zero
     * default session.
     */
    public Session(final int depth, final long duration, final int mask, final DefaultConstructorMarker marker) {
        this(((mask & 0x1) != 0x0) ? 0 : depth, ((mask & 0x2) != 0x0) ? 0L : duration);
    }
    
    /**
     * Element 0 is depth and element 1 is duration, matching the order the descriptor adds them.
     */
    public static final void write(final Session session, final CompositeEncoder output, final SerialDescriptor desc) {
        // Zero counts as the default, so a session with depth 0 and duration 5 writes only
        // duration unless defaults are requested.
        if (output.shouldEncodeElementDefault(desc, 0) || session.depth != 0) {
            output.encodeIntElement(desc, 0, session.depth);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || session.duration != 0L) {
            output.encodeLongElement(desc, 1, session.duration);
        }
    }
    
    static {
        Companion = new Companion((DefaultConstructorMarker)null);
    }
    
    /**
     * Single shared instance; the static block creates INSTANCE before the descriptor that points
     * back to it.
     */
    public static final class Serializer implements GeneratedSerializer
    {
        private static final PluginGeneratedSerialDescriptor descriptor;
        public static final Session.Serializer INSTANCE;
        
        private Serializer() {
        }
        
        @Override
        public SerialDescriptor getDescriptor() {
            return (SerialDescriptor)Session.Serializer.descriptor;
        }
        
        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers((GeneratedSerializer)this);
        }
        
        @Override
        public KSerializer[] childSerializers() {
            // Both elements are primitives and non-nullable, so the plain int and long serializers
            // are listed in descriptor order.
            return new KSerializer[] { IntSerializer.INSTANCE, LongSerializer.INSTANCE };
        }
        
        @Override
        public void serialize(final Encoder encoder, final Object value) {
            this.serializeValue(encoder, (Session)value);
        }
        
        @Override
        public Session deserialize(final Decoder decoder) {
            Intrinsics.checkNotNullParameter((Object)decoder, "decoder");
            final SerialDescriptor desc = this.getDescriptor();
            final CompositeDecoder input = decoder.beginStructure(desc);
            long duration = 0L;
            int depth = 0;
            int seen = 0;
            // When the decoder reads sequentially, both elements are read in order and seen is set
            // to 3 (bits 0 and 1).
            if (input.decodeSequentially()) {
                depth = input.decodeIntElement(desc, 0);
                duration = input.decodeLongElement(desc, 1);
                seen = 3;
            }
            else {
                boolean reading = true;
                while (reading) {
                    // Elements may come in any order; a repeated index overwrites the earlier
                    // value.
                    final int index = input.decodeElementIndex(desc);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                // Any index other than 0, 1 or the -1 end marker aborts with
                                // UnknownFieldException.
                                throw new UnknownFieldException(index);
                            }
                            duration = input.decodeLongElement(desc, 1);
                            seen |= 0x2;
                        }
                        else {
                            depth = input.decodeIntElement(desc, 0);
                            seen |= 0x1;
                        }
                    }
                    else {
                        reading = false;
                    }
                }
            }
            input.endStructure(desc);
            // The locals start at zero, but the seen-mask constructor still decides which of them
            // are kept.
            return new Session(seen, depth, duration, (SerializationConstructorMarker)null);
        }
        
        /**
         * Rejects a null encoder or session before opening the structure, then lets write emit the
         * fields.
         */
        public void serializeValue(final Encoder encoder, final Session session) {
            Intrinsics.checkNotNullParameter((Object)encoder, "encoder");
            Intrinsics.checkNotNullParameter((Object)session, "value");
            final SerialDescriptor desc = this.getDescriptor();
            final CompositeEncoder output = encoder.beginStructure(desc);
            Session.write(session, output, desc);
            output.endStructure(desc);
        }
        
        static {
            INSTANCE = new Session.Serializer();
            (descriptor = new PluginGeneratedSerialDescriptor("com.valtator.fenvavex.request.Session", (GeneratedSerializer)Session.Serializer.INSTANCE, 2)).addElement("depth", true);
            // Both elements are added as optional, so a decoder accepts input missing either of
            // them.
            Session.Serializer.descriptor.addElement("duration", true);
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
            return Session.Serializer.INSTANCE;
        }
    }
}
