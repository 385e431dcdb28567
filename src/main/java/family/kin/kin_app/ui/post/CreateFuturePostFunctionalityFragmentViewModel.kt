/*
 * Keeps the draft of a scheduled post (text, chosen family members, media and send date-time) in
 * one immutable DataContainer. Each update method replaces that container through copy and then
 * stores it in the SavedStateHandle under a single key, and init reads it back, so a recreated
 * view model resumes the same draft. createFuturePost sends the current draft through the use case
 * with the io dispatcher. Its progress reaches the screen through the loading-animation LiveData,
 * and failures arrive as error events.
 */
package family.kin.kin_app.ui.post

import kotlinx.parcelize.parcelableCreator
import kotlinx.coroutines.withContext
import android.app.Application
import android.os.Parcel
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
import family.kin.kin_app.extensions.toParcelableModel
import family.kin.kin_app.ui.common.futuresendanimation.AnimationStateModel
import family.kin.kin_app.usecase.post.CreateFuturePostInServerUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import family.kin.kin_app.util.family.FamilyManager
import family.kin.kin_app.util.logInfo
import java.time.LocalDateTime

class CreateFuturePostFunctionalityFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val app: Application,
    private val dispatchersProvider: DispatchersProvider,
    private val familyManager: FamilyManager,
    private val createFuturePostInServerUsecase: CreateFuturePostInServerUsecase,
    private val errorMapper: ErrorMapper,
    dataContainer: DataContainer
): ViewModel() {

    /**
     * Starts as the constructor value, but init may replace it with the saved copy. Public writes
     * go only through savingDataInBundle, which keeps the saved state in step with this field.
     */
    var dataContainer = dataContainer
        private set

    private val _eventModel = MutableLiveData<Event<EventModel>>()

    private val _isLoadingAnimationLiveData = MutableLiveData<AnimationStateModel>()
    val isLoadingAnimationLiveData: LiveData<AnimationStateModel>
        get() = _isLoadingAnimationLiveData

    val eventModel: LiveData<Event<EventModel>>
        get() = _eventModel

    /**
     * Must stay below the dataContainer declaration: initializers run in order, so an earlier init
     * would have its recovered value overwritten by the constructor value.
     */
    init {
        recoverFromBundle()
    }

    data class DataContainer(
        val contentBody: String,
        val selectedFamilyMembers: List<FamilyMemberDomainModel>,
        val mediaItemsModel: MediaItemsModel,
        val scheduledLocalDateTime: ParcelableLocalDateTime,
    ): Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them: string, member count, that
         * many serialized members, media, then date-time. A null body string throws here.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            arrayListOf<FamilyMemberDomainModel>().apply {
                // The count prefix says how many members follow; a count of 0 gives an empty list.
                repeat(parcel.readInt()) {
                    add(parcel.readSerializable() as FamilyMemberDomainModel)
                }
            },
            MediaItemsModel.CREATOR.createFromParcel(parcel),
            parcelableCreator<ParcelableLocalDateTime>().createFromParcel(parcel),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(contentBody)
            // The size is written first so the reading constructor knows how many serialized
            // members to read back.
            parcel.writeInt(selectedFamilyMembers.size)
            selectedFamilyMembers.forEach { familyMemberDomainModel ->
                parcel.writeSerializable(familyMemberDomainModel)
            }
            mediaItemsModel.writeToParcel(parcel, flags)
            scheduledLocalDateTime.writeToParcel(parcel, flags)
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
     * Whitespace is trimmed before storing, so "  hi " is kept as "hi" and blank input becomes an
     * empty string.
     */
    fun updateContentBody(newContentBody: String) = savingDataInBundle {
        dataContainer = dataContainer.copy(
            contentBody = newContentBody.trim(),
        )
    }

    fun updateFamilyMembers(newFamilyMembers: List<FamilyMemberDomainModel>) = savingDataInBundle {
        dataContainer = dataContainer.copy(
            selectedFamilyMembers = newFamilyMembers,
        )
    }

    /**
     * Removes every member with this id. When none match, the list is unchanged, but the state is
     * still saved.
     */
    fun deleteFamilyMember(familyMemberId: String) = savingDataInBundle {
        val selectedFamilyMembers = dataContainer.selectedFamilyMembers.toMutableList().apply {
            removeIf { familyMemberDomainModel ->
                familyMemberDomainModel.id == familyMemberId
            }
        }
        dataContainer = dataContainer.copy(
            selectedFamilyMembers = selectedFamilyMembers,
        )
    }

    fun updateMediaItems(mediaItemsModel: MediaItemsModel) = savingDataInBundle {
        dataContainer = dataContainer.copy(
            mediaItemsModel = mediaItemsModel,
        )
    }

    fun updatePostDateTime(localDateTime: LocalDateTime) = savingDataInBundle {
        dataContainer = dataContainer.copy(
            scheduledLocalDateTime = localDateTime.toParcelableModel(),
        )
    }

    /**
     * The scheduled date-time is not checked, so a draft where only the date was changed still
     * counts as untouched.
     */
    fun initialStateIsUntouched() = with(dataContainer) {
        contentBody.isBlank()
                && selectedFamilyMembers.isEmpty()
                && mediaItemsModel.isEmpty()
    }

    fun getFamilyTextToDisplay(): String {
        // When there is no current family, or it has no name, this gives an empty string.
        return familyManager.currentFamilyRunBlocking(app)?.name.orEmpty()
    }

    // Runs the update and then persists the resulting state in the saved state handle
    private fun savingDataInBundle(action: () -> Unit) {
        action()
        saveDataInBundle()
    }

    fun createFuturePost() {
        invokeHandlingError(dispatchersProvider.io, {
            // Set on the main thread before the request: a posted value is dropped when the end
            // state is posted before the main thread has delivered it.
            withContext(dispatchersProvider.main) { _isLoadingAnimationLiveData.value = AnimationStateModel.StartAnimation }
            // Reads dataContainer at the moment the request is built, so later edits do not change
            // a request already in flight.
            val response = createFuturePostInServerUsecase(
                contentBody = dataContainer.contentBody,
                selectedFamilyMembers = dataContainer.selectedFamilyMembers,
                _mediaItemsModel = dataContainer.mediaItemsModel,
                postDateTime = dataContainer.scheduledLocalDateTime,
            )
            // On failure, the mapped error is posted as a one-off event and the animation is
            // hidden. On success, only the end-animation state is posted, with no event.
            when (response) {
                is CreateFuturePostInServerUsecase.Response.Failure -> {
                    errorMapper.map(response.resourceFailure) { errorDomainModel ->
                        _eventModel.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                        _isLoadingAnimationLiveData.postValue(AnimationStateModel.HideAnimation)
                    }
                }
                CreateFuturePostInServerUsecase.Response.Success -> {
                    _isLoadingAnimationLiveData.postValue(AnimationStateModel.EndAnimationAsSoonAsPossible)
                }
            }
        })
    }

    private fun recoverFromBundle() {
        // When nothing was saved, the elvis return keeps the constructor value unchanged.
        dataContainer = savedStateHandle.get<DataContainer>(BUNDLE_KEY) ?: return
    }

    private fun saveDataInBundle() {
        // Logs the whole draft through the data class toString, including the post text.
        logInfo("savedStateHandle // data saved in bundle: $dataContainer")
        // The container is stored as a Parcelable, so its parcel format must stay readable by the
        // reading constructor.
        savedStateHandle[BUNDLE_KEY] = dataContainer
    }

    sealed class EventModel {

        /**
         * Carries the mapped error to observers through the Event wrapper of eventModel.
         */
        class ErrorEvent(
            val errorDomainModel: ErrorDomainModel,
        ): EventModel()

    }

    private companion object {
        /**
         * The one key under which the whole draft is saved and recovered.
         */
        const val BUNDLE_KEY = "bundle"
    }

}
