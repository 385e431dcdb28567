/*
 * Finds a member of the current family by id for an in-app notification and posts
 * InAppNotificationMemberReady when found. A failed family load goes through the error mapper with
 * MemberRedirectErrorHandler.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.Event

internal suspend fun HomeActivityViewModel.redirectToMemberForNotification(memberId: String?) {
    // A null id throws IllegalArgumentException before the family is loaded, and smart-casts
    // memberId to non-null for the lookup below.
    requireNotNull(memberId)
    when (val resource = familyUsecase.getCurrentFamily()) {
        is Resource.Failure -> errorMapper.map(resource, MemberRedirectErrorHandler(this))
        is Resource.Success -> {
            resource.data.getMemberByIdOrNull(memberId)?.also {
                _eventModelLiveData.postValue(Event(HomeActivityViewModel.EventModel.InAppNotificationMemberReady(it)))
            } ?: run {
                val error = errorModelFactory.createError(ErrorModelFactory.ErrorCode.MEMBER_NOT_IN_FAMILY)
                errorMapper.map(error, MemberNotInFamilyErrorHandler(this))
            }
        }
    }
}
