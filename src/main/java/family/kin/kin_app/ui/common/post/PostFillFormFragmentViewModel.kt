/*
 * Holds the state of a post-editing form: text body, selected family members, a scheduled date and
 * attached media, each exposed as LiveData for the fragment. The constructor seeds these from
 * initDTO and computes whether the top-right action is enabled, which is true once there is
 * non-blank text or at least one media item. Added media go through a pre-check, compression and a
 * post-check on the io dispatcher, and only successful results are appended to the list on the
 * main dispatcher. Progress and one-shot events go out through separate LiveData so the fragment
 * can show dialogs and react to new media.
 */
package family.kin.kin_app.ui.common.post

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import family.kin.kin_app.R
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.extensions.toDD_MMMM_YYYYFormat
import family.kin.kin_app.extensions.toHH_mmFormat
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.compression.CheckCompressionUsecase
import family.kin.kin_app.usecase.compression.CompressionUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.UiBarsModelFactory
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PostFillFormFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val app: Application,
    private val dispatchersProvider: DispatchersProvider,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val checkCompressionUsecase: CheckCompressionUsecase,
    private val compressionUsecase: CompressionUsecase,
    private val uiBarsModelFactory: UiBarsModelFactory,
    private val initDTO: PostFillFormFragment.InitDTO
) : ViewModel() {

    /**
     * Lazily filled: the first read of the public getter computes the enabled state if nothing has
     * been set yet.
     */
    private val _topRightActionButtonEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val topRightActionButtonEnabled: LiveData<Boolean>
        get() {
            if(_topRightActionButtonEnabled.value == null) _topRightActionButtonEnabled.value = isTopRightActionEnabled()
            return _topRightActionButtonEnabled
        }

    private val _userDataModelLiveData: MutableLiveData<UserDataModel> = MutableLiveData()
    val userDataModelLiveData: LiveData<UserDataModel>
        get() {
            // While no user data has been posted, each read of this getter calls getData again.
            if(_userDataModelLiveData.value == null) getData()
            return _userDataModelLiveData
        }

    /**
     * Holds the most recent compression job so cancelCompression can cancel it; each addMediaItems
     * call replaces the reference.
     */
    private var compressionJob: Job? = null

    /**
     * Plain copy of the body text, kept next to contentBodyLiveData because
     * isTopRightActionEnabled reads this field, not the LiveData.
     */
    private var contentBody = ""
    val contentBodyLiveData: MutableLiveData<String> = MutableLiveData()
    val selectedFamilyMembersLiveData: MutableLiveData<List<FamilyMemberDomainModel>> = MutableLiveData()
    val postingOnDateLiveData: MutableLiveData<LocalDateTime> = MutableLiveData()
    val mediaItemsModelLiveData: MutableLiveData<MediaItemsModel> = MutableLiveData()

    private val _progressUiModel: MutableLiveData<ProgressUiModel> = MutableLiveData()
    val progressUiModel: LiveData<ProgressUiModel> get() = _progressUiModel

    private val _eventModel: MutableLiveData<Event<EventModel>> = MutableLiveData()
    val eventModel: LiveData<Event<EventModel>> get() = _eventModel

    /**
     * Runs on the io dispatcher, so the result is delivered with postValue rather than by setting
     * value directly.
     */
    private fun getData() = invokeHandlingError(dispatchersProvider.io) {
        val response = viewModelScope.async { getCurrentUserUsecase.invoke() }.await()

        _userDataModelLiveData.postValue(UserDataModel(response.getName(), response.getProfileImagePath()))
    }

    fun getUiBarsModel(action: () -> Unit) = uiBarsModelFactory.create(initDTO.uiBarsModelKey) { action() }

    /**
     * Example: with no argument and no media, a body of "  " gives false and "hi" gives true;
     * passing a model skips the LiveData lookup entirely.
     */
    private fun isTopRightActionEnabled(mediaItems: MediaItemsModel? = null): Boolean {
        // Prefer the passed list when one is given.
        val mediaItems = mediaItems?.mediaItems ?: mediaItemsModelLiveData.value?.mediaItems ?: listOf()
        return mediaItems.isNotEmpty() || contentBody.isNotBlank()
    }

    fun updateTopRightActionButtonState() {
        _topRightActionButtonEnabled.value = isTopRightActionEnabled()
    }

    /**
     * The field is assigned before the button state is recomputed so the check sees the new text.
     */
    fun updateContentBody(newContentBody: String) {
        contentBody = newContentBody
        contentBodyLiveData.value = newContentBody
        updateTopRightActionButtonState()
    }

    /**
     * Removes every selected member whose id matches; an unknown id leaves the list unchanged but
     * still posts it.
     */
    fun removeFamilyMember(familyMemberId: String) {
        val list = selectedFamilyMembersLiveData.value?.toMutableList() ?: mutableListOf()
        list.removeIf { it.id == familyMemberId }
        selectedFamilyMembersLiveData.postValue(list)
    }

    fun updateFamilyMembers(list: List<FamilyMemberDomainModel>) {
        selectedFamilyMembersLiveData.postValue(list)
    }

    fun updatePostDate(newLocalDateTime: LocalDateTime) {
        postingOnDateLiveData.postValue(newLocalDateTime)
    }

    /**
     * Empties the whole media list, not a single item. The value is set synchronously so the
     * button recomputation right after sees the empty list.
     */
    fun deleteMediaItem() {
        val currentMediaItems = mediaItemsModelLiveData.value?.mediaItems?.toMutableList() ?: mutableListOf()
        if(currentMediaItems.isNotEmpty()) currentMediaItems.clear()

        mediaItemsModelLiveData.value = MediaItemsModel(currentMediaItems)
        updateTopRightActionButtonState()
        _eventModel.postValue(Event(EventModel.OnNewMediaItems(MediaItemsModel(currentMediaItems))))
    }

    /**
     * Returns an empty string when no date is set; a missing time part is formatted as an empty
     * string inside the resource text.
     */
    fun getPostingOnDate(): String {
        val postingOnDate = postingOnDateLiveData.value ?: return ""
        val date = postingOnDate.toDD_MMMM_YYYYFormat()
        val time = postingOnDate.toHH_mmFormat() ?: ""

        return app.getString(R.string.future_date_at, date, time)
    }

    init {
        initViewModel()
    }

    /**
     * Inside run, bare names refer to initDTO's properties, so the ViewModel's own contentBody
     * needs the qualified this@ receiver. Only non-null fields overwrite the LiveData.
     */
    private fun initViewModel() {
        initDTO.run {
            if(contentBody != null) {
                this@PostFillFormFragmentViewModel.contentBody = contentBody
                contentBodyLiveData.value = contentBody
            }
            if(selectedFamilyMembers != null) selectedFamilyMembersLiveData.value = selectedFamilyMembers
            if(mediaItemsModel != null) mediaItemsModelLiveData.value = mediaItemsModel
            if(postingOnDate != null) postingOnDateLiveData.value = postingOnDate.toJavaLocalDateTime()
        }

        updateTopRightActionButtonState()
    }

    /**
     * A null uri is ignored; camera captures are flagged true, gallery picks false.
     */
    fun addMediaItem(uri: Uri?) {
        if(uri == null) return

        addMediaItems(listOf(UriIsMediaTakenNowModel(uri, true)))
    }

    fun addGalleryMediaItems(uris: List<Uri>) {
        addMediaItems(uris.map { UriIsMediaTakenNowModel(it, false) })
    }

    private fun addMediaItems(list: List<UriIsMediaTakenNowModel>) {
        if(list.isEmpty()) return

        compressionJob = invokeHandlingError(dispatchersProvider.io) {
            // Snapshot taken before compression, used for the checks. The final list is built from
            // the LiveData value current when the new successes are appended.
            val currentMediaItems = mediaItemsModelLiveData.value?.mediaItems ?: listOf()

            // Success continues; InterruptError shows its message and stops; any other response
            // stops silently.
            val beforeCheckCompressionResult = checkCompressionUsecase.beforeCheck(list, currentMediaItems)
            when(beforeCheckCompressionResult) {
                is CheckCompressionUsecase.CheckBeforeCompressionUsecase.Response.Success -> {}
                is CheckCompressionUsecase.CheckBeforeCompressionUsecase.Response.InterruptError -> {
                    app.showToastBackgroundThread(beforeCheckCompressionResult.message)
                    return@invokeHandlingError
                }
                else -> return@invokeHandlingError
            }

            beforeCheckCompressionResult.responseModel.message?.let { app.showToastBackgroundThread(it) }
            // Despite the name, this is the uri list returned by the check, and it is what gets
            // compressed instead of the original list.
            val maxCompressingCount = beforeCheckCompressionResult.responseModel.uris

            // Compression progress is shown for the duration of the compression call and hidden
            // right after it returns.
            _progressUiModel.postValue(ProgressUiModel.CompressionProgressModel(true))
            val compressionResult = compressionUsecase.invoke(maxCompressingCount)
            _progressUiModel.postValue(ProgressUiModel.CompressionProgressModel(false))

            // Results are split by type; only successes can be appended, while failures are passed
            // to the post-check alone.
            val errors = compressionResult.filterIsInstance<Resource.Failure>()
            val successes = compressionResult.filterIsInstance<Resource.Success<MediaItemModel>>()

            // Same branching as the pre-check: only Success lets the successes be added.
            val afterCheckCompressionResult = checkCompressionUsecase.afterCheck(successes, errors)
            when(afterCheckCompressionResult) {
                is CheckCompressionUsecase.CheckAfterCompressionUsecase.Response.Success -> {}
                is CheckCompressionUsecase.CheckAfterCompressionUsecase.Response.InterruptError -> {
                    app.showToastBackgroundThread(afterCheckCompressionResult.message)
                    return@invokeHandlingError
                }
                else -> return@invokeHandlingError
            }

            afterCheckCompressionResult.appendedMessage?.let { app.showToastBackgroundThread(it) }

            // NonCancellable: hiding the compression dialog above cancels this job through the
            // dialog's dismiss callback, and the new items must still be added.
            withContext(dispatchersProvider.main + NonCancellable) {
                // Reads the LiveData again on main instead of reusing the earlier snapshot, so
                // changes made during compression are kept. Example: two items, the user deletes
                // them while compressing, three succeed, giving three items.
                val newMediaItems = (mediaItemsModelLiveData.value?.mediaItems ?: listOf()).toMutableList()
                newMediaItems.addAll(successes.map { it.data }.toList())
                mediaItemsModelLiveData.value = MediaItemsModel(newMediaItems)

                _eventModel.postValue(Event(EventModel.OnNewMediaItems(MediaItemsModel(newMediaItems))))
                // Computed from the freshly built list passed as an argument, so the result does
                // not depend on the LiveData lookup.
                _topRightActionButtonEnabled.postValue(isTopRightActionEnabled(MediaItemsModel(newMediaItems)))
            }
        }
    }

    /**
     * Replaces the whole list with the given model and recomputes the button state.
     */
    fun replaceMediaItems(mediaItemsModel: MediaItemsModel) {
        mediaItemsModelLiveData.value = mediaItemsModel
        updateTopRightActionButtonState()
    }

    /**
     * Progress is hidden synchronously; once the job is inside its NonCancellable block,
     * cancelling no longer stops the append.
     */
    fun cancelCompression() {
        compressionJob?.cancel()
        _progressUiModel.value = ProgressUiModel.CompressionProgressModel(false)
    }

    /**
     * The image path may be null, in which case getProfileImage returns a fixed fallback string.
     */
    data class UserDataModel(
        val userDisplayName: String,
        private val profileImagePath: String?
    ) {
        fun getProfileImage() = profileImagePath ?: "default"
    }

    /**
     * Two kinds of progress indicator; this class's own methods post only
     * CompressionProgressModel.
     */
    sealed class ProgressUiModel {
        class SimpleProgressModel(val isShown: Boolean): ProgressUiModel()
        class CompressionProgressModel(val isShown: Boolean): ProgressUiModel()
    }

    /**
     * One-shot events wrapped in Event; of these, the class's own methods post only
     * OnNewMediaItems.
     */
    sealed class EventModel {
        class ErrorResource(val resource: Resource.Failure): EventModel()
        class Error(val e: Exception): EventModel()
        class OnNewMediaItems(val mediaItemsModel: MediaItemsModel): EventModel()
    }

}
