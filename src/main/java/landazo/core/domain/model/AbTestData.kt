/*
 * Holds a test name and a group label, either of which may be null.
 */
package landaZo.core.domain.model

data class AbTestData(val testName: String?, val group: String?)
