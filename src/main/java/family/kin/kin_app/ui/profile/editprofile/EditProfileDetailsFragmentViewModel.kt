/*
 * Turns a user profile into labelled display fields for the edit-profile screen and compresses a
 * picked profile image, reporting both outcomes as one-shot Event objects on a single events
 * LiveData. A separate Boolean LiveData drives a progress indicator while compression runs. Every
 * update goes through postValue, so these methods can be called from a background coroutine as
 * well as the main thread. Failures thrown during compression are routed through the error mapper
 * into an ErrorEvent, which also hides the progress indicator.
 */
package family.kin.kin_app.ui.profile.editprofile

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.profile.UserProfileDataModel
import family.kin.kin_app.domain.profile.memberprofile.EditProfileUiModel
import family.kin.kin_app.data.database.model.MediaTemporaryMobileModel
import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.extensions.todd_MMM__yyyyFormat
import family.kin.kin_app.usecase.compression.CompressImageUsecase
import family.kin.kin_app.usecase.compression.CompressionResponse
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.android.StringPluralsResourcesProvider
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.firstOrNull

/**
 * Resource access goes through the injected string providers, and background work is given the io
 * dispatcher from dispatchersProvider.
 */
class EditProfileDetailsFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val app: Application,
    private val dispatchersProvider: DispatchersProvider,
    internal val compressImageUsecase: CompressImageUsecase,
    internal val stringPluralsResourcesProvider: StringPluralsResourcesProvider,
    private val stringResourcesProvider: StringResourcesProvider,
    private val errorMapper: ErrorMapper
) : ViewModel() {
    /**
     * Wrapping each EventModel in Event lets the observer treat it as one-shot. The mutable holder
     * is internal, so only code in the same module can post to it.
     */
    internal val _eventModelLiveData: MutableLiveData<Event<EventModel>> = MutableLiveData()
    val eventModelLiveData: LiveData<Event<EventModel>> get() = _eventModelLiveData

    /**
     * True while a compression request is in flight. False is posted after a result arrives and
     * again on error.
     */
    internal val _progressIsDisplayedLiveData = MutableLiveData<Boolean>()
    val progressIsDisplayedLiveData: LiveData<Boolean> get() = _progressIsDisplayedLiveData

    /**
     * Keys are stable field identifiers and values pair a localized label with the user's text.
     * Null dates and a null birth location become empty strings, so every cell always has a
     * non-null value. For example, a user with no metaData gets "" for both born_in and
     * date_of_death.
     */
    fun postProfileData(user: UserProfileDataModel) {
        val profileFieldsMap = mapOf(
            "first_name" to ProfileCellModel(
                stringResourcesProvider.provideString(R.string.profile_first_name),
                user.firstName
            ),
            "last_name" to ProfileCellModel(
                stringResourcesProvider.provideString(R.string.profile_last_name),
                user.lastName
            ),
            "email_address" to ProfileCellModel(
                stringResourcesProvider.provideString(R.string.profile_email_address),
                user.email
            ),
            "living_in" to ProfileCellModel(
                stringResourcesProvider.provideString(R.string.profile_living_in),
                user.address1
            ),
            "lived_in" to ProfileCellModel(
                stringResourcesProvider.provideString(R.string.profile_lived_in),
                user.address1
            ),
            "date_of_birth" to ProfileCellModel(
                stringResourcesProvider.provideString(R.string.profile_date_of_birth),
                user.dateOfBirth?.todd_MMM__yyyyFormat() ?: ""
            ),
            "born_in" to ProfileCellModel(
                stringResourcesProvider.provideString(R.string.profile_born_in),
                user.metaData?.birthLocation ?: ""
            ),
            "date_of_death" to ProfileCellModel(
                stringResourcesProvider.provideString(R.string.profile_date_of_death),
                user.metaData?.dateOfDeath?.todd_MMM__yyyyFormat() ?: ""
            )
        )

        _eventModelLiveData.postValue(
            Event(
                EventModel.UpdateUserDataEvent(
                    EditProfileUiModel(
                        user,
                        profileFieldsMap
                    )
                )
            )
        )
    }

    /**
     * Receives any Throwable from the compression block. It asks the error mapper for a domain
     * error, falling back to its default, posts that as an ErrorEvent and clears progress, since
     * an exception skips the normal false post.
     */
    private val onErrorBlock: (Throwable) -> Unit = {
        errorMapper.mapWithDefaultError { errorDomainModel ->
            _eventModelLiveData.postValue(
                Event(
                    EventModel.ErrorEvent(
                        errorDomainModel
                    )
                )
            )
            _progressIsDisplayedLiveData.postValue(false)
        }
    }

    /**
     * Marks the Uri as media taken now before handing it to the compression use case.
     */
    fun compressImageAndPush(uri: Uri?) {
        // A null Uri, such as a cancelled picker, returns silently with no toast, event or
        // progress change.
        if (uri == null) return

        // mainBlock runs with the io dispatcher; anything it throws is handled by onErrorBlock.
        invokeHandlingError(dispatcher = dispatchersProvider.io, mainBlock = {
            val urlIsMediaTakenNow = UriIsMediaTakenNowModel(
                uri,
                true
            )

            when (urlIsMediaTakenNow.uri.path) {
                // A Uri without a path cannot be compressed. The user gets the single-item media
                // error toast, with count 1 choosing the plural form and filling the placeholder,
                // and progress is never shown.
                null -> app.showToastBackgroundThread(
                    stringPluralsResourcesProvider.providePluralString(
                        R.plurals.error_problem_media_items,
                        1,
                        1
                    )
                )
                else -> {
                    _progressIsDisplayedLiveData.postValue(true)
                    // Only the first emission is used. If the flow ends without emitting,
                    // firstOrNull yields null, which is handled as a failure below.
                    val resource = compressImageUsecase(urlIsMediaTakenNow).firstOrNull()
                    // Progress is hidden before the result is handled, so the toast or upload
                    // event arrives after the indicator is turned off.
                    _progressIsDisplayedLiveData.postValue(false)
                    when (resource) {
                        is CompressionResponse.Failure, null -> app.showToastBackgroundThread(
                            stringPluralsResourcesProvider.providePluralString(
                                R.plurals.error_problem_media_items,
                                1,
                                1
                            )
                        )
                        is CompressionResponse.Success -> (resource.resource as? Resource.Success<MediaTemporaryMobileModel>)?.let {
                            // A Success response whose inner resource is not Resource.Success
                            // falls through to the same error toast. Only a real file path starts
                            // the upload event.
                            _eventModelLiveData.postValue(
                                Event(
                                    EventModel.ProfileImageUploadEvent(
                                        filePath = it.data.filePath
                                    )
                                )
                            )
                        } ?: app.showToastBackgroundThread(
                            stringPluralsResourcesProvider.providePluralString(
                                R.plurals.error_problem_media_items,
                                1,
                                1
                            )
                        )
                    }
                }
            }
        }, onErrorBlock = onErrorBlock)
    }

    /**
     * Each subclass is one kind of message the fragment reacts to when reading eventModelLiveData.
     */
    sealed class EventModel {
        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
        class LaunchBottomSheetEvent(val id: String?) : EventModel()
        class ProfileImageUploadEvent(val filePath: String) : EventModel()
        class UpdateUserDataEvent(val model: EditProfileUiModel) : EventModel()
    }

    /**
     * One row of the edit-profile list, holding a localized label and its display value.
     */
    data class ProfileCellModel(val label: String, val value: String)
}
