/*
 * Shows a bottom sheet with up to three message actions (delete, report, copy), each button
 * visible only when its InitDTO flag is true. newInstance puts the flags into the arguments bundle
 * and keeps the click callbacks in fields. onViewCreated reads the flags back, sets each button's
 * visibility and wires each button to run its callback and then dismiss the sheet. The view
 * binding is held only between onCreateView and onDestroyView.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import family.kin.kin_app.databinding.BottomSheetChatActionsBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments
import kotlinx.parcelize.Parcelize

class BottomSheetChatActionsDialogFragment : BottomSheetDialogFragment() {

    /**
     * Parcelable so it can travel in the fragment arguments under the key that onViewCreated reads
     * back; each flag decides one button's visibility.
     */
    @Parcelize
    class InitDTO(
        val isCanDelete: Boolean,
        val isCanReport: Boolean,
        val isCanCopy: Boolean
    ):Parcelable

    companion object {
        fun newInstance(
            initDTO: InitDTO,
            onDeleteClicked: (() -> Unit)? = null,
            onReportClicked: (() -> Unit)? = null,
            onCopyClicked: (() -> Unit)? = null
        ): BottomSheetChatActionsDialogFragment {
            // Only the DTO goes into the bundle, while the callbacks are assigned as plain fields,
            // so they exist only on an instance built through this method.
            val fragment =
                BottomSheetChatActionsDialogFragment().withArguments {
                    putParcelable("key_init_DTO", initDTO)
                }
            fragment.onDeleteClicked = onDeleteClicked
            fragment.onReportClicked = onReportClicked
            fragment.onCopyClicked = onCopyClicked
            return fragment
        }
    }

    private var _binding: BottomSheetChatActionsBinding? = null
    private var onDeleteClicked: (() -> Unit)? = null
    private var onReportClicked: (() -> Unit)? = null
    private var onCopyClicked: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetChatActionsBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing DTO throws at once instead of showing a sheet with undefined buttons, so the
        // fragment has to be created through newInstance.
        val initDTO = arguments?.getParcelable<InitDTO>("key_init_DTO")
            ?: throw IllegalStateException("BottomSheetChatActionsDialogFragment: InitDTO cannot be null")

        val isCanDelete = initDTO.isCanDelete
        val isCanReport = initDTO.isCanReport
        val isCanCopy = initDTO.isCanCopy

        _binding?.apply {
            btnDelete.visibility = if(isCanDelete) View.VISIBLE else View.GONE
            btnReport.visibility = if(isCanReport) View.VISIBLE else View.GONE
            btnCopy.visibility = if(isCanCopy) View.VISIBLE else View.GONE

            // The callback runs before dismiss, and a null callback still dismisses the sheet.
            btnDelete.setOnClickListenerHandlingMultipleClicks {
                onDeleteClicked?.invoke()
                dismiss()
            }

            btnReport.setOnClickListenerHandlingMultipleClicks {
                onReportClicked?.invoke()
                dismiss()
            }

            btnCopy.setOnClickListenerHandlingMultipleClicks {
                onCopyClicked?.invoke()
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding is not held after the view is gone; onViewCreated's null-safe
        // apply skips all setup when it is null.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        onDeleteClicked = null
        onReportClicked = null
    }
}
