/*
 * Presents a bottom sheet with four media choices (take photo, take video, photo library, video
 * library) and hands each tap to the view model, which calls back into the hosting fragment
 * through Listener and then dismisses the sheet. The host must be the parent fragment: onAttach
 * captures it as the listener, onViewCreated builds the view model before wiring the buttons, and
 * onDestroyView drops both the listener and the binding.
 */
package family.kin.kin_app.ui.common.bottomsheetmedia

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import family.kin.kin_app.databinding.BottomSheetMediaBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.systemfeature.SystemFeaturePresenceCheckerImpl

class BottomSheetMediaV2: BottomSheetDialogFragment() {

    /**
     * Callbacks the parent fragment must implement; onAttach rejects any parent that does not.
     */
    interface Listener {
        fun onTakePhotoClicked()
        fun onPhotosClicked()
        fun onTakeVideoClicked()
        fun onVideosClicked()
    }

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView, which is why the
     * click setup reaches it through safe calls.
     */
    private var _binding: BottomSheetMediaBinding? = null

    private lateinit var viewModel: BottomSheetMediaV2ViewModel
    private var listener: Listener? = null

    companion object {
        /**
         * Shows the sheet in the given fragment's child fragment manager, which makes that
         * fragment the parentFragment that onAttach checks; it returns nothing, so callers get no
         * handle to the sheet.
         */
        fun newInstance(fragment: Fragment) {
            BottomSheetMediaV2().apply {
                show(fragment.childFragmentManager, "BottomSheetMedia")
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetMediaBinding.inflate(inflater, container, /* attachToParent= */ false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before any click handler runs, since every handler reads the
        // lateinit viewModel.
        subscribeToViewModel(activity)
        _binding?.btnPhoto?.setOnClickListenerHandlingMultipleClicks {
            viewModel.onButtonTakePhotoClicked(activity, this, listener)
        }
        _binding?.btnVideo?.setOnClickListenerHandlingMultipleClicks {
            viewModel.onButtonTakeVideoClicked(activity, this, listener)
        }
        _binding?.btnLibraryPhoto?.setOnClickListenerHandlingMultipleClicks {
            viewModel.onButtonPhotosClicked(this, listener)
        }
        _binding?.btnLibraryVideo?.setOnClickListenerHandlingMultipleClicks {
            viewModel.onButtonVideosClicked(this, listener)
        }
    }

    private fun subscribeToViewModel(activity: FragmentActivity?) {
        activity?.let {
            // The factory gives the view model a feature checker built from the hosting activity's
            // package manager; with no activity attached, no view model is created here.
            viewModel = ViewModelProvider(
                this,
                BottomSheetMediaV2ViewModel.Factory(
                    ServiceLocator.application,
                    SystemFeaturePresenceCheckerImpl(
                        packageManager = it.packageManager
                    )
                )
            ).get(BottomSheetMediaV2ViewModel::class.java)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checking at attach time surfaces a missing Listener at once rather than on the first
        // tap; a sheet with no parent fragment fails here too, because null is not a Listener.
        if (parentFragment !is Listener) {
            throw IllegalArgumentException("$parentFragment must implement BottomSheetMediaV2.Listener")
        }
        listener = parentFragment as Listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both stops the sheet from holding the parent fragment and the old view tree
        // after its view is gone.
        listener = null
        _binding = null
    }
}
