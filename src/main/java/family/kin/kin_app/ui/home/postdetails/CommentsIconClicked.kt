/*
 * Posts a comments-clicked event, wrapped in an Event and carrying the current post, to the post
 * event LiveData.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.util.Event

internal fun PostDetailsFragmentViewModel.commentsIconClicked() {
    val currentPost = dataContainer.currentPost
    PostEventModel.OnCommentsClicked(currentPost).run {
            _postEventModelLiveData.postValue(Event(this))
    }
}
