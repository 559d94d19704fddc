/*
 * Holds an endpoint path, its reflected response type or null, and its properties.
 */
package landaZo.common.internal.model.override

import java.lang.reflect.Type

data class EndpointDetails(
    val path: String,
    val responseType: Type?,
    val responseProperties: List<PropertyInfo>,
)
