/*
 * Shows a confirmation dialog for a scheduled message, built from an InitDTO stored in the
 * fragment arguments. When the view is created, it gets a view model through a factory from
 * ServiceLocator. It then fills in the title, subtitle, names and date, and marks whether the
 * scheduled time must change. The send button reports to the parent fragment, which must implement
 * Listener, and then closes the dialog; the edit button only closes it.
 */
package family.kin.kin_app.ui.futurearea.confirmfuturemessage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import family.kin.kin_app.databinding.DialogFragmentConfirmFutureMessageBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.util.ServiceLocator
import java.io.Serializable
import java.time.LocalDateTime
import org.koin.core.component.KoinComponent

class ConfirmFutureMessageDialogFragment : AppCompatDialogFragment(), KoinComponent {

    /**
     * Valid only between onCreateView and onDestroyView; it is cleared there so the fragment holds
     * no views after they are destroyed, which is why every access uses safe calls.
     */
    private var _binding: DialogFragmentConfirmFutureMessageBinding? = null

    private lateinit var confirmFutureMessageDialogFragmentViewModel: ConfirmFutureMessageDialogFragmentViewModel

    interface Listener {
        fun confirmFutureMessageDialogFragmentOnSendButtonClicked(newLocalDateTime: LocalDateTime?)
    }

    /**
     * Set in onAttach and cleared in onDetach, so a click after detaching notifies no one.
     */
    private var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {

        _binding = DialogFragmentConfirmFutureMessageBinding.inflate(inflater, container, false)


        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // buildFactory throws when the arguments lack an InitDTO, so a dialog not made through
        // newInstance fails here.
        confirmFutureMessageDialogFragmentViewModel =
            ViewModelProvider(this, buildFactory()).get(ConfirmFutureMessageDialogFragmentViewModel::class.java)

        configureUi()
    }

    private fun configureUi() {

        // The Required branch reveals the error icon and scheduled-time text; NotRequired leaves
        // both views as the layout defines them.
        when (confirmFutureMessageDialogFragmentViewModel.isDateTimeRequiredUpdate()) {

            ConfirmFutureMessageDialogFragmentViewModel.DateTimeUpdateResponse.NotRequired -> {

            }
            is ConfirmFutureMessageDialogFragmentViewModel.DateTimeUpdateResponse.Required -> {
                _binding?.errorImageView?.visibility = View.VISIBLE
                _binding?.timeScheduledTextView?.visibility = View.VISIBLE
            }
        }

        _binding?.confirmFutureMessageTitleTextView?.text = confirmFutureMessageDialogFragmentViewModel.title
        _binding?.confirmFutureMessageSubtitleTextView?.text = confirmFutureMessageDialogFragmentViewModel.subtitle

        _binding?.confirmFutureMessageFamilyMemberNames?.text = confirmFutureMessageDialogFragmentViewModel.familyText

        _binding?.confirmFutureMessageDate?.text = confirmFutureMessageDialogFragmentViewModel.dateOn

        _binding?.confirmFutureMessageSendButton?.setOnClickListenerHandlingMultipleClicks(){

            // The check runs again at click time instead of reusing the setup result, so it
            // reflects the moment of sending.
            when (val updateResponse = confirmFutureMessageDialogFragmentViewModel.isDateTimeRequiredUpdate()) {

                ConfirmFutureMessageDialogFragmentViewModel.DateTimeUpdateResponse.NotRequired -> {
                    // Null tells the listener to keep the original time.
                    listener?.confirmFutureMessageDialogFragmentOnSendButtonClicked(null)
                }
                is ConfirmFutureMessageDialogFragmentViewModel.DateTimeUpdateResponse.Required -> {
                    listener?.confirmFutureMessageDialogFragmentOnSendButtonClicked(updateResponse.localDateTime)
                }
            }

            // Runs after either branch, so the dialog closes only once the listener has been
            // called.
            dismiss()
        }

        _binding?.confirmFutureMessageEditButton?.setOnClickListenerHandlingMultipleClicks(){
            dismiss()
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()

        _binding = null
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)

        // Only a parent fragment can be the listener; showing this dialog straight from an
        // activity throws here.
        listener = when {
            parentFragment is Listener -> parentFragment as Listener
            else -> throw IllegalStateException("The " + parentFragment + " must implement ConfirmMessageDialogListener")
        }
    }

    override fun onDetach() {

        super.onDetach()

        listener = null
    }

    fun buildFactory(): ConfirmFutureMessageDialogFragmentViewModel.Factory {

        // A safe cast returns null for missing arguments, a missing key or another type, and each
        // case leads to this exception.
        val initDTO = getArguments()?.getSerializable(KEY_INIT_DTO) as? InitDTO ?: throw IllegalStateException("InitDTO cannot be null. Please initialize the fragment via newInstance() method")

        return ServiceLocator.provideConfirmFutureMessageDialogFragmentViewModelFactory(initDTO, this, null)
    }

    companion object {

        const val KEY_INIT_DTO = "key_init_dto"

        fun newInstance(initDTO: InitDTO): ConfirmFutureMessageDialogFragment {

            return ConfirmFutureMessageDialogFragment().withArguments {
                putSerializable(KEY_INIT_DTO, initDTO)
            }
        }
    }

    /**
     * Serializable so it can be put in the arguments Bundle and restored when the fragment is
     * recreated.
     */
    class InitDTO(val isPost: Boolean, val sendToText: String, val localDateTime: LocalDateTime): Serializable
}
