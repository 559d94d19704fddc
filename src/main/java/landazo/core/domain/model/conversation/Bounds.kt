/*
 * Holds an inclusive range between two string ends, either of which may be null.
 */
package landaZo.core.domain.model.conversation

data class Bounds(
    val lowerInclusive: String?,
    val upperInclusive: String?
)
