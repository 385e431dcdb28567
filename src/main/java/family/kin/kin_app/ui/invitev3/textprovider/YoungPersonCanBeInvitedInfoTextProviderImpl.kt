/*
 * Picks one of three string resources, each formatted with the first name. An existing invite
 * takes priority over age. Otherwise a null age and an age of 13 or more get different texts.
 */
package family.kin.kin_app.ui.invitev3.textprovider

import family.kin.kin_app.R
import family.kin.kin_app.util.StringManager

class YoungPersonCanBeInvitedInfoTextProviderImpl(
        private val stringManager: StringManager
) : YoungPersonCanBeInvitedInfoTextProvider {

    override fun get(firstName: String, age: Int?, isInvited: Boolean): String {
        if (isInvited) {
            return stringManager.format(R.string.young_profile_warning_has_been_invited_text, firstName)
        }

        if (age == null) {
            return stringManager.format(R.string.young_profile_warning_once_13_text, firstName)
        } else if (age < 13) {
            // Callers must screen out ages under 13 before calling.
            throw IllegalStateException("age < 13 not supported")
        } else {
            return stringManager.format(R.string.young_profile_warning_old_enough_text, firstName)
        }
    }

}
