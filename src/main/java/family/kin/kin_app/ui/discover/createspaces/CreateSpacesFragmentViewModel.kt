/*
 * Builds the fixed list of four create-spaces illustration pages and keeps the pager position the
 * fragment reports, exposing both through uiModelLiveData. The first read of that property starts
 * an asynchronous load, and later reads reuse the stored list, updated with the current position
 * if it has changed. Failures during the load are mapped and posted to eventModelLiveData as
 * one-shot error events.
 */
package family.kin.kin_app.ui.discover.createspaces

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

class CreateSpacesFragmentViewModel(
        private val savedStateHandle: SavedStateHandle,
        private val dispatchersProvider: DispatchersProvider,
        private val stringManager: StringManager,
        private val errorMapper: ErrorMapper
) : ViewModel() {

    class UiContentModel(
            val list: List<AdapterIllustrations.UiModel>,
            val currentViewPagerPosition: Int
    )

    /**
     * Written by the fragment on every page change. It starts at 0 and lasts as long as this view
     * model.
     */
    var currentViewPagerPosition: Int = 0

    private val _uiModelLiveData = MutableLiveData<UiContentModel>()
    /**
     * Loads on first read only. Once a value is set, later reads, such as after a configuration
     * change, return it with the stored pager position, without rebuilding the list.
     */
    val uiModelLiveData: LiveData<UiContentModel>
        get() {
            val cached = _uiModelLiveData.value
            if (cached != null) {
                if (cached.currentViewPagerPosition != currentViewPagerPosition) {
                    // Re-emits the cached list with the new position. For example, if the cached
                    // model says 0 and the user had swiped to 3, observers receive 3. This uses
                    // setValue, so the getter must be read on the main thread.
                    _uiModelLiveData.value = UiContentModel(cached.list, currentViewPagerPosition)
                }
                return _uiModelLiveData
            }
            // The load finishes later through postValue, so the returned live data may still be
            // empty when observation starts.
            getData()
            return _uiModelLiveData
        }

    private val _eventModelLiveData = MutableLiveData<Event<ErrorEventModel>>()
    val eventModelLiveData: LiveData<Event<ErrorEventModel>>
        get() {
            return _eventModelLiveData
        }

    private fun getData() {
        // The block and onErrorBlock are passed to invokeHandlingError along with the default
        // dispatcher, so the list is built off the direct call path.
        invokeHandlingError(dispatchersProvider.default, {
            // Each counterIndicatorText is hard-coded against a total of four, so adding or
            // removing a page means editing every counter.
            val uiModel = UiContentModel(
                    list = listOf(
                            AdapterIllustrations.UiModel(
                                    counterIndicatorText = "1/4",
                                    imageResource = R.drawable.ic_illustration1_create_spaces,
                                    text = stringManager.format(R.string.create_spaces_you_can_create_spaces_for_anything_text)
                            ),
                            AdapterIllustrations.UiModel(
                                    counterIndicatorText = "2/4",
                                    imageResource = R.drawable.ic_illustration2_create_spaces,
                                    text = stringManager.format(R.string.create_spaces_simply_give_your_space_a_name_text)
                            ),
                            AdapterIllustrations.UiModel(
                                    counterIndicatorText = "3/4",
                                    imageResource = R.drawable.ic_illustration3_create_spaces,
                                    text = stringManager.format(R.string.create_spaces_and_share_the_invite_code_text)
                            ),
                            AdapterIllustrations.UiModel(
                                    counterIndicatorText = "4/4",
                                    imageResource = R.drawable.ic_illustration4_create_spaces,
                                    text = stringManager.format(R.string.create_spaces_easier_than_a_hole_in_one_text)
                            )
                    ),
                    currentViewPagerPosition = currentViewPagerPosition
            )

            // postValue is used because the block runs on a dispatcher that may not be the main
            // thread.
            _uiModelLiveData.postValue(uiModel)
        }, onErrorBlock)

    }

    /**
     * Initialised at construction, after getData is defined but before any read of uiModelLiveData
     * can call getData, so it is never null when used.
     */
    private val onErrorBlock: (Throwable) -> Unit = { throwable ->
        throwable.printStackTrace()
        errorMapper.map(throwable) {
            // Each mapped error is wrapped in an Event so observers can consume it once.
            _eventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(it)))
        }
    }
}
