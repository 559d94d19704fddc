/*
 * Wraps one Session and converts it through kotlinx.serialization, delegating the nested value to
 * Session.Serializer.INSTANCE. Serializer.serializeValue calls the static write, which decides
 * whether to emit the session element. Serializer.deserialize collects the element into a one-bit
 * mask, and the marker constructor builds an all-zero Session when it is absent, so a decoded
 * Signals always holds a session object.
 */
package fenvavex.request;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class Signals
{
    public static final Companion Companion;
    /**
     * Mutable and never set to null by the shown constructors: the public one checks for null and
     * the decoding one substitutes a default.
     */
    public Session session;
    
    /**
     * Used by the serializer; bit 0 of seen is set when the session was decoded.
     */
    public Signals(final int seen, final Session session, final SerializationConstructorMarker marker) {
        // Without bit 0 the passed session is ignored and a new Session with depth 0 and duration
        // 0 is created (mask 3 zeroes both fields).
        if ((seen & 0x1) == 0x0) {
            this.session = new Session(0, 0L, 3, (DefaultConstructorMarker)null);
        }
        else {
            this.session = session;
        }
    }
    
    /**
     * A null session fails at once with the checkNotNullParameter exception, not later during
     * serialization.
     */
    public Signals(final Session session) {
        Intrinsics.checkNotNullParameter((Object)session, "session");
        this.session = session;
    }
    
    public static final void write(final Signals signals, final CompositeEncoder output, final SerialDescriptor desc) {
        // The element is written when defaults are requested or when areEqual, which calls
        // Session's equals, reports the current session differs from a freshly built all-zero one.
        if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual((Object)signals.session, (Object)new Session(0, 0L, 3, (DefaultConstructorMarker)null))) {
            output.encodeSerializableElement(desc, 0, (SerializationStrategy)Session.Serializer.INSTANCE, (Object)signals.session);
        }
    }
    
    static {
        Companion = new Companion((DefaultConstructorMarker)null);
    }
    
    public static final class Serializer implements GeneratedSerializer
    {
        private static final PluginGeneratedSerialDescriptor descriptor;
        public static final Signals.Serializer INSTANCE;
        
        private Serializer() {
        }
        
        @Override
        public SerialDescriptor getDescriptor() {
            return (SerialDescriptor)Signals.Serializer.descriptor;
        }
        
        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers((GeneratedSerializer)this);
        }
        
        @Override
        public KSerializer[] childSerializers() {
            // The single element is a Session, so its serializer is reused here and must stay in
            // step with the descriptor's one element.
            return new KSerializer[] { Session.Serializer.INSTANCE };
        }
        
        @Override
        public void serialize(final Encoder encoder, final Object value) {
            this.serializeValue(encoder, (Signals)value);
        }
        
        @Override
        public Signals deserialize(final Decoder decoder) {
            Intrinsics.checkNotNullParameter((Object)decoder, "decoder");
            final SerialDescriptor desc = this.getDescriptor();
            final CompositeDecoder input = decoder.beginStructure(desc);
            Session session = null;
            int seen;
            // Sequential decoding reads the one element straight away and marks it seen with value
            // 1.
            if (input.decodeSequentially()) {
                session = (Session)input.decodeSerializableElement(desc, 0, (DeserializationStrategy)Session.Serializer.INSTANCE, (Object)null);
                seen = 1;
            }
            else {
                seen = 0;
                boolean reading = true;
                while (reading) {
                    final int index = input.decodeElementIndex(desc);
                    // -1 ends the structure; continue sends control back to the loop test, which
                    // now fails.
                    if (index == -1) {
                        reading = false;
                        continue;
                    }
                    if (index != 0) {
                        // Index 0 is the only valid element; anything else aborts with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    // The earlier session is passed as the previous value, so a repeated element
                    // may be merged with it or replace it, depending on the decoder.
                    session = (Session)input.decodeSerializableElement(desc, 0, (DeserializationStrategy)Session.Serializer.INSTANCE, (Object)session);
                    seen |= 0x1;
                }
            }
            input.endStructure(desc);
            // If the session element never appeared, seen stays 0 and the constructor supplies the
            // default session in place of the null local.
            return new Signals(seen, session, (SerializationConstructorMarker)null);
        }
        
        /**
         * Rejects a null encoder or value before opening the structure.
         */
        public void serializeValue(final Encoder encoder, final Signals signals) {
            Intrinsics.checkNotNullParameter((Object)encoder, "encoder");
            Intrinsics.checkNotNullParameter((Object)signals, "value");
            final SerialDescriptor desc = this.getDescriptor();
            final CompositeEncoder output = encoder.beginStructure(desc);
            Signals.write(signals, output, desc);
            output.endStructure(desc);
        }
        
        static {
            // INSTANCE must exist before the descriptor, which is given a reference to it; the one
            // element is optional.
            INSTANCE = new Signals.Serializer();
            (descriptor = new PluginGeneratedSerialDescriptor("com.valtator.fenvavex.request.Signals", (GeneratedSerializer)Signals.Serializer.INSTANCE, 1)).addElement("session", true);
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
            return Signals.Serializer.INSTANCE;
        }
    }
}
