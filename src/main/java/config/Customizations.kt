/*
 * Interface the host app implements to give the SDK screens its comment-action colour and font,
 * text style, sort titles and starting option, theme enforcement and theme.
 */
package config

import landaZo.common.api.model.customizations.OWCommentActionsCustomizations
import landaZo.common.api.model.customizations.OWFontGroupFamily
import landaZo.common.api.model.customizations.OWTheme

/** What the host app customizes in the SDK's screens. */
interface Customizations {
    val commentActionsCustomizations: OWCommentActionsCustomizations
    val fontGroupFamily: OWFontGroupFamily
    val sortCustomizations: SortCustomizations
    val themeStyleEnforcement: ThemeConfig
    val theme: OWTheme
}
