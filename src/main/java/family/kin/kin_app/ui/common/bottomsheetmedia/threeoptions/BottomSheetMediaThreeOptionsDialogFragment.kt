/*
 * Shows a bottom sheet offering photo, video or gallery, and passes each choice to a Listener
 * chosen at attach time, either the host activity or the parent fragment. onViewCreated builds the
 * view model and wires each button to a view model method, handing over the fragment and the
 * listener so the view model can notify and dismiss. Listener and binding are cleared in
 * onDestroyView, and onAttach sets the listener again on a new attach. The companion shows the
 * sheet on an activity's or a fragment's manager under one tag.
 */
package family.kin.kin_app.ui.common.bottomsheetmedia.threeoptions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import family.kin.kin_app.databinding.DialogFragmentBottomSheetThreeOptionsBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.systemfeature.SystemFeaturePresenceCheckerImpl

class BottomSheetMediaThreeOptionsDialogFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun bottomSheetMediaThreeOptionsDialogFragmentOonTakePhotoClicked()
        fun bottomSheetMediaThreeOptionsDialogFragmentOnTakeVideoClicked()
        fun bottomSheetMediaThreeOptionsDialogFragmentOnGalleryClicked()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every read goes through binding with
     * safe calls, so view access outside that span does nothing.
     */
    private var _binding: DialogFragmentBottomSheetThreeOptionsBinding? = null
    private var listener: Listener? = null
    private lateinit var viewModel: BottomSheetMediaThreeOptionsDialogFragmentViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentBottomSheetThreeOptionsBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before any click, since the click lambdas read the lateinit viewModel.
        subscribeToViewModel(activity)

        binding?.btnPhoto?.setOnClickListenerHandlingMultipleClicks {
                viewModel.onButtonTakePhotoClicked(
                activity,
                bottomSheetDialogFragment = this,
                listener
            )
        }

        binding?.btnVideo?.setOnClickListenerHandlingMultipleClicks {
                viewModel.onButtonTakeVideoClicked(
                activity,
                bottomSheetDialogFragment = this,
                listener
            )
        }

        binding?.btnAddFromGallery?.setOnClickListenerHandlingMultipleClicks {
                viewModel.onButtonAddFromGalleryClicked(bottomSheetDialogFragment = this, listener)
        }

    }

    private fun subscribeToViewModel(activity: FragmentActivity?) {
        activity ?: return

        // Scoped to this fragment, so the same instance is returned across configuration changes.
        viewModel = ViewModelProvider(
            this,
            BottomSheetMediaThreeOptionsDialogFragmentViewModel.Factory(
                app = ServiceLocator.application,
                systemFeaturePresenceChecker = SystemFeaturePresenceCheckerImpl(activity.packageManager)
            )
        )[BottomSheetMediaThreeOptionsDialogFragmentViewModel::class.java]

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity wins over the parent fragment when both implement Listener; if neither
        // does, attaching fails with IllegalArgumentException.
        if (context is Listener) {
            listener = context
            logWarn(
                "The context implements BottomSheetMediaThreeOptionsDialogFragment. " +
                    "Skipping using the fragment as listener"
            )
        } else if (parentFragment is Listener) {
            listener = parentFragment as Listener
        } else {
            throw IllegalArgumentException("$parentFragment must implement BottomSheetMediaThreeOptionsDialogFragment.Listener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
        _binding = null
    }

    private val binding
        get() = _binding

    companion object {
        /**
         * Uses the activity's support manager, so the listener must come from the activity; does
         * nothing when activity is null.
         */
        @Deprecated("DO NOT USE. Use newInstance(fragment) instead")
        fun newInstance(activity: FragmentActivity?) {
            activity ?: return
            BottomSheetMediaThreeOptionsDialogFragment().show(
                activity.supportFragmentManager,
                "BottomSheetMedia"
            )
        }

        /**
         * Uses the child manager, so the given fragment becomes parentFragment and can act as the
         * listener in onAttach.
         */
        fun newInstance(fragment: Fragment) {
            BottomSheetMediaThreeOptionsDialogFragment().show(
                fragment.childFragmentManager,
                "BottomSheetMedia"
            )
        }
    }
}
