/*
 * Forwards a post id and an integer pair position to the view model's emoji button handler.
 */
package family.kin.kin_app.ui.home.postdetails

import kotlin.Pair

class EmojiButtonCallback(private val viewModel: PostDetailsFragmentViewModel) :
    (String, Pair<Int, Int>) -> Unit {
    override fun invoke(postId: String, position: Pair<Int, Int>) {
        viewModel.onEmojiButtonClicked(postId, position)
    }
}
