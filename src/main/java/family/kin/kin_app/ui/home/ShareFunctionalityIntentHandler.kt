/*
 * Handles a share-extension intent reaching the home screen: it checks the key, error flag and
 * media, loads the user's families, then posts an event chosen by family count. Unusable input is
 * logged as non-fatal and reported through the mapper's default error. A failed families load is
 * mapped into an error event instead.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.HomeActivityViewModel.EventModel
import family.kin.kin_app.ui.shareextension.ShareExtensionIntentReceiverActivity
import family.kin.kin_app.util.Event

internal suspend fun HomeActivityViewModel.handleShareFunctionalityIntent(
    shareFunctionalityActivityKey: String?,
    intentError: String?,
    mediaItems: MediaItemsModel?
) {
    // A null key, or one the receiver activity does not recognise, returns without posting
    // anything.
    if (shareFunctionalityActivityKey == null || !ShareExtensionIntentReceiverActivity.isShareExtensionIntentReceiverActivityKey(
            shareFunctionalityActivityKey
        )
    ) return
    // A permissions-not-granted flag posts the dedicated permissions error and stops before media
    // is checked.
    if (intentError != null && intentError == "intent_value_share_extension_error_permissions_not_granted") {
        _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(ErrorDomainModel.SHARE_EXTENSION_PERMISSIONS_ERROR)))
        return
    }
    if (mediaItems == null) return propagateError(
        "mediaItemsModel == null"
    )
    if (mediaItems.isEmpty()) return propagateError(
        "mediaItemsModel.isEmpty()"
    )

    val families = getUserFamiliesUsecase.invoke()
    // Results that are neither Success nor Failure return silently; only Failure goes through the
    // error mapper.
    if (families !is Resource.Success) {
        if (families !is Resource.Failure) return
        errorMapper.map(families, ShareFunctionalityErrorEventHandler(this@handleShareFunctionalityIntent))
        return
    }
    if (families.data.size == 0) return propagateError(
        "families.size == 0"
    )
    // Only this key posts an event: one family gives the single-family event, more give the
    // multiple-families event. Other keys post nothing.
    if (shareFunctionalityActivityKey == "SHARE_TO_STORYLINE_KEY") {
        if (families.data.size == 1) {
            _eventModelLiveData.postValue(
                Event(
                    EventModel.ShareExtensionToStorylineSingleFamily(
                        mediaItems
                    )
                )
            )
        } else if (families.data.size > 1) {
            _eventModelLiveData.postValue(
                Event(
                    EventModel.ShareExtensionToStorylineMultipleFamilies(
                        mediaItems
                    )
                )
            )
        }
    }
}

/**
 * Logs the message as a non-fatal Throwable, then posts the mapper's default error through the
 * propagate handler.
 */
private fun HomeActivityViewModel.propagateError(msg: String) {
    nonFatalLogger.log(Throwable(msg))
    errorMapper.mapWithDefaultError(ShareFunctionalityPropagateErrorHandler(this@propagateError))
}
