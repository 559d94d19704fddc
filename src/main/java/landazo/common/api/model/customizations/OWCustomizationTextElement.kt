package landaZo.common.api.model.customizations

/**
 * Customization of standard text element
 */
open class OWCustomizationTextElement {
    /**
     * Restricted to OWFontWeight values, which run in steps of 100 from 100 to 900.
     */
    open var fontWeight: OWFontWeight? = null

    open var color: UIColor? = null

    open var fontFamily: String? = null
}
