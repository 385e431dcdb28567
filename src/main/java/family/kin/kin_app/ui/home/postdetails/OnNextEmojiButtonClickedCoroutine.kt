/*
 * Posts a next-emoji-button event for the given post id to the view model's event LiveData and
 * reads no other state.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.util.Event

internal class OnNextEmojiButtonClickedCoroutine(
        private val viewModel: PostDetailsFragmentViewModel,
        private val postId: String
) {
    suspend operator fun invoke() {
        viewModel._postEventModelLiveData.postValue(Event(PostEventModel.OnNextEmojiButtonClicked(
                postId = postId)))
    }
}
