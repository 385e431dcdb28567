package family.kin.kin_app.ui.profile.editprofile

import android.widget.DatePicker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProvider
import java.time.LocalDateTime

class DatePickerProfileDialogViewModel(
    private val currentLocalDateTimeProvider: CurrentLocalDateTimeProvider,
    val initDTO: DatePickerTwoButtonsDialogFragment.InitDTO
) : ViewModel() {

    /**
     * Provide default value that is displayed initially
     * In this case the date picker uses displayDate and fallbacks to maximumDate and currentTime
     */
    fun getPickerDefaultTimeToDisplay(): LocalDateTime {
        // Fallback order: displayDate, then maximumDate, then the current time.
        return initDTO.displayDate ?: getDatePickerMaxDate()
    }

    /**
     * DatePicker allows also to provide maximum date
     */
    fun getDatePickerMaxDate(): LocalDateTime {
        return initDTO.maximumDate ?: currentLocalDateTimeProvider.provideCurrentLocalDateTime()
    }

    /**
     * DatePicker allows also to provide minimum date
     */
    fun getDatePickerMinimumDate(): LocalDateTime? {
        // Null is returned when InitDTO sets no minimum.
        return initDTO.minimumDate
    }

    /**
     * Date components come from the picker, hour and minute components come from the current time
     */
    fun getDatePickerData(pickerDOB: DatePicker): LocalDateTime {
        // DatePicker months are 0-based and LocalDateTime months are 1-based, so picker month 0
        // becomes January (1). Seconds are always zero.
        val now = currentLocalDateTimeProvider.provideCurrentLocalDateTime()
        return LocalDateTime.of(
            pickerDOB.year,
            pickerDOB.month + 1,
            pickerDOB.dayOfMonth,
            now.hour,
            now.minute
        )
    }

    class Factory(
        private val currentLocalDateTimeProvider: CurrentLocalDateTimeProvider,
        private val initDTO: DatePickerTwoButtonsDialogFragment.InitDTO?
    ): ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A fragment without an InitDTO fails here with IllegalArgumentException when the
            // ViewModel is created.
            requireNotNull(initDTO) { "InitDTO cannot be null" }
            @Suppress("UNCHECKED_CAST")
            return DatePickerProfileDialogViewModel(
                currentLocalDateTimeProvider,
                initDTO
            ) as T
        }
    }
}
