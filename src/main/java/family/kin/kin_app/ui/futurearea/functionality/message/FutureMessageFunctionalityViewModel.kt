/*
 * Holds the draft of a future message (recipients, scheduled time, text and media path) as an
 * immutable DataContainer that is replaced by a copy on every change and written to the
 * SavedStateHandle straight after, so the draft survives process recreation. On construction it
 * restores the draft from saved state or, when editing, from initialEditionModel.
 * pushFutureMessageToServer runs on the IO dispatcher: creation uploads any media and then creates
 * the message, while editing compares the current media with the original to pick Nothing, Delete
 * or Update before sending the edit. Results reach the UI as one-shot Event values on
 * eventModelLiveData, and the SendEvent passed in decides which event kinds are posted.
 */
package family.kin.kin_app.ui.futurearea.functionality.message

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.withContext
import family.kin.kin_app.R
import family.kin.kin_app.data.api.requestmodel.CreateFutureMessagesRequestModel
import family.kin.kin_app.data.api.requestmodel.EditFutureMessagesRequestModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import family.kin.kin_app.domain.future.toRecipientModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.getClassName
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.common.datetimepicker.DateTimePickerCommitConfiguration
import family.kin.kin_app.usecase.FileUploadUsecase
import family.kin.kin_app.usecase.future.CreateFutureMessagesInServerUsecase
import family.kin.kin_app.usecase.future.EditFutureMessageInServerUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.logRecovery
import java.io.Serializable
import java.time.LocalDateTime

class FutureMessageFunctionalityViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val app: Application,
  private val dispatchersProvider: DispatchersProvider,
  private val createFutureMessagesInServerUsecase: CreateFutureMessagesInServerUsecase,
  private val editFutureMessageInServerUsecase: EditFutureMessageInServerUsecase,
  private val errorMapper: ErrorMapper,
  private val initialEditionModel: ScheduledFutureMessageUiModel?,
  private val fileUploadUsecase: FileUploadUsecase,
  var dataContainer: DataContainer
) : ViewModel() {
  
  /**
   * Shared by saveDataInBundle and populateDataContainer. It must stay declared above the init
   * block, because initializers run in declaration order and the key would still be null when
   * populateDataContainer reads it.
   */
  private val KEY_SAVED_STATE_DATA_CONTAINER = "SAVED_STATE_DATA_CONTAINER"
  
  /**
   * Values are set on the main thread for start events and posted from the IO thread for results.
   * The Event wrapper lets each outcome be consumed once.
   */
  val eventModelLiveData = MutableLiveData<Event<EventModel>>()
  
  init {
    populateDataContainer()
  }
  
  /**
   * Each commit replaces the container with a copy and saves it at once, so saved state never lags
   * behind the in-memory draft.
   */
  fun commit(selectedFamilyMembers: List<FamilyMemberDomainModel>) {
    logInfo("Family members updated: $selectedFamilyMembers")
    dataContainer = dataContainer.copy(selectedFamilyMembers = selectedFamilyMembers.map { it.toRecipientModel() })
    saveDataInBundle()
  }
  
  fun commit(localDateTime: LocalDateTime) {
    logInfo("LocalDateTime updated: $localDateTime")
    dataContainer = dataContainer.copy(scheduledLocalDateTime = localDateTime)
    saveDataInBundle()
  }
  
  fun commit(message: String) {
    logInfo("Message updated: $message")
    dataContainer = dataContainer.copy(message = message)
    saveDataInBundle()
  }
  
  /**
   * isImage is stored with the path. commitRemoveMedia below leaves isImage unchanged.
   */
  fun commitAddMedia(currentMediaPath: String, isImage: Boolean) {
    dataContainer = dataContainer.copy(currentMediaPath = currentMediaPath, isImage = isImage)
    saveDataInBundle()
    logInfo("Current media path: ${dataContainer.currentMediaPath}")
  }
  
  fun commitRemoveMedia() {
    logInfo("Media removed")
    // An empty path is the "no media" marker that getUri and the isMedia* checks test with
    // isBlank.
    dataContainer = dataContainer.copy(currentMediaPath = "")
    saveDataInBundle()
    logInfo("Current media path: ${dataContainer.currentMediaPath}")
  }
  
  fun clear() {
    // isImage is kept as it was, and the recipients and time become null rather than empty.
    dataContainer = dataContainer.copy(selectedFamilyMembers = null, scheduledLocalDateTime = null, message = "", currentMediaPath = "")
    saveDataInBundle()
  }
  
  /**
   * Returns "" when no recipients are selected; recipients "Ann" and "Bo" give "Ann, Bo".
   */
  fun getSelectedFamilyMembersNamesWithCommaSeparator() = dataContainer.selectedFamilyMembers?.joinToString(separator = ", ") { it.fullName } ?: ""
  
  /**
   * Creation applies the picked date immediately, while editing applies it only on the top-right
   * action.
   */
  fun getDateTimePickerConfig(): DateTimePickerCommitConfiguration =
    if (isCreationProcess()) DateTimePickerCommitConfiguration.Immediate else DateTimePickerCommitConfiguration.OnTopRightActionEvent
  
  /**
   * The presence of an edit model is the only switch between create and edit flows.
   */
  fun isCreationProcess() = initialEditionModel == null
  
  /**
   * In creation the left side is null and never equals a String, so this is false there. Original
   * "a.jpg" with current "a.jpg" gives true.
   */
  private fun isMediaTheSame(): Boolean = initialEditionModel?.mediaData?.path == dataContainer.currentMediaPath
  
  /**
   * True when the original had no path (null or blank) and the draft now has one. In creation the
   * null original counts as blank.
   */
  private fun isMediaAdded(): Boolean = initialEditionModel?.mediaData?.path.isNullOrBlank() && dataContainer.currentMediaPath.isNotBlank()
  
  /**
   * A non-null but blank original with a blank draft also matches, so pushFutureMessageToServer
   * tests isMediaTheSame first to route that case to Nothing.
   */
  private fun isMediaRemoved(): Boolean = initialEditionModel?.mediaData?.path != null && dataContainer.currentMediaPath.isBlank()
  
  /**
   * Both paths are non-blank and differ, e.g. original "a.jpg" and draft "b.jpg".
   */
  private fun isMediaReplaced(): Boolean = initialEditionModel?.mediaData?.path.let{ it != null && it.isNotBlank() } && dataContainer.currentMediaPath.isNotBlank() && initialEditionModel?.mediaData?.path != dataContainer.currentMediaPath
  
  /**
   * Saved state wins over the edit model, so edits made before process recreation are not
   * overwritten by the original values.
   */
  private fun populateDataContainer() {
    savedStateHandle.get<DataContainer>(KEY_SAVED_STATE_DATA_CONTAINER)?.also { savedDataContainer ->
      logRecovery("SavedDataContainer // ${this.getClassName()}: $savedDataContainer")
      dataContainer = dataContainer.copy(
        selectedFamilyMembers = savedDataContainer.selectedFamilyMembers,
        scheduledLocalDateTime = savedDataContainer.scheduledLocalDateTime,
        message = savedDataContainer.message,
        currentMediaPath = savedDataContainer.currentMediaPath,
        isImage = savedDataContainer.isImage
      )
      logRecovery("DataContainer // ${this.getClassName()}: $dataContainer")
    } ?: initialEditionModel?.also { initialDataContainer ->
      val message = initialDataContainer.messageText
      val scheduledLocalDateTime = initialDataContainer.scheduledTime
      val mediaPath = initialDataContainer.mediaData.path
      // isImage is not taken from the edit model and keeps the value passed to the constructor.
      dataContainer = dataContainer.copy(
        selectedFamilyMembers = initialDataContainer.allRecipients.toList(),
        scheduledLocalDateTime = scheduledLocalDateTime,
        message = message,
        currentMediaPath = mediaPath
      )
      // Saving here means a later recreation restores through the saved-state branch instead of
      // reloading the original.
      saveDataInBundle()
    }
  }
  
  /**
   * sendEvent only matters for edits: Send drives the animation events and Save drives the
   * Edition* events.
   */
  fun pushFutureMessageToServer(sendEvent: SendEvent) {
    invokeHandlingError(
      dispatchersProvider.io,
      {
        // The creation flow has no blank-message check, unlike the edit flow.
        if( isCreationProcess() ) {
          // Set on the main thread before the request: a posted value is dropped when the end
          // event is posted before the main thread has delivered it.
          withContext(dispatchersProvider.main) { eventModelLiveData.value = Event(EventModel.StartAnimation) }
          if (dataContainer.currentMediaPath.isBlank()) {
            createFutureMessageInServer(dataContainer, null)
          } else {
            // The upload runs first so its result can go into the create request. On Failure the
            // animation is cancelled and no create request is sent.
            val uploadResult = fileUploadUsecase.uploadFile(dataContainer.currentMediaPath)
            if (uploadResult is Resource.Failure) {
              errorMapper.map(uploadResult) {
                eventModelLiveData.postValue(
                  Event(
                    EventModel.CancelAnimation(
                      it
                    )
                  )
                )
              }
            } else if (uploadResult is Resource.Success) {
              createFutureMessageInServer(dataContainer, uploadResult.data)
            }
          }
        } else if ( dataContainer.message.isBlank()) {
            // A blank message in edit mode shows only a toast: no event is posted and no request
            // is made.
            app.showToastBackgroundThread(app.getString(R.string.future_messages_please_add_a_message))
         } else{
          if (sendEvent == SendEvent.SendButtonClicked) withContext(dispatchersProvider.main) { eventModelLiveData.value = Event(EventModel.StartAnimation) }
          if (sendEvent == SendEvent.SaveButtonClicked) withContext(dispatchersProvider.main) { eventModelLiveData.value = Event(EventModel.EditionStarted) }
          // The order of checks matters: an unchanged blank or identical path must be caught as
          // Nothing before isMediaRemoved or the upload branch can match it.
          if( isMediaTheSame() ){
            editFutureMessageInServer(dataContainer, null, EditFutureMessagesRequestModel.MediaRequires.Nothing, sendEvent)
          } else if( isMediaRemoved() ) {
            editFutureMessageInServer(dataContainer, null, EditFutureMessagesRequestModel.MediaRequires.Delete, sendEvent)
          } else if( isMediaAdded() || isMediaReplaced() ){
            // Added and replaced media both need a fresh upload, whose result is sent with
            // MediaRequires.Update.
            val uploadResult = fileUploadUsecase.uploadFile(dataContainer.currentMediaPath)
            if (uploadResult is Resource.Failure) {
              errorMapper.map(uploadResult) {
                if (sendEvent == SendEvent.SendButtonClicked) eventModelLiveData.postValue(Event(EventModel.CancelAnimation(it)))
                if (sendEvent == SendEvent.SaveButtonClicked) eventModelLiveData.postValue(Event(EventModel.EditionCancelled(it)))
              }
            } else if (uploadResult is Resource.Success) {
              editFutureMessageInServer(dataContainer, uploadResult.data, EditFutureMessagesRequestModel.MediaRequires.Update, sendEvent)
            }
          }
        }
      },
      { exception ->
        errorMapper.map(exception){
          // Exceptions thrown anywhere in the block land here, including the IllegalStateException
          // from editFutureMessageInServer, and are mapped to the same cancel event as a Failure
          // resource.
          if (sendEvent == SendEvent.SendButtonClicked) eventModelLiveData.postValue(Event(EventModel.CancelAnimation(it)))
          if (sendEvent == SendEvent.SaveButtonClicked) eventModelLiveData.postValue(Event(EventModel.EditionCancelled(it)))
        }
      }
    )
  }
  
  /**
   * Builds the request from the draft and the optional upload result. Success posts EndAnimation
   * to close the animation started in pushFutureMessageToServer.
   */
  private suspend fun createFutureMessageInServer(
    dataContainer: DataContainer,
    imageUploadMobileModel: ImageUploadMobileModel?
  ) {
    CreateFutureMessagesRequestModel.build(dataContainer, imageUploadMobileModel)
      .let { createFutureMessagesInServerUsecase(it) }
      .let { resource ->
        if (resource is Resource.Failure) {
          errorMapper.map(resource){
            eventModelLiveData.postValue(Event(EventModel.CancelAnimation(it)))
          }
        } else if (resource is Resource.Success) {
          eventModelLiveData.postValue(Event(EventModel.EndAnimation))
        }
      }
  }
  
  private suspend fun editFutureMessageInServer(
    dataContainer: DataContainer,
    imageUploadMobileModel: ImageUploadMobileModel?,
    mediaRequires: EditFutureMessagesRequestModel.MediaRequires,
    sendEvent: SendEvent
  ) {
    // Edits need the id from the edit model, and the exception reaches the error lambda passed to
    // invokeHandlingError.
    val futureMessageUuid = initialEditionModel?.futureMessageUuid ?: throw IllegalStateException("The future message id cannot be null")
    EditFutureMessagesRequestModel.build(
      scheduledMessageId = futureMessageUuid,
      dataContainer = dataContainer,
      imageUpload = imageUploadMobileModel,
      mediaRequires = mediaRequires
    )
    .let { editFutureMessageInServerUsecase(it) }
    .let { resource ->
      if (resource is Resource.Failure) {
        errorMapper.map(resource){
          if (sendEvent == SendEvent.SendButtonClicked) eventModelLiveData.postValue(Event(EventModel.CancelAnimation(it)))
          if (sendEvent == SendEvent.SaveButtonClicked) eventModelLiveData.postValue(Event(EventModel.EditionCancelled(it)))
        }
      } else if (resource is Resource.Success) {
        // Send ends the animation, while Save reports EditionEnded, mirroring the start event
        // chosen in pushFutureMessageToServer.
        if (sendEvent == SendEvent.SendButtonClicked) eventModelLiveData.postValue(Event(EventModel.EndAnimation)) else eventModelLiveData.postValue(Event(
          EventModel.EditionEnded))
      }
    }
  }
  
  /**
   * Serializable so the whole draft can be stored under one SavedStateHandle key. currentMediaPath
   * uses "" rather than null for absence.
   */
  data class DataContainer(
    val selectedFamilyMembers: List<ScheduledFutureMessageUiModel.RecipientModel>?,
    val scheduledLocalDateTime: LocalDateTime?,
    val message: String,
    val currentMediaPath: String,
    val isImage: Boolean
  ): Serializable {
    /**
     * Returns null for a blank path so callers can treat "no media" as a missing Uri.
     */
    fun getUri(): Uri? {
      if( currentMediaPath.isBlank() ) return null
      return Uri.parse(currentMediaPath)
    }
  }
  
  /**
   * Called after every mutation to keep saved state in step with dataContainer.
   */
  fun saveDataInBundle() {
    savedStateHandle.set(KEY_SAVED_STATE_DATA_CONTAINER, dataContainer)
  }
  
  /**
   * StartAnimation, EndAnimation and CancelAnimation belong to creation and Send edits, while
   * EditionStarted, EditionEnded and EditionCancelled belong to Save edits. Each cancel event
   * carries the mapped error.
   */
  sealed class EventModel {
    object StartAnimation: EventModel()
    object EndAnimation: EventModel()
    object EditionStarted: EventModel()
    object EditionEnded: EventModel()
    class CancelAnimation(val errorDomainModel: ErrorDomainModel): EventModel()
    class EditionCancelled(val errorDomainModel: ErrorDomainModel): EventModel()
  }
  
  /**
   * Tells the edit flow which button started it, which selects the event family used for its
   * start, success and failure.
   */
  sealed class SendEvent {
    object SendButtonClicked: SendEvent()
    object SaveButtonClicked: SendEvent()
  }
  
}
