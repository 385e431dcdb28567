/*
 * Holds the editable state of a group chat settings screen: a chat name, the selected family
 * members and the media items, starting from the DataContainer passed in. Every edit swaps in a
 * copied DataContainer under a lock on the view model, posts it to contentLiveData and then
 * recomputes whether the top-right action is enabled by comparing against the starting data.
 * Camera or gallery media runs through a background job: a pre-check, compression while a progress
 * flag is shown, a post-check, and then the media list is replaced. The working copy stays null
 * until contentLiveData is first read, so edits made before that read change nothing.
 */
package family.kin.kin_app.ui.common.updatechat

import android.app.Application
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.compression.CheckCompressionUsecase
import family.kin.kin_app.usecase.compression.CompressionUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.UiBarsModelFactory
import family.kin.kin_app.util.toolbar.CoreBarsModel
import kotlinx.coroutines.Job

class GroupSettingsFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val app: Application,
    private val dispatchersProvider: DispatchersProvider,
    private val checkCompressionUsecase: CheckCompressionUsecase,
    private val compressionUsecase: CompressionUsecase,
    private val uiBarsModelFactory: UiBarsModelFactory,
    private val uiBarsModelKey: String,
    private val originalDataContainer: DataContainer,
    val groupSettingsType: GroupSettingsFragment.GroupSettingsType
) : ViewModel() {

    /**
     * Working copy of the screen data; every update goes through ?.copy, so updates do nothing
     * while this is still null.
     */
    var dataContainer: DataContainer? = null
        private set

    /**
     * Latest media job, kept so that a new media request or cancelCompression can stop it.
     */
    private var compressionJob: Job? = null
    private val _topRightActionButtonEnabled = MutableLiveData<Boolean>()
    private val _contentLiveData = MutableLiveData<DataContainer>()
    private val _compressionProgressIsDisplayedLiveData = MutableLiveData<Boolean>()

    /**
     * The first read computes the value with a direct assignment, so it has to happen on the main
     * thread; later updates are posted from any thread.
     */
    val topRightActionButtonEnabled: LiveData<Boolean>
        get() {
            if (_topRightActionButtonEnabled.value == null) _topRightActionButtonEnabled.value =
                isTopRightActionEnabled()
            return _topRightActionButtonEnabled
        }

    /**
     * The first read loads the starting data into the working copy and posts it.
     */
    val contentLiveData: LiveData<DataContainer>
        get() {
            if (_contentLiveData.value == null) getContent()
            return _contentLiveData
        }

    val compressionProgressIsDisplayedLiveData: LiveData<Boolean>
        get() = _compressionProgressIsDisplayedLiveData

    /**
     * Resets the working copy to the starting data, dropping any edits made so far.
     */
    private fun getContent() {
        dataContainer = originalDataContainer
        dataContainer?.let { _contentLiveData.postValue(it) }
    }

    /**
     * The lock makes the copy and the post one step relative to the background media replacement;
     * the button update runs after the lock is released.
     */
    fun updateChatName(newName: String){
        synchronized(this) {
            dataContainer = dataContainer?.copy(chatName = newName)
            dataContainer?.let { _contentLiveData.postValue(it) }
        }
        updateTopRightActionButtonAvailability()
    }

    fun updateFamilyMembers(newlySelectedFamilyMembers: List<FamilyMemberDomainModel>){
        synchronized(this) {
            dataContainer = dataContainer?.copy(selectedFamilyMembers = newlySelectedFamilyMembers)
            _contentLiveData.postValue(dataContainer)
        }
        updateTopRightActionButtonAvailability()
    }

    /**
     * A null uri is ignored, and a single uri is marked as media taken now.
     */
    fun addMediaItem(uri: Uri?) {
        uri ?: return

        addMediaItems(listOf(UriIsMediaTakenNowModel(uri, true)))
    }

    /**
     * Gallery picks are marked as not taken now, so the check and compression use cases can handle
     * them differently from camera captures.
     */
    fun addGalleryMediaItems(uris: List<Uri>) {
        val deviceGalleryUriIsMediaTakenNowModels: List<UriIsMediaTakenNowModel> =
            uris.map { uri ->
                UriIsMediaTakenNowModel(uri, false)
            }
        addMediaItems(deviceGalleryUriIsMediaTakenNowModels)
    }

    // Checks and compresses the given media in the background, then replaces the media items of the container.
    private fun addMediaItems(list: List<UriIsMediaTakenNowModel>) {
        // An empty list returns before the cancel below, so a compression already running keeps
        // going.
        if (list.isEmpty()) return

        // A second call cancels the earlier job before replacing this reference, so
        // cancelCompression always reaches the running job.
        compressionJob?.cancel()
        compressionJob = invokeHandlingError(
            dispatchersProvider.io,
            {
                // Media already on the screen is passed to the pre-check so it can judge the new
                // picks together with it.
                val alreadyAddedMediaItems: kotlin.collections.List<MediaItemModel> =
                    dataContainer?.mediaItemsModel?.mediaItems ?: emptyList()

                val checkBeforeCompressionUsecaseResponse: CheckCompressionUsecase.CheckBeforeCompressionUsecase.Response =
                    checkCompressionUsecase.beforeCheck(list, alreadyAddedMediaItems)
                // InterruptError shows its message and ends the job without touching the state;
                // Success may carry a message and the uris to compress.
                when (checkBeforeCompressionUsecaseResponse) {
                    is CheckCompressionUsecase.CheckBeforeCompressionUsecase.Response.InterruptError -> {
                        app.showToastBackgroundThread(checkBeforeCompressionUsecaseResponse.message)
                        return@invokeHandlingError
                    }
                    is CheckCompressionUsecase.CheckBeforeCompressionUsecase.Response.Success -> {
                        checkBeforeCompressionUsecaseResponse.responseModel.message?.let {
                            app.showToastBackgroundThread(it)
                        }

                        val deviceGalleryUrisMayNeedCompression: List<UriIsMediaTakenNowModel> =
                            checkBeforeCompressionUsecaseResponse.responseModel.uris

                        // The false below is posted in a finally block, so it is also posted when
                        // compression throws or the job is cancelled.
                        _compressionProgressIsDisplayedLiveData.postValue(true)
                        val compressionResponse: List<Resource<*>> = try {
                            compressionUsecase.invoke(deviceGalleryUrisMayNeedCompression)
                        } finally {
                            _compressionProgressIsDisplayedLiveData.postValue(false)
                        }

                        // Compression results are split into failures and successes, and the
                        // post-check decides from both whether the run may be applied.
                        val failedCompressionResources: List<Resource.Failure> =
                            compressionResponse.filterIsInstance<Resource.Failure>()
                        val successfulCompressionResources: List<Resource.Success<MediaItemModel>> =
                            compressionResponse.filterIsInstance<Resource.Success<MediaItemModel>>()

                        val checkAfterCompressionUsecaseResponse: CheckCompressionUsecase.CheckAfterCompressionUsecase.Response =
                            checkCompressionUsecase.afterCheck(
                                successfulCompressionResources,
                                failedCompressionResources
                            )
                        when (checkAfterCompressionUsecaseResponse) {
                            is CheckCompressionUsecase.CheckAfterCompressionUsecase.Response.InterruptError -> {
                                app.showToastBackgroundThread(checkAfterCompressionUsecaseResponse.message)
                                return@invokeHandlingError
                            }
                            is CheckCompressionUsecase.CheckAfterCompressionUsecase.Response.Success -> {
                                checkAfterCompressionUsecaseResponse.appendedMessage?.let {
                                    app.showToastBackgroundThread(it)
                                }

                                // Only successful results become media items, so failed uris are
                                // dropped.
                                val compressedMediaItemModels: List<MediaItemModel> =
                                    successfulCompressionResources.map { it.data }

                                // The qualified lock is the same monitor the edit methods use. The
                                // media list is replaced with this run's items rather than merged
                                // here, so earlier items stay only if the use cases return them.
                                synchronized(this@GroupSettingsFragmentViewModel) {
                                    dataContainer = dataContainer?.copy(
                                        mediaItemsModel = MediaItemsModel(
                                            compressedMediaItemModels
                                        )
                                    )

                                    dataContainer?.let { _contentLiveData.postValue(it) }
                                }

                                updateTopRightActionButtonAvailability()
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Clears every media item; the button update then compares the empty list with the starting
     * media.
     */
    fun deleteMediaItems() {
        synchronized(this) {
            dataContainer = dataContainer?.copy(mediaItemsModel = MediaItemsModel(emptyList()))
            dataContainer?.let { _contentLiveData.postValue(it) }
        }

        updateTopRightActionButtonAvailability()
    }


    /**
     * Sets the progress flag to false at once with a direct assignment, so this must be called on
     * the main thread; the finally block in the job also posts false once it stops.
     */
    fun cancelCompression() {
        compressionJob?.cancel()
        _compressionProgressIsDisplayedLiveData.value = false
    }



    /**
     * The bar model comes from the factory under the key given to the constructor, with the click
     * callback passed through.
     */
    fun getUiBarsModel(onTopRightActionClicked: () -> Unit): CoreBarsModel.UiBarsModel {
        return uiBarsModelFactory.create(uiBarsModelKey, onTopRightActionClicked)
    }

    /**
     * A missing or blank name always disables the action; otherwise it is enabled when any of the
     * three fields differs from the starting data. Example: starting name "A" and current name "A"
     * with one member added gives true; with everything equal it gives false.
     */
    private fun isTopRightActionEnabled(): Boolean {
        if (dataContainer?.chatName.isNullOrBlank()) return false

        if (originalDataContainer.chatName != dataContainer?.chatName) return true
        if (originalDataContainer.mediaItemsModel != dataContainer?.mediaItemsModel) return true
        if (originalDataContainer.selectedFamilyMembers != dataContainer?.selectedFamilyMembers) return true

        return false
    }

    private fun updateTopRightActionButtonAvailability() {
        _topRightActionButtonEnabled.postValue(isTopRightActionEnabled())
    }

    /**
     * Parcelable holder for the screen data; the parcel constructor reads the fields in the same
     * order writeToParcel writes them: name, media model, member count, then each member.
     */
    data class DataContainer(
        val chatName: String,
        val mediaItemsModel: MediaItemsModel,
        val selectedFamilyMembers: List<FamilyMemberDomainModel>
    ) : Parcelable {
        /**
         * The !! throws if the parcel holds a null string where the name is expected.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            MediaItemsModel.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { size ->
                (0 until size).map {
                    // Each member is read back as a Serializable and cast, which matches how
                    // writeToParcel writes the members.
                    parcel.readSerializable() as FamilyMemberDomainModel
                }
            }
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(chatName)
            mediaItemsModel.writeToParcel(parcel, flags)
            parcel.writeInt(selectedFamilyMembers.size)
            selectedFamilyMembers.forEach {
                parcel.writeSerializable(it)
            }
        }

        /**
         * The companion acts as the CREATOR that Android's Parcelable mechanism uses to rebuild
         * instances and arrays.
         */
        companion object CREATOR : Parcelable.Creator<DataContainer> {
            override fun createFromParcel(parcel: Parcel): DataContainer {
                return DataContainer(parcel)
            }

            override fun newArray(size: Int): Array<DataContainer?> {
                return arrayOfNulls(size)
            }
        }
    }

}
