/*
 * Holds the editable state of a scheduled post, mirrors every change into the SavedStateHandle
 * under the "bundle" key, and sends the final state to the server. Edits never mutate the
 * DataContainer: each update builds a new copy, assigns it, and then saves it. The constructor
 * data is the default, but init replaces it with any saved copy, so edits survive recreation.
 * editFuturePost runs the use case on the io dispatcher and reports progress and outcome through
 * LiveData.
 */
package family.kin.kin_app.ui.post

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.extensions.toParcelableModel
import family.kin.kin_app.usecase.post.EditFuturePostInServerUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import family.kin.kin_app.util.family.FamilyManager
import family.kin.kin_app.util.logInfo
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

class EditFuturePostFunctionalityFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,

    private val app: Application,
    private val dispatchersProvider: DispatchersProvider,
    private val familyManager: FamilyManager,
    private val editFuturePostInServerUsecase: EditFuturePostInServerUsecase,
    private val errorMapper: ErrorMapper,

    dataFromBundle: DataContainer
) : ViewModel() {

    /**
     * Read-only outside; every write here is followed by a save to the SavedStateHandle, so the
     * saved state matches it.
     */
    var dataContainer: DataContainer = dataFromBundle
        private set
    /**
     * Taken from the constructor data, not from any recovered copy, so after recreation with saved
     * edits initialStateIsUntouched still compares against the constructor data.
     */
    private val originalDataContainer: DataContainer = dataFromBundle.copy()

    init {
        // Runs after dataContainer and originalDataContainer are set, because property
        // initializers and init blocks run in declaration order.
        recoverFromBundle()
    }

    private val _eventModel = MutableLiveData<Event<EventModel>>()
    val eventModel: LiveData<Event<EventModel>> get() = _eventModel

    private val _isProgressLoadingLiveData = MutableLiveData<Boolean>()
    val isProgressLoadingLiveData: LiveData<Boolean> get() = _isProgressLoadingLiveData

    //region update data

    fun updateContentBody(newContentBody: String) {
        // Trimmed before storing. Like the other updates, this one writes to the bundle.
        dataContainer = dataContainer.copy(contentBody = newContentBody.trim())
        saveDataInBundle()
    }

    /**
     * Runs the copy first and then saves, so the saved state already holds the new members.
     */
    fun updateFamilyMembers(newFamilyMembers: List<FamilyMemberDomainModel>) =
        savingDataInBundle {
            dataContainer = dataContainer.copy(selectedFamilyMembers = newFamilyMembers)
        }

    fun deleteFamilyMember(familyMemberId: String) = savingDataInBundle {
        // Filters a mutable copy, so the list shared with originalDataContainer is left as it was;
        // every member whose id matches is removed, and an unknown id leaves the list unchanged.
        val newFamilyMembers = dataContainer.selectedFamilyMembers.toMutableList().apply {
            removeIf {
                it.id == familyMemberId
            }
        }
        dataContainer = dataContainer.copy(selectedFamilyMembers = newFamilyMembers)
    }

    fun updateMediaItems(mediaItemsModel: MediaItemsModel) = savingDataInBundle {
        dataContainer = dataContainer.copy(mediaItemsModel = mediaItemsModel)
    }

    fun updatePostDateTime(localDateTime: LocalDateTime) = savingDataInBundle {
        dataContainer = dataContainer.copy(scheduledLocalDateTime = localDateTime.toParcelableModel())
    }

    // endregion

    fun initialStateIsUntouched() = originalDataContainer == dataContainer

    /**
     * The block must assign dataContainer itself; only the value assigned when the block returns
     * is saved.
     */
    private fun savingDataInBundle(block: () -> Unit) {
        block.invoke()
        saveDataInBundle()
    }

    //region publish future post to the server

    fun editFuturePost() {
        invokeHandlingError(dispatchersProvider.io) {

            // postValue is used because this block runs on the io dispatcher, not the main thread.
            _isProgressLoadingLiveData.postValue(true)
            when (
                val response = editFuturePostInServerUsecase.invoke(
                    postId = dataContainer.postId,
                    contentBody = dataContainer.contentBody,
                    selectedFamilyMembers = dataContainer.selectedFamilyMembers,
                    _mediaItemsModel = dataContainer.mediaItemsModel,
                    scheduledDateTime = dataContainer.scheduledLocalDateTime
                )
            ) {
                is EditFuturePostInServerUsecase.Response.Success -> {
                    // The toast shows only when the flag is exactly false; the post is still
                    // reported as finished.
                    if (response.allBucketsEditDateSucceeded == false) {
                        app.showToastBackgroundThread(
                            app.getString(R.string.error_some_media_dates_could_not_be_updated)
                        )
                    }
                    _isProgressLoadingLiveData.postValue(false)
                    _eventModel.postValue(Event(EventModel.OnProcessFinished))
                }
                is EditFuturePostInServerUsecase.Response.Failure -> {
                    // The loading flag is turned off inside the mapper's callback, right after the
                    // error event is posted.
                    errorMapper.map(response.resourceFailure) { errorDomainModel ->
                        _eventModel.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                        _isProgressLoadingLiveData.postValue(false)
                    }
                }
            }
        }
    }

    //endregion

    fun getFamilyTextToDisplay() = familyManager.currentFamilyRunBlocking(app)?.name ?: ""

    //region bundle

    private fun recoverFromBundle() {
        // When nothing was saved, as on a first launch, the constructor data is kept.
        savedStateHandle.get<DataContainer>("bundle")?.let {
            dataContainer = it
        }
    }

    private fun saveDataInBundle() {
        logInfo("savedStateHandle // data saved in bundle: $dataContainer")
        // The key must match the one read in recoverFromBundle.
        savedStateHandle.set("bundle", dataContainer)
    }

    //endregion

    sealed class EventModel {
        /**
         * Each error gets a new instance wrapped in Event, so repeated failures are each
         * delivered.
         */
        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
        object OnProcessFinished : EventModel()
    }

    /**
     * Parcelize lets the container be stored in the SavedStateHandle, and data-class equality
     * compares all five fields for initialStateIsUntouched.
     */
    @Parcelize
    data class DataContainer(
        val postId: String,
        val contentBody: String,
        val selectedFamilyMembers: List<FamilyMemberDomainModel>,
        val mediaItemsModel: MediaItemsModel,
        val scheduledLocalDateTime: ParcelableLocalDateTime
    ) : Parcelable
}
