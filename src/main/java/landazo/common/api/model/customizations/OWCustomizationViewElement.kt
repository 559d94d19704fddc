package landaZo.common.api.model.customizations

import android.view.View

/**
 * Customization of any view element
 */
open class OWCustomizationViewElement<V : View> {
    /**
     * Typed by V, the view type this element is declared for. It starts as null.
     */
    open var customizeView: ((V) -> Unit)? = null
}
