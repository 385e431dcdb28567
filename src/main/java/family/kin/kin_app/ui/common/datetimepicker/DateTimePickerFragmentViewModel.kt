/*
 * Holds the picker's chosen LocalDateTime in a DataContainer, restores it from SavedStateHandle on
 * creation and writes the container back after each date or time pick. When nothing is chosen yet,
 * the shown value is the current time pushed forward to the next quarter hour. updateDataContainer
 * copies that shown value into the container, and the two save methods only change a value that is
 * already non-null. The chosen value reaches callers through callbacks, and which ones fire
 * depends on the commit configuration in initDTO.
 */
package family.kin.kin_app.ui.common.datetimepicker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.util.logRecovery
import family.kin.kin_app.util.UiBarsModelFactory
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProvider
import family.kin.kin_app.util.toolbar.CoreBarsModel
import java.io.Serializable
import java.time.LocalDateTime

class DateTimePickerFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val uiBarsModelFactory: UiBarsModelFactory,
    private val currentLocalDateTimeProvider: CurrentLocalDateTimeProvider,
    private val initDTO: DateTimePickerFragment.InitDTO,
    var dataContainer: DataContainer,
) : ViewModel() {

    /**
     * Key under which saveDataInBundle stores the container and init reads it back.
     */
    private val KEY_SAVED_STATE_DATA_CONTAINER = "SAVED_STATE_DATA_CONTAINER"

    init {
        // Only localDateTime is taken from the restored container, so isMinDateToday keeps the
        // value passed to the constructor.
        savedStateHandle.get<DataContainer>(KEY_SAVED_STATE_DATA_CONTAINER)?.let {
            logRecovery("SavedDataContainer: $it")
            dataContainer = dataContainer.copy(localDateTime = it.localDateTime)
        }
    }

    /**
     * Fills a null localDateTime with the quarter-hour default; a non-null value is copied back
     * unchanged because localDateTimeToDisplay returns it as is.
     */
    fun updateDataContainer() {
        dataContainer = dataContainer.copy(localDateTime = localDateTimeToDisplay)
    }

    val localDateTimeToDisplay: LocalDateTime
        get() = dataContainer.localDateTime ?: nextLocalDateTimeConsideringInterval

    fun sendEventImmediate(lambda: (LocalDateTime) -> Unit) {
        // Nothing is sent while no value is set, and the lambda runs only for the Immediate
        // configuration.
        val localDateTime = dataContainer.localDateTime ?: return
        if (initDTO.config is DateTimePickerCommitConfiguration.Immediate) {
            lambda(localDateTime)
        }
    }

    fun sendEventOnToolbarRightAction(
        onNewDateInputtedLambda: (LocalDateTime) -> Unit,
        onDateTimeReadyLambda: (LocalDateTime) -> Unit,
    ) {
        // onDateTimeReadyLambda runs for every configuration once a value is set, and
        // onNewDateInputtedLambda runs only for OnTopRightActionEvent.
        val localDateTime = dataContainer.localDateTime ?: return
        if (initDTO.config is DateTimePickerCommitConfiguration.OnTopRightActionEvent) {
            onNewDateInputtedLambda(localDateTime)
        }
        onDateTimeReadyLambda(localDateTime)
    }

    /**
     * monthOfYear is zero-based, because one is added to it (0 becomes January). Hour and minute
     * come from the current value. With a null value nothing changes, but the container is still
     * saved.
     */
    fun saveDatePickerData(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        dataContainer.localDateTime?.let {
            dataContainer = dataContainer.copy(
                localDateTime = LocalDateTime.of(
                    year,
                    monthOfYear + 1,
                    dayOfMonth,
                    it.hour,
                    it.minute,
                )
            )
        }
        saveDataInBundle()
    }

    fun getUiBarsModel(onTopRightActionClicked: () -> Unit): CoreBarsModel.UiBarsModel {
        return uiBarsModelFactory.create(initDTO.uiBarsModelKey, onTopRightActionClicked)
    }

    /**
     * minute is a step index that is multiplied by 15, so 3 gives 45. The index must stay within 0
     * to 3, because LocalDateTime.of only accepts minutes from 0 to 59. The date part comes from
     * the current value.
     */
    fun saveTimePickerData(hour: Int, minute: Int) {
        dataContainer.localDateTime?.let {
            dataContainer = dataContainer.copy(
                localDateTime = LocalDateTime.of(
                    it.year,
                    it.monthValue,
                    it.dayOfMonth,
                    hour,
                    // the minute picker delivers the index of a 15-minute step
                    minute * 15,
                )
            )
        }
        saveDataInBundle()
    }

    fun isMinDateToday(): Boolean {
        return initDTO.isMinDateToday
    }

    private val nextLocalDateTimeConsideringInterval: LocalDateTime
        get() {
            val currentLocalDateTime = currentLocalDateTimeProvider.provideCurrentLocalDateTime()
            // At 10:07, 7 % 15 is 7, so 8 minutes are added, giving 10:15. At exactly 10:15 the
            // remainder is 0 and 15 are added, giving 10:30. Seconds and nanoseconds from the
            // provider are kept.
            return currentLocalDateTime.plusMinutes((15L - currentLocalDateTime.minute % 15))
        }

    /**
     * Stores the whole container so that init can recover the chosen value after the ViewModel is
     * recreated.
     */
    private fun saveDataInBundle() {
        savedStateHandle[KEY_SAVED_STATE_DATA_CONTAINER] = dataContainer
    }

    data class DataContainer(
        val localDateTime: LocalDateTime?,
        val isMinDateToday: Boolean,
    ) : Serializable

    val layout: Int
        get() = R.layout.fragment_datetime_picker_light
}
