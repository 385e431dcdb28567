/*
 * Shows a two-button dialog whose title, subtitle, button labels and cancellability come from an
 * InitDTO stored in the fragment arguments. The fragment builds its ViewModel from those
 * arguments, observes the ViewModel's events, and then fills in the layout. The first button
 * dismisses the dialog. The second asks the ViewModel to send a reminder, and the OnReminderSent
 * event that follows dismisses the dialog. A dialog recreated from saved state creates no view and
 * dismisses itself.
 */
package family.kin.kin_app.ui.common.dialog.verifyemail

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import family.kin.kin_app.databinding.DialogFragmentTitleTextTwoButtonsBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.usecase.SendReminderUsecase
import family.kin.kin_app.util.DispatchersProvider
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

class VerifyEmailDialogFragment : AppCompatDialogFragment() {

    companion object {
        const val KEY_INIT_DTO = "key_init_dto"

        /**
         * Does nothing when activity is null. Otherwise it stores initDTO under KEY_INIT_DTO
         * before showing the fragment, because subscribeToViewModel reads it back from the
         * arguments.
         */
        fun newInstanceAndShow(activity: FragmentActivity?, initDTO: InitDTO) {
            activity ?: return

            VerifyEmailDialogFragment().apply {
                withArguments { putParcelable(KEY_INIT_DTO, initDTO) }
                show(activity.supportFragmentManager, "TitleSubtitleOneButtonDialogFragment")
            }
        }
    }

    /**
     * Parcelable so that it can travel inside the fragment's arguments Bundle and survive with
     * them.
     */
    @Parcelize
    class InitDTO(
        val title: String,
        val subtitle: String,
        val firstButtonText: String,
        val secondButtonText: String,
        val isCancellable: Boolean
    ) : Parcelable

    private val dispatchersProvider: DispatchersProvider by inject()
    private val sendReminderUsecase: SendReminderUsecase by inject()
    private lateinit var verifyEmailDialogFragmentViewModel: VerifyEmailDialogFragmentViewModel

    /**
     * Holds a value only between onCreateView and onDestroyView, which is why configureUi reaches
     * it with a safe call.
     */
    private var _binding: DialogFragmentTitleTextTwoButtonsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return when (savedInstanceState != null) {
            true -> {
                // A dialog restored from saved state is dismissed instead of being shown again.
                dismiss(); null
            }
            else -> DialogFragmentTitleTextTwoButtonsBinding.inflate(inflater, container, false).also { _binding = it }.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before configureUi, which reads the lateinit ViewModel and would throw if it
        // were not yet assigned. When onCreateView returned null for a restored dialog, the
        // framework does not call this method at all.
        subscribeToViewModel()
        configureUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not keep the destroyed view hierarchy alive after the view
        // is gone.
        _binding = null
    }

    private fun subscribeToViewModel() {
        // The provider returns the ViewModel already held for this fragment when one exists, so
        // the factory and the arguments matter only on first creation. If the arguments are
        // missing, the factory throws.
        verifyEmailDialogFragmentViewModel = arguments?.getParcelable<InitDTO>(KEY_INIT_DTO).let {
            ViewModelProvider(this, VerifyEmailDialogFragmentViewModel.Factory(dispatchersProvider, sendReminderUsecase, it))
                .get(VerifyEmailDialogFragmentViewModel::class.java)
        }

        verifyEmailDialogFragmentViewModel.eventModel.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { onEvent(it) }
        }
    }

    fun onEvent(event: VerifyEmailDialogFragmentViewModel.EventModel) {
        when (event) {
            VerifyEmailDialogFragmentViewModel.EventModel.OnReminderSent -> dismiss()
        }
    }

    private fun configureUi() {
        verifyEmailDialogFragmentViewModel.initDTO.let { initDTO ->
            _binding?.apply {
                titleTextView.text = initDTO.title
                textTextView.text = initDTO.subtitle
                btn1st.apply {
                    text = initDTO.firstButtonText
                    setOnClickListenerHandlingMultipleClicks { dismiss() }
                }
                btn2nd.apply {
                    text = initDTO.secondButtonText
                    setOnClickListenerHandlingMultipleClicks { verifyEmailDialogFragmentViewModel.sendReminder() }
                }
            }
            // When false, back presses and touches outside the dialog do not close it, so only the
            // button handlers dismiss it.
            this.isCancelable = initDTO.isCancellable
        }
    }
}
