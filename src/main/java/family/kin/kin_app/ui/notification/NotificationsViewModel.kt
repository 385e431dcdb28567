/*
 * Loads a page of notifications for the user's current family and marks notifications as read,
 * posting each server result to LiveData that the UI observes. Both calls fetch the bearer token
 * first and run their work through invokeHandlingError on the io dispatcher. Because the work is
 * handed to that dispatcher, results are delivered with postValue rather than being set directly.
 */
package family.kin.kin_app.ui.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.data.repository.TokenRepository
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.responses.NotificationMobileModel
import family.kin.kin_app.responses.NotificationReadServerRequestModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.NotificationUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event

class NotificationsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val notificationUsecase: NotificationUsecase,
    private val tokenRepository: TokenRepository,
    private val errorModelFactory: ErrorModelFactory,
    private val familyUsecase: FamilyUsecase,
) : ViewModel() {

    /**
     * Holds the latest page result, or a FAMILY_NULL error when no current family could be
     * resolved.
     */
    val notificationResponse = MutableLiveData<Resource<List<NotificationMobileModel>>>()
    /**
     * Read results are wrapped in Event, unlike page results.
     */
    val notificationReadResponse = MutableLiveData<Event<Resource<List<String>>>>()



    fun getNotificationsPage(pageSize: Int, offset: Int) {
        invokeHandlingError(dispatchersProvider.io) {
            val bearerToken = tokenRepository.getBearerToken()

            // getOrNull() and ?.data turn both a failed lookup and a missing family into null,
            // which is the only case that skips the server request.
            when (val familyResource = familyUsecase.getCurrentFamily().getOrNull()?.data) {
                null -> {
                    notificationResponse.postValue(errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NULL))
                }
                else -> {
                    val notificationsResponse = notificationUsecase.invokeGet(
                        bearerToken, familyResource.id, pageSize, offset
                    )

                    // The acknowledge call runs only after a Success. Its own result is ignored,
                    // and the page result below is posted whatever it returns.
                    if (notificationsResponse !is Resource.Failure && notificationsResponse is Resource.Success) {
                        // Successful notifications response should be acknowledged
                        notificationUsecase.invokeAcknowledge(bearerToken, familyResource.id)
                    }

                    notificationResponse.postValue(notificationsResponse)
                }
            }

        }
    }

    fun notificationRead(notifications: NotificationReadServerRequestModel) {
        invokeHandlingError(dispatchersProvider.io) {
            val bearerToken = tokenRepository.getBearerToken()
            // No family lookup happens here, unlike getNotificationsPage: the request model is
            // sent as given with the token.
            val response = notificationUsecase.invokeRead(
                    bearerToken, notifications
            )
            notificationReadResponse.postValue(Event(response))
        }
    }
}
