/*
 * Shows a dialog with a title, a subtitle and a positive and a negative button, opened through
 * newInstanceAndShow. The display text goes into the fragment arguments as a Serializable InitDTO,
 * but the positive callback is assigned straight to the instance before show. onCreateView
 * inflates the binding, onViewCreated reads the DTO back, and configureUi fills the views and
 * wires both clicks; onDestroyView then drops the binding. The positive button runs the callback
 * and then dismisses, while the negative button only dismisses.
 */
package family.kin.kin_app.ui.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.databinding.DialogFragmentTitleSubtitleTwoButtonsBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments
import java.io.Serializable

class TitleMessageTwoButtonsDialogFragment : AppCompatDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every access uses safe calls, so work
     * done outside that window is skipped.
     */
    private var _binding: DialogFragmentTitleSubtitleTwoButtonsBinding? = null
    private var onPositiveAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The click callback is not kept across recreation, so a restored dialog is closed.
        if (savedInstanceState != null) {
            dismiss()
            // With a null view the fragment does not call onViewCreated, so configureUi never runs
            // for a restored instance.
            return null
        }
        _binding = DialogFragmentTitleSubtitleTwoButtonsBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `as?` cast yields null when the key is absent or holds another type, and configureUi
        // then leaves the layout's default text and no click handlers.
        val dto = arguments?.getSerializable(KEY_INIT_DTO) as? InitDTO
        configureUi(dto)
    }

    private fun configureUi(model: InitDTO?) {
        if (model == null) {
            return
        }
        _binding?.titleTextView?.text = model.title
        _binding?.subtitleTextView?.text = model.subtitle
        _binding?.positiveBtn?.text = model.positiveButtonText
        _binding?.positiveBtn?.setOnClickListenerHandlingMultipleClicks {
            // The callback runs before the dismiss; if it was never set, the button still closes
            // the dialog.
            onPositiveAction?.invoke()
            dialog?.dismiss()
        }
        _binding?.negativeBtn?.text = model.negativeButtonText
        _binding?.negativeBtn?.setOnClickListenerHandlingMultipleClicks {
            dialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Serializable so the whole object can be put in the arguments Bundle under KEY_INIT_DTO.
     */
    class InitDTO(
        val title: String,
        val subtitle: String,
        val positiveButtonText: String,
        val negativeButtonText: String,
    ) : Serializable

    companion object {
        const val KEY_INIT_DTO = "key_init_dto"

        fun newInstanceAndShow(
            activity: FragmentActivity?,
            initDTO: InitDTO,
            onPositiveAction: () -> Unit,
        ) {
            // With no activity nothing is shown, and the callback is dropped without being called.
            activity ?: return
            TitleMessageTwoButtonsDialogFragment()
                .withArguments { putSerializable(KEY_INIT_DTO, initDTO) }
                .apply {
                    // Set on the instance rather than in the Bundle, so a recreated fragment has a
                    // null callback.
                    this.onPositiveAction = onPositiveAction
                }
                .show(activity.supportFragmentManager, "TitleSubtitleTwoButtonsDialogFragment")
        }
    }
}
