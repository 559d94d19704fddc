package fenvavex.request;

import java.util.Set;

import J7.o_2;
import z8.A_2;
import z8.b0_2;
import z8.l0_2;
import z8.p0_2;

/**
 * All three fields are optional and nullable, and a field missing from the input decodes to null.
 */
public final class Data {
    public static final DataCompanion Companion = new DataCompanion(null);
    /**
     * Only slot 2 needs its own serializer, built on first use. The string fields use the shared
     * string serializer, so their slots stay null. In publication mode the builder may run more
     * than once under contention, but only one result is kept.
     */
    private static final J7.k_2[] childSerializers = {null, null, J7.l_2.a(o_2.PUBLICATION, SegmentSerializerProvider.INSTANCE)};
    public String id;
    public String name;
    public Set segment;

    public Data(String id, String name, Set segment) {
        this.id = id;
        this.name = name;
        this.segment = segment;
    }

    /**
     * Here a set bit means "use the default", the reverse of the serializer constructor. For
     * example, mask 5 (bits 1 and 4) nulls id and segment and keeps name.
     */
    public Data(String id, String name, Set segment, int mask, Z7.j_2 marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : segment);
    }

    public static final class DataCompanion {
        public DataCompanion(Z7.j_2 marker) {
            this();
        }

        public final v8.b_2 serializer() {
            return DataSerializer.INSTANCE;
        }

        private DataCompanion() {
        }
    }

    public static final class DataSerializer implements A_2 {
        public static final DataSerializer INSTANCE = new DataSerializer();
        private static final b0_2 descriptor;

        private DataSerializer() {
        }

        @Override
        public x8.e_2 a() {
            return descriptor;
        }

        @Override
        public v8.b_2[] c() {
            return A_2.a_2.a(this);
        }

        @Override
        public v8.b_2[] d() {
            J7.k_2[] serializers = Data.childSerializers;
            p0_2 stringSerializer = p0_2.a;
            // The order must match descriptor indices 0, 1 and 2.
            return new v8.b_2[]{w8.a_2.p(stringSerializer), w8.a_2.p(stringSerializer), w8.a_2.p((v8.b_2) serializers[2].getValue())};
        }

        @Override
        public void e(y8.f_2 encoder, Object value) {
            encode(encoder, (Data) value);
        }

        @Override
        public Data b(y8.e_2 decoder) {
            String id;
            Set segment;
            String name;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
            x8.e_2 descriptor = a();
            y8.c_2 input = decoder.d(descriptor);
            J7.k_2[] serializers = Data.childSerializers;
            int mask = 0;
            // When the input delivers fields in order, each of the three is read once, and mask 7
            // marks all of them as present.
            if (input.v()) {
                p0_2 stringSerializer = p0_2.a;
                id = (String) input.u(descriptor, 0, stringSerializer, null);
                String decodedName = (String) input.u(descriptor, 1, stringSerializer, null);
                segment = (Set) input.u(descriptor, 2, (v8.a_2) serializers[2].getValue(), null);
                mask = 7;
                name = decodedName;
            } else {
                boolean reading = true;
                segment = null;
                id = null;
                name = null;
                int readMask = 0;
                while (reading) {
                    int index = input.o(descriptor);
                    // Index -1 ends the object. Any index other than 0, 1 or 2 is rejected below.
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        id = (String) input.u(descriptor, 0, p0_2.a, id);
                        readMask |= 1;
                    } else if (index == 1) {
                        name = (String) input.u(descriptor, 1, p0_2.a, name);
                        readMask |= 2;
                    } else if (index != 2) {
                        throw new v8.j_2(index);
                    } else {
                        segment = (Set) input.u(descriptor, 2, (v8.a_2) serializers[2].getValue(), segment);
                        readMask |= 4;
                    }
                }
                mask = readMask;
            }
            // The structure must be ended only after the last field is read.
            input.b(descriptor);
            // Any field whose bit is not set in mask stays null.
            return new Data(mask, id, name, segment, (l0_2) null);
        }

        public void encode(y8.f_2 encoder, Data value) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            x8.e_2 descriptor = a();
            y8.d_2 output = encoder.d(descriptor);
            Data.writeSelf(value, output, descriptor);
            output.b(descriptor);
        }

        static {
            b0_2 serialDescriptor = new b0_2("com.valtator.fenvavex.request.Data", INSTANCE, 3);
            serialDescriptor.n("id", true);
            serialDescriptor.n("name", true);
            serialDescriptor.n("segment", true);
            descriptor = serialDescriptor;
        }
    }

    // Used by the serializer; the bits of mask mark which fields were read.
    public Data(int mask, String id, String name, Set segment, l0_2 serializationConstructorMarker) {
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

    public static final J7.k_2[] getChildSerializers() {
        return childSerializers;
    }

    public static final void writeSelf(Data self, y8.d_2 output, x8.e_2 serialDesc) {
        J7.k_2[] serializers = childSerializers;
        // A null field is written only when the output asks for elements at their default value. A
        // non-null field is always written.
        if (output.r(serialDesc, 0) || self.id != null) {
            output.m(serialDesc, 0, p0_2.a, self.id);
        }
        if (output.r(serialDesc, 1) || self.name != null) {
            output.m(serialDesc, 1, p0_2.a, self.name);
        }
        if (output.r(serialDesc, 2) || self.segment != null) {
            output.m(serialDesc, 2, (v8.h_2) serializers[2].getValue(), self.segment);
        }
    }
}
