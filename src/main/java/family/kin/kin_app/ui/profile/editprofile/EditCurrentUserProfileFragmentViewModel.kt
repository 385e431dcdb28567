/*
 * Holds the state behind a screen for editing the current user's own profile: first and last name,
 * location, date of birth and profile image. Each public edit method passes the io dispatcher, a
 * work block and onErrorBlock to invokeHandlingError. The block raises the progress flag, calls
 * one usecase and checks the returned Resource. A Success posts the new user to userLiveData and
 * sends a PostCurrentUserData event. A Failure goes through propagateError and a thrown error
 * through onErrorBlock; both post an ErrorEvent and clear the progress flag. The user is loaded
 * only when userLiveData is read while it holds no value.
 */
package family.kin.kin_app.ui.profile.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.user.RemoveProfileImageUsecase
import family.kin.kin_app.usecase.user.UpdateUserDobUsecase
import family.kin.kin_app.usecase.user.UpdateUserFirstNameUsecase
import family.kin.kin_app.usecase.user.UpdateUserLastNameUsecase
import family.kin.kin_app.usecase.user.UpdateUserLocationUsecase
import family.kin.kin_app.usecase.user.UploadUserProfileImageUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProvider
import java.time.LocalDateTime

class EditCurrentUserProfileFragmentViewModel(
    private val dispatchersProvider: DispatchersProvider,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val updateUserLocationUsecase: UpdateUserLocationUsecase,
    private val updateUserFirstNameUsecase: UpdateUserFirstNameUsecase,
    private val updateUserLastNameUsecase: UpdateUserLastNameUsecase,
    private val updateUserDobUsecase: UpdateUserDobUsecase,
    private val uploadUserProfileImageUsecase: UploadUserProfileImageUsecase,
    private val removeProfileImageUsecase: RemoveProfileImageUsecase,
    private val currentLocalDateTimeProvider: CurrentLocalDateTimeProvider,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    /**
     * Shared fallback for thrown errors in every invokeHandlingError call here. The lambda reads
     * the LiveData fields only when it runs, so declaring it above them is fine. Reading those
     * fields in an initializer here instead would find them still null.
     */
    private val onErrorBlock: (Throwable) -> Unit = {
        errorMapper.mapWithDefaultError {
            // The inner `it` is the ErrorDomainModel the mapper supplies, not the outer Throwable.
            // postValue is used because this can run on an io thread.
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
            _progressIsDisplayedLiveData.postValue(false)
        }
    }

    /**
     * One-off signals to observers: bottom sheet launch, fresh user data or an error, each wrapped
     * in Event.
     */
    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    val eventModelLiveData: LiveData<Event<EventModel>> = _eventModelLiveData

    /**
     * True while an edit is in flight. Every path that ends an edit, whether success, Failure or
     * thrown error, posts false.
     */
    private val _progressIsDisplayedLiveData = MutableLiveData<Boolean>()
    val progressIsDisplayedLiveData: LiveData<Boolean> = _progressIsDisplayedLiveData

    /**
     * Last known current user, updated after each successful edit.
     */
    private val _userLiveData = MutableLiveData<UserMobileModel>()
    val userLiveData: LiveData<UserMobileModel>
        get() {
            // Loads only while no value is set. If the load fails the value stays null, so the
            // next read tries again.
            if (_userLiveData.value == null) {
                getUserData()
            }
            return _userLiveData
        }

    private fun getUserData() {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                // The usecase's name says it reads from the database and falls back to the server
                // on failure.
                val user = getCurrentUserUsecase.invokeFromDbAndServerIfFailure()
                _userLiveData.postValue(user)
            },
            onErrorBlock
        )
    }

    /**
     * Sends the first name to its usecase and, on Success, shows the returned user.
     * updateLastName, updateUserLocation, updateProfileImage and removeProfileImage follow the
     * same steps with their own usecase.
     */
    fun updateFirstName(firstName: String) {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                // Raised before the call so the UI can show progress during the network or
                // database work.
                _progressIsDisplayedLiveData.postValue(true)
                val resource = updateUserFirstNameUsecase.invoke(firstName)
                // The two checks are separate branches, so a Resource that is neither Failure nor
                // Success posts nothing.
                if (resource is Resource.Failure) {
                    propagateError(resource)
                } else if (resource is Resource.Success) {
                    _userLiveData.postValue(resource.data)
                    _eventModelLiveData.postValue(Event(EventModel.PostCurrentUserData(resource.data)))
                    _progressIsDisplayedLiveData.postValue(false)
                }
            },
            onErrorBlock
        )
    }

    fun updateLastName(lastName: String) {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                _progressIsDisplayedLiveData.postValue(true)
                val resource = updateUserLastNameUsecase.invoke(lastName)
                if (resource is Resource.Failure) {
                    propagateError(resource)
                } else if (resource is Resource.Success) {
                    _userLiveData.postValue(resource.data)
                    _eventModelLiveData.postValue(Event(EventModel.PostCurrentUserData(resource.data)))
                    _progressIsDisplayedLiveData.postValue(false)
                }
            },
            onErrorBlock
        )
    }

    fun updateUserLocation(location: String) {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                _progressIsDisplayedLiveData.postValue(true)
                val resource = updateUserLocationUsecase.invoke(location)
                if (resource is Resource.Failure) {
                    propagateError(resource)
                } else if (resource is Resource.Success) {
                    _userLiveData.postValue(resource.data)
                    _eventModelLiveData.postValue(Event(EventModel.PostCurrentUserData(resource.data)))
                    _progressIsDisplayedLiveData.postValue(false)
                }
            },
            onErrorBlock
        )
    }

    /**
     * Unlike the other edits, this usecase also needs the user's id, so the current user is
     * fetched first.
     */
    fun updateDob(dob: String) {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                _progressIsDisplayedLiveData.postValue(true)
                // A thrown error here skips the update entirely and lands in onErrorBlock.
                val userId = getCurrentUserUsecase.invokeFromDbAndServerIfFailure().userId
                val resource = updateUserDobUsecase.invoke(dob, userId)
                if (resource is Resource.Failure) {
                    propagateError(resource)
                } else if (resource is Resource.Success) {
                    val user = resource.data
                    // User data, the event and the cleared progress flag are posted only when the
                    // returned user carries a date of birth.
                    if (user.dateOfBirth != null) {
                        _userLiveData.postValue(user)
                        _eventModelLiveData.postValue(Event(EventModel.PostCurrentUserData(user)))
                        _progressIsDisplayedLiveData.postValue(false)
                    }
                }
            },
            onErrorBlock
        )
    }

    fun updateProfileImage(filePath: String) {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                _progressIsDisplayedLiveData.postValue(true)
                val resource = uploadUserProfileImageUsecase.invoke(filePath)
                if (resource is Resource.Failure) {
                    propagateError(resource)
                } else if (resource is Resource.Success) {
                    _userLiveData.postValue(resource.data)
                    _eventModelLiveData.postValue(Event(EventModel.PostCurrentUserData(resource.data)))
                    _progressIsDisplayedLiveData.postValue(false)
                }
            },
            onErrorBlock
        )
    }

    fun removeProfileImage() {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                _progressIsDisplayedLiveData.postValue(true)
                val resource = removeProfileImageUsecase.invoke()
                if (resource is Resource.Failure) {
                    propagateError(resource)
                } else if (resource is Resource.Success) {
                    _userLiveData.postValue(resource.data)
                    _eventModelLiveData.postValue(Event(EventModel.PostCurrentUserData(resource.data)))
                    _progressIsDisplayedLiveData.postValue(false)
                }
            },
            onErrorBlock
        )
    }

    /**
     * Needs no progress flag, since it only reads the current user to decide what the sheet shows.
     */
    fun launchBottomSheet() {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                val user = getCurrentUserUsecase.invokeFromDbAndServerIfFailure()
                // Null when the user has no profile image, and the event then carries null as its
                // id.
                val profileImageId = user.profileImage?.id
                _eventModelLiveData.postValue(Event(EventModel.LaunchBottomSheetEvent(profileImageId)))
            },
            onErrorBlock
        )
    }

    // Latest allowed date of birth: 13 years before now.
    fun getCurrentUserMaxDob(): LocalDateTime {
        // The time of day from the provider is kept; only the year is moved back.
        return currentLocalDateTimeProvider.provideCurrentLocalDateTime().minusYears(13L)
    }

    /**
     * Marked suspend so it can run inside the work blocks. The mapper hands the resulting
     * ErrorDomainModel to the lambda, which reports it the same way onErrorBlock does.
     */
    private suspend fun propagateError(failure: Resource.Failure) {
        errorMapper.map(failure) {
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
            _progressIsDisplayedLiveData.postValue(false)
        }
    }

    /**
     * Closed set of event kinds, so a when over EventModel can cover every case without an else
     * branch.
     */
    sealed class EventModel {
        class LaunchBottomSheetEvent(val id: String?) : EventModel()
        class PostCurrentUserData(val user: UserMobileModel) : EventModel()
        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
    }
}
