package landaZo.common.api.model.customizations

/** The host app's text style for the SDK screens; null keeps the SDK's own. */
interface OWFontGroupFamily {
    var styleResId: Int?
}
