/*
 * Forwards the create-post tap, which carries no arguments, to onCreatePostClicked.
 */
package family.kin.kin_app.ui.home.post

class CreatePostClickListener(private val viewModel: PostFragmentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onCreatePostClicked()
    }
}
