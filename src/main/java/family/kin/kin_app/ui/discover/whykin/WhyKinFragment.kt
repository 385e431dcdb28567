/*
 * Shows a pager of illustration pages from WhyKinFragmentViewModel, plus a get-started button that
 * reports to the parent fragment. onViewCreated observes the view model. Each model fills the
 * adapter and moves the pager to the stored page. A page callback writes every selection back to
 * the view model, so the page survives view recreation.
 */
package family.kin.kin_app.ui.discover.whykin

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

class WhyKinFragment : ScopeFragment() {

	companion object {

		fun newInstance(): WhyKinFragment = WhyKinFragment()
	}

	interface Listener {

		fun whyKinFragmentOnGetStartedButtonClicked()
	}

	/**
	 * Set only between onCreateView and onDestroyView, hence the safe calls everywhere.
	 */
	private var _binding: FragmentIllustrationsBinding? = null

	private val whyKinFragmentViewModel: WhyKinFragmentViewModel by stateViewModel()
	private var adapter: AdapterIllustrations? = null

	private var listener: Listener? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
		): View? {
		_binding = FragmentIllustrationsBinding.inflate(inflater, container, false)
		return _binding?.root
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
		) {
		super.onViewCreated(
			view,
			savedInstanceState
		)
		_binding?.root?.visibility = View.INVISIBLE
		_binding?.root?.showCrossFadeVeryShortAnimation()
		_binding?.getStartedBtn?.showCrossFadeVeryShortAnimation()

		// This first read of uiModelLiveData starts the data load in the view model.
		whyKinFragmentViewModel.uiModelLiveData.observe(
			viewLifecycleOwner,
			::updateUi
		)

		_binding?.getStartedBtn?.setOnClickListenerHandlingMultipleClicks {
			listener?.whyKinFragmentOnGetStartedButtonClicked()
		}
	}

	private fun updateUi(model: WhyKinFragmentViewModel.UiContentModel) {

		// Each update makes a new adapter, and the items are set only after it is attached.
		_binding?.viewPager?.let { viewPager ->
			adapter = AdapterIllustrations()

			viewPager.adapter = adapter
			viewPager.clipToPadding = false
			viewPager.clipChildren = false

			viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
				override fun onPageSelected(position: Int) {
					super.onPageSelected(position)
					// Kept in the view model, so a rebuilt view reopens on this page.
					whyKinFragmentViewModel.currentViewPagerPosition = position
				}
			})
		}

		adapter?.items = model.list

		_binding?.viewPager?.let { viewPager ->
			if (viewPager.currentItem != model.currentViewPagerPosition) {
				viewPager.setCurrentItem(
					model.currentViewPagerPosition,
					false
				)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		(activity as? BarsActivity)?.setUpBars(CoreBarsModel.UiBarsModel.createDiscoverUiBarsModel())
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Throws unless the parent fragment exists and implements Listener.
		listener = parentFragment as Listener
	}

	override fun onDetach() {
		super.onDetach()
		listener = null
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The fragment outlives its view, so these are dropped to release the old view hierarchy.
		_binding = null
		adapter = null
	}
}
