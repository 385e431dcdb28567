/*
 * Builds a plain-text share intent whose subject and message come from string resources, with the
 * caller's code and a fixed link filled into the message.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.R
import family.kin.kin_app.util.Constants
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.android.KinIntentWrapper

class GetShareUniqueCodeIntentUsecase(
    private val stringManager: StringManager
) {

    operator fun invoke(uniqueCodeUppercase: String): KinIntentWrapper {
        val subject = stringManager.format(R.string.join_my_kin_space_text)
        // The code fills the first format argument, and the link fills the second.
        val message = stringManager.format(
            R.string.hi_i_ve_created_us_space_on_kin_app_text,
            uniqueCodeUppercase,
            Constants.Link.SHARE_UNIQUE_CODE_LINK
        )
        return KinIntentWrapper.forShareCode(message, subject, "text/plain")
    }

}
