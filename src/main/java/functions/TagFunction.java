/*
 * Tag type extending Kotlin's Function without adding any methods of its own.
 */
package functions;

import kotlin.Function;

public interface TagFunction extends Function {

}
