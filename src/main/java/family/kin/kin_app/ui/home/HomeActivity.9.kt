package family.kin.kin_app.ui.home

import android.content.Intent
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.databinding.HomeBinding
import family.kin.kin_app.extensions.removeFragment
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.ui.chat.ChannelFunctionalityFragment
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.common.singlefragment.SingleFragmentActivity
import family.kin.kin_app.ui.discover.DiscoverFunctionalityFragment
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.ui.familymenu.FamilyMenuFragment
import family.kin.kin_app.ui.futurearea.FutureAreaFragment
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityFragment
import family.kin.kin_app.ui.home.post.PostFragment
import family.kin.kin_app.ui.invitev3.InviteV3Activity
import family.kin.kin_app.ui.joinv3.JoinV3Activity
import family.kin.kin_app.ui.memberdetails.MemberPostDetailsFunctionalityFragment
import family.kin.kin_app.ui.myprofilemenu.MyProfileMenuFunctionalityFragment
import family.kin.kin_app.ui.post.CreateFuturePostFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.post.EditFuturePostFunctionalityFragment
import family.kin.kin_app.ui.post.EditStandardPostFunctionalityFragment
import family.kin.kin_app.ui.profile.FamilyActivity
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragment
import family.kin.kin_app.ui.settings.MemorialActivity
import family.kin.kin_app.ui.settings.YoungPersonActivity
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kin_app.util.PermissionsManager
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kinutils.listener.ToolbarElevationListener
import family.kin.kinutils.listener.ToolbarInteractionListener
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import org.koin.androidx.scope.ScopeActivity

/**
 * Hosts the home screen and receives callbacks from its child fragments, then routes them to tab
 * selection, feed refreshes, fragment rebuilds and other activities.
 */
