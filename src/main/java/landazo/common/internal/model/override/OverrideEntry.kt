/*
 * One override, given as a string key paired with a string value.
 */
package landaZo.common.internal.model.override

data class OverrideEntry(
    val key: String,
    val value: String,
)
