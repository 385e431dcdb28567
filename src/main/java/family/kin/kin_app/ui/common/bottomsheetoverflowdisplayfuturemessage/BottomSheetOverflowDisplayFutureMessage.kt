/*
 * Shows a bottom sheet of edit, delete and remove-recipient actions for one scheduled future
 * message, which the companion show() places in the fragment arguments. The parent fragment must
 * implement Listener, which onAttach checks. Each button passes the message model to that listener
 * and then dismisses the sheet. The binding and listener are cleared together in onDestroyView.
 */
package family.kin.kin_app.ui.common.bottomsheetoverflowdisplayfuturemessage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import family.kin.kin_app.databinding.BottomSheetOverflowDisplayFutureMessageBinding
import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks

class BottomSheetOverflowDisplayFutureMessage : BottomSheetDialogFragment() {
    private var _binding: BottomSheetOverflowDisplayFutureMessageBinding? = null

    private var listener: Listener? = null

    companion object {
        const val KEY_FUTURE_MESSAGES_MESSAGE_MODEL = "key_future_messages_message_model"

        /**
         * Shows the sheet with the caller's child fragment manager, so the caller becomes its
         * parentFragment and must implement Listener, or onAttach throws.
         */
        fun show(fragment: Fragment, scheduledFutureMessageUiModel: ScheduledFutureMessageUiModel) {
            val bundle = Bundle(1).apply {
                putSerializable(KEY_FUTURE_MESSAGES_MESSAGE_MODEL, scheduledFutureMessageUiModel)
            }

            BottomSheetOverflowDisplayFutureMessage().apply {
                arguments = bundle
            }.show(fragment.childFragmentManager, BottomSheetOverflowDisplayFutureMessage::class.java.simpleName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetOverflowDisplayFutureMessageBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
    }

    private fun setListeners() {
        // If the arguments are missing or hold something other than a
        // ScheduledFutureMessageUiModel, the sheet dismisses itself at once and no button is
        // wired.
        val scheduledFutureMessageUiModel = arguments?.getSerializable(KEY_FUTURE_MESSAGES_MESSAGE_MODEL)
            .let { it as? ScheduledFutureMessageUiModel } ?: kotlin.run {
                dismiss()
                return
            }

        // Each action first notifies the host and only then dismisses, so the host receives the
        // model before the sheet goes away.
        _binding?.editButton?.setOnClickListenerHandlingMultipleClicks {
            listener?.onEditClicked(scheduledFutureMessageUiModel)
            dismiss()
        }
        _binding?.deleteButton?.setOnClickListenerHandlingMultipleClicks {
            listener?.onDeleteClicked(scheduledFutureMessageUiModel)
            dismiss()
        }
        _binding?.removeRecipientButton?.setOnClickListenerHandlingMultipleClicks {
            listener?.onRemoveRecipientClicked(scheduledFutureMessageUiModel)
            dismiss()
        }

        // Remove-recipient is shown only for two or more recipients; for one recipient the button
        // keeps the visibility set in the layout.
        if (scheduledFutureMessageUiModel.amountOfRecipients > 1) {
            _binding?.removeRecipientButton?.visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach time makes a host that lacks the interface crash right away, instead
        // of leaving every button without an effect.
        if (parentFragment !is Listener) {
            throw IllegalArgumentException("$parentFragment must implement BottomSheetOverflowDisplayFutureMessage.Listener")
        }
        listener = parentFragment as Listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are dropped with the view, so taps cannot reach the host afterwards and the binding
        // does not outlive its views.
        listener = null
        _binding = null
    }

    interface Listener {
        fun onEditClicked(scheduledFutureMessageUiModel: ScheduledFutureMessageUiModel)
        fun onDeleteClicked(scheduledFutureMessageUiModel: ScheduledFutureMessageUiModel)
        fun onRemoveRecipientClicked(scheduledFutureMessageUiModel: ScheduledFutureMessageUiModel)
    }
}
