/*
 * Invitation as the UI uses it, with helpers that pick the contact to show and its icon.
 */
package family.kin.kin_app.responses

import family.kin.kin_app.R
import java.util.Date

open class InvitationMobileModel(
    var id: String? = null,
    var createdAt: Date? = null,
    var email: String? = null,
    var phone: String? = null,
    var expiresAt: Date? = null,
    var familyId: String? = null,
    var updatedAt: Date? = null,
    var associatedAccountId: String?
)
{
    fun displayValue(): String?
    {
        // Email takes precedence over phone; if both are null, the result is null.
        return (email ?: phone)
    }

    fun messageTypeIcon(): Int
    {
        // Like displayValue, this checks email only, so a phone-only invitation gets the message
        // icon.
        return if (email != null) R.drawable.baseline_mail_24 else R.drawable.ic_message
    }
}
