package landaZo.common.api.model.customizations

/**
 * Customization of any element
 */
open class OWCustomizationElement {
    /**
     * Starts as null and is open so subclasses can supply their own color.
     */
    open var color: UIColor? = null
}
