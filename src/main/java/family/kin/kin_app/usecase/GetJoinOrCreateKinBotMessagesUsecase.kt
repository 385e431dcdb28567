package family.kin.kin_app.usecase

import family.kin.kin_app.R
import family.kin.kin_app.util.StringManager

/**
 * Use case to fetch the KinBot messages that suggest joining a space by invite
 * or creating a new one.
 */
class GetJoinOrCreateKinBotMessagesUsecase(
    private val stringManager: StringManager
) {

    operator fun invoke(): List<String> {
        // The join suggestion is listed before the create suggestion, and neither string takes
        // format arguments.
        return listOf(
            stringManager.format(R.string.got_an_invite_tap_join_text),
            stringManager.format(R.string.tap_create_to_star_your_own_space_text)
        )
    }

}
