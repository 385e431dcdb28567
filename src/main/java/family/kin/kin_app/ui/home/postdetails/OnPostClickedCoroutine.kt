/*
 * Posts a post-clicked event that carries the view model's current post, unless that post is
 * curated.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.util.Event

internal class OnPostClickedCoroutine(
        private val viewModel: PostDetailsFragmentViewModel
) {
    suspend operator fun invoke() {
        val post = viewModel.dataContainer.currentPost
        // Only an explicit true blocks the event, so a null or false curated flag both let it
        // through.
        if (post.curated != true) {
            viewModel._postEventModelLiveData
                    .postValue(
                            Event(PostEventModel.OnPostClicked(
                                    post
                            ))
                    )
        }
    }
}
