/*
 * Holds a role's context and name; each has a default, so both are optional.
 */
package landaZo.core.domain.model.profile

data class ProfileRole(
    val context: String = "",
    val name: String = "",
)
