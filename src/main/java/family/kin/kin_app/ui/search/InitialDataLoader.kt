/*
 * Loads the first page of search posts. It resolves the current user and family, and only when
 * both succeed does it collect the posts flow for the last pulled page into an
 * InitialDataCollector. A failure goes to emitError.
 */
package family.kin.kin_app.ui.search

import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.reactive.zipWith

import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flowOn

internal suspend fun SearchResultFragmentViewModel.loadInitialData(isProgressDisplayed: Boolean) {
    // This function only sets the progress flag to true and never clears it.
    if (isProgressDisplayed) {
        _isProgressDisplayedLiveData.postValue(true)
    }
    // Falls back to the locally stored user when the server request does not succeed
    val currentUser = this.getCurrentUserUsecase.invokeFromServerAndPersist().getOrNull()
        ?: this.getCurrentUserUsecase.invokeFromDb()
    val currentFamily = this.familyUsecase.getCurrentFamily()

    val currentUserAndFamilyResource =
        currentUser.zipWith(currentFamily) { user, family -> Pair(user, family) }
    // A zipped resource that is neither Success nor Failure falls through both branches and does
    // nothing.
    if (currentUserAndFamilyResource is Resource.Success) {
        val currentUserData = currentUserAndFamilyResource.data.first
        val currentFamilyData = currentUserAndFamilyResource.data.second
        logInfo("PostFragmentViewModel // getInitialData called // paginationHelper.lastPagePulled = ${paginationHelper.lastPagePulled}")
        // Fetching runs on the io dispatcher, while collection stays in the caller's context.
        getPostsUsecaseInterface(paginationHelper.lastPagePulled)
                .flowOn(dispatchersProvider.io)
                .cancellable()
                .collect(InitialDataCollector(this, currentUserData, currentFamilyData))
    }
    else if(currentUserAndFamilyResource is Resource.Failure) {
        this.emitError(
            currentUserAndFamilyResource
        )
    }
}
