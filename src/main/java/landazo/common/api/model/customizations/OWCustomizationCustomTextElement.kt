/*
 * Holds optional weight, color, font family and a TextView callback for one text element; all
 * default to null.
 */
package landaZo.common.api.model.customizations

import android.widget.TextView

/**
 * Customization of any text element
 */
open class OWCustomizationCustomTextElement {

    open var customizeView: ((TextView) -> Unit)? = null

    open var fontWeight: OWFontWeight? = null

    open var color: UIColor? = null

    open var fontFamily: String? = null
}
