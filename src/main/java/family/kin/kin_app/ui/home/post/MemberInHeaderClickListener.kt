/*
 * Forwards a tap on a header member's ID to onMemberInHeaderClicked.
 */
package family.kin.kin_app.ui.home.post

class MemberInHeaderClickListener(private val viewModel: PostFragmentViewModel) : (String) -> Unit {
    override fun invoke(memberId: String) {
        viewModel.onMemberInHeaderClicked(memberId)
    }
}
