/*
 * Shows a one-button message dialog. The title, message and button text come from a Parcelable
 * InitDTO in the arguments, and the click callback is a field that newInstance sets. The views are
 * filled in onCreateView, and the window is prepared for rounded corners there. There is no
 * recreation check, so after a restore the button still dismisses the dialog but the callback is
 * null.
 */
package family.kin.kin_app.ui.common.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import family.kin.kin_app.databinding.FragmentTextDialogBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.prepareWindowBackgroundForRoundedCorners
import kotlinx.parcelize.Parcelize

class TextDialogFragment : DialogFragment() {
    private var _binding: FragmentTextDialogBinding? = null
    private var onButtonClick: (() -> Unit)? = null

    @Parcelize
    data class InitDTO(val title: String, val message: String, val buttonText: String) : Parcelable

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTextDialogBinding.inflate(inflater, container, false)

        // Without an InitDTO the views keep their layout text and the button gets no listener.
        val initDTO = arguments?.getParcelable<InitDTO>(KEY_INIT_DTO)
        if (initDTO != null) {
            _binding?.title?.text = initDTO.title
            _binding?.message?.text = initDTO.message
            _binding?.button?.text = initDTO.buttonText
            _binding?.button?.setOnClickListenerHandlingMultipleClicks {
                onButtonClick?.invoke()
                dismiss()
            }
        }

        prepareWindowBackgroundForRoundedCorners()

        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val KEY_INIT_DTO = "key_init_dto"

        /**
         * Returns the fragment without showing it, so the caller must call show. The callback is
         * not in the arguments and is lost if the fragment is recreated.
         */
        fun newInstance(initDTO: InitDTO, onButtonClick: () -> Unit): TextDialogFragment {
            return TextDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_INIT_DTO, initDTO)
                }
                this.onButtonClick = onButtonClick
            }
        }
    }
}
