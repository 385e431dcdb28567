/*
 * Forwards a media item tap to onMediaItemClicked with both the post ID and the media item ID.
 */
package family.kin.kin_app.ui.home.post

class MediaItemClickListener(private val viewModel: PostFragmentViewModel) :
    (String, String) -> Unit {
    override fun invoke(postId: String, mediaItemId: String) {
        viewModel.onMediaItemClicked(postId, mediaItemId)
    }
}
