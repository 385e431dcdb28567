/*
 * Forwards the invite tap, which carries no arguments, to onInviteToKinClicked.
 */
package family.kin.kin_app.ui.home.post

class InviteToKinClickListener(private val viewModel: PostFragmentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onInviteToKinClicked()
    }
}
