/*
 * Function object that forwards two strings, in order, to the view model's onMediaItemClicked.
 */
package family.kin.kin_app.ui.search

private class OnMediaItemClickedRef(private val viewModel: SearchResultFragmentViewModel) : (String, String) -> Unit {
    override fun invoke(p0: String, p1: String) = viewModel.onMediaItemClicked(p0, p1)
}
