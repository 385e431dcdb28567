/*
 * Shows a dialog with a date picker and two buttons, set up from an InitDTO passed as a fragment
 * argument. newInstance stores the DTO in the arguments and keeps the two click callbacks as plain
 * fields. onAttach requires the parent fragment to implement Listener. onViewCreated builds the
 * view model from the DTO, then sets the button texts, the date bounds and the starting date, and
 * wires the buttons. The positive button reads the picker through the view model and sends the
 * result to the parent's date-of-death or date-of-birth update.
 */
package family.kin.kin_app.ui.profile.editprofile

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import family.kin.kin_app.databinding.DialogFragmentDatePickerTwoButtonsBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.toMillis
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProvider
import org.koin.android.ext.android.inject
import java.time.LocalDateTime

class DatePickerTwoButtonsDialogFragment : DialogFragment() {
    companion object {
        const val KEY_INIT_DTO = "key_init_dto"

        fun newInstance(initDTO: InitDTO,
                        onNegativeButtonClicked: () -> Unit = {},
                        onPositiveButtonClicked: () -> Unit = {}): DatePickerTwoButtonsDialogFragment {
            // The DTO survives recreation through the arguments, but the lambdas set in apply live
            // only on this instance, which is why a restored dialog is dismissed in onCreateView.
            return DatePickerTwoButtonsDialogFragment().withArguments {
                putParcelable(KEY_INIT_DTO, initDTO)
            }.apply {
                this.onNegativeButtonClicked = onNegativeButtonClicked
                this.onPositiveButtonClicked = onPositiveButtonClicked
            }
        }
    }

    interface Listener {
        fun updateDateOfBirth(dateOfBirth: LocalDateTime?)
        fun updateDateOfDeath(dateOfDeath: LocalDateTime?)
    }

    private var _binding: DialogFragmentDatePickerTwoButtonsBinding? = null
    private val currentLocalDateTimeProvider by inject<CurrentLocalDateTimeProvider>()
    private lateinit var viewModel: DatePickerProfileDialogViewModel
    private var _listener: Listener? = null

    private var onNegativeButtonClicked: (() -> Unit)? = null
    private var onPositiveButtonClicked: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
        ): View? {

        if (savedInstanceState != null) {
            // A recreated dialog has lost its click callbacks, so it is dismissed.
            dismiss()
        }

        _binding = DialogFragmentDatePickerTwoButtonsBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
        ) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the viewModel reads below, and it needs a non-null activity, because
        // otherwise the lateinit viewModel is never assigned and reading it throws.
        subscribeToViewModel(activity)

        _binding?.negativeTxt?.text = viewModel.initDTO.negativeButtonText
        _binding?.positiveTxt?.text = viewModel.initDTO.positiveButtonText

        val pickerDefaultTimeToDisplay = viewModel.getPickerDefaultTimeToDisplay()
        // maxDate is always set, but minDate only when the view model returns a minimum.
        _binding?.pickerDate?.maxDate = viewModel.getDatePickerMaxDate().toMillis()
        viewModel.getDatePickerMinimumDate()?.let { minimumDate ->
            _binding?.pickerDate?.minDate = minimumDate.toMillis()
        }
        // DatePicker months are zero-based while monthValue runs from 1 to 12, so March (3) is
        // passed as 2. The change listener is empty, so the date is read only when the positive
        // button is clicked.
        _binding?.pickerDate?.init(
            pickerDefaultTimeToDisplay.year,
            pickerDefaultTimeToDisplay.monthValue - 1,
            pickerDefaultTimeToDisplay.dayOfMonth,
        ) { _, _, _, _ -> }

        _binding?.negativeBtn?.setOnClickListenerHandlingMultipleClicks {
            onNegativeButtonClicked?.invoke()
            dismiss()
        }
        _binding?.positiveBtn?.setOnClickListenerHandlingMultipleClicks {
            _binding?.pickerDate?.let { pickerDate ->
                val datePickerData = viewModel.getDatePickerData(pickerDate)
                // Only the exact string "date_of_death" routes to updateDateOfDeath. Any other
                // value, including an empty one, updates the date of birth. The picked value may
                // be null, since both Listener methods accept null.
                if (viewModel.initDTO.dateTypeToChange == "date_of_death") {
                    _listener?.updateDateOfDeath(datePickerData)
                } else {
                    _listener?.updateDateOfBirth(datePickerData)
                }
                dismiss()
            }
        }
    }

    private fun subscribeToViewModel(activity: FragmentActivity?) {
        activity ?: return
        viewModel = ViewModelProvider(
            this,
            DatePickerProfileDialogViewModel.Factory(
                currentLocalDateTimeProvider,
                arguments?.getParcelable(KEY_INIT_DTO)
            ),
        ).get(DatePickerProfileDialogViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener must be the parent fragment, not the activity. require throws
        // IllegalArgumentException otherwise, including when there is no parent fragment, since
        // null is not a Listener.
        val someListener = parentFragment
        require(someListener is Listener) { "$parentFragment must implement DatePickerTwoButtonsDialogFragment.Listener" }

        _listener = someListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog fragment can outlive its view, so the binding is dropped here to stop holding
        // the destroyed views.
        _binding = null
    }

    data class InitDTO(
        val displayDate: LocalDateTime?,
        val maximumDate: LocalDateTime?,
        val minimumDate: LocalDateTime?,
        val dateTypeToChange: String,
        val negativeButtonText:String,
        val positiveButtonText:String,
    ):Parcelable {
        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
         * rebuild the Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<InitDTO> {
            override fun createFromParcel(parcel: Parcel): InitDTO {
                // Reads must follow the order of writeToParcel: three dates as Serializable, then
                // the three strings. The !! would throw on a null string, which the non-null
                // properties never write.
                return InitDTO(
                    parcel.readSerializable() as LocalDateTime?,
                    parcel.readSerializable() as LocalDateTime?,
                    parcel.readSerializable() as LocalDateTime?,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<InitDTO?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null date is written as a null Serializable and comes back as null.
            parcel.writeSerializable(displayDate)
            parcel.writeSerializable(maximumDate)
            parcel.writeSerializable(minimumDate)
            parcel.writeString(dateTypeToChange)
            parcel.writeString(negativeButtonText)
            parcel.writeString(positiveButtonText)
        }
    }
}
