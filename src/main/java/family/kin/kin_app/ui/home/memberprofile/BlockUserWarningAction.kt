package family.kin.kin_app.ui.home.memberprofile

// callback for confirming the block-user warning dialog
internal class BlockUserWarningAction(private val viewModel: MemberProfileFragmentViewModel) :
    () -> Unit {
    /**
     * Reads currentMember at confirm time, so any refreshed member is used.
     */
    override fun invoke() {
        viewModel.blockUser(viewModel.dataContainer.currentMember)
    }
}
