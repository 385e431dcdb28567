/*
 * Function object that passes a string and an Int pair unchanged to the view model's
 * onEmojiButtonClicked.
 */
package family.kin.kin_app.ui.search

import kotlin.Pair

private class OnEmojiButtonClickedRef(private val viewModel: SearchResultFragmentViewModel) : (String, Pair<Int, Int>) -> Unit {
    override fun invoke(p0: String, p1: Pair<Int, Int>) = viewModel.onEmojiButtonClicked(p0, p1)
}
