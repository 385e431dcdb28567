/*
 * Shows a one-button dialog whose title, subtitle and button text come from a serializable
 * InitDTO. newInstanceAndShow stores the DTO in the arguments under KEY_INIT_DTO, assigns the
 * click callback straight to the new instance and shows it. onCreateView inflates the binding,
 * then onViewCreated reads the DTO back and fills the views. Because the callback exists only in a
 * field, a recreated instance has no action to run.
 */
package family.kin.kin_app.ui.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity

import family.kin.kin_app.databinding.DialogFragmentIconTitleSubtitleOneButtonBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments

import java.io.Serializable

class IconTitleSubtitleOneButtonDialogFragment : AppCompatDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so every access uses safe calls and
     * becomes a no-op outside that window.
     */
    private var _binding: DialogFragmentIconTitleSubtitleOneButtonBinding? = null
    /**
     * Set only by newInstanceAndShow after construction and never written to saved state.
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
        _binding = DialogFragmentIconTitleSubtitleOneButtonBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrongly typed argument becomes null through the safe cast, and configureUi
        // then leaves the layout defaults with no click listener.
        configureUi(arguments?.getSerializable(KEY_INIT_DTO) as? InitDTO)
    }

    private fun configureUi(model: InitDTO?) {
        if (model == null) {
            return
        }

        _binding?.titleTv?.text = model.title
        _binding?.subtitleTv?.text = model.subtitle
        _binding?.btn?.text = model.positiveButtonText

        // The action runs before dismissal; if it is null, the button still closes the dialog.
        _binding?.btn?.setOnClickListenerHandlingMultipleClicks {
            onPositiveAction?.invoke()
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
            // Without an activity, nothing is created or shown, and onPositiveAction is never
            // called.
            if (activity == null) {
                return
            }
            IconTitleSubtitleOneButtonDialogFragment()
                .withArguments {
                    putSerializable(KEY_INIT_DTO, initDTO)
                }.also {
                    it.onPositiveAction = onPositiveAction
                    it.show(activity.supportFragmentManager, "IconTitleSubtitleTwoButtonsDialogFragment")
                }
        }
    }

    /**
     * Serializable so it can be stored in the arguments Bundle with putSerializable and read back
     * after the view is created.
     */
    class InitDTO(
        val title: String,
        val subtitle: String,
        val positiveButtonText: String,
    ): Serializable
}
