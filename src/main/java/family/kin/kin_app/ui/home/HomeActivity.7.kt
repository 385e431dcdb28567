package family.kin.kin_app.ui.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.databinding.HomeBinding
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.responses.NotificationMobileModel
import family.kin.kin_app.ui.chat.ChannelFunctionalityFragment
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.common.onactivityresult.upgrade.OnSuccessUpgradeAction
import family.kin.kin_app.ui.common.onactivityresult.upgrade.OnSuccessUpgradeActionMapper
import family.kin.kin_app.ui.discover.DiscoverFunctionalityFragment
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.ui.familymenu.FamilyMenuFragment
import family.kin.kin_app.ui.home.post.PostFragment
import family.kin.kin_app.ui.memberdetails.MemberPostDetailsFunctionalityFragment
import family.kin.kin_app.ui.myprofilemenu.MyProfileMenuFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragment
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kin_app.util.PermissionsManager
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import family.kin.kinutils.listener.ToolbarElevationListener
import family.kin.kinutils.listener.ToolbarInteractionListener
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import org.koin.androidx.scope.ScopeActivity

class HomeActivity : ScopeActivity(),
    PermissionsManager,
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
    KeyboardChangesEventManager {

    companion object {
        const val REQUEST_EDIT_IMAGE = 1234001
        const val REQUEST_CREATE_ACCOUNT = 3
        const val REQUEST_START_A_FAMILY = 2345123
        const val REQUEST_JOIN_A_FAMILY = 2345124

        const val REQUEST_DELETE_POST = 1234997
        const val REQUEST_DELETE_MEMBER = 1234998
        const val REQUEST_EDIT_PROFILE = 1234999
        const val REQUEST_CREATE_ACCOUNT_RESULT_KEY_ACCOUNT_USER_ID = "YOUNG_OR_MEMORIAL_ACCOUNT_CREATED_KEY"
        const val REQUEST_NEW_FAMILY_ID = "newFamilyId"

        const val REQUEST_UPGRADE = 2663410
        const val REQUEST_UPGRADE_ACTIVITY_RESULT_KEY_ACTION_ON_SUCCESS =
            "UPGRADE_ACTIVITY_RESULT_KEY_ACTION_ON_SUCCESS"
    }

    internal lateinit var binding: HomeBinding

    private lateinit var appBarBinding: AppBarLayoutBaseBinding

    private lateinit var eventReceiver: BroadcastReceiver

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result, including a cancel, is dropped here, so no branch below runs for it.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_EDIT_PROFILE -> {
                onFamilyChangedOrUpdated()
            }
            REQUEST_DELETE_MEMBER -> {
                onFamilyChangedOrUpdated()
            }
            REQUEST_DELETE_POST -> {
                // Only an attached FamilyMenuFragment receives the delete result; if none is
                // attached, the result is ignored.
                val fragment = supportFragmentManager.fragments
                    .filterIsInstance<FamilyMenuFragment>()
                    .firstOrNull()
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
            REQUEST_CREATE_ACCOUNT -> {
                // The family is refreshed even when no user id comes back; the snackbar with the
                // profile action appears only when an id is present.
                val accountUserId = data?.extras?.getString(REQUEST_CREATE_ACCOUNT_RESULT_KEY_ACCOUNT_USER_ID)
                onFamilyChangedOrUpdated()
                accountUserId?.let {
                    snackBarManager.showSnackbarAccountCreatedWithAction(activity = this) {
                        homeActivityViewModel.navigateToProfile(accountUserId)
                    }
                }
            }
            REQUEST_START_A_FAMILY, REQUEST_JOIN_A_FAMILY -> {
                val newFamilyId = data?.extras?.getString(REQUEST_NEW_FAMILY_ID)
                val discoverFragment = supportFragmentManager.fragments
                    .filterIsInstance<DiscoverFunctionalityFragment>()
                    .firstOrNull()
                // An open Discover screen is popped synchronously, so it is gone before the family
                // switch and the bar changes run.
                if (discoverFragment != null) supportFragmentManager.popBackStackImmediate()
                // newFamilyId may be null when the result carries no extras; it is passed on
                // unchanged.
                switchFamilyWithActionViewModel.invokeFromHome(familyId = newFamilyId) {
                    showHomeUiBars()
                    onFamilyChangedOrUpdated()
                    closeFamilyMenu()
                }
            }
            REQUEST_UPGRADE -> {
                val actionString = data?.extras?.getString(REQUEST_UPGRADE_ACTIVITY_RESULT_KEY_ACTION_ON_SUCCESS)
                val upgradeActionStart = OnSuccessUpgradeActionMapper(upgradeActionKey = actionString).map()

                // Only START_CREATE_FAMILY_FLOW triggers anything; every other mapped action,
                // including one from a missing key, does nothing.
                when (upgradeActionStart) {
                    OnSuccessUpgradeAction.START_CREATE_FAMILY_FLOW -> onCreateASpaceSuccess()
                    else -> {}
                }
            }
            REQUEST_EDIT_IMAGE -> {
                onFamilyChangedOrUpdated()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestedPermissionsResult {
            // Publish the outcome for fragments listening on this request code
            val isGranted = grantResults.isNotEmpty() &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            // Fragments listen under the request code as a string, for example "42", and read the
            // boolean under "isGranted".
            supportFragmentManager.setFragmentResult(
                requestCode.toString(),
                Bundle().apply { putBoolean("isGranted", isGranted) }
            )
        }
    }

    //Bottom Nav
    fun showBottomNav(show: Boolean) {
        if (show) binding.kinNavBar.show()
        else binding.kinNavBar.hide()
    }

    fun showFutureMessages() {
        binding.kinNavBar.selectMessages()
    }

    //Post Overflow
    override fun onPostOverflowClick(type: Int, postId: String, tag: String) {
        // Type 1 reports, 2 deletes and 3 edits. Other types and unknown tags are ignored.
        when (tag) {
            "PostFragment" -> {
                val fragment = supportFragmentManager.primaryNavigationFragment
                if (fragment != null) {
                    // For types 1 and 2 this expects the primary navigation fragment's first child
                    // to be a PostFragment.
                    val actualFragment = fragment.childFragmentManager.fragments[0]
                    when (type) {
                        1 -> (actualFragment as PostFragment).handleReportClick(postId)
                        2 -> (actualFragment as PostFragment).handleDeleteClick(postId)
                        3 -> handleEditPost(postId)
                    }
                }
            }
            "PostDetailsFragment" -> {
                // For types 1 and 2 a fragment with this tag must be attached, since the cast is
                // to a non-null type.
                val fragment = supportFragmentManager.findFragmentByTag("PostDetailsFragment")
                when (type) {
                    1 -> (fragment as PostDetailsFragment).handlePostReportClick()
                    2 -> (fragment as PostDetailsFragment).handlePostDeleteClick()
                    3 -> handleEditPost(postId)
                }
            }
            "MemberFragment" -> {
                // For types 1 and 2 a MemberProfileFragment must be attached under
                // "MemberFragment".
                val fragment = supportFragmentManager.findFragmentByTag("MemberFragment")
                when (type) {
                    1 -> (fragment as MemberProfileFragment).handleReportClick(postId)
                    2 -> (fragment as MemberProfileFragment).handleDeleteClick(postId)
                    3 -> handleEditPost(postId)
                }
            }
        }
    }

    fun handleEditPost(postId: String) {
        homeActivityViewModel.onEditClicked(postId)
    }

    /**
     * Back handling goes through navBack instead of the default activity behaviour.
     */
    override fun onBackPressed() {
        navBack()
    }

    fun onFamilyUpdated() {
        binding.kinNavBar.selectStoryline()
    }

    fun onPostUpdated(postId: String) {
        // Existing functionality fragments are cleared before the details screen is pushed. Back
        // then returns to the screen underneath.
        removeFunctionalityFragmentsIfNecessary()
        supportFragmentManager.replaceFragment(
            itemId = R.id.manual_navigation_fragment,
            fragment = MemberPostDetailsFunctionalityFragment.newInstanceFromPost(
                postId = postId,
                mediaType = null
            ),
            addToBackStack = true
        )
    }

    fun onAccountUpdated(accountId: String) {
        removeFunctionalityFragmentsIfNecessary()
        supportFragmentManager.replaceFragment(
            itemId = R.id.manual_navigation_fragment,
            fragment = MemberPostDetailsFunctionalityFragment.newInstanceFromTag(
                familyMemberAccountId = accountId,
                mediaType = null
            ),
            addToBackStack = true
        )
    }

    fun notificationRedirect(notification: NotificationMobileModel, avoidNavBackHell: Boolean = false) {
        when (notification.type) {
            "NEW_POST",
            "NEW_COMMENT",
            "REACTED_TO_POST",
            "FUTURE_POST_SENT",
            "NEW_TAG_IN_POST" -> {
                val postId = notification.data.postId
                homeActivityViewModel.getPostForNotificationRedirect(postId = postId)
            }
            "NEW_FAMILY_MEMBER",
            "NEW_MEMORIAL_ACCOUNT",
            "NEW_FAMILY_MEMBER_UPGRADE",
            "NEW_FAMILY_MEMBER_GENERIC",
            "USER_ELIGIBLE_FOR_UPGRADE",
            "NEW_JUNIOR_ACCOUNT" -> {
                // The account id takes precedence. The user id is used only when the account id is
                // null.
                val familyMemberId = notification.data.accountId ?: notification.data.userId
                homeActivityViewModel.getMemberForNotificationRedirect(
                    familyMemberAccountId = familyMemberId
                )
            }
            "FUTURE_MESSAGE_SENT" -> {
                homeActivityViewModel.processInAppNotification(notification)
            }
            "FAMILY_UPGRADE", "NEW_CHAT_GROUP" -> {
                // These types get the same handling as unknown ones.
                navBack()
            }
            else -> navBack()
        }
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws if the receiver was never registered. Reading
            // eventReceiver throws if it was never assigned. Both are caught so that
            // super.onDestroy still runs.
            unregisterReceiver(eventReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun setUpBars(coreBarsModel: CoreBarsModel) {
        if (coreBarsModel is CoreBarsModel.StandardUiBarsModel) {
            appBarBinding.apply {
                toolbarMainNavigationContainer.visibility = View.VISIBLE
                showBottomNav(true)
                toolbarLegacyContainer.visibility = View.GONE
                // This blocks the main thread until the current family is loaded; with no family,
                // the name shows as empty.
                val familyName = userViewModel.getCurrentFamilyRunBlocking()?.name ?: ""
                familyNameTv.text = familyName
                appBar.visibility = View.VISIBLE
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                supportActionBar?.setDisplayShowTitleEnabled(false)
                if (coreBarsModel.isEndItemsVisible) {
                    toolbarKtkbiv.visibility = View.VISIBLE
                    toolbarIcNotificationsIv.visibility = View.VISIBLE
                    toolbarIcSearchKtiv.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the icons' space, so the toolbar layout does not shift when
                    // they are hidden.
                    toolbarKtkbiv.visibility = View.INVISIBLE
                    toolbarIcNotificationsIv.visibility = View.INVISIBLE
                    toolbarIcSearchKtiv.visibility = View.INVISIBLE
                }
            }
        } else if (coreBarsModel is CoreBarsModel.UiBarsModel) {
            appBarBinding.apply {
                // The legacy bars replace the main navigation toolbar. Visibility, status bar,
                // title, buttons and bottom bar all come from the model.
                toolbarMainNavigationContainer.visibility = View.GONE
                toolbarLegacyContainer.visibility = View.VISIBLE
                if (coreBarsModel.toolbarIsVisible) appBar.visibility = View.VISIBLE
                else appBar.visibility = View.GONE
                setStatusBarModel(coreBarsModel.statusBarModel)
                setToolbarTitle(this@HomeActivity, coreBarsModel.toolbarTitleModel)
                setToolbarBackButton(this@HomeActivity, coreBarsModel.toolbarBackButtonModel)
                setToolbarTopRightButton(this@HomeActivity, coreBarsModel.toolbarTopRightActionModel)
                setBottomBar(this@HomeActivity, coreBarsModel.bottomBarModel)
            }
        }
    }

}
