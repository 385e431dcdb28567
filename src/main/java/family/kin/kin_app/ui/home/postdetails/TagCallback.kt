/*
 * Forwards a clicked tag string to the view model's tag handler.
 */
package family.kin.kin_app.ui.home.postdetails

class TagCallback(private val viewModel: PostDetailsFragmentViewModel) : (String) -> Unit {
    override fun invoke(tag: String) {
        viewModel.onTagClicked(tag)
    }
}
