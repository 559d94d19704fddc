package landaZo.common.api.model.customizations

import android.view.View

/**
 * Customization of any view element
 */
open class OWCustomizationCustomElement<V : View> {
    /**
     * Both properties start as null and are open so subclasses can override them.
     */
    open var customizeView: ((V) -> Unit)? = null

    open var color: UIColor? = null
}
