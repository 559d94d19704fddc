/*
 * Adapts a java.util.Random, fetched through getJavaRandom() on each call, to Random2;
 * nextIntRange still uses Random2's own algorithm.
 */
package random;

import java.util.Random;

public abstract class RandomBase extends Random2 {

    public abstract Random getJavaRandom();

    @Override
    public int nextBits(int bitCount) {
        return ControlsBinding.takeUpperBits(getJavaRandom().nextInt(), bitCount);
    }

    @Override
    public int nextRawInt() {
        return getJavaRandom().nextInt();
    }

    @Override
    public int nextIntUntil(int until) {
        // Random.nextInt(until) throws IllegalArgumentException when until is zero or negative.
        return getJavaRandom().nextInt(until);
    }
}
