/*
 * Shows a two-button dialog whose title, body, button labels and cancellability come from an
 * InitDTO stored in its arguments. newInstanceAndShow packs the DTO and shows the dialog;
 * onViewCreated builds the view model from that DTO before configureUi reads it back, so that
 * order must hold. The first button asks the view model to log out, the second to send a reminder
 * and log out. When the view model emits OnLogout, the host activity, which must implement
 * Listener, is told and the dialog closes.
 */
package family.kin.kin_app.ui.common.dialog.loggedout

import android.content.Context
import android.os.Bundle
import android.os.Parcel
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
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.util.DispatchersProvider
import org.koin.android.ext.android.inject

class LoggedOutEmailVerificationDialogFragment : AppCompatDialogFragment() {

    private val dispatchersProvider: DispatchersProvider by inject()
    private val sendReminderUsecase: SendReminderUsecase by inject()
    private val logoutUsecase: LogoutUsecase by inject()
    /**
     * Assigned only in subscribeToViewModel, so any read before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loggedOutEmailVerificationDialogFragmentViewModel: LoggedOutEmailVerificationDialogFragmentViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; the safe calls on it do nothing
     * outside that span.
     */
    private var _binding: DialogFragmentTitleTextTwoButtonsBinding? = null

    /**
     * Set from the host context in onAttach and cleared in onDestroyView.
     */
    var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A recreated dialog is not restored; it is closed instead
        if (savedInstanceState != null) {
            // Returning null means no view exists, so onViewCreated never runs and no view model
            // is built for this instance.
            dismiss()
            return null
        }

        _binding = DialogFragmentTitleTextTwoButtonsBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToViewModel()
        configureUi()
    }

    private fun configureUi() {
        // Read from the view model rather than the arguments, so this relies on
        // subscribeToViewModel having run first.
        val initDTO = loggedOutEmailVerificationDialogFragmentViewModel.initDTO

        _binding?.titleTextView?.setText(initDTO.title)
        _binding?.textTextView?.setText(initDTO.subtitle)

        _binding?.btn1st?.let {
            it.setText(initDTO.firstButtonText)
            it.setOnClickListenerHandlingMultipleClicks {
                loggedOutEmailVerificationDialogFragmentViewModel.logout()
            }
        }

        _binding?.btn2nd?.let {
            it.setText(initDTO.secondButtonText)
            it.setOnClickListenerHandlingMultipleClicks {
                loggedOutEmailVerificationDialogFragmentViewModel.sendReminderAndLogout()
            }
        }

        // When false, back presses and taps outside the dialog no longer dismiss it; only the
        // logout flow closes it.
        isCancelable = initDTO.isCancellable
    }

    private fun subscribeToViewModel() {
        // The safe cast gives null if the argument is missing or of another type, and that null is
        // passed to the factory unchanged.
        val initDTO = (arguments?.getParcelable(KEY_INIT_DTO) as? InitDTO)

        // The factory is used only when this fragment's ViewModelStore holds no instance yet;
        // otherwise the existing view model is returned.
        loggedOutEmailVerificationDialogFragmentViewModel =
            ViewModelProvider(
                this,
                LoggedOutEmailVerificationDialogFragmentViewModel.Factory(
                    dispatchersProvider,
                    logoutUsecase,
                    sendReminderUsecase,
                    initDTO,
                )
            )
                .get(LoggedOutEmailVerificationDialogFragmentViewModel::class.java)

        // Tied to the view lifecycle so events stop arriving after onDestroyView; values whose
        // contentIfNotHandled is null are dropped.
        loggedOutEmailVerificationDialogFragmentViewModel.eventModel.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { eventModel -> onEvent(eventModel) }
        }
    }

    fun onEvent(eventModel: LoggedOutEmailVerificationDialogFragmentViewModel.EventModel) {
        // Only OnLogout is acted on; any other event value is ignored.
        if (eventModel == LoggedOutEmailVerificationDialogFragmentViewModel.EventModel.OnLogout) {
            listener?.loggedOutEmailVerificationDialogFragmentOnLogout()
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws IllegalArgumentException when the host does not implement Listener, so the dialog
        // can only be attached to such hosts.
        require(context is Listener)
        listener = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        listener = null
    }

    class InitDTO(
        val title: String,
        val subtitle: String,
        val firstButtonText: String,
        val secondButtonText: String,
        val isCancellable: Boolean,
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeString(firstButtonText)
            parcel.writeString(secondButtonText)
            // The Boolean is stored as 1 or 0; createFromParcel reads any nonzero Int as true and
            // must read fields in this same order.
            parcel.writeInt(if (isCancellable) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InitDTO> {

                // The !! casts hold because writeToParcel only writes non-null Strings from the
                // constructor's non-null fields.
                override fun createFromParcel(parcel: Parcel): InitDTO =
                    InitDTO(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<InitDTO?> = arrayOfNulls(size)
            }
        }
    }

    interface Listener {
        fun loggedOutEmailVerificationDialogFragmentOnLogout()
    }

    companion object {

        const val KEY_INIT_DTO = "key_init_dto"

        fun newInstanceAndShow(activity: FragmentActivity?, initDTO: InitDTO) {
            // With a null activity nothing is created or shown.
            activity ?: return

            LoggedOutEmailVerificationDialogFragment()
                .withArguments {
                    putParcelable(KEY_INIT_DTO, initDTO)
                }
                .show(activity.supportFragmentManager, "TitleSubtitleOneButtonDialogFragment")
        }
    }
}
