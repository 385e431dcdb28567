/*
 * Declares a single method that supplies a MovementMethod, letting callers depend on an interface.
 */
package family.kin.kin_app.util

import android.text.method.MovementMethod

interface LinkMovementMethodProvider {
    fun provide(): MovementMethod
}
