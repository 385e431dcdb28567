/*
 * Holds the placeholder screen's display state as a single UiModel in LiveData, filled with the
 * initial title, message and visible buttons on the first getUiModel call. Each vote handler sends
 * its analytics event and then replaces the model with a vote-specific message and hidden buttons.
 * That post-vote state lasts until the ViewModel is cleared.
 */
package family.kin.kin_app.ui.galleryplaceholder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.analytics.BasicAnalyticsEvent
import family.kin.kin_app.util.StringManager

class GalleryPlaceholderFragmentViewModel(
    private val analyticsManager: AnalyticsManager,
    private val stringManager: StringManager
) : ViewModel() {

    data class UiModel(
        val title: String,
        val message: String,
        val isButtonsVisible: Boolean
    )

    private val _uiModel = MutableLiveData<UiModel>()

    fun getUiModel(): LiveData<UiModel> {
        // The initial state is set on first access.
        if (_uiModel.value == null) {
            // Runs only while no value is set; after a vote the value is non-null, so a recreated
            // view that observes again sees the post-vote state, not the initial one.
            init()
        }

        return _uiModel
    }

    private fun init() {
        val uiModel = UiModel(
            title = stringManager.format(R.string.gallery_placeholder_title_text),
            message = stringManager.format(R.string.gallery_placeholder_message_text),
            isButtonsVisible = true
        )

        // Setting value must happen on the main thread; here it comes from getUiModel, which the
        // fragment calls in onViewCreated.
        _uiModel.value = uiModel
    }

    fun onYesClicked() {
        analyticsManager.send(BasicAnalyticsEvent.GalleryModeVoteYes)

        val uiModel = UiModel(
            title = stringManager.format(R.string.gallery_placeholder_title_text),
            message = stringManager.format(R.string.gallery_placeholder_on_yes_clicked_text),
            isButtonsVisible = false
        )

        _uiModel.value = uiModel
    }

    fun onNoClicked() {
        analyticsManager.send(BasicAnalyticsEvent.GalleryModeVoteNo)

        val uiModel = UiModel(
            title = stringManager.format(R.string.gallery_placeholder_title_text),
            message = stringManager.format(R.string.gallery_placeholder_on_no_clicked_text),
            isButtonsVisible = false
        )

        _uiModel.value = uiModel
    }
}
