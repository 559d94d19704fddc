/*
 * Gson fills this set from the JSON "tests" key, and entries that are equal collapse into one.
 */
package landaZo.core.domain.model

import com.google.gson.annotations.SerializedName

data class AbTestVersions(@SerializedName("tests") val abTestVersionsData: Set<AbTestVersionData>)
