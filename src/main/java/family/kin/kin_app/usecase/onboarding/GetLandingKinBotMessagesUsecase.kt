/*
 * Builds the six onboarding landing messages by formatting string resources through stringManager,
 * returning them as a list in a fixed order.
 */
package family.kin.kin_app.usecase.onboarding

import family.kin.kin_app.R
import family.kin.kin_app.util.StringManager

class GetLandingKinBotMessagesUsecase(
    private val stringManager: StringManager
) {
    operator fun invoke(): List<String> {
        // Each invoke formats all six strings again and returns a new list in this order.
        return listOf(
            stringManager.format(R.string.create_spaces_text),
            stringManager.format(R.string.for_all_your_friends_and_family_text),
            stringManager.format(R.string.always_private_text),
            stringManager.format(R.string.no_ads_and_no_clutter_text),
            stringManager.format(R.string.share_moments_and_memories_text),
            stringManager.format(R.string.now_and_the_future_text)
        )
    }
}
