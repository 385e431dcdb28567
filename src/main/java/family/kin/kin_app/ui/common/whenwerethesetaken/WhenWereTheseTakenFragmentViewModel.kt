/*
 * Holds the taken date the user picks for each media item, one item per view-pager page, and
 * exposes the enable states of the buttons and date picker as LiveData. Each edit changes
 * wrapperMediaModel and then writes the whole wrapper into the SavedStateHandle under "bundle".
 * The init block reads that value back, so a recreated view model resumes the edited list instead
 * of the constructor value. The current item is the one at index viewPagerCurrentPosition, so the
 * fragment must keep that index in step with the pager before it calls the date handlers.
 */
package family.kin.kin_app.ui.common.whenwerethesetaken

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.media.WhenWereTheseTakenMediaModel
import family.kin.kin_app.domain.media.WhenWereTheseTakenWrapperModel
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.toParcelableModel
import family.kin.kin_app.util.CurrentTimeMillisProvider
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.UiBarsModelFactory
import family.kin.kin_app.util.Util
import family.kin.kin_app.util.logError
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.toolbar.CoreBarsModel
import java.time.LocalDateTime

class WhenWereTheseTakenFragmentViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val app: Application,
  private val dispatchersProvider: DispatchersProvider,
  private val currentTimeMillisProvider: CurrentTimeMillisProvider,
  private val whenWereTheseTakenViewPagerSizeCalculator: WhenWereTheseTakenViewPagerHeightCalculator,
  private val uiBarsModelKey: String,
  private val uiBarsModelFactory: UiBarsModelFactory,
  val style: WhenWereTheseTakenFragment.Style,
  private var wrapperMediaModel: WhenWereTheseTakenWrapperModel,
) : ViewModel() {

  var viewPagerCurrentPosition = 0
  var saveDateEnabled = true

  /**
   * Restoring here, before any getter or handler runs, means all of them see the saved wrapper
   * rather than the constructor argument.
   */
  init {
    recoverFromBundle()
  }

  private val _mediaItemsModelLiveData = MutableLiveData<WhenWereTheseTakenWrapperModel>()
  /**
   * The first read with no value yet starts getMedia, which posts the wrapper asynchronously
   * through invokeHandlingError on the io dispatcher. Each read made before that value lands
   * starts another post.
   */
  val mediaItemsModelLiveData: LiveData<WhenWereTheseTakenWrapperModel> get() {
    if (_mediaItemsModelLiveData.value == null) {
      getMedia()
    }
    return _mediaItemsModelLiveData
  }
  private val _applyToAllButtonIsEnabledLiveData = MutableLiveData<Boolean>()
  val applyToAllButtonIsEnabledLiveData: LiveData<Boolean> get() = _applyToAllButtonIsEnabledLiveData
  private val _iDontKnowButtonIsEnabledLiveData = MutableLiveData<Boolean>()
  val iDontKnowButtonIsEnabledLiveData: LiveData<Boolean> get() = _iDontKnowButtonIsEnabledLiveData
  private val _iKnowTheDateButtonIsEnabledLiveData = MutableLiveData<Boolean>()
  val iKnowTheDateButtonIsEnabledLiveData: LiveData<Boolean> get() = _iKnowTheDateButtonIsEnabledLiveData
  private val _datePickerIsEnabledLiveData = MutableLiveData<Boolean>()
  val datePickerIsBlurryLiveData: LiveData<Boolean> get() = _datePickerIsEnabledLiveData

  private fun getMedia() {
    invokeHandlingError(
      dispatcher = dispatchersProvider.io,
      mainBlock = {
        _mediaItemsModelLiveData.postValue(
          wrapperMediaModel,
        )
      },
      onErrorBlock = { it.printStackTrace() },
    )
  }

  /**
   * Null when the position is outside the list, for example position 3 with three items; callers
   * then return early.
   */
  val mediaItemModel get() = wrapperMediaModel.mediaItems.getOrNull(viewPagerCurrentPosition)

  fun getLocalDateTimeToDisplay(mediaItemModel: WhenWereTheseTakenMediaModel): LocalDateTime {
    return mediaItemModel.displayDate.toJavaLocalDateTime()
  }

  // Stores data in the viewmodel.
  fun saveDatePickerData(year: Int, monthOfYear: Int, dayOfMonth: Int) {
    // When false, the whole call does nothing, and that includes re-enabling apply-to-all below.
    if (!saveDateEnabled) {
      return
    }
    _applyToAllButtonIsEnabledLiveData.value = true
    // If the current item's uuId is missing, or no item matches it, nothing is saved, but
    // apply-to-all has already been enabled.
    val currentModelUuid = mediaItemModel?.uuId ?: run {
      logError("Could not retrieve the currentModelUuid")
      return
    }
    val currentModel = wrapperMediaModel.mediaItems.firstOrNull { it.uuId == currentModelUuid } ?: run {
      logError("Could not find a MediaItemModel to update date")
      return
    }
    logInfo("WhenWereTheseTakenFragment // currentModel -> $currentModel")
    savingToBundle {
      // monthOfYear is zero-based, so 11 becomes December, and the time is midnight. An impossible
      // day makes LocalDateTime.of throw.
      val time = LocalDateTime.of(year, monthOfYear + 1, dayOfMonth, 0, 0)
      val userSpecifiedDate = time.toParcelableModel()

      // Both fields take the new date, so the picker and the stored taken date agree.
      val updatedMediaItemModel = currentModel.copy(
        mediaTakenDate = userSpecifiedDate,
        displayDate = userSpecifiedDate,
      )
      wrapperMediaModel = wrapperMediaModel.withReplacedItem(updatedMediaItemModel)
      wrapperMediaModel.mediaItems.forEach { logInfo("WhenWereTheseTakenFragment $it") }
    }
  }

  /**
   * The date is saved first, then the states flip: this button disables itself and the picker
   * becomes active.
   */
  fun onIKnowTheDateButtonClicked(year: Int, monthOfYear: Int, dayOfMonth: Int) {
    saveDatePickerData(year = year, monthOfYear = monthOfYear, dayOfMonth = dayOfMonth)
    _iDontKnowButtonIsEnabledLiveData.value = true
    _iKnowTheDateButtonIsEnabledLiveData.value = false
    _datePickerIsEnabledLiveData.value = true
    _applyToAllButtonIsEnabledLiveData.value = true
  }

  fun onIDontKnowButtonClicked() {
    val currentItem = mediaItemModel ?: return
    // Only mediaTakenDate is cleared; displayDate keeps the last date shown.
    val updatedMediaItemModel = currentItem.copy(
      mediaTakenDate = null,
    )
    wrapperMediaModel = wrapperMediaModel.withReplacedItem(updatedMediaItemModel)
    saveToBundle()
    _iDontKnowButtonIsEnabledLiveData.value = false
    _iKnowTheDateButtonIsEnabledLiveData.value = true
    _datePickerIsEnabledLiveData.value = false
    _applyToAllButtonIsEnabledLiveData.value = true
  }

  // Applies the date to all the MediaModels in the wrapper, or clears it on all of them
  // when the current item has no taken date.
  fun onApplyToAllClicked(year: Int, monthOfYear: Int, dayOfMonth: Int) {
    // The date is built before the null check, so an impossible date throws even when there is no
    // current item.
    val time = LocalDateTime.of(year, monthOfYear + 1, dayOfMonth, 0, 0)
    val userSpecifiedDate = time.toParcelableModel()
    val mediaItemModel = mediaItemModel ?: return
    savingToBundle {
      // With no taken date on the current item, only mediaTakenDate is cleared everywhere and
      // every displayDate is left alone. Otherwise both fields are overwritten on every item,
      // replacing earlier per-item choices.
      val updatedMediaItems = if (mediaItemModel.mediaTakenDate == null) {
        wrapperMediaModel.mediaItems.map { item ->
          item.copy(mediaTakenDate = null)
        }
      } else {
        wrapperMediaModel.mediaItems.map { item ->
          item.copy(mediaTakenDate = userSpecifiedDate, displayDate = userSpecifiedDate)
        }
      }
      wrapperMediaModel = WhenWereTheseTakenWrapperModel(updatedMediaItems)
    }
    // This stays disabled until the next single-item edit or button click enables it again.
    _applyToAllButtonIsEnabledLiveData.value = false
  }

  /**
   * This only toggles the three states; the data and apply-to-all are left untouched, unlike the
   * click handlers.
   */
  fun onDateKnown() {
    _iDontKnowButtonIsEnabledLiveData.value = true
    _iKnowTheDateButtonIsEnabledLiveData.value = false
    _datePickerIsEnabledLiveData.value = true
  }

  fun onDateUnknown() {
    _iDontKnowButtonIsEnabledLiveData.value = false
    _iKnowTheDateButtonIsEnabledLiveData.value = true
    _datePickerIsEnabledLiveData.value = false
  }

  val currentTimeMillis get() = currentTimeMillisProvider.currentTime

  /**
   * Sends the caller's measured sizes, in argument order, to the calculator, together with the
   * screen height in pixels.
   */
  fun getVpResizeRequiredResult(vararg inputs: Int): WhenWereTheseTakenViewPagerHeightCalculator.Result {
    return whenWereTheseTakenViewPagerSizeCalculator.isRequiresResizing(
      screenHeight = Util.getScreenHeightPx(app),
      inputs = inputs.toList(),
    )
  }

  fun getDataToPersist(): MediaItemsModel {
    return wrapperMediaModel.toMediaItemsModel()
  }

  fun getUiBarsModel(action: () -> Unit): CoreBarsModel.UiBarsModel {
    return uiBarsModelFactory.create(
      key = uiBarsModelKey,
      onTopRightActionClicked = { action() },
    )
  }

  /**
   * The wrapper is written only after the action completes, so the saved state matches the change.
   * If the action throws, nothing is saved.
   */
  private fun savingToBundle(action: () -> Unit) {
    action.invoke()
    saveToBundle()
  }

  private fun saveToBundle() {
    // The key must match recoverFromBundle. SavedStateHandle accepts only types a Bundle can hold,
    // such as Parcelable.
    savedStateHandle["bundle"] = wrapperMediaModel
  }

  private fun recoverFromBundle() {
    savedStateHandle.get<WhenWereTheseTakenWrapperModel>("bundle")?.let { wrapperModel ->
      wrapperMediaModel = wrapperModel
    }
  }
}
