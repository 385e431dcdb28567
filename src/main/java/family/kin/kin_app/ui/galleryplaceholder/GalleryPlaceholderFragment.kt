/*
 * Shows a placeholder screen whose heading, info text and Yes/No buttons follow a UiModel LiveData
 * from its ViewModel, and passes button taps back to that ViewModel. The host context is stored in
 * onAttach as a ToolbarElevationListener and asked to lower the toolbar once the view exists. The
 * view binding exists only between onCreateView and onDestroyView, so every access to it uses a
 * safe call.
 */
package family.kin.kin_app.ui.galleryplaceholder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.kin.kin_app.databinding.FragmentGalleryPlaceholderBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.mapWithDistinct
import family.kin.kinutils.listener.ToolbarElevationListener
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class GalleryPlaceholderFragment : ScopeFragment() {

    companion object {

        fun newInstance(): GalleryPlaceholderFragment {
            return GalleryPlaceholderFragment()
        }
    }

    private var _binding: FragmentGalleryPlaceholderBinding? = null
    private var toolbarElevationListener: ToolbarElevationListener? = null
    /**
     * Resolved lazily through Koin and owned by this fragment rather than its view, so the same
     * instance and its state survive view recreation.
     */
    private val galleryPlaceholderFragmentViewModel: GalleryPlaceholderFragmentViewModel by stateViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGalleryPlaceholderBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener was set in onAttach, which always runs before the view is created.
        toolbarElevationListener?.lowerToolbarRequest()

        // Each observer picks one UiModel field and writes it to one view; observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        galleryPlaceholderFragmentViewModel.getUiModel().mapWithDistinct(viewLifecycleOwner, {
            it.title
        }) {
            _binding?.lblHeading?.text = it
        }

        galleryPlaceholderFragmentViewModel.getUiModel().mapWithDistinct(viewLifecycleOwner, {
            it.message
        }) {
            _binding?.lblInfo?.text = it
        }

        galleryPlaceholderFragmentViewModel.getUiModel().mapWithDistinct(viewLifecycleOwner, {
            it.isButtonsVisible
        }) {
            // Both buttons read the same flag, so they always appear or disappear together.
            _binding?.btnYes?.visibility = if (it) View.VISIBLE else View.GONE
            _binding?.btnNo?.visibility = if (it) View.VISIBLE else View.GONE
        }

        _binding?.btnYes?.setOnClickListenerHandlingMultipleClicks {
            galleryPlaceholderFragmentViewModel.onYesClicked()
        }

        _binding?.btnNo?.setOnClickListenerHandlingMultipleClicks {
            galleryPlaceholderFragmentViewModel.onNoClicked()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view tree; any later safe
        // call on it does nothing.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ToolbarElevationListener, or this cast throws
        // ClassCastException.
        toolbarElevationListener = context as ToolbarElevationListener
    }

    override fun onDetach() {
        super.onDetach()
        toolbarElevationListener = null
    }
}
