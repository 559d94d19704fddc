/*
 * Pairs each font weight with a number from 100 to 900, stepping by 100.
 */
package landaZo.common.api.model.customizations

/**
 * Set of font weights available for customization
 */
enum class OWFontWeight(
    val weight: Int,
) {
    THIN(100),
    EXTRA_LIGHT(200),
    LIGHT(300),
    NORMAL(400),
    MEDIUM(500),
    SEMI_BOLD(600),
    BOLD(700),
    EXTRA_BOLD(800),
    BLACK(900),
    ;

    companion object {

        /**
         * Returns null for a null weight or one matching no entry, e.g. 450.
         */
        fun fromWeight(weight: Int?): OWFontWeight? {
            return OWFontWeight.entries.firstOrNull { weight != null && it.weight == weight }
        }
    }
}
