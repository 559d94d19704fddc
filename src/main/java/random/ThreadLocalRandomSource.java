/*
 * Supplies RandomBase with the Random from its RandomHolder, fetched on every call; a null result
 * throws NullPointerException.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomBase {
    private final RandomHolder random = new RandomHolder();

    @Override
    public Random getJavaRandom() {
        Object rng = this.random.get();
        Intrinsics.checkNotNullExpressionValue(rng, "get(...)");

        return (Random) rng;
    }
}
