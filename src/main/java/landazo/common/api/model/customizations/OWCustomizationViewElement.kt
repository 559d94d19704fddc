package landaZo.common.api.model.customizations

import android.view.View
import tb.n_2

/**
 * Customization of any view element
 */
open class OWCustomizationViewElement<V : View> {
    /**
     * Typed by V, the view type this element is declared for. It starts as null.
     */
    open var customizeView: n_2<V>? = null
}
