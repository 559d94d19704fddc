package fenvavex.request;

import java.util.Set;

import J7.o_2;
import z8.A_2;
import z8.a0_2;
import z8.b0_2;
import z8.l0_2;
import z8.p0_2;

/**
 * Both source and uids are required when decoding. Equality and hashing ignore uids.
 */
public final class Eid {
    public static final EidCompanion Companion = new EidCompanion(null);
    /**
     * Slot 0 stays null because source uses the shared string serializer.
     */
    private static final J7.k_2[] childSerializers = {null, J7.l_2.a(o_2.PUBLICATION, UidsSerializerProvider.INSTANCE)};
    public final String source;
    public Set uids;

    public static final class EidCompanion {
        public EidCompanion(Z7.j_2 marker) {
            this();
        }

        public final v8.b_2 serializer() {
            return EidSerializer.INSTANCE;
        }

        private EidCompanion() {
        }
    }

    public static final class EidSerializer implements A_2 {
        public static final EidSerializer INSTANCE = new EidSerializer();
        private static final b0_2 descriptor;

        private EidSerializer() {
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
            J7.k_2[] serializers = Eid.childSerializers;
            // Unlike Data, neither element accepts null. The order matches indices 0 and 1.
            return new v8.b_2[]{p0_2.a, (v8.b_2) serializers[1].getValue()};
        }

        @Override
        public void e(y8.f_2 encoder, Object value) {
            encode(encoder, (Eid) value);
        }

        @Override
        public Eid b(y8.e_2 decoder) {
            String source;
            Set uids;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
            x8.e_2 descriptor = a();
            y8.c_2 input = decoder.d(descriptor);
            J7.k_2[] serializers = Eid.childSerializers;
            int mask = 0;
            // When the input delivers fields in order, both are read once, and mask 3 marks both
            // as present.
            if (input.v()) {
                source = input.k(descriptor, 0);
                uids = (Set) input.y(descriptor, 1, (v8.a_2) serializers[1].getValue(), null);
                mask = 3;
            } else {
                boolean reading = true;
                uids = null;
                source = null;
                while (reading) {
                    int index = input.o(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        source = input.k(descriptor, 0);
                        mask |= 1;
                    } else if (index != 1) {
                        throw new v8.j_2(index);
                    } else {
                        uids = (Set) input.y(descriptor, 1, (v8.a_2) serializers[1].getValue(), uids);
                        mask |= 2;
                    }
                }
            }
            input.b(descriptor);
            return new Eid(mask, source, uids, (l0_2) null);
        }

        public void encode(y8.f_2 encoder, Eid value) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            x8.e_2 descriptor = a();
            y8.d_2 output = encoder.d(descriptor);
            Eid.writeSelf(value, output, descriptor);
            output.b(descriptor);
        }

        static {
            b0_2 serialDescriptor = new b0_2("com.valtator.fenvavex.request.EID", INSTANCE, 2);
            // Passing false makes each element required, and the mask check in the constructor
            // enforces this.
            serialDescriptor.n("source", false);
            serialDescriptor.n("uids", false);
            descriptor = serialDescriptor;
        }
    }

    // Used by the serializer; both fields are required, a missing one is reported.
    public Eid(int mask, String source, Set uids, l0_2 serializationConstructorMarker) {
        // 3 means bit 1 (source) and bit 2 (uids) are both set.
        if (3 != (mask & 3)) {
            a0_2.a(mask, 3, EidSerializer.INSTANCE.a());
        }
        this.source = source;
        this.uids = uids;
    }

    public static final J7.k_2[] getChildSerializers() {
        return childSerializers;
    }

    public static final void writeSelf(Eid self, y8.d_2 output, x8.e_2 serialDesc) {
        J7.k_2[] serializers = childSerializers;
        // Both fields are always written, with no null check, unlike Data.
        output.p(serialDesc, 0, self.source);
        output.e(serialDesc, 1, (v8.h_2) serializers[1].getValue(), self.uids);
    }

    // Equality and hash go by source only.
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Eid) && kotlin.jvm.internal.Intrinsics.areEqual(((Eid) obj).source, this.source);
    }

    @Override
    public int hashCode() {
        // This matches equals, so two Eids with the same source but different uids are equal and a
        // set keeps only one per source.
        return this.source.hashCode();
    }
}
