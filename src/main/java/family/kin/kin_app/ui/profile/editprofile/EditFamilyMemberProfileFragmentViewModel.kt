/*
 * Backs the edit-profile screen for the single family member whose id is `initDTO.memberId`. The
 * member is loaded lazily the first time `userLiveData` is read. Each edit method hands a use case
 * call to `invokeHandlingError` with the io dispatcher and `onErrorBlock`. While it runs, the
 * method shows progress. On `Resource.Success` it posts a `PostMemberData` event; on
 * `Resource.Failure` it posts an `ErrorEvent` through `propagateError`. Either way it then hides
 * progress, and a thrown exception ends the same way through `onErrorBlock`. Date picker bounds
 * are worked out from the cached member and from `currentLocalDateTimeProvider`.
 */
package family.kin.kin_app.ui.profile.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.toDateWithUTCDateFormat
import family.kin.kin_app.extensions.toLocalDateTimeWithDefaultZone
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.member.GetMemberUsecase
import family.kin.kin_app.usecase.member.RemoveFamilyMemberProfileImageUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberBornInAddressUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberDobUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberDodUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberFirstNameUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberLastNameUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberLivedInAddressUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberLivingInAddressUsecase
import family.kin.kin_app.usecase.member.UploadFamilyMemberProfileImageUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProvider
import java.time.LocalDateTime

