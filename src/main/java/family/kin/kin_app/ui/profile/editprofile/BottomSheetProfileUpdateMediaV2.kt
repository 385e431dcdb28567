/*
 * Shows a bottom sheet for a profile picture with four choices: take a photo, pick from the
 * library, remove, or cancel. newInstance puts an InitDTO into the arguments, and onViewCreated
 * builds the view model from it. Each button's click is then handed to a view model handler, which
 * notifies the parent fragment's Listener and dismisses the sheet. The parent fragment must
 * implement Listener, which is checked in onAttach. The listener and binding are cleared in
 * onDestroyView, and the remove button is hidden when the InitDTO has no profile image id.
 */
package family.kin.kin_app.ui.profile.editprofile

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import family.kin.kin_app.databinding.BottomSheetProfileUpdateMediaBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.systemfeature.SystemFeaturePresenceCheckerImpl

class BottomSheetProfileUpdateMediaV2 : BottomSheetDialogFragment() {

    private lateinit var viewModel: BottomSheetProfileUpdateMediaV2ViewModel

    private var listener: Listener? = null

    private var _binding: BottomSheetProfileUpdateMediaBinding? = null

    /**
     * Nullable view of _binding, so every use goes through safe calls; it is null before
     * onCreateView and after onDestroyView.
     */
    private val binding: BottomSheetProfileUpdateMediaBinding?
        get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // If the Bottom Sheet fragment is recreated after configuration change then force it to close
        if (savedInstanceState != null) {
            // The view is still inflated and returned after dismiss, so onViewCreated still runs
            // and still needs the arguments set by newInstance.
            dismiss()
        }

        _binding = BottomSheetProfileUpdateMediaBinding.inflate(
            inflater, container, /* attachToRoot = */ false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first, because the click handlers and the remove-button check below read the
        // lateinit viewModel that it assigns.
        subscribeToViewModel(
            activity = activity,
            arguments = arguments
        )

        // bind listeners
        binding
            ?.btnPhoto
            ?.let { btnPhoto ->
                btnPhoto.setOnClickListenerHandlingMultipleClicks {
                    // Only this handler passes the activity, which the view model needs in order
                    // to check for a camera before notifying the listener.
                    viewModel.onButtonTakePhotoClicked(activity, bottomSheetDialogFragment = this, listener = listener)
                }
            }

        binding
            ?.btnLibraryPhoto
            ?.let { btnLibraryPhoto ->
                btnLibraryPhoto.setOnClickListenerHandlingMultipleClicks {
                    viewModel.onButtonPhotosClicked(bottomSheetDialogFragment = this, listener = listener)
                }
            }

        binding
            ?.btnRemove
            ?.let { btnRemove ->
                btnRemove.setOnClickListenerHandlingMultipleClicks {
                    viewModel.onButtonRemoveClicked(
                        bottomSheetDialogFragment = this,
                        listener = listener
                    )
                }
            }

        binding
            ?.btnCancel
            ?.let { btnCancel ->
                btnCancel.setOnClickListenerHandlingMultipleClicks {
                    dismiss()
                }
            }

        // Example: InitDTO(profileImageId = null) means there is no current photo, so Remove is
        // hidden; any non-null id keeps it visible.
        if (!viewModel.isRemoveButtonDisplayed()) {
            binding
                ?.btnRemove
                ?.visibility = View.GONE
        }
    }

    /**
     * Gets the view model from this fragment's ViewModelStore, creating it through the Factory on
     * first use; the Factory receives the InitDTO so the view model knows whether a profile image
     * exists.
     */
    private fun subscribeToViewModel(
        activity: FragmentActivity?,
        arguments: Bundle?
    ) {
        if (activity == null) { return }

        val initDTO = (arguments?.getParcelable(KEY_INIT_DTO) as? InitDTO)
        // Throws IllegalArgumentException when the sheet was created without newInstance or with
        // an argument that is not an InitDTO.
        require(initDTO != null)

        viewModel = ViewModelProvider(
            this,
            BottomSheetProfileUpdateMediaV2ViewModel.Factory(
                app = ServiceLocator.application,
                systemFeaturePresenceChecker = SystemFeaturePresenceCheckerImpl(activity.packageManager),
                initDTO = initDTO
            )
        ).get(BottomSheetProfileUpdateMediaV2ViewModel::class.java)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener must be the parent fragment, not the activity; showing the sheet from an
        // activity's fragment manager leaves parentFragment null and throws here.
        listener = (parentFragment as? Listener) ?: throw IllegalArgumentException(
            "$parentFragment must implement BottomSheetProfileUpdateMediaV2.Listener"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // After this, no reference to the parent fragment is kept; any later handler call receives
        // a null listener and its safe calls skip the callback.
        listener = null
    }

    /**
     * Callbacks into the parent fragment; each one fires just before the sheet dismisses itself.
     */
    interface Listener {
        fun onTakePhotoClicked()
        fun onPhotosClicked()
        fun onRemovePhotoClicked()
    }

    companion object {
        fun newInstance(
            initDTO: InitDTO
        ): BottomSheetProfileUpdateMediaV2 {
            return BottomSheetProfileUpdateMediaV2().apply {
                arguments = bundleOf(
                    KEY_INIT_DTO to initDTO
                )
            }
        }

        /**
         * Bundle key shared by newInstance, which writes the InitDTO, and subscribeToViewModel,
         * which reads it back.
         */
        const val KEY_INIT_DTO = "key_init_dto"
    }

    /**
     * Parcelable is written by hand: writeToParcel and createFromParcel must read and write fields
     * in the same order if any fields are added.
     */
    data class InitDTO(
        val profileImageId: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(profileImageId)
        }

        /**
         * Android looks up a static CREATOR field on Parcelable classes; naming the companion
         * object CREATOR provides it.
         */
        companion object CREATOR : Parcelable.Creator<InitDTO> {
            override fun createFromParcel(parcel: Parcel): InitDTO {
                return InitDTO(parcel.readString())
            }

            override fun newArray(size: Int): Array<InitDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
