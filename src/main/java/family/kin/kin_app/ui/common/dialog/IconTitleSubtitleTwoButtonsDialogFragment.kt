/*
 * Shows a modal dialog with a title, a subtitle and a positive and a negative button. The texts
 * travel in a Serializable InitDTO inside the fragment arguments. The positive callback is a plain
 * field that newInstanceAndShow sets before showing. Because that callback exists only in the live
 * instance, a recreated dialog dismisses itself in onCreateView. The views are filled in
 * onViewCreated, after the binding is inflated. The binding is cleared in onDestroyView.
 */
package family.kin.kin_app.ui.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.databinding.DialogFragmentIconTitleSubtitleTwoButtonsBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments
import java.io.Serializable

class IconTitleSubtitleTwoButtonsDialogFragment : AppCompatDialogFragment() {
    private var _binding: DialogFragmentIconTitleSubtitleTwoButtonsBinding? = null
    /**
     * Lives only in memory and is not stored in the arguments, so it is null in any instance the
     * system recreates.
     */
    private var onPositiveAction: (() -> Unit)? = null

    class InitDTO(val title: String,
                  val subtitle: String,
                  val positiveButtonText: String,
                  val negativeButtonText: String): Serializable

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The positive action is not kept across recreation, so a restored dialog is closed
        if (savedInstanceState != null) {
            dismiss()
            return null
        }

        _binding = DialogFragmentIconTitleSubtitleTwoButtonsBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast yields null when the argument is missing or of another type. In that case
        // configureUi returns early and both buttons get no click listener.
        val initDTO = arguments?.getSerializable(KEY_INIT_DTO) as? InitDTO
        configureUi(initDTO)
    }

    private fun configureUi(model: InitDTO?) {
        model ?: return

        _binding?.titleTv?.text = model.title
        _binding?.subtitleTv?.text = model.subtitle

        _binding?.positiveBtn?.text = model.positiveButtonText
        // The callback runs before the dismiss. If no callback was set, a click only closes the
        // dialog.
        _binding?.positiveBtn?.setOnClickListenerHandlingMultipleClicks {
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
        // Dropping the binding here stops the fragment from holding views after they are
        // destroyed. Every later access goes through the safe call and simply does nothing.
        _binding = null
    }

    companion object {
        const val KEY_INIT_DTO = "key_init_dto"

        /**
         * A null activity makes this a silent no-op. The fragment is shown under its class simple
         * name as the tag.
         */
        fun newInstanceAndShow(activity: FragmentActivity?, initDTO: InitDTO, onPositiveAction: () -> Unit) {
            activity ?: return

            val fragment = IconTitleSubtitleTwoButtonsDialogFragment().withArguments {
                putSerializable(KEY_INIT_DTO, initDTO)
            }.apply {
                this.onPositiveAction = onPositiveAction
            }
            fragment.show(activity.supportFragmentManager, IconTitleSubtitleTwoButtonsDialogFragment::class.simpleName)
        }
    }
}
