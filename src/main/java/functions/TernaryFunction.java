/*
 * Kotlin Function type whose invoke takes three Object arguments and returns an Object.
 */
package functions;

import kotlin.Function;

public interface TernaryFunction extends Function {
    Object invoke(Object t1, Object t2, Object t3);
}
