/*
 * Forwards the post id and media id of a tapped media item to the view model.
 */
package family.kin.kin_app.ui.home.postdetails

class MediaItemCallback(private val viewModel: PostDetailsFragmentViewModel) :
    (String, String) -> Unit {
    override fun invoke(postId: String, mediaId: String) {
        viewModel.onMediaItemClicked(postId, mediaId)
    }
}
