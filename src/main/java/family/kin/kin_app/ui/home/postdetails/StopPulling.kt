/*
 * Callback that clears the pagination helper's pulling flag when invoked.
 */
package family.kin.kin_app.ui.home.postdetails

internal class StopPulling(private val viewModel: PostDetailsFragmentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.paginationHelper.pulling = false
    }
}