class EditFamilyMemberProfileFragmentViewModel(
    private val dispatchersProvider: DispatchersProvider,
    private val getMemberUsecase: GetMemberUsecase,
    private val updateUserFirstNameUsecase: UpdateFamilyMemberFirstNameUsecase,
    private val updateUserLastNameUsecase: UpdateFamilyMemberLastNameUsecase,
    private val updateFamilyMemberDobUsecase: UpdateFamilyMemberDobUsecase,
    private val updateFamilyMemberDodUsecase: UpdateFamilyMemberDodUsecase,
    private val uploadFamilyMemberProfileImageUsecase: UploadFamilyMemberProfileImageUsecase,
    private val removeYoungProfileImageUsecase: RemoveFamilyMemberProfileImageUsecase,
    private val updateUserLivingInAddress: UpdateFamilyMemberLivingInAddressUsecase,
    private val updateUserLivedInAddress: UpdateFamilyMemberLivedInAddressUsecase,
    private val updateFamilyMemberBornInAddressUsecase: UpdateFamilyMemberBornInAddressUsecase,
    private val currentLocalDateTimeProvider: CurrentLocalDateTimeProvider,
    private val errorMapper: ErrorMapper,
    val initDTO: EditFamilyMemberProfileFragment.InitDTO
) : ViewModel() {
    /**
     * Handler for exceptions thrown inside `invokeHandlingError` blocks. It posts the error from
     * `mapWithDefaultError` and clears the spinner. It is declared before the LiveData fields it
     * uses, which works because the lambda body only reads them when it is called, after
     * construction has finished.
     */
    private val onErrorBlock: (Throwable) -> Unit = { throwable: Throwable ->
        errorMapper.mapWithDefaultError { error ->
            _eventModelLiveData.postValue(
                Event(
                    EventModel.ErrorEvent(
                        error
                    )
                )
            )
            _progressIsDisplayedLiveData.postValue(false)
        }
    }
    /**
     * One-shot screen events (errors, member results, bottom sheet requests) wrapped in `Event`,
     * kept private so only this class can post them.
     */
    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    /**
     * Set to true at the start of each edit call and back to false on success, on
     * `Resource.Failure` and on a thrown error.
     */
    private val _progressIsDisplayedLiveData = MutableLiveData<Boolean>()
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData
    val progressIsDisplayedLiveData: LiveData<Boolean>
        get() = _progressIsDisplayedLiveData

    /**
     * Cached copy of the member, used by the date picker bound methods.
     */
    private val _userLiveData = MutableLiveData<MemberMobileModel>()
    /**
     * Reading this property starts a load whenever no value is set yet. `postValue` lands
     * asynchronously, so each read made before the first result arrives starts another load.
     */
    val userLiveData: LiveData<MemberMobileModel>
        get() {
            if (_userLiveData.value == null) {
                getUserData()
            }
            return _userLiveData
        }

    /**
     * Reads the member through `getMemberUsecase.invokeFromDb` and posts it into the cache; a
     * failure is reported through `onErrorBlock`.
     */
    private fun getUserData() {
        invokeHandlingError(dispatchersProvider.io, {
            val user: MemberMobileModel = getMemberUsecase.invokeFromDb(initDTO.memberId)
            _userLiveData.postValue(user)
        }, onErrorBlock)
    }

    /**
     * Lets the caller replace the cached member, for example with the `user` from a
     * `PostMemberData` event. It uses `postValue`, so it can be called from any thread.
     */
    fun updateUserLiveData(user: MemberMobileModel) {
        _userLiveData.postValue(user)
    }

    /**
     * Sends the raw `dob` string with the member id. The string is not parsed or checked here.
     */
    fun updateDob(dob: String) {
        invokeHandlingError(dispatchersProvider.io, {
            // Posted from inside the background block rather than before launching, so it needs
            // `postValue` instead of `setValue`.
            _progressIsDisplayedLiveData.postValue(true)
            when (val resource = updateFamilyMemberDobUsecase.invoke(dob, initDTO.memberId)) {
                is Resource.Failure -> propagateError(resource)
                is Resource.Success -> {
                    // On success only an event is posted and `_userLiveData` is left unchanged.
                    // The date picker bound methods keep reading the old member until
                    // `updateUserLiveData` is called.
                    _eventModelLiveData.postValue(
                        Event(
                            EventModel.PostMemberData(
                                resource.data
                            )
                        )
                    )
                    _progressIsDisplayedLiveData.postValue(false)
                }
            }
        }, onErrorBlock)
    }

    /**
     * Same flow as `updateDob`, using the date-of-death use case with the raw `dod` string.
     */
    fun updateDod(dod: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _progressIsDisplayedLiveData.postValue(true)
            when (val resource = updateFamilyMemberDodUsecase.invoke(dod, initDTO.memberId)) {
                is Resource.Failure -> propagateError(resource)
                is Resource.Success -> {
                    _eventModelLiveData.postValue(
                        Event(
                            EventModel.PostMemberData(
                                resource.data
                            )
                        )
                    )
                    _progressIsDisplayedLiveData.postValue(false)
                }
            }
        }, onErrorBlock)
    }

    /**
     * Same flow, using the first-name use case.
     */
    fun updateFirstName(firstName: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _progressIsDisplayedLiveData.postValue(true)
            when (val resource = updateUserFirstNameUsecase.invoke(firstName, initDTO.memberId)) {
                is Resource.Failure -> propagateError(resource)
                is Resource.Success -> {
                    _eventModelLiveData.postValue(
                        Event(
                            EventModel.PostMemberData(
                                resource.data
                            )
                        )
                    )
                    _progressIsDisplayedLiveData.postValue(false)
                }
            }
        }, onErrorBlock)
    }

    /**
     * Same flow, using the last-name use case.
     */
    fun updateLastName(lastName: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _progressIsDisplayedLiveData.postValue(true)
            when (val resource = updateUserLastNameUsecase.invoke(lastName, initDTO.memberId)) {
                is Resource.Failure -> propagateError(resource)
                is Resource.Success -> {
                    _eventModelLiveData.postValue(
                        Event(
                            EventModel.PostMemberData(
                                resource.data
                            )
                        )
                    )
                    _progressIsDisplayedLiveData.postValue(false)
                }
            }
        }, onErrorBlock)
    }

    /**
     * Same flow, using the current-address use case with the given address string.
     */
    fun updateLivingIn(address: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _progressIsDisplayedLiveData.postValue(true)
            when (val resource = updateUserLivingInAddress.invoke(address, initDTO.memberId)) {
                is Resource.Failure -> propagateError(resource)
                is Resource.Success -> {
                    _eventModelLiveData.postValue(
                        Event(
                            EventModel.PostMemberData(
                                resource.data
                            )
                        )
                    )
                    _progressIsDisplayedLiveData.postValue(false)
                }
            }
        }, onErrorBlock)
    }

    /**
     * Same flow, using the lived-in-address use case.
     */
    fun updateLivedIn(address: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _progressIsDisplayedLiveData.postValue(true)
            when (val resource = updateUserLivedInAddress.invoke(address, initDTO.memberId)) {
                is Resource.Failure -> propagateError(resource)
                is Resource.Success -> {
                    _eventModelLiveData.postValue(
                        Event(
                            EventModel.PostMemberData(
                                resource.data
                            )
                        )
                    )
                    _progressIsDisplayedLiveData.postValue(false)
                }
            }
        }, onErrorBlock)
    }

    /**
     * Same flow, using the birthplace use case.
     */
    fun updateBornIn(address: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _progressIsDisplayedLiveData.postValue(true)
            when (val resource =
                updateFamilyMemberBornInAddressUsecase.invoke(address, initDTO.memberId)) {
                is Resource.Failure -> propagateError(resource)
                is Resource.Success -> {
                    _eventModelLiveData.postValue(
                        Event(
                            EventModel.PostMemberData(
                                resource.data
                            )
                        )
                    )
                    _progressIsDisplayedLiveData.postValue(false)
                }
            }
        }, onErrorBlock)
    }

    /**
     * Needs only the member id. On success it posts the member returned by the use case, the same
     * way as the field edits.
     */
    fun removeProfileImage() {
        invokeHandlingError(dispatchersProvider.io, {
            _progressIsDisplayedLiveData.postValue(true)
            when (val response = removeYoungProfileImageUsecase.invoke(initDTO.memberId)) {
                is Resource.Failure -> propagateError(response)
                is Resource.Success -> {
                    _eventModelLiveData.postValue(
                        Event(
                            EventModel.PostMemberData(
                                response.data
                            )
                        )
                    )
                    _progressIsDisplayedLiveData.postValue(false)
                }
            }
        }, onErrorBlock)
    }

    /**
     * Passes the local `filePath` of the chosen image to the upload use case together with the
     * member id.
     */
    fun updateProfileImage(filePath: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _progressIsDisplayedLiveData.postValue(true)
            when (val response =
                uploadFamilyMemberProfileImageUsecase.invoke(filePath, initDTO.memberId)) {
                is Resource.Failure -> propagateError(response)
                is Resource.Success -> {
                    _eventModelLiveData.postValue(
                        Event(
                            EventModel.PostMemberData(
                                response.data
                            )
                        )
                    )
                    _progressIsDisplayedLiveData.postValue(false)
                }
            }
        }, onErrorBlock)
    }

    /**
     * Reads the member from the database instead of the cache, so the bottom sheet gets the
     * current profile image id. The id is null when the member has no image.
     */
    fun launchBottomSheet() {
        invokeHandlingError(dispatchersProvider.io, {
            val user = getMemberUsecase.invokeFromDb(initDTO.memberId)
            _eventModelLiveData.postValue(Event(EventModel.LaunchBottomSheetEvent(user.profileImage?.id)))
        }, onErrorBlock)
    }

    /**
     * Any value other than "date_of_birth", including "date_of_death", gets the death-date cap.
     * For example, "date_of_birth" for a member with a death date caps the picker at that date;
     * "date_of_death" caps it at the current time.
     */
    fun getDatePickerMaxDate(dateTypeToChange: String): LocalDateTime {
        return if (dateTypeToChange == "date_of_birth") {
            getBirthDatePickerMaxDate()
        } else {
            getDeathDatePickerMaxDate()
        }
    }

    /**
     * Only a death date has a lower bound, which is the member's date of birth. The result is null
     * for any other type, when the cache is empty, or when no birth date is set. Reading
     * `_userLiveData` directly means this call never starts a load.
     */
    fun getDatePickerMinimumDate(dateTypeToChange: String): LocalDateTime? {
        if (dateTypeToChange != "date_of_death") {
            return null
        }
        return _userLiveData.value?.dateOfBirth?.toLocalDateTimeWithDefaultZone()
    }


    /**
     * A birth date may not be later than the death date stored in `metadata`. That value goes
     * through `toDateWithUTCDateFormat` and then to local time. If the member, the metadata or the
     * death date is missing, the bound falls back to the current time. Reading through
     * `userLiveData` can start a load when the cache is empty.
     */
    private fun getBirthDatePickerMaxDate(): LocalDateTime {
        return userLiveData.value?.metadata?.dateOfDeath?.toDateWithUTCDateFormat()
            ?.toLocalDateTimeWithDefaultZone() ?: currentLocalDateTimeProvider.provideCurrentLocalDateTime()
    }

    /**
     * A death date cannot be set in the future. The lower bound is handled separately by
     * `getDatePickerMinimumDate`.
     */
    private fun getDeathDatePickerMaxDate(): LocalDateTime {
        return currentLocalDateTimeProvider.provideCurrentLocalDateTime()
    }

    /**
     * Handles the `Resource.Failure` branch of every edit call: the failure is mapped into an
     * `ErrorDomainModel`, posted as an `ErrorEvent`, and the spinner is cleared. It is suspend, so
     * it is only called from inside the `invokeHandlingError` blocks.
     */
    private suspend fun propagateError(failure: Resource.Failure) {
        errorMapper.map(failure) { error ->
            _eventModelLiveData.postValue(
                Event(
                    EventModel.ErrorEvent(
                        error
                    )
                )
            )
            _progressIsDisplayedLiveData.postValue(false)
        }
    }

    /**
     * Sealed, so a `when` over an event can cover all three cases without an else branch.
     */
    sealed class EventModel {
        /**
         * Carries the profile image id for the sheet, which is null when no image is set.
         */
        class LaunchBottomSheetEvent(val id: String?) : EventModel()
        class PostMemberData(val user: MemberMobileModel) :
            EventModel()

        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
    }
}
