/*
 * Xorwow pseudo-random generator. On each step the five state words shift along, and the newest
 * word is mixed from the oldest one and the previous newest. A counter that grows by 362437 per
 * step is added to each output.
 */
package random;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public final class XorWowRandom extends Random2 implements Serializable {
    private static final Default Companion = new Default(null);
    private int counter;
    private int stateFive;
    private int stateFour;
    private int stateOne;
    private int stateThree;
    private int stateTwo;

    public XorWowRandom(int x, int y, int z, int w, int v, int addend) {
        this.stateOne = x;
        this.stateTwo = y;
        this.stateThree = z;
        this.stateFour = w;
        this.stateFive = v;
        this.counter = addend;

        // The counter takes no part in this check; only an all-zero set of the five state words is
        // rejected.
        if ((x | y | z | w | v) == 0) {
            throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
        }

        // The first 64 outputs are drawn and discarded, so the first value a caller sees is not
        // taken from the raw seed.
        for (int i = 0; i < 64; i++) {
            nextRawInt();
        }
    }

    public XorWowRandom(int seed1, int seed2) {
        // The first word is seed1 and the fifth is ~seed1, so one of them is always non-zero and
        // the state check cannot fail here.
        this(seed1, seed2, 0, 0, ~seed1, (seed1 << 10) ^ (seed2 >>> 4));
    }

    @Override
    public int nextBits(int bitCount) {
        return ControlsBinding.takeUpperBits(nextRawInt(), bitCount);
    }

    @Override
    public int nextRawInt() {
        // xorwow step: shift the state words and add a Weyl sequence counter
        int t = this.stateOne;
        int s = this.stateFive;
        this.stateOne = this.stateTwo;
        this.stateTwo = this.stateThree;
        this.stateThree = this.stateFour;
        this.stateFour = s;
        int t2 = t;
        t2 ^= t2 >>> 2;
        int s2 = s ^ (s << 4);
        int i = s2 ^ t2 ^ (t2 << 1);
        this.stateFive = i;
        // Wraps on overflow, as int arithmetic does.
        this.counter += 362437;

        return i + this.counter;
    }

    private static final class Default {
        private Default() {
        }

        public Default(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
