/*
 * Implements the provider by returning the shared LinkMovementMethod singleton from getInstance on
 * every call.
 */
package family.kin.kin_app.util

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod

class LinkMovementMethodProviderImpl : LinkMovementMethodProvider {
    override fun provide(): MovementMethod = LinkMovementMethod.getInstance()
}
