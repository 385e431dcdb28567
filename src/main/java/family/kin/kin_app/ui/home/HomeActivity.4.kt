package family.kin.kin_app.ui.home

import android.content.Intent
import android.view.Gravity
import android.view.View
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.ui.chat.ChannelFunctionalityFragment
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.discover.DiscoverFunctionalityFragment
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.ui.familymenu.FamilyMenuFragment
import family.kin.kin_app.ui.futurearea.FutureAreaFragment
import family.kin.kin_app.ui.myprofilemenu.MyProfileMenuFunctionalityFragment
import family.kin.kin_app.ui.notification.NotificationsFragment
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragment
import family.kin.kin_app.ui.search.SearchFilterActivity
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kin_app.util.PermissionsManager
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import family.kin.kinuikit.customview.KinToolbarIconView
import family.kin.kinuikit.customview.KinToolbarKinBotIconView
import family.kin.kinutils.listener.ToolbarElevationListener
import family.kin.kinutils.listener.ToolbarInteractionListener
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import org.koin.androidx.scope.ScopeActivity

/**
 * The activity implements each fragment's listener so those fragments can call back into it.
 */
class HomeActivity : ScopeActivity(), PermissionsManager, BarsActivity,
        BottomSheetReportDialogFragment.BottomSheetReportListener,
        FunctionalityFinishedListener,
        EditFamilyMemberProfileFragment.Listener,
        CreateStandardPostFunctionalityFragment.Listener,
        LoggedOutEmailVerificationDialogFragment.Listener,
        PostDetailsFragment.Listener,
        FamilyMenuFragment.Listener,
        MyProfileMenuFunctionalityFragment.Listener,
        MemberProfileFragment.Listener, CreateStandardPostFromShareExtensionFunctionalityFragment.Listener,
        ChannelFunctionalityFragment.Listener, ToolbarElevationListener, ToolbarInteractionListener, EmojiBarManager,
        EmojiBottomSheetManager, DisplayAllEmojisFragment.Listener, DiscoverFunctionalityFragment.Listener,
        KeyboardChangesEventManager {

    /**
     * Must be bound before setupHomeToolbar or any toolbar method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appBarBinding: AppBarLayoutBaseBinding

    enum class TOOLBAR {
        ACTION_POST, ACTION_DONE, ACTION_NEXT, ACTION_SEND, ACTION_UPDATE
    }

    private fun setupHomeToolbar() {
        setSupportActionBar(appBarBinding.toolbar)
        appBarBinding.toolbarFamilyNameContainer.setOnClickListenerHandlingMultipleClicks {
            // Tapping the family name toggles the menu: it closes if a FamilyMenuFragment is
            // attached and opens otherwise.
            if (supportFragmentManager.fragments.any { it is FamilyMenuFragment }) {
                closeFamilyMenu()
            } else {
                openFamilyMenu()
            }
        }
        // Clicking KinBot records the click date, stops its animation, then opens Discover on the
        // back stack so Back returns here.
        val kinToolbarKinbotkbiCallback = KinToolbarKinBotIconView.KinToolbarKinBotIconViewActionModel.create() {
            homeActivityViewModel.persistToolbarKinBotClickedDateUTCAsString()
            appBarBinding.toolbarKtkbiv.cancelLottieAnim()
            supportFragmentManager.replaceFragment(R.id.manual_navigation_fragment, DiscoverFunctionalityFragment.newInstance(), addToBackstack = true)
        }

        val kinToolbarNotificationsCallback = KinToolbarIconView.KinToolbarIconViewActionModel.create() {
            supportFragmentManager?.replaceFragment(R.id.manual_navigation_fragment, NotificationsFragment(), addToBackstack = true)
        }
        val kinToolbarSearchCallback = KinToolbarIconView.KinToolbarIconViewActionModel.create() {
            val intent = Intent(this, SearchFilterActivity::class.java)
            // Request code 4: search
            startActivityForResult(intent, 4)
        }
        val kinToolbarCloseCallback = KinToolbarIconView.KinToolbarIconViewActionModel.create() {
            closeFamilyMenu()
        }
        appBarBinding.toolbarKtkbiv.setKinToolbarIconViewActionModel(kinToolbarKinbotkbiCallback)
        appBarBinding.toolbarIcNotificationsIv.setKinToolbarIconViewActionModel(kinToolbarNotificationsCallback)
        appBarBinding.toolbarIcSearchKtiv.setKinToolbarIconViewActionModel(kinToolbarSearchCallback)
        appBarBinding.toolbarIcClose.setKinToolbarIconViewActionModel(kinToolbarCloseCallback)
    }

    /**
     * Lets the caller choose end-item visibility directly, skipping the fragment checks in the
     * overload below.
     */
    private fun showHomeUiBars(isEndItemsVisible: Boolean) {
        setUpBars(
                CoreBarsModel.StandardUiBarsModel(
                        isEndItemsVisible
                ))
    }

    private fun showHomeUiBars() {
        // Channel and future-area screens hide the toolbar's end items. The first match returns,
        // so any other screen falls through to the default.
        if (supportFragmentManager.fragments.any { it is ChannelFunctionalityFragment }) {
            setUpBars(
                    CoreBarsModel.StandardUiBarsModel(
                            false
                    ))
            return
        }

        if (supportFragmentManager.fragments.any { it is FutureAreaFragment }) {
            setUpBars(
                    CoreBarsModel.StandardUiBarsModel(
                            false
                    ))
            return
        }

        // Default: every other screen shows the end items.
        setUpBars(
                CoreBarsModel.StandardUiBarsModel(
                        true
                ))
    }

    fun displayNotificationsDotIfNecessary(user: UserMobileModel, currentFamily: FamilyMobileModel) {
        // The dot reflects the notification setting for the current family only, so it must be
        // refreshed when the family changes.
        val showNotifications = user.isShowNotifications(currentFamily.id)
        if (showNotifications) {
            appBarBinding.toolbarIcNotificationsIv.showDot()
        } else {
            appBarBinding.toolbarIcNotificationsIv.hideDot()
        }
    }

    fun showToolbar(showBack: Boolean = true, title: String?) {
        // The image toolbar is hidden so that the text title takes its place.
        appBarBinding.imgToolbar.visibility = View.GONE
        // txtTitle always ends up visible, because the next lines set its text and show it again.
        // A null title leaves it visible with no text.
        if (title != null) {
            appBarBinding.txtTitle.visibility = View.GONE
        }
        appBarBinding.txtTitle.text = title
        appBarBinding.txtTitle.visibility = View.VISIBLE
        appBarBinding.txtDone.visibility = View.GONE
        // The layout is chosen by comparing the title with localized string resources, so a caller
        // must pass exactly that resource string to get these cases.
        if (title == getString(R.string.select_people)) {
            showToolbarAction(TOOLBAR.ACTION_NEXT, false)
            appBarBinding.txtDone.setOnClickListener {
            }
            appBarBinding.txtTitle.gravity = Gravity.CENTER
        } else if (title == getString(R.string.tag_family)) {
            showToolbarAction(TOOLBAR.ACTION_DONE, true)
            appBarBinding.txtDone.setOnClickListener {
                supportFragmentManager.findFragmentByTag("TagFragment")
            }
            appBarBinding.txtTitle.gravity = Gravity.CENTER
        } else if (title == getString(R.string.edit_post)) {
            appBarBinding.txtTitle.gravity = Gravity.CENTER
        } else if (title == getString(R.string.to_storyline)) {
            appBarBinding.txtTitle.gravity = Gravity.CENTER
        } else if (title == getString(R.string.choose_family)) {
            appBarBinding.txtTitle.gravity = Gravity.CENTER
        }
        // supportActionBar is null until setSupportActionBar runs in setupHomeToolbar. Before
        // that, these flags are skipped.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(showBack)
            it.setDisplayShowHomeEnabled(false)
            // The built-in title and home icon stay off because txtTitle and the up arrow (when
            // showBack) replace them.
            it.setDisplayShowTitleEnabled(false)
        }
    }

    companion object
}
