package ui

import android.widget.Button

/**
 * Readies a button of an SDK view for its label as given: no forced capitals and no elevation
 * animation when pressed.
 */
fun prepareButton(button: Button) {
    button.isAllCaps = false
    button.stateListAnimator = null
}
