package random;

import platform.Platforms;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class Random2 {
    public static final Default Companion = new Default(null);
    private static final Random2 platformRandom = Platforms.IMPLEMENTATIONS.defaultRandom();

    public static final Random2 getPlatformRandom() {
        return platformRandom;
    }

    /**
     * Generates random bits in the [bitCount] least significant bits of the result.
     *
     * @param bitCount number of least significant bits to generate.
     */
    public abstract int nextBits(int bitCount);

    /**
     * Generates the next uniformly distributed random integer.
     */
    public abstract int nextRawInt();

    /**
     * Generates an integer between 0 (inclusive) and [until] (exclusive).
     */
    public int nextIntUntil(int until) {
        return nextIntRange(0, until);
    }

    /**
     * Generates an integer between [from] (inclusive) and [until] (exclusive)
     */
    public int nextIntRange(int from, int until) {
        ControlsBinding.checkRangeBounds(from, until);

        int guard;
        int result;
        int range = until - from;
        // A negative range means until - from overflowed int. Integer.MIN_VALUE is the one
        // overflowed span, 2^31, that is still an exact power of two.
        if (range > 0 || range == Integer.MIN_VALUE) {
            // range & -range keeps only the lowest set bit, so equality means a power of two. For
            // example, range 8 gives -8 & 8 = 8, and log2(8) = 3 bits are drawn.
            if (((-range) & range) == range) {
                result = nextBits(ControlsBinding.fastLog2(range));
            } else {
                // rejection sampling keeps the result free of modulo bias
                do {
                    // The unsigned shift leaves a non-negative 31-bit value, so the remainder
                    // below is never negative.
                    int bits = nextRawInt() >>> 1;
                    int raw = bits % range;
                    // This sum overflows to negative only when bits falls in the last, incomplete
                    // block of range values. Those draws are retried.
                    int limit = (bits - raw) + (range - 1);
                    result = raw;
                    guard = limit;
                } while (guard < 0);
            }

            return from + result;
        }

        // the range overflows int, so draw until the value falls inside it
        do {
            result = nextRawInt();
        } while (from > result || result >= until);

        return result;
    }

    /**
     * Stateless: every call, including the range methods, goes to the shared platform random.
     */
    public static final class Default extends Random2 implements Serializable {
        public Default(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @Override
        public int nextBits(int bitCount) {
            return Random2.getPlatformRandom().nextBits(bitCount);
        }

        @Override
        public int nextRawInt() {
            return Random2.getPlatformRandom().nextRawInt();
        }

        @Override
        public int nextIntUntil(int until) {
            return Random2.getPlatformRandom().nextIntUntil(until);
        }

        @Override
        public int nextIntRange(int from, int until) {
            return Random2.getPlatformRandom().nextIntRange(from, until);
        }

        private Default() {
        }
    }
}
