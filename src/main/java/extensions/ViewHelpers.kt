package extensions

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import landaZo.common.api.model.customizations.OWTheme
import landaZo.core.view.setImageTint

/**
 * Makes the view one focusable unit for accessibility services, read as a whole.
 */
fun setupAccessibility(view: View) {
    view.isFocusable = true
    view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
}

/**
 * Announces the view as a button to accessibility services.
 */
fun styleAsButton(view: View) {
    ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    })
}

/**
 * Tints the icons with the theme's primary text colour; without one they keep their colour.
 */
fun applyIconTint(theme: OWTheme?, isDarkMode: Boolean, vararg icons: ImageView) {
    val color = theme?.primaryTextColor?.getColor(isDarkMode) ?: return
    icons.forEach { icon -> if (icon.drawable != null) icon.setImageTint(color) }
}
