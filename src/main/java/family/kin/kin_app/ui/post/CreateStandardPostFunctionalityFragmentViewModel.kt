/*
 * Keeps the draft of a standard post (body text, chosen family members, media) and submits it to
 * the server. Each edit replaces the immutable DataContainer with a copy and then writes it to the
 * SavedStateHandle under "bundle", so the draft can be restored. The init block reloads that entry
 * before any edit is made. createPost sends the current draft through the use case on the IO
 * dispatcher and reports the result as a one-shot Event on eventModel.
 */
package family.kin.kin_app.ui.post

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.logInfo
import kotlinx.parcelize.Parcelize

class CreateStandardPostFunctionalityFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val createPostInServerUseCase: CreatePostInServerUsecase,
    private val errorMapper: ErrorMapper,
    private var dataContainer: DataContainer,
    private val initDTOShare: CreateStandardPostFunctionalityFragment.InitDTOShare?
) : ViewModel() {

    /**
     * Restores the saved draft before any edit is made; when the handle holds nothing, the
     * injected container is kept.
     */
    init {
        recoverFromBundle()
    }

    internal val _eventModel = MutableLiveData<Event<EventModel>>()
    val eventModel: LiveData<Event<EventModel>>
        get() = _eventModel

    fun updateContentBody(newContentBody: String) {
        savingDataInBundle {
            // The body is stored trimmed, so "  hi " becomes "hi".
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
            // Copies the list so the previous container's list is not changed in place; every
            // member with that id is dropped, and an unknown id leaves the list unchanged.
            dataContainer = dataContainer.copy(selectedFamilyMembers = dataContainer.selectedFamilyMembers.toMutableList().apply {
                removeIf { it.id == familyMemberId }
            })
        }
    }

    fun updateMediaItems(mediaItemsModel: MediaItemsModel) {
        savingDataInBundle {
            dataContainer = dataContainer.copy(mediaItemsModel = mediaItemsModel)
        }
    }

    /**
     * True only when the body is blank and no members or media are chosen; for example, a body of
     * "   " with nothing selected counts as untouched.
     */
    fun initialStateIsUntouched(): Boolean {
        return dataContainer.contentBody.isBlank()
                && dataContainer.selectedFamilyMembers.isEmpty()
                && dataContainer.mediaItemsModel.isEmpty()
    }

    /**
     * The action must reassign dataContainer first, because saveDataInBundle writes whatever the
     * field holds afterwards.
     */
    private fun savingDataInBundle(action: () -> Unit) {
        action.invoke()
        saveDataInBundle()
    }

    fun createPost() {
        // postValue is used because this block runs on the IO dispatcher rather than the main
        // thread.
        invokeHandlingError(dispatchersProvider.io, {
            val response = createPostInServerUseCase.invoke(
                dataContainer.contentBody,
                dataContainer.selectedFamilyMembers,
                dataContainer.mediaItemsModel
            )
            when (response) {
                is CreatePostInServerUsecase.Response.Failure -> errorMapper.map(response.resourceFailure) {
                    _eventModel.postValue(Event(EventModel.ErrorResource(it)))
                }
                CreatePostInServerUsecase.Response.Success -> _eventModel.postValue(Event(EventModel.OnPushScheduled))
            }
        })
    }

    private fun recoverFromBundle() {
        // The Elvis return leaves the field unchanged when no draft was saved.
        dataContainer = savedStateHandle.get<DataContainer?>("bundle") ?: return
    }

    private fun saveDataInBundle() {
        logInfo("savedStateHandle // data saved in bundle: $dataContainer")
        savedStateHandle.set("bundle", dataContainer)
    }

    @Parcelize
    data class DataContainer(
        val contentBody: String,
        val selectedFamilyMembers: List<FamilyMemberDomainModel>,
        val mediaItemsModel: MediaItemsModel
    ) : Parcelable

    sealed class EventModel {
        class ErrorResource(val errorDomainModel: ErrorDomainModel) : EventModel()
        object OnPushScheduled : EventModel()
    }

    /**
     * Returns null when no initDTOShare was supplied.
     */
    fun getInitDTOShareMediaItemsModel(): MediaItemsModel? = initDTOShare?.mediaItemsModel
}
