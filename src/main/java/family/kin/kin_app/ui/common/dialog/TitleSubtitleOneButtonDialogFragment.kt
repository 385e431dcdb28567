/*
 * Shows a dialog with a title, a subtitle and one button, opened through newInstanceAndShow. The
 * texts and the cancellable flag travel in the arguments as a Serializable InitDTO, while the
 * click callback is assigned directly to the instance. onViewCreated reads the DTO and configureUi
 * fills the views, sets the click and applies isCancelable. Unlike the two-button dialog, a click
 * does not dismiss this dialog here, so closing is left to the callback or, when allowed, to
 * cancelling.
 */
package family.kin.kin_app.ui.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.databinding.DialogFragmentTitleSubtitleOneButtonBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments
import java.io.Serializable

class TitleSubtitleOneButtonDialogFragment : DialogFragment() {
    private var _binding: DialogFragmentTitleSubtitleOneButtonBinding? = null
    private var onButtonClickedAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The click callback is not kept across recreation, so a restored dialog is closed.
        if (savedInstanceState != null) {
            dismiss()
            return null
        }
        _binding = DialogFragmentTitleSubtitleOneButtonBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or mistyped argument gives null, and configureUi then returns at once, leaving
        // the default cancelable setting in place.
        val dto = arguments?.getSerializable(KEY_INIT_DTO) as? InitDTO
        configureUi(dto)
    }

    private fun configureUi(model: InitDTO?) {
        if (model == null) {
            return
        }
        _binding?.titleTextView?.text = model.title
        _binding?.subtitleTextView?.text = model.subtitle
        _binding?.btn?.text = model.btnText
        _binding?.btn?.setOnClickListenerHandlingMultipleClicks {
            // No dismiss follows, so with isCancellable false the dialog stays open unless the
            // callback closes it.
            onButtonClickedAction?.invoke()
        }
        // Applied only when a DTO is present; false stops back press and outside touches from
        // closing the dialog.
        isCancelable = model.isCancellable
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    class InitDTO(
        val title: String,
        val subtitle: String,
        val btnText: String,
        val isCancellable: Boolean,
    ) : Serializable

    companion object {
        const val KEY_INIT_DTO = "key_init_dto"

        fun newInstanceAndShow(
            activity: FragmentActivity?,
            initDTO: InitDTO,
            onButtonClickedAction: () -> Unit,
        ) {
            // With no activity nothing is shown and the callback is never called.
            activity ?: return
            TitleSubtitleOneButtonDialogFragment()
                .withArguments { putSerializable(KEY_INIT_DTO, initDTO) }
                .apply {
                    // Kept only on this instance, so a recreated fragment would have no callback.
                    this.onButtonClickedAction = onButtonClickedAction
                }
                .show(activity.supportFragmentManager, "TitleSubtitleOneButtonDialogFragment")
        }
    }
}
