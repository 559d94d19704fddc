/*
 * Kotlin Function type whose invoke takes six Object arguments and returns an Object.
 */
package functions;

import kotlin.Function;

public interface SextaryFunction extends Function {
    Object invoke(Object t1, Object t2, Object t3, Object t4, Object t5, Object t6);
}
