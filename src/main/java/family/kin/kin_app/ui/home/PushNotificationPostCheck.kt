/*
 * Fetches a post by id. Success gives true; failure is mapped into a posted error event and gives
 * false.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.states.Resource

internal suspend fun checkPostNotification(model: HomeActivityViewModel, postId: String): Boolean {
    // run discards the mapper's result so the Failure branch evaluates to false.
    return when (val resource = model.getPostUsecase.invokeById(postId)) {
        is Resource.Failure -> model.errorMapper.map(
            resource,
            PushNotificationPostErrorEventHandler(model)
        ).run { false }

        is Resource.Success -> true
    }
}
