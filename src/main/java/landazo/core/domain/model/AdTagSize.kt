/*
 * Keeps width and height as nullable strings rather than as parsed numbers.
 */
package landaZo.core.domain.model

data class AdTagSize(val width: String?, val height: String?)
