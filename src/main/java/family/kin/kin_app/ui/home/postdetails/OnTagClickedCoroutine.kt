/*
 * Looks up the tapped member id among the current family's members and posts a current-user event
 * when it is the signed-in user, or else a family-member event that carries the member.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.util.Event

internal class OnTagClickedCoroutine(
        private val viewModel: PostDetailsFragmentViewModel,
        private val memberId: String
) {
    suspend operator fun invoke() {
        // An id that is not among the family members ends the method without posting any event.
        val tappedMember = viewModel.dataContainer
                .currentFamily
                .members
                .firstOrNull { it.memberId == memberId } ?: return

        // If the current user cannot be read from the database, no event is posted either.
        viewModel.getCurrentUserUsecase.invokeFromDb().getOrNull()?.data?.let {
            when (tappedMember.memberId == it.userId) {
                true -> viewModel._postEventModelLiveData
                        .postValue(Event(PostEventModel.OnTagCurrentUserClicked(
                                currentUser = it))
                        )
                else -> viewModel._postEventModelLiveData
                        .postValue(Event(PostEventModel.OnTagFamilyMemberClicked(
                                memberMobileModel = tappedMember))
                        )
            }
        }
    }
}
