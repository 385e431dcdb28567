/*
 * Function object that forwards its single string argument to the view model's
 * onNextEmojiButtonClicked.
 */
package family.kin.kin_app.ui.search

private class OnNextEmojiButtonClickedRef(private val viewModel: SearchResultFragmentViewModel) : (String) -> Unit{
    override fun invoke(p0: String) =  viewModel.onNextEmojiButtonClicked(p0)
}
