/*
 * Forwards a tapped tag string unchanged to onTagClicked.
 */
package family.kin.kin_app.ui.home.post

class TagClickListener(private val viewModel: PostFragmentViewModel) : (String) -> Unit {
    override fun invoke(tag: String) {
        viewModel.onTagClicked(tag)
    }
}
