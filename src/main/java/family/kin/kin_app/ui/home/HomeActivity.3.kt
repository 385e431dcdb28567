package family.kin.kin_app.ui.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsEvents_v1_11
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.databinding.HomeBinding
import family.kin.kin_app.domain.navigation.NavigationMessagesSelectedModel
import family.kin.kin_app.extensions.isShareFunctionalityIntent
import family.kin.kin_app.extensions.removeFragment
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.view.hideCrossFadeVeryShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeVeryShortAnimation
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.ui.chat.ChannelFunctionalityFragment
import family.kin.kin_app.ui.chat.navigation.ChannelNavigationDTO
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.discover.DiscoverFunctionalityFragment
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.ui.familymenu.FamilyMenuFragment
import family.kin.kin_app.ui.futurearea.FutureAreaFragment
import family.kin.kin_app.ui.home.post.PostFragment
import family.kin.kin_app.ui.myprofilemenu.MyProfileMenuFunctionalityFragment
import family.kin.kin_app.ui.onboardingv3.OnboardingV3Activity
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragment
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kin_app.util.PermissionsManager
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kinuikit.customview.KinBottomNavigationView
import family.kin.kinutils.listener.ToolbarElevationListener
import family.kin.kinutils.listener.ToolbarInteractionListener
import family.kin.kinutils.util.keyboard.KeyboardChangesDataProvider
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import org.koin.androidx.scope.ScopeActivity

