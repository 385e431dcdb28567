/*
 * Holds the state of a message draft, its text and attached media, and runs the pipeline that
 * attaches new media. Each add runs a before-check against the items already attached, compresses
 * the accepted uris, runs an after-check on the results, and then appends the successful items to
 * the container on the main dispatcher. While compression runs, a progress flag is exposed to the
 * UI. cancelCompression cancels the job from the latest add and clears that flag.
 */
package family.kin.kin_app.ui.common.messageinput

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.compression.CheckCompressionUsecase
import family.kin.kin_app.usecase.compression.CheckCompressionUsecase.CheckAfterCompressionUsecase.Response as AfterCheckResponse
import family.kin.kin_app.usecase.compression.CheckCompressionUsecase.CheckBeforeCompressionUsecase.Response as BeforeCheckResponse
import family.kin.kin_app.usecase.compression.CompressionUsecase
import family.kin.kin_app.util.DispatchersProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

@Deprecated(message = "To be removed soon")
class MessageInputFragmentViewModel(
    private val checkCompressionUsecase: CheckCompressionUsecase,
    private val compressionUsecase: CompressionUsecase,
    private val dispatchersProvider: DispatchersProvider
) : ViewModel() {

    /**
     * Refers only to the job started by the most recent addMediaItems call, since each call
     * overwrites it.
     */
    private var compressionJob: Job? = null
    /**
     * Starts with an empty message and no media, so the value is non-null from construction, which
     * the non-null read in addMediaItems relies on.
     */
    private val _dataContainer = MutableLiveData(NewMessageDataContainer.new())
    val dataContainer: LiveData<NewMessageDataContainer>
        get() = _dataContainer
    private val _compressionProgressIsDisplayedLiveData = MutableLiveData(false)
    val compressionProgressIsDisplayedLiveData: LiveData<Boolean>
        get() = _compressionProgressIsDisplayedLiveData

    /**
     * A null uri is ignored. Any other uri is added as a single item marked as taken now.
     */
    fun addMediaItem(uri: Uri?) {
        if (uri == null) return
        addMediaItems(listOf(UriIsMediaTakenNowModel(uri, true)))
    }

    /**
     * Gallery picks are marked as not taken now. An empty list reaches addMediaItems and is
     * dropped there.
     */
    fun addGalleryMediaItems(uris: List<Uri>) {
        addMediaItems(
            uris.map {
                UriIsMediaTakenNowModel(
                    uri = it,
                    takenNow = false
                )
            }
        )
    }

    /**
     * Returns at once on an empty list, so no job starts and compressionJob keeps its previous
     * value.
     */
    private fun addMediaItems(uriIsMediaTakenNowLists: List<UriIsMediaTakenNowModel>) {
        if (uriIsMediaTakenNowLists.isEmpty()) return
        compressionJob = invokeHandlingError(dispatchersProvider.io, {
            // The before-check sees both the new uris and the items already attached, and decides
            // which uris go on to compression.
            val checkBeforeResponse = checkCompressionUsecase.beforeCheck(
                uriIsMediaTakenNowLists,
                dataContainer.value!!.mediaItemsModel.mediaItems
            )

            // On Success the pipeline continues with the returned uris. On InterruptError, or on
            // any other response, it stops and nothing is attached.
            val urisToCompress = when (checkBeforeResponse) {
                is BeforeCheckResponse.Success -> {
                    checkBeforeResponse.responseModel.message?.let { showToast(it) }
                    checkBeforeResponse.responseModel.uris
                }
                is BeforeCheckResponse.InterruptError -> {
                    showToast(checkBeforeResponse.message)
                    return@invokeHandlingError
                }
                else -> return@invokeHandlingError
            }

            // run compression
            _compressionProgressIsDisplayedLiveData.postValue(true)
            val compressionResults = compressionUsecase.invoke(urisToCompress)
            // The flag is set with postValue because this block runs on the io dispatcher.
            _compressionProgressIsDisplayedLiveData.postValue(false)

            // check after compression
            val successfullyCompressedMedia = compressionResults.filterIsInstance<Resource.Success<MediaItemModel>>()
            val failures = compressionResults.filterIsInstance<Resource.Failure>()
            // The after-check receives the successes and the failures separately and decides
            // whether the successes may be attached.
            val afterCheckResponse = checkCompressionUsecase.afterCheck(
                successfullyCompressedMedia,
                failures
            )
            // Only the successfully compressed items are carried forward, so failed items are
            // never appended.
            val checkedMediaSuccessfullyCompressed = when (afterCheckResponse) {
                is AfterCheckResponse.Success -> {
                    afterCheckResponse.appendedMessage?.let { showToast(it) }
                    successfullyCompressedMedia
                }
                is AfterCheckResponse.InterruptError -> {
                    showToast(afterCheckResponse.message)
                    return@invokeHandlingError
                }
                else -> return@invokeHandlingError
            }

            // The container is read again here rather than reused from before compression, so a
            // message edited meanwhile is kept. New media is appended after the items already
            // attached.
            // NonCancellable, because dismissing the progress dialog cancels this job, and that
            // dismissal is queued on the main thread before this block.
            withContext(dispatchersProvider.main + NonCancellable) {
                val attachedMediaItems = dataContainer.value?.mediaItemsModel?.mediaItems ?: listOf()
                // For example, two attached items plus one new success give a three-item list with
                // the new item last.
                val newMediaItems = attachedMediaItems + checkedMediaSuccessfullyCompressed.map { it.data }
                // copy keeps the current message text and replaces only the media.
                val newDataContainer = dataContainer.value?.copy(
                    mediaItemsModel = MediaItemsModel(mediaItems = newMediaItems)
                )
                // Set directly rather than posted, because this block runs on the main dispatcher.
                _dataContainer.value = newDataContainer
            }
        })
    }

    private fun showToast(message: String) {
        TODO("Not yet implemented")
    }

    fun cancelCompression() {
        compressionJob?.cancel()
        // The flag is cleared even when no job exists or the job has already finished.
        _compressionProgressIsDisplayedLiveData.postValue(false)
    }

    @Parcelize
    data class NewMessageDataContainer(
        val message: String,
        val mediaItemsModel: MediaItemsModel
    ) : Parcelable {
        /**
         * A whitespace-only message with no media counts as empty.
         */
        fun isEmpty() = message.isBlank() && mediaItemsModel.isEmpty()
        fun containsMedia() = !mediaItemsModel.isEmpty()

        companion object {
            fun new() = NewMessageDataContainer(message = "", mediaItemsModel = MediaItemsModel.empty())
        }
    }
}
