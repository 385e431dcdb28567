/*
 * Loads the profile of the member matching initMemberMobileModel in three stages. It first
 * combines the locally stored current user with the current family and publishes them with an
 * empty post list. It then collects the first posts flow through GetInitialDataCollector, which
 * reads and replaces dataContainer, so the container must be set before collecting. Last, it
 * refreshes the user from the server, reloads the family and republishes.
 */
package family.kin.kin_app.ui.home.memberprofile

import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.zipWith

import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flowOn

internal suspend fun MemberProfileFragmentViewModel.getInitialDataBlock(isProgressDisplayed: Boolean) {
    if (isProgressDisplayed) _isProgressDisplayedLiveData.postValue(true)

    // first, get the current user and the family
    val userFromDbResource = getCurrentUserUsecase.invokeFromDb()
    val familyResource = familyUsecase.getCurrentFamily()

    val userFamilyMemberResource = userFromDbResource.zipWith(familyResource) { u, f ->
        val index = f.members.indexOfFirst { x -> x.memberId == initMemberMobileModel.memberId }
        // A memberId missing from the family ends the combination with an exception instead of
        // producing a triple.
        if (index == -1) throw IllegalStateException("Member not found")
        Triple(u, f, f.members[index])
    }
    val getInitialTripleBlockResponse = when (userFamilyMemberResource) {
        is Resource.Failure -> {
            emitError(userFamilyMemberResource)
            return
        }
        is Resource.Success -> {
            // hokay, we've got the initial data, and we can start populating the ui
            userFamilyMemberResource
        }
        else -> return
    }

    val (user, family, member) = getInitialTripleBlockResponse.data
    dataContainer =
        DataContainer(user, family, member, emptyList())
    _uiContentLiveData.postValue(dataContainer.toUiContentModel(true))

    // lastPagePulled is the requested page; the collector adds one to it for each successful
    // emission.
    getPostsUsecaseInterface.invoke(paginationHelper.lastPagePulled)
        .flowOn(dispatchersProvider.io)
        .cancellable()
        .collect(GetInitialDataCollector(this, user, family, member))

    // poll the server for updates
    // get updated current user model
    val currentUserResource = getCurrentUserUsecase.invokeFromServerAndPersist()
    // Each missing step from here on returns silently and keeps the content already shown.
    val currentUserSuccess = currentUserResource.getOrNull() ?: return
    val newUser = currentUserSuccess.data ?: return

    // get updated family
    val updatedFamResourceRefresh = familyUsecase.getCurrentFamily()
    val updatedFam = updatedFamResourceRefresh.getOrNull()
    val newFamily = updatedFam?.data ?: return

    // The member may have left the refreshed family; in that case the earlier data stays in place.
    val newMemberIndex = newFamily.members.indexOfFirst { x -> x.memberId == initMemberMobileModel.memberId }
    if (newMemberIndex == -1) return
    val newMember = newFamily.members[newMemberIndex]

    // The update starts from the container as the collector left it, so the posts it collected are
    // the base.
    dataContainer = this@getInitialDataBlock.dataContainer
        .copyWithUpdatedData(newUser, newFamily, newMember)
    _uiContentLiveData.postValue(dataContainer.toUiContentModel())
}
