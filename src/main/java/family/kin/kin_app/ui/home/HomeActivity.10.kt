package family.kin.kin_app.ui.home

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.databinding.BottomSheetWithFragmentBinding
import family.kin.kin_app.databinding.HomeBinding
import family.kin.kin_app.extensions.dpToPx
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.withBottomSheetBehavior
import family.kin.kin_app.extensions.view.showCrossFadeAnimation
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.ui.chat.ChannelFunctionalityFragment
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.discover.DiscoverFunctionalityFragment
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.ui.familymenu.FamilyMenuFragment
import family.kin.kin_app.ui.home.post.PostFragment
import family.kin.kin_app.ui.invitev3.InviteV3Activity
import family.kin.kin_app.ui.myprofilemenu.MyProfileMenuFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragment
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kin_app.util.PermissionsManager
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import family.kin.kinuikit.customview.kinemoji.KinEmojiControllerView
import family.kin.kinutils.android.SystemDimenResourceProviderImpl
import family.kin.kinutils.extensions.hideCrossFadeAnimation
import family.kin.kinutils.listener.ToolbarElevationListener
import family.kin.kinutils.listener.ToolbarInteractionListener
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManagerImpl
import org.koin.androidx.scope.ScopeActivity

/**
 * Home host that implements the callbacks of its child fragments and dialogs. Keyboard change
 * handling is delegated to a KeyboardChangesEventManagerImpl built with its own empty map for each
 * activity instance.
 */
class HomeActivity : ScopeActivity(), PermissionsManager,
                     BarsActivity,
                     BottomSheetReportDialogFragment.BottomSheetReportListener,
                     FunctionalityFinishedListener,
                     EditFamilyMemberProfileFragment.Listener,
                     CreateStandardPostFunctionalityFragment.Listener,
                     LoggedOutEmailVerificationDialogFragment.Listener,
                     PostDetailsFragment.Listener,
                     FamilyMenuFragment.Listener,
                     MyProfileMenuFunctionalityFragment.Listener,
                     MemberProfileFragment.Listener,
                     CreateStandardPostFromShareExtensionFunctionalityFragment.Listener,
                     ChannelFunctionalityFragment.Listener,
                     ToolbarElevationListener,
                     ToolbarInteractionListener,
                     EmojiBarManager,
                     EmojiBottomSheetManager,
                     DisplayAllEmojisFragment.Listener,
                     DiscoverFunctionalityFragment.Listener,
                     KeyboardChangesEventManager by KeyboardChangesEventManagerImpl(mutableMapOf()) {

    /**
     * These lateinit bindings must be assigned before any callback below runs; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var appBarBinding: AppBarLayoutBaseBinding
    private lateinit var bottomSheetWithFragmentBinding: BottomSheetWithFragmentBinding

    internal lateinit var binding: HomeBinding

    companion object {}

    private fun elevateAppBar() {
        // z is in pixels, so 8dp is converted first; at a density of 2.0 that is 16px.
        appBarBinding.appBar.z = dpToPx(8)
    }

    // Looks for the post screen among the top-level fragments first, then inside the primary navigation fragment
    private fun getPostFragment(): PostFragment? = supportFragmentManager.fragments.firstOrNull { it is PostFragment } as? PostFragment
        ?: (supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull { it is PostFragment } as? PostFragment)

    override fun toolbarUpdateInteractionListenerEnableToolbar() {
        appBarBinding.frameInteractionBlocker.visibility = View.GONE
    }

    /**
     * A visible blocker frame stops the toolbar from taking input; hiding it again restores input.
     */
    override fun toolbarUpdateInteractionListenerDisableToolbar() {
        appBarBinding.frameInteractionBlocker.visibility = View.VISIBLE
    }

    override fun memberProfileFragmentOnUserBlocked(userId: String) {
        // Leave the blocked member's profile first, then reload the posts.
        navBack()
        refreshPosts()
    }

    override fun channelFunctionalityFragmentOnRequestInviteToSpace() {
        InviteV3Activity.launch(this)
    }

    override fun showEmojiBar(x: Int, y: Int, currentEmojiType: KinEmojiType?, onEmojiEmissionBlock: ((KinEmojiType, Boolean) -> Unit)) {
        binding.kinEmojiControllerView.tryToShow(currentEmojiType, y)
        // Each call replaces the previous listener, so only the latest caller's block receives
        // emissions.
        binding.kinEmojiControllerView.setOnEmojiEmissionListener(KinEmojiControllerView.Listener(onEmojiEmissionBlock))
    }

    override fun displayAllEmojisFragmentOnCloseButtonClicked() {
        hideEmojisBottomSheet()
    }

    override fun showEmojisBottomSheet(postId: String) {
        // The same dimen is read here and when hiding, so the overlay fades in to and back out
        // from the same alpha.
        val alpha = SystemDimenResourceProviderImpl(this).provideDimenValueFloat(R.dimen.kin_neutral_700_emoji_overlay_alpha)

        binding.bottomSheetFragmentOverlay.showCrossFadeAnimation(200, alpha)

        supportFragmentManager.replaceFragment(
            R.id.bottom_sheet_fragment,
            DisplayAllEmojisFragment.newInstance(DisplayAllEmojisFragment.InitDTO(postId)),
            true
        )

        // The sheet is expanded only after its fragment has been placed in the container.
        bottomSheetWithFragmentBinding.bottomSheetFragmentContainer.withBottomSheetBehavior {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun hideEmojisBottomSheet() {
        val alpha = SystemDimenResourceProviderImpl(this).provideDimenValueFloat(R.dimen.kin_neutral_700_emoji_overlay_alpha)

        binding.bottomSheetFragmentOverlay.hideCrossFadeAnimation(200, alpha)

        // popBackStack removes whichever back-stack entry is on top, so this assumes nothing was
        // pushed after the emoji sheet was shown.
        supportFragmentManager.popBackStack()

        bottomSheetWithFragmentBinding.bottomSheetFragmentContainer.withBottomSheetBehavior {
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun onCurrentUserTagClicked() {
        binding.kinNavBar.selectKin()
    }

    override fun discoverFunctionalityFragmentOnGetStartedButtonClicked(isCanCreateFamily: Boolean) {
        if (isCanCreateFamily) {
            onCreateASpaceSuccess()
        } else {
            // Without the right to create a family, the upgrade screen opens instead; the action
            // is passed as a literal string that UpgradeActivity must recognise.
            UpgradeActivity.launch(this, UpgradeActivity.InitDTO("UPGRADE_ACTIVITY_RESULT_VALUE_ACTION_ON_SUCCESS_START_CREATE_FAMILY_FLOW"))
        }
    }

    enum class TOOLBAR {
        ACTION_POST,
        ACTION_DONE,
        ACTION_NEXT,
        ACTION_SEND,
        ACTION_UPDATE
    }

    private fun setUpBarsSetStatusBarModel(model: CoreBarsModel.UiBarsModel.StatusBarModel) {}
    private fun showToolbarOnViewClicked(view: View) {}

    override fun onLeaveCurrentSpaceClicked() {

    }
}
