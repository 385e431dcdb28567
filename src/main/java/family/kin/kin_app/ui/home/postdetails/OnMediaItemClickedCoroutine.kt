/*
 * Turns a tap on one media item of the current post into a media-clicked event that carries the
 * post's whole media list and the tapped item's position, and posts it to the view model's event
 * LiveData.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.util.Event
import family.kin.kinutils.extensions.indexOfFirstOr0

internal class OnMediaItemClickedCoroutine(
        private val viewModel: PostDetailsFragmentViewModel,
        private val selectedMediaId: String
) {
    suspend operator fun invoke() {
        val post = viewModel.dataContainer.currentPost

        // The position comes from SelectedMediaIdMatcher, which compares each item's id with
        // selectedMediaId.
        val selectedMediaIndex: Int = post.media
                .indexOfFirstOr0(SelectedMediaIdMatcher(
                        selectedMediaId = selectedMediaId))

        val event = PostEventModel.OnMediaItemClicked(
                startingPosition = selectedMediaIndex,
                mediaList = post.media)

        viewModel._postEventModelLiveData.postValue(Event(event))
    }
}
