/*
 * Bundles a Spanned text with the MovementMethod to apply alongside it.
 */
package family.kin.kin_app.domain.terms

import android.text.Spanned
import android.text.method.MovementMethod

data class SpannedMovementMethodModel(
    val spanned: Spanned,
    val movementMethod: MovementMethod
)
