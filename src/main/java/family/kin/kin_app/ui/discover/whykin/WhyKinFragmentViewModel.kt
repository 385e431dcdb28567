/*
 * Supplies the four illustration pages for WhyKinFragment and remembers the selected page. The
 * first read of uiModelLiveData calls getData, which builds the pages on the default dispatcher
 * and posts them. Later reads reissue the cached list with the pager position that the fragment
 * writes on each page change. Failures become one-shot error events on eventModelLiveData.
 */
package family.kin.kin_app.ui.discover.whykin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import family.kin.kin_app.R
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.discover.AdapterIllustrations
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringManager

class WhyKinFragmentViewModel(
	private val savedStateHandle: SavedStateHandle,
	private val dispatchersProvider: DispatchersProvider,
	private val stringManager: StringManager,
	private val errorMapper: ErrorMapper
) : ViewModel() {

	/**
	 * Pairs the page list with the page the pager should show when the model is applied.
	 */
	class UiContentModel(
		val list: List<AdapterIllustrations.UiModel>,
		val currentViewPagerPosition: Int
	)

	var currentViewPagerPosition = 0

	private val _uiModelLiveData =
		MutableLiveData<UiContentModel>()
	val uiModelLiveData: LiveData<UiContentModel>
		get() {

			// The data loads on the first read only. The value arrives through postValue, so it
			// stays null until the main thread delivers it. A later read carries the stored pager
			// position.
			val cached = _uiModelLiveData.value
			if (cached == null) {
				getData()
			} else if (cached.currentViewPagerPosition != currentViewPagerPosition) {
				_uiModelLiveData.value = UiContentModel(cached.list, currentViewPagerPosition)
			}

			return _uiModelLiveData
		}

	private val _eventModelLiveData = MutableLiveData<Event<ErrorEventModel>>()
	val eventModelLiveData: LiveData<Event<ErrorEventModel>>
		get() = _eventModelLiveData

	/**
	 * Passed to invokeHandlingError for failures. Posting the mapped event lets it be sent from a
	 * background thread.
	 */
	private val onErrorBlock: (Throwable) -> Unit = {
		it.printStackTrace()
		errorMapper.map(it) { errorModel ->
			_eventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(errorModel)))
		}
	}

	private fun getData() {

		invokeHandlingError(
			dispatchersProvider.default,
			{
				// The first arguments are fixed "n/4" strings, so adding or removing a page means
				// changing every one of them.
				val list = listOf(
					AdapterIllustrations.UiModel(
						"1/4",
						R.drawable.ic_illustration_1_paywall,
						stringManager.format(R.string.paywall_create_unlimited_groups_text)
					),
					AdapterIllustrations.UiModel(
						"2/4",
						R.drawable.ic_illustration_2_paywall,
						stringManager.format(R.string.paywall_your_data_your_content_text)
					),
					AdapterIllustrations.UiModel(
						"3/4",
						R.drawable.ic_illustration_3_paywall,
						stringManager.format(R.string.paywall_we_never_sell_you_text)
					),
					AdapterIllustrations.UiModel(
						"4/4",
						R.drawable.ic_illustration_4_paywall,
						stringManager.format(R.string.paywall_become_a_kin_pin_text)
					)
				)

				// Takes the position at build time. A later change is picked up by the getter's
				// reissue branch.
				val model = UiContentModel(
					list,
					currentViewPagerPosition
				)

				_uiModelLiveData.postValue(model)
			},
			onErrorBlock
		)
	}
}
