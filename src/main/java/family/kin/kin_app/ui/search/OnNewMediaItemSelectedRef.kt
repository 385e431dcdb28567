/*
 * Function object that forwards a string and an Int to the view model's onNewMediaItemSelected.
 */
package family.kin.kin_app.ui.search

private class OnNewMediaItemSelectedRef(private val viewModel: SearchResultFragmentViewModel) : (String, Int) -> Unit {
    override fun invoke(p0: String, p1: Int) = viewModel.onNewMediaItemSelected(p0, p1)
}
