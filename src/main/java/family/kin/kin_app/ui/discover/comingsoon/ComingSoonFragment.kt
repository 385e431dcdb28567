/*
 * Shows a placeholder screen with a title, a message and Yes/No buttons, fading its root in once
 * the view is created. The binding lives from `onCreateView` until `onDestroyView`, and every
 * access uses safe calls so nothing runs against a released view. The UI is redrawn from the view
 * model's `UiModel`, and button clicks are forwarded to the view model, which replaces the model.
 */
package family.kin.kin_app.ui.discover.comingsoon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import family.kin.kin_app.databinding.FragmentComingSoonBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.view.showCrossFadeVeryShortAnimation

import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class ComingSoonFragment :
    ScopeFragment() {

    companion object {
        fun newInstance(): ComingSoonFragment {
            return ComingSoonFragment()
        }
    }

    /**
     * Koin's `stateViewModel` supplies a view model built with a `SavedStateHandle`.
     */
    private val comingSoonFragmentViewModel: ComingSoonFragmentViewModel by stateViewModel()

    private var _binding: FragmentComingSoonBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentComingSoonBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root is hidden first so `showCrossFadeVeryShortAnimation` reveals it from an
        // invisible state.
        _binding?.root?.visibility = View.INVISIBLE
        _binding?.root?.showCrossFadeVeryShortAnimation()

        // Observing with `viewLifecycleOwner` ties the observer to the view, matching the
        // binding's lifetime.
        comingSoonFragmentViewModel.uiModelLiveData.observe(viewLifecycleOwner, ::updateUi)

        _binding?.btnYes?.setOnClickListenerHandlingMultipleClicks {
            comingSoonFragmentViewModel.onYesClicked()
        }
        _binding?.btnNo?.setOnClickListenerHandlingMultipleClicks {
            comingSoonFragmentViewModel.onNoClicked()
        }
    }

    /**
     * One flag drives both buttons, so they are always shown or hidden together.
     */
    private fun updateUi(model: ComingSoonFragment.UiModel) {
        _binding?.titleTv?.text = model.title
        _binding?.messageTv?.text = model.message
        _binding?.btnYes?.visibility = if (model.isButtonsVisible) View.VISIBLE else View.GONE
        _binding?.btnNo?.visibility = if (model.isButtonsVisible) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, and the safe calls above then do
        // nothing.
        _binding = null
    }

    data class UiModel(
        val title: String,
        val message: String,
        val isButtonsVisible: Boolean
    )
}