class HomeActivity : ScopeActivity(),
    PermissionsManager, BarsActivity, BottomSheetReportDialogFragment.BottomSheetReportListener,
    FunctionalityFinishedListener, EditFamilyMemberProfileFragment.Listener,
    CreateStandardPostFunctionalityFragment.Listener, LoggedOutEmailVerificationDialogFragment.Listener,
    PostDetailsFragment.Listener, FamilyMenuFragment.Listener,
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
    KeyboardChangesEventManager {

    companion object {
        private const val REQUEST_CODE_CREATE_A_SPACE = 2345123
        private const val MAKE_NEW_FAMILY = "addNewFamily"
    }

    private lateinit var appBarBinding: AppBarLayoutBaseBinding
    private lateinit var binding: HomeBinding

    /**
     * Each fragment type found here causes one synchronous pop of the top back stack entry, so
     * every later lookup sees the stack after the earlier pops. The order of checks decides which
     * entries go first.
     */
    private fun removeFunctionalityFragmentsIfNecessary() {
        val discoverFunctionalityFragment = supportFragmentManager.fragments.find { it is DiscoverFunctionalityFragment }
        if (discoverFunctionalityFragment != null) {
            supportFragmentManager.popBackStackImmediate()
        }

        val memberPostDetailsFunctionalityFragment = supportFragmentManager.fragments.find { it is MemberPostDetailsFunctionalityFragment }
        if (memberPostDetailsFunctionalityFragment != null) {
            supportFragmentManager.popBackStackImmediate()
        }

        val createStandardPostFromShareExtensionFunctionalityFragment = supportFragmentManager.fragments.find { it is CreateStandardPostFromShareExtensionFunctionalityFragment }
        if (createStandardPostFromShareExtensionFunctionalityFragment != null) {
            supportFragmentManager.popBackStackImmediate()
        }

        val futureMessagesFunctionalityFragment = supportFragmentManager.fragments.find { it is FutureMessageFunctionalityFragment }
        if (futureMessagesFunctionalityFragment != null) {
            supportFragmentManager.popBackStackImmediate()
        }

        val createStandardPostFunctionalityFragment = supportFragmentManager.fragments.find { it is CreateStandardPostFunctionalityFragment }
        if (createStandardPostFunctionalityFragment != null) {
            supportFragmentManager.popBackStackImmediate()
        }

        val editStandardPostFunctionalityFragment = supportFragmentManager.fragments.find { it is EditStandardPostFunctionalityFragment }
        if (editStandardPostFunctionalityFragment != null) {
            supportFragmentManager.popBackStackImmediate()
        }

        val createFuturePostFunctionalityFragment = supportFragmentManager.fragments.find { it is CreateFuturePostFunctionalityFragment }
        if (createFuturePostFunctionalityFragment != null) {
            supportFragmentManager.popBackStackImmediate()
        }

        val editFuturePostFunctionalityFragment = supportFragmentManager.fragments.find { it is EditFuturePostFunctionalityFragment }
        if (editFuturePostFunctionalityFragment != null) {
            supportFragmentManager.popBackStackImmediate()
        }

        val futureAreaFragment = supportFragmentManager.fragments.find { it is FutureAreaFragment }
        if (futureAreaFragment != null) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    private fun showStoryLine() {
        binding.kinNavBar.selectStoryline()
    }

    /**
     * The first two cases return the user to the storyline before refreshing, so the feed they
     * land on shows the change.
     */
    override fun onFunctionalityFinished(model: FunctionalityFinishedListener.FunctionalityFinishedModel) {
        when (model) {
            is FunctionalityFinishedListener.FunctionalityFinishedModel.DismissOnRecovery -> {
                showStoryLine()
                refreshPosts()
            }
            is FunctionalityFinishedListener.FunctionalityFinishedModel.MultipleMediaEditStandard -> {
                showStoryLine()
                refreshPostForEdit(model.editedPostMobileModel.id)
            }
            is FunctionalityFinishedListener.FunctionalityFinishedModel.MemberPostDetailsFunctionalityFragment -> {
                // The pop is queued rather than immediate, so the bars are shown before the
                // details fragment is actually gone.
                supportFragmentManager.popBackStack()
                showHomeUiBars()
            }
        }
    }

    override fun updateMemberProfile() {
        // The fragment under this tag must be a MemberProfileFragment, because the cast throws
        // otherwise. If no fragment has the tag, nothing happens.
        supportFragmentManager
            .findFragmentByTag("MemberFragment")
            ?.let {
                (it as MemberProfileFragment).refreshProfileHeader()
            }
    }

    override fun onCreateStandardPostFunctionalityFinished() {
        showStoryLine()
        pullMostRecentPosts()
    }

    /**
     * The feed lives inside the navigation host's child fragments. If either the host or the post
     * fragment is absent, the call does nothing.
     */
    private fun pullMostRecentPosts() {
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<PostFragment>()?.firstOrNull()?.pullMostRecentPosts()
    }

    private fun refreshPostForEdit(postId: String) {
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<PostFragment>()?.firstOrNull()?.refreshPostForEdit(postId)
    }

    private fun findMemberProfileFragment(): MemberProfileFragment? {
        return supportFragmentManager.fragments.find { it is MemberProfileFragment } as? MemberProfileFragment
    }

    /**
     * The post id is ignored here and in the callbacks below, so each change reloads the whole
     * feed.
     */
    override fun postDetailsFragmentOnFuturePostRevealed(postId: String) {
        refreshPosts()
    }

    override fun postDetailsFragmentOnCommentAdded(postId: String) {
        refreshPosts()
    }

    override fun postDetailsFragmentOnCommentEdited(postId: String) {
        refreshPosts()
    }

    override fun postDetailsFragmentOnCommentDeleted(postId: String) {
        refreshPosts()
    }

    override fun postDetailsFragmentOnCommentReported(postId: String) {
        refreshPosts()
    }

    override fun onNewSpaceSelected(spaceId: String, spaceName: String) {
        appBarBinding.familyNameTv.text = spaceName

        //Fresh new Space so update bottom nav bar bubble
        refreshCoreFragments()
        getHomeActivityViewModel().getAmountChannelsWithUnreadMessagesBubbleValue()
    }

    override fun onJoinASpaceClicked() {
        JoinV3Activity.launch(this)
    }

    override fun onCreateASpaceSuccess() {
        val i = Intent(this, FamilyActivity::class.java)
        // The result of this screen comes back under REQUEST_CODE_CREATE_A_SPACE.
        i.putExtra(MAKE_NEW_FAMILY, true)
        startActivityForResult(i, REQUEST_CODE_CREATE_A_SPACE)
    }

    override fun onCreateASpaceFail() {
        startActivity(Intent(this, UpgradeActivity::class.java))
    }

    override fun onInviteClicked() {
        InviteV3Activity.launch(this)
    }

    override fun onMembersClicked() {
        SingleFragmentActivity.launch(this, SingleFragmentActivity.InitDTO.createMembers())
    }

    override fun onChangeNameClicked() {
        SingleFragmentActivity.launch(this, SingleFragmentActivity.InitDTO.createChangeSpaceName())
    }

    override fun onCreateJuniorAccountClicked() {
        // This shares request code 3 with the memorial account screen, so the two results cannot
        // be told apart by code.
        startActivityForResult(Intent(this, YoungPersonActivity::class.java),
            3)
    }

    override fun onCreateMemorialAccountClicked() {
        startActivityForResult(Intent(this, MemorialActivity::class.java),
            3)
    }

    /**
     * Runs the same refresh as selecting a new space, and also shows the home bars.
     */
    private fun onFamilyChangedOrUpdated() {
        showHomeUiBars()
        refreshCoreFragments()
        getHomeActivityViewModel().getAmountChannelsWithUnreadMessagesBubbleValue()
    }

    /**
     * Returns whether a post fragment was present. refreshCoreFragments ignores this result.
     */
    private fun HomeActivity.refreshPostFragment(): Boolean {
        val postFragment = getPostFragment()
        if (postFragment != null) {
            postFragment.refreshUser()
            return true
        }
        return false
    }

    /**
     * Returns true only when a chat fragment was found and refreshed.
     */
    private fun HomeActivity.refreshDisplayChatsMessages(): Boolean {
        val familyMenuFragment = supportFragmentManager.fragments.find { it is ChannelFunctionalityFragment } as? ChannelFunctionalityFragment

        if (familyMenuFragment != null) {
            logInfo("FAMILY_MENU // refreshDisplayChatsMessages()")
            familyMenuFragment.refresh()
            return true
        }
        return false
    }

    /**
     * The future area is rebuilt rather than refreshed: the old instance is removed and a new one
     * is placed into the manual navigation container. Returns false when no future area is shown.
     */
    private fun HomeActivity.refreshFutureArea(): Boolean {
        val futureAreaFragment = supportFragmentManager.fragments.filterIsInstance<FutureAreaFragment>().firstOrNull()

        if (futureAreaFragment != null) {
            logInfo("FAMILY_MENU // refreshFutureArea()")
            supportFragmentManager.removeFragment(futureAreaFragment)
            supportFragmentManager.replaceFragment(
                R.id.manual_navigation_fragment,
                FutureAreaFragment.newInstance(),
                true
            )
            return true
        }
        return false
    }

    /**
     * The post fragment is always refreshed. If a chat fragment was found and refreshed, the
     * future area is skipped, so at most one of those two is refreshed per call.
     */
    private fun refreshCoreFragments() {
        refreshPostFragment()
        if (refreshDisplayChatsMessages()) { return }
        refreshFutureArea()
    }

    override fun myProfileMenuFunctionalityFragmentOnProfileUpdated() {
        refreshCoreFragments()
    }

    override fun createStandardPostFromShareExtensionFunctionalityFragmentOnFamilyReady(familyMobileModel: FamilyMobileModel) {
        onFamilyChangedOrUpdated()
    }

    override fun lowerToolbarRequest() {
        lowerAppBar()
    }

    /**
     * The app bar is elevated only while the storyline tab is selected and the close icon is
     * hidden. In every other state it is kept flat.
     */
    override fun elevateToolbarRequest() {
        if (!binding.kinNavBar.isStorylineSelected) {
            lowerAppBar()
            return
        }

        if (appBarBinding.toolbarIcClose.isVisible) {
            lowerAppBar()
            return
        }

        elevateAppBar()
    }

    /**
     * A z of zero drops the bar to the same plane as the content, so it casts no shadow.
     */
    private fun lowerAppBar() {
        appBarBinding.appBar.z = 0f
    }
}
