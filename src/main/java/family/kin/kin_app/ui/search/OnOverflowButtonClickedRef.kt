/*
 * Function object that forwards its string argument to the view model's onOverflowButtonClicked.
 */
package family.kin.kin_app.ui.search

private class OnOverflowButtonClickedRef(private val viewModel: SearchResultFragmentViewModel) : (String) -> Unit {
    override fun invoke(p0: String) = viewModel.onOverflowButtonClicked(p0)
}
