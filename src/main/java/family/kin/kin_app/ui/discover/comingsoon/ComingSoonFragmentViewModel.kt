/*
 * Supplies the placeholder screen's content and records the user's Yes or No vote. The first read
 * of `uiModelLiveData` builds the opening model with buttons visible. Either vote sends an
 * analytics event and replaces the model with a reply message and hidden buttons. Models are set
 * with `value`, which `LiveData` requires to happen on the main thread.
 */
package family.kin.kin_app.ui.discover.comingsoon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.analytics.BasicAnalyticsEvent
import family.kin.kin_app.util.StringManager

class ComingSoonFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val stringManager: StringManager,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    private val _uiModel = MutableLiveData<ComingSoonFragment.UiModel>()
    val uiModelLiveData: LiveData<ComingSoonFragment.UiModel>
        get() {
            // The initial model is built only when nothing is set yet, so after a vote later reads
            // keep the vote's model instead of restoring the question.
            if (_uiModel.value == null) {
                init()
            }

            return _uiModel
        }

    private fun init() {
        val model = ComingSoonFragment.UiModel(
            title = stringManager.format(R.string.gallery_placeholder_title_text),
            message = stringManager.format(R.string.gallery_placeholder_so_we_are_creating_message_text),
            isButtonsVisible = true
        )
        _uiModel.value = model
    }

    /**
     * The vote event is sent before the UI changes, and all three models share the same title
     * resource.
     */
    fun onYesClicked() {
        analyticsManager.send(BasicAnalyticsEvent.GalleryModeVoteYes)

        val model = ComingSoonFragment.UiModel(
            title = stringManager.format(R.string.gallery_placeholder_title_text),
            message = stringManager.format(R.string.gallery_placeholder_on_yes_clicked_text),
            isButtonsVisible = false
        )
        _uiModel.value = model
    }

    fun onNoClicked() {
        // Mirrors `onYesClicked`, differing only in the analytics event and the reply message.
        analyticsManager.send(BasicAnalyticsEvent.GalleryModeVoteNo)

        val model = ComingSoonFragment.UiModel(
            title = stringManager.format(R.string.gallery_placeholder_title_text),
            message = stringManager.format(R.string.gallery_placeholder_on_no_clicked_text),
            isButtonsVisible = false
        )
        _uiModel.value = model
    }
}
