/*
 * Function object that forwards its string argument to the view model's onPostClicked.
 */
package family.kin.kin_app.ui.search

private class OnPostClickedRef(private val viewModel: SearchResultFragmentViewModel) : (String) -> Unit {
    override fun invoke(p0: String) = viewModel.onPostClicked(p0)
}
