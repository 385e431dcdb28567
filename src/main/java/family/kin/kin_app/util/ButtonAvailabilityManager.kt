/*
 * Switches a MaterialButton between two states. Enabled means it has a click listener that guards
 * against repeated taps. Disabled means its listener is removed. A null button is ignored in
 * either case.
 */
package family.kin.kin_app.util

import com.google.android.material.button.MaterialButton

import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks

class ButtonAvailabilityManager() {

    fun updateButton(button: MaterialButton?, isEnabled: Boolean, actionOnClickListener: () -> Unit) {
        if (isEnabled) {
            enableButton(button, actionOnClickListener)
        } else if (!isEnabled) {
            disableButton(button)
        }
    }

    private fun enableButton(button: MaterialButton?, actionOnClickListener: () -> Unit) {
        if (button == null) return

        button.isEnabled = true
        // The action is wrapped in a new lambda each time, so every call replaces the listener set
        // by the previous one.
        button.setOnClickListenerHandlingMultipleClicks { actionOnClickListener() }
    }

    private fun disableButton(button: MaterialButton?) {
        if (button == null) return

        button.isEnabled = false
        // The listener is cleared as well as the enabled flag, so no old action stays attached to
        // the button.
        button.setOnClickListener(null)
    }
}
