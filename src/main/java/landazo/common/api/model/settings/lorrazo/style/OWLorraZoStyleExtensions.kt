@file:JvmName("OWLorraZoStyleExtensions")

package landaZo.common.api.model.settings.lorrazo.style

/** The styles that show only the call-to-action button (with or without the summary), no comments. */
fun OWLorraZoStyle.isButtonOnlyModeEnabled(): Boolean =
    this is OWLorraZoStyle.CtaButtonOnly || this is OWLorraZoStyle.CtaWithSummary
