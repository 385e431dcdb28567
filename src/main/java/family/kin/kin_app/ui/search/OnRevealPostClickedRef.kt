/*
 * Function object that forwards its string argument to the view model's onRevealPostClicked.
 */
package family.kin.kin_app.ui.search

private class OnRevealPostClickedRef(private val viewModel: SearchResultFragmentViewModel) : (String) -> Unit {
    override fun invoke(p0: String) = viewModel.onRevealPostClicked(p0)
}
