/*
 * Shows a dialog with a title, subtitle, body text and two buttons, all filled from a serializable
 * InitDTO. newInstanceAndShow places the DTO in the arguments under KEY_INIT_DTO, attaches the
 * positive callback directly to the instance and shows it. When the view is created, the DTO is
 * read back and bound to the views. Only the positive button carries a caller action, while the
 * negative button simply closes the dialog. The binding is dropped in onDestroyView.
 */
package family.kin.kin_app.ui.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity

import family.kin.kin_app.databinding.DialogFragmentIconTitleSubtitleTextTwoButtonsBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments

import java.io.Serializable

class IconTitleSubtitleTextTwoButtonsDialogFragment : AppCompatDialogFragment() {
    /**
     * Valid only while the view exists; the safe calls make writes after onDestroyView do nothing.
     */
    private var _binding: DialogFragmentIconTitleSubtitleTextTwoButtonsBinding? = null
    /**
     * Kept only in memory and never in the arguments or saved state, so it is lost if the fragment
     * is recreated.
     */
    private var onPositiveAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The click callback is not kept across recreation, so a restored dialog is closed
        if (savedInstanceState != null) {
            dismiss()
            return null
        }
        _binding = DialogFragmentIconTitleSubtitleTextTwoButtonsBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the DTO is absent or of another type, the views keep their layout defaults and
        // neither button gets a listener.
        configureUi(arguments?.getSerializable(KEY_INIT_DTO) as? InitDTO)
    }

    private fun configureUi(model: InitDTO?) {
        if (model == null) {
            return
        }

        _binding?.titleTv?.text = model.title
        _binding?.subtitleTv?.text = model.subtitle
        _binding?.textTv?.text = model.text
        _binding?.positiveBtn?.text = model.positiveButtonText

        // The callback runs first, then the dialog closes; a null callback still lets the button
        // dismiss.
        _binding?.positiveBtn?.setOnClickListenerHandlingMultipleClicks {
            onPositiveAction?.invoke()
            dialog?.dismiss()
        }

        _binding?.negativeBtn?.text = model.negativeButtonText
        // Cancelling runs no caller code, so callers learn nothing when the user declines.
        _binding?.negativeBtn?.setOnClickListenerHandlingMultipleClicks {
            dialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val KEY_INIT_DTO = "key_init_dto"

        fun newInstanceAndShow(
            activity: FragmentActivity?,
            initDTO: InitDTO,
            onPositiveAction: () -> Unit
        ) {
            // A null activity ends the call silently, so the dialog is not shown and the positive
            // action is never run.
            if (activity == null) {
                return
            }
            IconTitleSubtitleTextTwoButtonsDialogFragment()
                .withArguments {
                    putSerializable(KEY_INIT_DTO, initDTO)
                }.also {
                    it.onPositiveAction = onPositiveAction
                    it.show(activity.supportFragmentManager, "IconTitleSubtitleTextTwoButtonsDialogFragment")
                }
        }
    }

    /**
     * Every field is required and non-null; it is Serializable so it can be stored in the
     * fragment's argument Bundle.
     */
    class InitDTO(
        val title: String,
        val subtitle: String,
        val text: String,
        val positiveButtonText: String,
        val negativeButtonText: String,
    ): Serializable
}
