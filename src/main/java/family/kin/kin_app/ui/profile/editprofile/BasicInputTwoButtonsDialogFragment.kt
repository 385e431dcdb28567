/*
 * Shows a dialog with a title, one text field and two buttons, all set up from an InitDTO stored
 * in the fragment arguments. newInstance stores the DTO under KEY_INIT_DTO. onCreateView fills the
 * views from it, and onViewCreated builds the view model with the same DTO and forwards every edit
 * to it. The view model's boolean LiveData then enables or disables the positive button. onAttach
 * requires the parent fragment to implement Listener, and the positive button sends that listener
 * the DTO key and the trimmed input before dismissing.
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
import family.kin.kin_app.databinding.DialogFragmentBasicInputTwoButtonsBinding
import family.kin.kin_app.domain.validation.userdata.BasicInputValidator
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.util.Common.Companion.afterTextChanged
import family.kin.kin_app.util.Common.Companion.emojiFilter
import family.kin.kin_app.util.DialogPositiveTextAvailabilityManager
import org.koin.android.ext.android.inject

class BasicInputTwoButtonsDialogFragment : DialogFragment() {

    private lateinit var viewModel: BasicInputTwoButtonsViewModel
    /**
     * Assigned only in onAttach from the parent fragment; receives the key and value when the
     * positive button is pressed.
     */
    private var _listener: Listener? = null
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every access goes through
     * safe calls.
     */
    private var _binding: DialogFragmentBasicInputTwoButtonsBinding? = null
    private val textViewAvailabilityManager: DialogPositiveTextAvailabilityManager by inject()
    private val basicInputValidator: BasicInputValidator by inject()

    interface Listener {
        fun updateBasicInfo(key: String, value: String)
    }

    companion object {
        const val KEY_INIT_DTO = "key_init_dto"

        /**
         * Storing the DTO in arguments lets it survive fragment re-creation; onCreateView,
         * onViewCreated, subscribeToViewModel and the positive click all read it back under this
         * key.
         */
        fun newInstance(initDTO: InitDTO): BasicInputTwoButtonsDialogFragment {
            val fragment = BasicInputTwoButtonsDialogFragment()
            val args = Bundle()
            args.putParcelable(KEY_INIT_DTO, initDTO)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentBasicInputTwoButtonsBinding.inflate(
            inflater,
            container,
            false
        )

        val initDTO: InitDTO? = arguments?.getParcelable(KEY_INIT_DTO)
        // init UI
        initDTO?.let { dto ->
            _binding?.titleTv?.text = dto.title
            _binding?.textInputEditText?.setText(dto.value)
            _binding?.negativeTxt?.text = dto.negativeButtonText
            _binding?.positiveTxt?.text = dto.positiveButtonText

            // Places the cursor after the preset text, so a value of "Paris" puts it at index 5; a
            // blank value such as "  " is skipped.
            if (dto.value.isNotBlank()) {
                _binding?.textInputEditText?.setSelection(dto.value.length)
            }
        }

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val initDTO: InitDTO? = arguments?.getParcelable(KEY_INIT_DTO)
        if (initDTO == null) {
            dismiss()
        }

        // Must run before the view model is used below, because viewModel is lateinit and is
        // assigned only inside this call.
        subscribeToViewModel(activity)

        // input edit text
        _binding?.textInputEditText?.let { editText ->
            editText.requestFocus()
            editText.filters = emojiFilter()

            // Seeds the view model with the preset text so it is validated before the user types;
            // each later edit re-validates through the inputText setter.
            viewModel.inputText = editText.text.toString()
            editText.afterTextChanged { input ->
                viewModel.inputText = input
            }
        }

        viewModel.textIsEnabledLiveData.observe(viewLifecycleOwner, ::updateTextViewAvailability)

        _binding?.negativeBtn?.setOnClickListenerHandlingMultipleClicks {
            dismiss()
        }

        _binding?.positiveBtn?.setOnClickListenerHandlingMultipleClicks {
            // The DTO is read again at click time; if it is absent, no update is sent, but the
            // dialog still dismisses.
            val initDTO: InitDTO? = arguments?.getParcelable(KEY_INIT_DTO)
            initDTO?.let { dto ->
                _listener?.updateBasicInfo(dto.key, viewModel.inputText)
            }
            dismiss()
        }
    }

    /**
     * Keeps the button's clickability and its label's look in step; how the label is restyled is
     * up to the injected manager.
     */
    private fun updateTextViewAvailability(isEnabled: Boolean) {
        _binding?.positiveBtn?.isEnabled = isEnabled
        textViewAvailabilityManager.updateText(_binding?.positiveTxt, isEnabled)
    }

    private fun subscribeToViewModel(activity: FragmentActivity?) {
        if (activity == null)
            return

        // A fragment-scoped ViewModelProvider returns the existing instance after a configuration
        // change, so the factory, which throws on a null DTO, runs only when no instance exists
        // yet.
        val initDTO: InitDTO? = arguments?.getParcelable(KEY_INIT_DTO)
        viewModel = ViewModelProvider(
            this,
            BasicInputTwoButtonsViewModel.Factory(
                basicInputValidator,
                initDTO
            )
        ).get(BasicInputTwoButtonsViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        // the parent fragment receives the entered value
        super.onAttach(context)

        // Only a parent fragment is accepted; a dialog shown straight from an activity has no
        // parent fragment and makes attach throw.
        when (parentFragment) {
            is Listener -> {
                _listener = parentFragment as Listener?
            }
            else -> {
                throw IllegalArgumentException("$parentFragment must implement BasicInputTwoButtonsDialogFragment.Listener")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    /**
     * Strings are read back by position, so the field order in writeToParcel must match the order
     * of reads in the Parcel constructor.
     */
    data class InitDTO(
        val key: String,
        val title: String,
        val value: String,
        val negativeButtonText: String,
        val positiveButtonText: String
    ) : Parcelable {

        /**
         * Each readString is asserted non-null, so a parcel holding fewer strings, or a null one,
         * throws during reading.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(title)
            parcel.writeString(value)
            parcel.writeString(negativeButtonText)
            parcel.writeString(positiveButtonText)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InitDTO> {
            override fun createFromParcel(parcel: Parcel): InitDTO {
                return InitDTO(parcel)
            }

            override fun newArray(size: Int): Array<InitDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
