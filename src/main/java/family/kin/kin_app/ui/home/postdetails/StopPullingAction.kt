/*
 * Returns a callback that marks the pagination helper as no longer pulling.
 */
package family.kin.kin_app.ui.home.postdetails

internal fun PostDetailsFragmentViewModel.stopPullingAction(): () -> Unit = {
    paginationHelper.pulling = false
}
