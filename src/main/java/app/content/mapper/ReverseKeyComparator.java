/*
 * Compares Kotlin pairs by casting each first element to String and passing them to compareValues
 * in swapped order; toStarRatingSummary sorts rating buckets with it.
 */
package app.content.mapper;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/** Orders pairs by their string key, descending. */
public final class ReverseKeyComparator<K, V extends Comparable<? super V>> implements Comparator<Pair<K, V>> {
    @Override
    public final int compare(Pair<K, V> pair, Pair<K, V> pair2) {
        return ComparisonsKt.compareValues((String) pair2.getFirst(), (String) pair.getFirst());
    }
}
