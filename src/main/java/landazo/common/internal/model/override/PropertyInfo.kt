/*
 * Describes one response property by name and reflected type; isNullable defaults to false.
 */
package landaZo.common.internal.model.override

import java.lang.reflect.Type

data class PropertyInfo(
    val name: String,
    val type: Type,
    val isNullable: Boolean = false,
)
