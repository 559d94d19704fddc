/*
 * Groups one endpoint definition with the list of key-value overrides attached to it.
 */
package landaZo.common.internal.model.override

data class EndpointOverride(
    val endpoint: EndpointDefinition,
    val overrides: List<OverrideEntry>,
)