class HomeActivity :
    ScopeActivity(),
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
        private const val FUTURE_INBOX_FRAGMENT_TAG = "InboxFutureFragment"
    }

    private lateinit var appBarBinding: AppBarLayoutBaseBinding
    internal lateinit var binding: HomeBinding
    private var initialised = false
    private var keyboardChangesDataProvider: KeyboardChangesDataProvider? = null
    private var messagesFragmentID = 0

    // Asks the post fragment inside the navigation host to reload the user
    private fun refreshPosts() {
        // The first NavHostFragment and its first PostFragment are used. If either is missing,
        // nothing is refreshed.
        val navHostFragment = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
        navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<PostFragment>()?.firstOrNull()
            ?.refreshUser(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The menu is closed first so the content the new intent opens is not left under the
        // family menu.
        closeFamilyMenu()
        if (intent.isShareFunctionalityIntent()) {
            // For share intents the bar switches to the storyline tab before the intent is
            // handled.
            binding.kinNavBar.selectStoryline()
        }
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // This is created in onStart and released in onStop. Keep the pair symmetric, or a stopped
        // activity keeps receiving keyboard events and each restart adds another listener.
        keyboardChangesDataProvider = KeyboardChangesDataProvider(this, windowManager, binding.root).also {
            it.putListener(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // The layout listener is detached before the reference is dropped, because after that it
        // can no longer be removed.
        keyboardChangesDataProvider?.removeGlobalLayoutListener()
        keyboardChangesDataProvider?.removeListener(this)
        keyboardChangesDataProvider = null
    }

    override fun onResume() {
        super.onResume()

        // Local data is stored only after the logged in check, so it is never loaded for a user who is not logged in
        fun loadLocal(currentUser: UserMobileModel) {
            (ServiceLocator.getApplication() as KinApplication).setUser(currentUser)
            val currentFamily = userViewModel.getCurrentFamilyRunBlocking()
            val currentFamilyId = currentFamily?.id
            // This is reached only after isAuthorised found a current family, and the non-null
            // assertion relies on that.
            val familyByCurrentId = userViewModel.getFamilyByIdUsecase.invokeRunBlocking(currentFamilyId!!)

            appBarBinding.txtTitle.text = familyByCurrentId?.name

            (ServiceLocator.getApplication() as KinApplication).setFamilies(familyByCurrentId)
            showHomeUiBars()
        }

        // onResume also runs after every pause, so the auth check and local loading happen once
        // per activity instance.
        if (initialised) {
            return
        }

        // This is set before the auth check, so a failed check starts logout only once, even if
        // onResume runs again before finish takes effect.
        initialised = true
        if (!isAuthorised()) {
            logout()
            return
        }

        val currentUser = userViewModel.getCurrentUserUsecase.invokeRunBlocking()
        if (currentUser != null) {
            loadLocal(currentUser)
            // Local data is already on screen at this point, so when offline the remote user
            // refresh is skipped and the stored data stays.
            if (!Common.isNetworkAvailable(this, false)) {
                return
            }
            homeActivityViewModel.getUser()
        }
    }

    private fun logout() {
        userViewModel.logout {
            startActivity(
                Intent(this@HomeActivity, OnboardingV3Activity::class.java).apply {
                    // The onboarding screen is started only after the logout callback runs, and
                    // finish removes this activity from the back stack.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            )
            finish()
        }
    }

    // true for when the user is logged in
    // When both current user and current family exist user is logged in
    private fun isAuthorised(): Boolean {
        // A user without a current family counts as logged out.
        return userViewModel.getCurrentUserUsecase.invokeRunBlocking() != null &&
            userViewModel.getCurrentFamilyRunBlocking() != null
    }

    // Sets up bottom navigation
    private fun setupNavigation() {
        val model =
            KinBottomNavigationView.KinBottomNavigationViewActionModel(
                {
                    onNavStoryLineSelected()
                },
                {
                    onNavMessagesSelected()
                },
                {
                    onNavFutureSelected()
                },
                {
                    onKinSelected()
                }
            )
        binding.kinNavBar.setKinBottomNavigationViewActionModel(model)
    }

    fun onNavStoryLineSelected() {
        homeActivityViewModel.setSelectedBottomNavigationOption(HomeActivityViewModel.BottomNavigationOption.STORYLINE)
        // A null name with INCLUSIVE pops the whole back stack, so tab pages never pile up on each
        // other.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showHomeUiBars(true)
    }

    fun onNavMessagesSelected() {
        onNavMessagesSelected(null)
    }

    private fun onNavMessagesSelected(navigationMessagesSelectedModel: NavigationMessagesSelectedModel?) {
        // The event is sent before the reselect check, so taps on an already selected messages tab
        // are counted too.
        analyticsManager.send(AnalyticsEvents_v1_11.ChatPressedBottomNavigationIcon)
        if (homeActivityViewModel.getSelectedBottomNavigationOption() == HomeActivityViewModel.BottomNavigationOption.MESSAGES) {
            return
        }
        homeActivityViewModel.setSelectedBottomNavigationOption(HomeActivityViewModel.BottomNavigationOption.MESSAGES)
        displayMessages(navigationMessagesSelectedModel)
    }

    fun onNavFutureSelected() {
        if (homeActivityViewModel.getSelectedBottomNavigationOption() == HomeActivityViewModel.BottomNavigationOption.FUTURE) {
            return
        }
        homeActivityViewModel.setSelectedBottomNavigationOption(HomeActivityViewModel.BottomNavigationOption.FUTURE)

        // The back stack is cleared before the replace, so only one tab page sits in the
        // container.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.replaceFragment(
            R.id.manual_navigation_fragment,
            FutureAreaFragment.newInstance(),
            true
        )
    }

    fun onKinSelected() {
        if (homeActivityViewModel.getSelectedBottomNavigationOption() == HomeActivityViewModel.BottomNavigationOption.KIN) {
            return
        }
        homeActivityViewModel.setSelectedBottomNavigationOption(HomeActivityViewModel.BottomNavigationOption.KIN)

        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.replaceFragment(
            R.id.manual_navigation_fragment,
            MyProfileMenuFunctionalityFragment.newInstance(),
            true
        )
    }

    // Displays messages fragment. If a model is given opens its channel, at its message when one is set.
    private fun displayMessages(navigationMessagesSelectedModel: NavigationMessagesSelectedModel?) {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        homeActivityViewModel.onMessagesTabOpenedMarkAsSeen()
        if (navigationMessagesSelectedModel == null) {
            // Every messages variant keeps the id returned by switchFragment in
            // messagesFragmentID.
            messagesFragmentID =
                switchFragment(
                    fragment = ChannelFunctionalityFragment.newInstance(null),
                    tag = FUTURE_INBOX_FRAGMENT_TAG,
                    showBack = false,
                    title = getString(R.string.messages)
                )
            homeActivityViewModel.onMessagesTabOpenedMarkAsSeen()
        } else {
            // With a model but no message id, only the channel is opened; with both, the channel
            // opens at that message.
            val messageId = navigationMessagesSelectedModel.messageId
            if (messageId == null) {
                messagesFragmentID =
                    switchFragment(
                        fragment =
                        ChannelFunctionalityFragment.newInstance(ChannelFunctionalityFragment.InitDTO(ChannelNavigationDTO.createOnlyChannelUrl(navigationMessagesSelectedModel.channelUrl))),
                        tag = FUTURE_INBOX_FRAGMENT_TAG,
                        showBack = false,
                        title = getString(R.string.messages)
                    )
            } else {
                messagesFragmentID =
                    switchFragment(
                        fragment =
                        ChannelFunctionalityFragment.newInstance(
                            ChannelFunctionalityFragment.InitDTO(
                                ChannelNavigationDTO.createMessageId(
                                    navigationMessagesSelectedModel.channelUrl,
                                    messageId
                                )
                            )
                        ),
                        tag = FUTURE_INBOX_FRAGMENT_TAG,
                        showBack = false,
                        title = getString(R.string.messages)
                    )
            }
        }
    }

    // Opens family menu
    private fun openFamilyMenu() {
        binding.familyMenuNavigationFragment.apply {
            // The container is kept invisible with full alpha, so it appears only through the
            // cross-fade below.
            isInvisible = true
            alpha = 1f
        }
        // Toolbar actions are hidden while the menu is open, and the close icon takes their place.
        // closeFamilyMenu restores them through showHomeUiBars.
        appBarBinding.toolbarKtkbiv.isInvisible = true
        appBarBinding.toolbarIcNotificationsIv.isInvisible = true
        appBarBinding.toolbarIcSearchKtiv.isInvisible = true
        appBarBinding.toolbarIcClose.isVisible = true
        supportFragmentManager.replaceFragment(
            R.id.family_menu_navigation_fragment,
            FamilyMenuFragment.newInstance(),
            true
        )
        binding.familyMenuNavigationFragment.showCrossFadeVeryShortAnimation()
        // This rotation is undone by the 0 degree rotation in closeFamilyMenu.
        appBarBinding.toolbarIcFamilyChooseIv.animate().rotation(90f).start()
    }

    // Hides family menu
    private fun closeFamilyMenu() {
        appBarBinding.toolbarIcFamilyChooseIv.animate().rotation(0f).start()
        binding.familyMenuNavigationFragment.hideCrossFadeVeryShortAnimation(
            onAnimationEnd =
            object : AnimatorListenerAdapter() {
                // The bars are restored and the fragment removed only once the fade has finished,
                // so they do not flash over the fading menu.
                override fun onAnimationEnd(animation: Animator) {
                    showHomeUiBars()
                    appBarBinding.toolbarIcClose.isInvisible = true
                    val familyMenuFragment = supportFragmentManager.fragments.find { it is FamilyMenuFragment } as? FamilyMenuFragment
                    familyMenuFragment?.let {
                        supportFragmentManager.removeFragment(it)
                    } ?: return

                    binding.familyMenuNavigationFragment.isGone = true
                }
            }
        )
    }
}
