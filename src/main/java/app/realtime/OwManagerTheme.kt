package app.realtime

import config.ThemeConfig
import landaZo.common.api.model.customizations.OWTheme
import manager.OwManager

// The SDK screens read the theme as OwManager extensions; ThemeColorApplier holds them as statics.
fun OwManager.getTheme(): OWTheme = ThemeColorApplier.getTheme(this)

fun OwManager.getThemeConfig(): ThemeConfig = ThemeColorApplier.getThemeConfig(this)
