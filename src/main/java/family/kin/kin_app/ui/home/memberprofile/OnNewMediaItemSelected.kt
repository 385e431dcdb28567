/*
 * Passes a post id and the index of the selected media item to the view model's
 * onNewMediaItemSelected.
 */
package family.kin.kin_app.ui.home.memberprofile

class OnNewMediaItemSelected(private val receiver: MemberProfileFragmentViewModel) : (String, Int) -> Unit {
    override fun invoke(postId: String, index: Int) {
        receiver.onNewMediaItemSelected(postId, index)
    }
}
