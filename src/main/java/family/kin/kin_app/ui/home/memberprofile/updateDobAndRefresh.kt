/*
 * Saves a new date of birth for the current member, then reloads the profile data on success or
 * emits the error on failure.
 */
package family.kin.kin_app.ui.home.memberprofile

import family.kin.kin_app.extensions.toUTCDateTimeString
import family.kin.kin_app.states.Resource
import java.time.LocalDateTime

internal suspend fun MemberProfileFragmentViewModel.updateDobAndRefresh(dobLocalDateTime: LocalDateTime) {
    val dobString: String = dobLocalDateTime.toUTCDateTimeString()

    // Throws if the current member has no id.
    val memberID = dataContainer.currentMember.memberId!!

    when (val result = updateFamilyMemberDobUsecase(dobString, memberID)) {
        is Resource.Failure -> emitError(result)
        is Resource.Success -> getInitialData(true)
        else -> Unit
    }
}
