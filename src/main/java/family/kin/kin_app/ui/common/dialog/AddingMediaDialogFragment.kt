/*
 * Shows a non-cancelable dialog for adding media, whose cancel button is visible only when
 * newInstance received a callback. That callback lives in a plain field rather than in the
 * arguments, so a recreated instance would lack it. For that reason, a fragment restored from
 * saved state dismisses itself without inflating a view. Any dismissal invokes the callback, not
 * just a tap on the cancel button.
 */
package family.kin.kin_app.ui.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible
import family.kin.kin_app.databinding.DialogFragmentAddMediaBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import java.io.Serializable

class AddingMediaDialogFragment : AppCompatDialogFragment() {

    private var _binding: DialogFragmentAddMediaBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A restored instance has lost the callback field, so it closes at once and returns no
        // view.
        if (savedInstanceState != null) {
            dismiss()
            return null
        }
        _binding = DialogFragmentAddMediaBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureUi()
    }

    private var onCancelButtonClicked: (() -> Unit)? = null

    private fun configureUi() {
        // Back presses and outside touches no longer close the dialog, which leaves the cancel
        // button as the way out.
        isCancelable = false
        if (onCancelButtonClicked == null) {
            _binding?.btnCancel?.isVisible = false
        }

        _binding?.btnCancel?.setOnClickListenerHandlingMultipleClicks {
            dialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs on every dismissal, including the one triggered by the cancel button's click handler.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCancelButtonClicked?.invoke()
    }

    class InitDTO : Serializable

    companion object {
        fun newInstance(onCancelButtonClicked: (() -> Unit)?): AddingMediaDialogFragment {
            val dialog = AddingMediaDialogFragment()
            dialog.onCancelButtonClicked = onCancelButtonClicked
            return dialog
        }
    }
}
