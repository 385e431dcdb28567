/*
 * Forwards a post ID and the newly selected media position to onNewMediaItemSelected.
 */
package family.kin.kin_app.ui.home.post

class NewMediaItemSelectedListener(private val viewModel: PostFragmentViewModel) :
    (String, Int) -> Unit {
    override fun invoke(postId: String, position: Int) {
        viewModel.onNewMediaItemSelected(postId, position)
    }
}
