/*
 * Holds the in-progress edit of a standard post as an immutable container and replaces it on each
 * change. Every change is written straight into the saved state, so the edit survives process
 * death and is restored when the ViewModel is built again. A copy of the starting container lets
 * the screen ask whether anything changed. Submitting sends the current container to the edit use
 * case on the IO dispatcher and reports the outcome to the UI as one-shot events.
 */
package family.kin.kin_app.ui.post

import android.app.Application
import android.os.Parcel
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
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.usecase.post.EditPostInServerUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.logInfo

class EditStandardPostFunctionalityFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val app: Application,
    private val dispatchersProvider: DispatchersProvider,
    private val editPostInServerUsecase: EditPostInServerUsecase,
    private val errorMapper: ErrorMapper,
    dataContainer: EditStandardPostFunctionalityFragmentViewModel.DataContainer
) : ViewModel() {

    // Snapshot of the initial state, used to detect whether the user changed anything
    private val originalDataContainer: EditStandardPostFunctionalityFragmentViewModel.DataContainer = dataContainer.copy()

    /**
     * Replaced, never mutated in place: each update builds a new copy, so equality checks against
     * the snapshot stay meaningful.
     */
    var dataContainer: EditStandardPostFunctionalityFragmentViewModel.DataContainer = dataContainer
        private set

    /**
     * Values are wrapped in Event so an observer that resubscribes does not handle the same error
     * or success twice.
     */
    private val _eventModel: MutableLiveData<Event<EventModel>> = MutableLiveData()
    val eventModel: LiveData<Event<EventModel>>
        get() = _eventModel

    init {
        // Runs after the snapshot was taken from the constructor argument, so a restored edit
        // still compares against the original values and counts as changed.
        recoverFromBundle()
    }

    fun updateContentBody(newContentBody: String) {
        savingDataInBundle {
            // Stored trimmed, so "  hello " becomes "hello" and whitespace-only edits compare
            // equal to an already-trimmed original.
            dataContainer = dataContainer.copy(contentBody = newContentBody.trim())
        }
    }

    fun updateFamilyMembers(newFamilyMembers: List<FamilyMemberDomainModel>) {
        savingDataInBundle {
            dataContainer = dataContainer.copy(selectedFamilyMembers = newFamilyMembers)
        }
    }

    fun deleteFamilyMember(familyMemberId: String) {
        savingDataInBundle {
            dataContainer = dataContainer.copy(
                selectedFamilyMembers = dataContainer.selectedFamilyMembers.toMutableList().also {
                    // Removes every member with a matching id; an unknown id leaves the list's
                    // contents as they were, though a new copy is still saved.
                    it.removeIf { outdatedItem -> outdatedItem.id == familyMemberId }
                }
            )
        }
    }

    fun updateMediaItems(mediaItemsModel: MediaItemsModel) {
        savingDataInBundle {
            dataContainer = dataContainer.copy(mediaItemsModel = mediaItemsModel)
        }
    }

    /**
     * Uses data-class equality, so selected members compared in a different order count as a
     * change.
     */
    fun initialStateIsUntouched() = originalDataContainer == dataContainer

    /**
     * Applies the change first and saves afterwards, so the bundle holds the updated container.
     */
    private fun savingDataInBundle(action: () -> Unit) {
        action.invoke()
        saveDataInBundle()
    }

    fun editPost() {
        // Errors thrown by the use case are handled by invokeHandlingError rather than reaching
        // this block's when.
        invokeHandlingError(dispatchersProvider.io, {
            val response = editPostInServerUsecase.invoke(
                postId = dataContainer.postId,
                contentBody = dataContainer.contentBody,
                selectedFamilyMembers = dataContainer.selectedFamilyMembers,
                _mediaItemsModel = dataContainer.mediaItemsModel,
            )
            when (response) {
                is EditPostInServerUsecase.Response.Failure -> {
                    // The mapper delivers the mapped error through a callback, which posts it as
                    // an ErrorEvent.
                    errorMapper.map(response.resourceFailure) { error ->
                        _eventModel.postValue(Event(EventModel.ErrorEvent(error)))
                    }
                }
                is EditPostInServerUsecase.Response.Success -> {
                    // Only an explicit false shows the warning; a partial media-date failure still
                    // counts as a successful edit.
                    if (response.allBucketsEditDateSucceeded == false) {
                        app.showToastBackgroundThread(app.getString(R.string.error_some_media_dates_could_not_be_updated))
                    }
                    // postValue is used because this runs on the IO dispatcher, not the main
                    // thread.
                    _eventModel.postValue(
                        Event(
                            EventModel.OnPushScheduled(
                                response.editedPostMobileModel
                            )
                        )
                    )
                }
            }
        })
    }

    private fun recoverFromBundle() {
        val savedDataContainer =
            savedStateHandle.get<EditStandardPostFunctionalityFragmentViewModel.DataContainer>(
                BUNDLE
            ) ?: return
        dataContainer = savedDataContainer
    }

    private fun saveDataInBundle() {
        logInfo("savedStateHandle // data saved in bundle: $dataContainer")
        savedStateHandle.set(BUNDLE, dataContainer)
    }

    /**
     * Parcelable so it can be stored in SavedStateHandle under BUNDLE.
     */
    data class DataContainer(
        val postId: String,
        val contentBody: String,
        val selectedFamilyMembers: List<FamilyMemberDomainModel>,
        val mediaItemsModel: MediaItemsModel,
    ) : Parcelable {
        /**
         * Fields must be read in exactly the order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            mutableListOf<FamilyMemberDomainModel>().apply {
                // Reads the member count written first, then that many serialized members.
                repeat(parcel.readInt()) {
                    add(parcel.readSerializable() as FamilyMemberDomainModel)
                }
            },
            MediaItemsModel.CREATOR.createFromParcel(parcel),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(postId)
            parcel.writeString(contentBody)
            parcel.writeInt(selectedFamilyMembers.size)
            for (serializable in selectedFamilyMembers) {
                parcel.writeSerializable(serializable)
            }
            // Written last, matching the CREATOR call that reads it at the end of the parcel
            // constructor.
            mediaItemsModel.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DataContainer> {
            override fun createFromParcel(parcel: Parcel): DataContainer {
                return DataContainer(parcel)
            }

            override fun newArray(size: Int): Array<DataContainer?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Success carries the post model returned by the server after the edit.
     */
    sealed class EventModel {
        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
        class OnPushScheduled(val postMobileModel: PostMobileModel) : EventModel()
    }

    companion object {

        /**
         * Single saved-state key under which the whole container is stored and read back.
         */
        const val BUNDLE = "bundle"
    }
}
