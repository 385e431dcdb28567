/*
 * Shows a dialog that collects one non-blank line of text and passes it to the parent fragment.
 * `newInstance` stores an `InitDTO` in the arguments. `onCreateView` reads it back to fill the
 * texts and to set up validation and both buttons. `onAttach` requires the parent fragment to
 * implement `Listener`, which receives the submitted text.
 */
package family.kin.kin_app.ui.common.dialog

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import family.kin.kin_app.databinding.FragmentTextInputDialogBinding
import family.kin.kinutils.extensions.afterTextChanged
import family.kin.kinutils.extensions.getTextOrEmpty
import family.kin.kinutils.extensions.prepareWindowBackgroundForRoundedCorners
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import kotlinx.parcelize.Parcelize

class TextInputDialogFragment : AppCompatDialogFragment() {

    /**
     * Non-null only between `onCreateView` and `onDestroyView`, so the fragment holds no views
     * after its view is destroyed.
     */
    private var _binding: FragmentTextInputDialogBinding? = null

    private var _listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTextInputDialogBinding.inflate(inflater, container, false)

        // Without this argument, none of the texts, validation or click handlers below are set, so
        // both buttons do nothing.
        val initDTO = arguments?.getParcelable<InitDTO>(KEY_INIT_DTO)

        if (initDTO != null) {
            with(initDTO) {
                _binding?.title?.text = title
                _binding?.message?.text = message
                _binding?.textInputEditText?.hint = inputHint
                _binding?.textInputEditText?.setText(prefilledInput.orEmpty())
                _binding?.negativeBtn?.text = negativeButtonText
                _binding?.positiveBtn?.text = positiveButtonText
            }

            // Runs only after an edit, so an empty prefill shows no error until the user types or
            // presses the positive button. Blank text such as "   " shows the error, and any
            // non-blank text clears it.
            _binding?.textInputEditText?.afterTextChanged { text ->
                _binding?.textInputLayout?.error = if (text.isBlank()) {
                    initDTO.emptyInputErrorText
                } else {
                    null
                }
            }

            _binding?.negativeBtn?.setOnClickListenerHandlingMultipleClicks {
                dismiss()
            }
            _binding?.positiveBtn?.setOnClickListenerHandlingMultipleClicks {
                // Falls back to an empty string if the binding is already gone, which then counts
                // as blank.
                val input = _binding?.textInputEditText?.getTextOrEmpty() ?: ""

                if (input.isNotBlank()) {
                    // The listener is notified before dismissing, so it gets the text while the
                    // dialog is still shown.
                    _listener?.textInputDialogOnInputSubmitClick(input)

                    dismiss()
                } else {
                    _binding?.textInputLayout?.error = initDTO.emptyInputErrorText
                }
            }
        }

        prepareWindowBackgroundForRoundedCorners()

        return _binding?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only the parent fragment is checked, so showing the dialog without a parent fragment
        // throws here.
        _listener = parentFragment as? Listener
            ?: throw IllegalArgumentException("$parentFragment must implement WarningDialogFragment.Listener")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    @Parcelize
    data class InitDTO(
        val title: String,
        val message: String,
        val prefilledInput: String?,
        val inputHint: String,
        val emptyInputErrorText: String,
        val negativeButtonText: String,
        val positiveButtonText: String
    ) : Parcelable

    interface Listener {
        fun textInputDialogOnInputSubmitClick(input: String)
    }

    companion object {

        const val KEY_INIT_DTO = "key_init_dto"

        /**
         * Passing the DTO through the arguments lets it be restored when the fragment is
         * recreated.
         */
        fun newInstance(initDTO: InitDTO): TextInputDialogFragment {
            return TextInputDialogFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putParcelable(KEY_INIT_DTO, initDTO)
                }
            }
        }
    }
}
