/*
 * Shows a swipeable pager of illustration pages with a "get started" button that it reports to its
 * parent fragment. The view model supplies the pages and the last pager position through live
 * data, and the fragment writes each newly selected page back to it, so the position survives view
 * recreation. Binding and adapter live only between onCreateView and onDestroyView, while the
 * listener lives between onAttach and onDetach.
 */
package family.kin.kin_app.ui.discover.createspaces

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import family.kin.kin_app.databinding.FragmentIllustrationsBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.view.showCrossFadeVeryShortAnimation
import family.kin.kin_app.ui.discover.AdapterIllustrations
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel

import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class CreateSpacesFragment : ScopeFragment() {

    /**
     * Non-null only while the view exists, so every access goes through a safe call.
     */
    private var _binding: FragmentIllustrationsBinding? = null

    private var adapter: AdapterIllustrations? = null

    private val createSpacesFragmentViewModel: CreateSpacesFragmentViewModel by stateViewModel()

    private var listener: Listener? = null

    interface Listener {
        fun createSpacesFragmentOnGetStartedButtonClicked()
    }

    companion object {

        fun newInstance(): CreateSpacesFragment {
            return CreateSpacesFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentIllustrationsBinding.inflate(
                inflater,
                container,
                false
        )
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root is hidden before the cross-fade call so the fade starts from an invisible view.
        _binding?.root?.visibility = View.INVISIBLE
        _binding?.root?.showCrossFadeVeryShortAnimation()
        _binding?.getStartedBtn?.showCrossFadeVeryShortAnimation()

        // Reading uiModelLiveData triggers the first load or refreshes the cached position, so
        // this observe call is what starts the data flow.
        createSpacesFragmentViewModel.uiModelLiveData.observe(viewLifecycleOwner, ::updateUi)

        _binding?.getStartedBtn?.setOnClickListenerHandlingMultipleClicks {
            listener?.createSpacesFragmentOnGetStartedButtonClicked()
        }

    }

    /**
     * Each emission creates a fresh adapter for the pager, fills it with the list, and jumps to
     * the stored position.
     */
    private fun updateUi(uiModel: CreateSpacesFragmentViewModel.UiContentModel) {

        _binding?.viewPager?.let { viewPager ->
            adapter = AdapterIllustrations()

            viewPager.adapter = adapter
            viewPager.clipToPadding = false
            viewPager.clipChildren = false
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Stores the page in the view model so the next read of uiModelLiveData, for
                    // example after rotation, restores it.
                    createSpacesFragmentViewModel.currentViewPagerPosition = position
                }
            })
        }

        adapter?.items = uiModel.list

        // Only jumps when needed, and without animation: if the view model holds 2 and a recreated
        // pager shows 0, it moves straight to page 2.
        if(_binding?.viewPager?.currentItem != uiModel.currentViewPagerPosition) {
            _binding?.viewPager?.setCurrentItem(
                uiModel.currentViewPagerPosition,
                false
            )
        }

    }

    /**
     * Bars are set on every resume so this screen's toolbar replaces whatever the previous screen
     * set, and nothing happens if the host activity is not a BarsActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BarsActivity)?.setUpBars(CoreBarsModel.UiBarsModel.createDiscoverUiBarsModel())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment must sit inside a parent fragment that implements Listener, otherwise this
        // cast throws during attach.
        listener = parentFragment as Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The fragment can outlive its view, so the binding and adapter are dropped here to stop them
     * holding the old views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        adapter = null
    }
}
