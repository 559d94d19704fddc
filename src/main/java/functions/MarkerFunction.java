/*
 * Marker type extending Kotlin's Function, declaring no methods of its own.
 */
package functions;

import kotlin.Function;

public interface MarkerFunction extends Function {

}
