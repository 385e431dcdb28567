/*
 * Passes a post id and then a media id, in that order, to the view model's onMediaItemClicked.
 */
package family.kin.kin_app.ui.home.memberprofile

class OnMediaItemClicked(private val receiver: MemberProfileFragmentViewModel) : (String, String) -> Unit {
    override fun invoke(postId: String, mediaId: String) {
        receiver.onMediaItemClicked(postId, mediaId)
    }
}
