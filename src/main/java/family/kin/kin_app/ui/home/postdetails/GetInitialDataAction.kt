/*
 * Wraps the view model's initial fetch-and-populate step as a callable action.
 */
package family.kin.kin_app.ui.home.postdetails

internal class GetInitialDataAction(private val model: PostDetailsFragmentViewModel) {

    suspend operator fun invoke() = model.getInitialDataAndPopulate()

}
