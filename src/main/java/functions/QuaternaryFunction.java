/*
 * Kotlin Function type whose invoke takes four Object arguments and returns an Object.
 */
package functions;

import kotlin.Function;

public interface QuaternaryFunction extends Function {
    Object invoke(Object t1, Object t2, Object t3, Object t4);
}
