/*
 * Holds the date chosen in the when-taken picker and keeps it across process death. The date lives
 * in DataContainer, which is replaced by copies rather than changed in place. configureLayout
 * seeds it with the current time when it is empty, and saveDatePickerData rewrites it as the user
 * picks. Each save writes it to the SavedStateHandle, which init reads back. The view model also
 * sets the heading, caps the picker at the current moment and configures the host activity's bars.
 */
package family.kin.kin_app.ui.common.whenmediataken

import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.util.logRecovery
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import java.io.Serializable
import java.time.LocalDateTime

class WhenMediaTakenFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val initDTO: WhenMediaTakenFragment.InitDTO,
    dataContainer: DataContainer
) : ViewModel() {

    /**
     * Replaced with a new copy on each change; the fragment reads localDateTime from here when the
     * FAB is clicked.
     */
    var dataContainer: DataContainer = dataContainer

    private val KEY_SAVED_STATE_DATA_CONTAINER: String = "SAVED_STATE_DATA_CONTAINER"

    init {
        // Restore the picked date after process death
        val dataContainer: DataContainer? = savedStateHandle[KEY_SAVED_STATE_DATA_CONTAINER]
        if (dataContainer != null) {
            logRecovery("SavedDataContainer: $dataContainer")
            // Only the date is taken from the restored container; every other value comes from the
            // container passed in.
            this.dataContainer = this.dataContainer.copy(localDateTime = dataContainer.localDateTime)
        }
    }

    fun configureLayout(activity: FragmentActivity?, view: View?) {
        activity ?: return
        view ?: return

        view.findViewById<TextView>(R.id.lblHeading).text = getTitle(activity)
        val datePicker: DatePicker? = view.findViewById(R.id.datePicker)
        datePicker?.configureMaxDate()

        // Replaces an empty date with the current time, so later picker changes have an hour and
        // minute to keep.
        dataContainer = dataContainer.copy(localDateTime = getLocalDateTimeToDisplay())
    }

    private fun DatePicker?.configureMaxDate() {
        this ?: return

        // Dates after the current moment cannot be picked.
        maxDate = System.currentTimeMillis()
    }

    private fun getTitle(activity: FragmentActivity): String {
        return if(initDTO.isImage) activity.getString(R.string.when_pic_taken) else activity.getString(R.string.when_video_taken)
    }

    fun getLocalDateTimeToDisplay(): LocalDateTime {
        return dataContainer.localDateTime ?: LocalDateTime.now()
    }

    fun saveDatePickerData(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Ignored while no date is stored. Otherwise the picked day keeps the old hour and minute,
        // and the zero-based month is shifted, so picker month 11 becomes 12 (December). The
        // container is saved either way.
        dataContainer.localDateTime?.let {
            dataContainer = dataContainer.copy(
                localDateTime = LocalDateTime.of(year, monthOfYear+1, dayOfMonth, it.hour, it.minute)
            )
        }
        saveDataInBundle()
    }

    fun saveDataInBundle() {
        savedStateHandle[KEY_SAVED_STATE_DATA_CONTAINER] = dataContainer
    }

    fun setBars(activity: FragmentActivity?) {
        // Throws unless the activity implements BarsActivity; a null activity throws too.
        val toolbarActivity = activity as? BarsActivity ?: throw IllegalArgumentException("The activity has implement ToolbarActivity")

        toolbarActivity.setUpBars(
            CoreBarsModel.UiBarsModel.createToolbarHiddenModel(
                CoreBarsModel.UiBarsModel.StatusBarModel.UnTouched,
                R.attr.colorNeutral_offWhite
            )
        )
    }

    val layout: Int
        get() = R.layout.fragment_when_media_taken

    data class DataContainer(
        val localDateTime: LocalDateTime?
    ) : Serializable

}
