/*
 * Resolves a post for an in-app notification and posts InAppNotificationsPostReady with it.
 * getFirstPostByIdUsecase is tried first, and getPostUsecase.invokeById runs only when that yields
 * null.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.Event

internal suspend fun HomeActivityViewModel.redirectToPostForNotification(postId: String?) {
    // A null id throws IllegalArgumentException and smart-casts postId to non-null for both
    // lookups.
    require(postId != null)
    getFirstPostByIdUsecase(postId)?.let {
        _eventModelLiveData.postValue(Event(HomeActivityViewModel.EventModel.InAppNotificationsPostReady(it)))
    } ?: run {
        when (val resource = getPostUsecase.invokeById(postId)) {
            is Resource.Failure -> errorMapper.map(resource, PostRedirectErrorHandler(this))
            is Resource.Success -> {
                _eventModelLiveData.postValue(Event(HomeActivityViewModel.EventModel.InAppNotificationsPostReady(resource.data)))
            }
        }

    }
}
