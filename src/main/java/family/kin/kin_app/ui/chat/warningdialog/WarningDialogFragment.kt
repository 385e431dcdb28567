/*
 * Shows a confirmation dialog with a title, a message and two buttons. The texts arrive as an
 * InitDTO that newInstance places in the arguments bundle and onCreateView reads back. The two
 * callbacks are plain properties, not part of the bundle, so only the texts survive a framework
 * recreation of the fragment. Each button runs its callback and then dismisses the dialog.
 * onDestroyView drops the binding and both callbacks.
 */
package family.kin.kin_app.ui.chat.warningdialog

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import family.kin.kin_app.databinding.FragmentWarningDialogBinding
import family.kin.kinutils.extensions.prepareWindowBackgroundForRoundedCorners
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

class WarningDialogFragment : DialogFragment() {
    data class InitDTO(
        val title: String,
        val message: String,
        val negativeButtonText: String,
        val positiveButtonText: String,
    ) : Parcelable {
        /**
         * Writes the four strings in a fixed order. createFromParcel reads them back positionally,
         * so both methods must keep the same order and the same count.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(message)
            parcel.writeString(negativeButtonText)
            parcel.writeString(positiveButtonText)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the Android Parcelable lookup finds it through the companion's
         * generated static field.
         */
        companion object CREATOR : Parcelable.Creator<InitDTO> {
            override fun createFromParcel(parcel: Parcel): InitDTO {
                // Each read uses !!, so a parcel holding a null string in any slot throws instead
                // of producing a dialog with blank text.
                return InitDTO(
                    title = parcel.readString()!!,
                    message = parcel.readString()!!,
                    negativeButtonText = parcel.readString()!!,
                    positiveButtonText = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<InitDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Set only between onCreateView and onDestroyView. The safe calls below assume it may be null.
     */
    private var _binding: FragmentWarningDialogBinding? = null
    var onNegativeAction: (() -> Unit)? = null
    var onPositiveAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment adds the returned root itself.
        _binding = FragmentWarningDialogBinding.inflate(inflater, container, false)

        (arguments?.getParcelable(KEY_INIT_DTO) as? InitDTO)
            ?.let { initDto ->
                _binding?.title?.text = initDto.title
                // If the arguments are missing or are not an InitDTO, this block is skipped. The
                // dialog then shows the layout's default texts, and its buttons have no listeners.
                _binding?.message?.text = initDto.message
                _binding?.negativeBtn?.text = initDto.negativeButtonText
                _binding?.positiveBtn?.text = initDto.positiveButtonText
                // The callback runs before dismiss, so it executes while the fragment is still
                // attached.
                _binding?.negativeBtn?.setOnClickListenerHandlingMultipleClicks {
                    onNegativeAction?.invoke()
                    dismiss()
                }
                _binding?.positiveBtn?.setOnClickListenerHandlingMultipleClicks {
                    onPositiveAction?.invoke()
                    dismiss()
                }
            }
        prepareWindowBackgroundForRoundedCorners()
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the callbacks means a view created again later invokes nothing unless the
        // callbacks are assigned again.
        _binding = null
        onPositiveAction = null
        onNegativeAction = null
    }

    companion object {
        const val KEY_INIT_DTO = "key_init_DTO"
        /**
         * Either callback may be null, and a null callback turns its button into a plain dismiss.
         */
        fun newInstance(initDTO: InitDTO, onNegativeAction: (() -> Unit)?, onPositiveAction: (() -> Unit)?): WarningDialogFragment {
            return WarningDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_INIT_DTO, initDTO)
                }
                this.onNegativeAction = onNegativeAction
                this.onPositiveAction = onPositiveAction
            }
        }
    }
}
