/*
 * Shows a one-button informational dialog about archived future messages. It fills three text
 * views and the button label from string resources, and tapping the button closes the dialog. When
 * it is recreated from saved state, it dismisses itself instead of building its view again. The
 * binding is held only between onCreateView and onDestroyView.
 */
package family.kin.kin_app.ui.futurearea.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import family.kin.kin_app.R
import family.kin.kin_app.databinding.DialogFragmentArchivedFutureMessagesBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks

class ArchivedFutureMessagesDialogFragment : AppCompatDialogFragment() {

    private var _binding: DialogFragmentArchivedFutureMessagesBinding? = null

    // region Init
    companion object {
        fun newInstance(): ArchivedFutureMessagesDialogFragment {
            return ArchivedFutureMessagesDialogFragment()
        }
    }
    // endregion


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A restored instance dismisses itself and returns no view, so the dialog is not shown
        // again. onViewCreated, and therefore configureUi, then does not run.
        if (savedInstanceState != null) {
            dismiss()
            return null
        }

        _binding = DialogFragmentArchivedFutureMessagesBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureUi()
    }

    private fun configureUi() {
        // Does nothing if the binding is null.
        _binding?.run {
            titleTextView.text = getString(R.string.dialog_future_area_messages_archived_title_text)
            subtitleTextView.text = getString(R.string.dialog_future_area_messages_archived_subtitle_text)
            underSubtitleTextView.text = getString(R.string.dialog_future_area_messages_archived_under_subtitle_text)

            with(okSoundsGoodButton) {
                text = getString(R.string.dialog_future_area_ok_sounds_good_button_text)
                setOnClickListenerHandlingMultipleClicks {
                    // Goes through the fragment's dialog, which can be null, so the tap is ignored
                    // when no dialog exists.
                    dialog?.dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed views are not kept by the fragment.
        _binding = null
    }
}
