/*
 * Pairs an endpoint's path with the name used to display it.
 */
package landaZo.common.internal.model.override

data class EndpointDefinition(
    val displayName: String,
    val path: String,
)
