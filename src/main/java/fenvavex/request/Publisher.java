/*
 * Publisher holds three optional request fields: name, domain and a category string array. It
 * carries its own kotlinx.serialization serializer. Encoding goes through Serializer.serialize,
 * which opens a structure and hands off to the static write. write emits each field only when it
 * is non-null or when the format asks for defaults. Decoding reads the elements either in order or
 * by index, records which indices appeared in a bitmask, and passes that mask to the marker
 * constructor so that absent fields become null. The category serializer is built lazily and
 * shared by write, childSerializers and deserialize through one array.
 */
package fenvavex.request;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

public final class Publisher {
  public static final Publisher.Companion Companion = new Publisher.Companion((DefaultConstructorMarker)null);
  /**
   * Only slot 2 holds a lazy value, because the two string fields use StringSerializer directly,
   * so slots 0 and 1 are null and must not be read. PUBLICATION mode lets racing threads each
   * compute a serializer while only one result is kept.
   */
  private static final Lazy[] childSerializers = new Lazy[]{null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, (Function0)StringArraySerializerProvider.INSTANCE)};
  public String name;
  public String domain;
  public String[] cat;

   // Each bit of seen0 marks a property that was present in the decoded input.
   public Publisher(int seen0, String name, String domain, String[] cat, SerializationConstructorMarker serializationConstructorMarker) {
      // Bit 1 is name, bit 2 is domain and bit 4 is cat, matching element indices 0, 1 and 2; for
      // example, seen0 = 5 keeps name and cat and leaves domain null.
      if ((seen0 & 1) == 0) {
         this.name = null;
      } else {
         this.name = name;
      }

      if ((seen0 & 2) == 0) {
         this.domain = null;
      } else {
         this.domain = domain;
      }

      if ((seen0 & 4) == 0) {
         this.cat = null;
      } else {
         this.cat = cat;
      }

   }

    public static final Lazy[] getChildSerializers() {
      return childSerializers;
   }

    public static final void write(Publisher self, CompositeEncoder output, SerialDescriptor serialDesc) {
      Lazy[] serializers = childSerializers;
      // Every field defaults to null, so a null field is skipped unless the format asks for
      // defaults, while a non-null field is always written.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.name != null) {
         output.encodeNullableSerializableElement(serialDesc, 0, (SerializationStrategy)StringSerializer.INSTANCE, self.name);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.domain != null) {
         output.encodeNullableSerializableElement(serialDesc, 1, (SerializationStrategy)StringSerializer.INSTANCE, self.domain);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.cat != null) {
         // The first call that reaches here builds the string-array serializer through the lazy
         // holder.
         output.encodeNullableSerializableElement(serialDesc, 2, (SerializationStrategy)serializers[2].getValue(), self.cat);
      }

   }

   public static final class Serializer implements GeneratedSerializer {
      public static final Publisher.Serializer INSTANCE;
       private static final PluginGeneratedSerialDescriptor descriptor;

      private Serializer() {
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
      }

      @Override
      public KSerializer[] childSerializers() {
         Lazy[] serializers = Publisher.getChildSerializers();
         // Each element is wrapped as nullable to match the nullable encode and decode calls, and
         // the order must follow descriptor indices 0, 1, 2.
         return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer)StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer)StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer)serializers[2].getValue())};
      }

       @Override
       public SerialDescriptor getDescriptor() {
         return descriptor;
      }

       @Override
       public Publisher deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         Lazy[] serializers = Publisher.getChildSerializers();
         String domain = null;
         String[] cat = null;
         String name = null;
         boolean continueDecoding;
         int seen;
         // In sequential mode the format supplies all elements in index order, so all three are
         // read and seen becomes 7 (1|2|4), marking each field present even if it decoded as null.
         if (input.decodeSequentially()) {
            name = (String)input.decodeNullableSerializableElement(descriptor, 0, (DeserializationStrategy)StringSerializer.INSTANCE, (Object)null);
            domain = (String)input.decodeNullableSerializableElement(descriptor, 1, (DeserializationStrategy)StringSerializer.INSTANCE, (Object)null);
            cat = (String[])input.decodeNullableSerializableElement(descriptor, 2, (DeserializationStrategy)serializers[2].getValue(), (Object)null);
            seen = 7;
         } else {
            continueDecoding = true;

            for(seen = 0; continueDecoding; ) {
               // -1 signals the end of the structure; any index outside 0 to 2 is rejected with
               // UnknownFieldException.
               int index = input.decodeElementIndex(descriptor);
               if (index != -1) {
                  if (index != 0) {
                     if (index != 1) {
                        if (index != 2) {
                           throw new UnknownFieldException(index);
                        }

                        // The previous value is passed in, so a repeated key lets the decoder
                        // merge or replace it, and OR keeps the bit set without double counting.
                        cat = (String[])input.decodeNullableSerializableElement(descriptor, 2, (DeserializationStrategy)serializers[2].getValue(), (Object)cat);
                        seen |= 4;
                     } else {
                        domain = (String)input.decodeNullableSerializableElement(descriptor, 1, (DeserializationStrategy)StringSerializer.INSTANCE, (Object)domain);
                        seen |= 2;
                     }
                  } else {
                     name = (String)input.decodeNullableSerializableElement(descriptor, 0, (DeserializationStrategy)StringSerializer.INSTANCE, (Object)name);
                     seen |= 1;
                  }
               } else {
                  continueDecoding = false;
               }
            }
         }

         // endStructure must follow every element read; the mask then decides which fields the
         // constructor copies.
         input.endStructure(descriptor);
         return new Publisher(seen, name, domain, cat, (SerializationConstructorMarker)null);
      }

       @Override
       public void serialize(Encoder encoder, Object value) {
         // This bridges the untyped interface method to the typed overload, and a value that is
         // not a Publisher fails the cast.
         this.serialize(encoder, (Publisher)value);
      }

       public void serialize(Encoder encoder, Publisher value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         // write needs an open composite encoder, so beginStructure must come before it and
         // endStructure after it.
         Publisher.write(value, output, descriptor);
         output.endStructure(descriptor);
      }

      static {
         Serializer serializer = new Serializer();
         INSTANCE = serializer;
         // The descriptor declares three elements whose add order fixes indices 0, 1 and 2, each
         // marked optional so missing keys are allowed when decoding.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valtator.fenvavex.request.Publisher", (GeneratedSerializer)serializer, 3);
         serialDescriptor.addElement("name", true);
         serialDescriptor.addElement("domain", true);
         serialDescriptor.addElement("cat", true);
         descriptor = serialDescriptor;
      }
   }

    public static final class Companion {
       private Companion() {
      }

       /**
        * Returns the one shared Serializer instance.
        */
       public final KSerializer serializer() {
         return (KSerializer)Publisher.Serializer.INSTANCE;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
