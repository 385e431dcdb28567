/*
 * Deletes a post by id on the standard server. Success posts an OnPostDeleted event carrying that
 * id, and failure is passed to emitError. Progress is switched on but never off here.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.EventModel
import family.kin.kin_app.util.Event

suspend fun PostDetailsFragmentViewModel.deletePostById(postId: String) {
    _isProgressDisplayedLiveData.postValue(true)
    when(val resource = deletePostUsecase.invokeStandardServer(postId)) {
        is Resource.Failure -> emitError(resource)
        is Resource.Success -> {
            _eventModelLiveData.postValue(
                Event(EventModel.OnPostDeleted(postId))
            )
        }
    }
}
