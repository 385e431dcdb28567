/*
 * Callback that resets the pagination helper's pulling flag to false.
 */
package family.kin.kin_app.ui.home.postdetails

internal class GetInitialDataPullDone(private val model: PostDetailsFragmentViewModel) : () -> Unit {

    override fun invoke() { model.paginationHelper.pulling = false }

}
