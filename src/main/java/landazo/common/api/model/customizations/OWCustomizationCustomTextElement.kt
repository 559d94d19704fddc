package landaZo.common.api.model.customizations

import android.widget.TextView
import tb.n_2

/**
 * Customization of any text element
 */
open class OWCustomizationCustomTextElement {

    /**
     * All four properties start as null and are open for subclass overrides.
     */
    open var customizeView: n_2<TextView>? = null

    open var fontWeight: OWFontWeight? = null

    open var color: UIColor? = null

    open var fontFamily: String? = null
}
