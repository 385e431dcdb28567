package family.kin.kin_app.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.databinding.HomeBinding
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.navigation.NavigationMessagesSelectedModel
import family.kin.kin_app.extensions.isPushNotificationIntent
import family.kin.kin_app.extensions.isShareFunctionalityIntent
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.ui.chat.ChannelFunctionalityFragment
import family.kin.kin_app.ui.common.SwitchFamilyWithActionViewModel
import family.kin.kin_app.ui.common.UserAccountVerificationViewModel
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.discover.DiscoverFunctionalityFragment
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.ui.familymenu.FamilyMenuFragment
import family.kin.kin_app.ui.home.HomeActivityViewModel.BottomNavigationOption
import family.kin.kin_app.ui.home.post.PostFragment
import family.kin.kin_app.ui.memberdetails.MemberPostDetailsFunctionalityFragment
import family.kin.kin_app.ui.myprofilemenu.MyProfileMenuFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.post.EditStandardPostFunctionalityFragment
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragment
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kin_app.util.PermissionsManager
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kinutils.listener.ToolbarElevationListener
import family.kin.kinutils.listener.ToolbarInteractionListener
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

    companion object

    private lateinit var binding: HomeBinding
    private lateinit var appBarBinding: AppBarLayoutBaseBinding
    private val eventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    private fun onEvent(eventModel: HomeActivityViewModel.EventModel) {
        when (eventModel) {
            is HomeActivityViewModel.EventModel.OnPersistKinBotDateEmpty -> {
                appBarBinding.toolbarKtkbiv.playLottieAnim()
            }
            is HomeActivityViewModel.EventModel.OnAppVersionNotValidEventModel -> {
                kinDialogManager.showVersionOutdatedDialog(
                    context = this@HomeActivity,
                    title = eventModel.title,
                    text = eventModel.text
                ) {
                    // This block is passed to the dialog as its action and opens the store listing
                    // for the app.
                    playStoreLauncher.launchPlayStoreWithKinApp(this@HomeActivity)
                }
            }
            is HomeActivityViewModel.EventModel.OnProgressForSendbirdPushNotificationChanged -> {
                // If no PostFragment is currently present, the progress change is dropped.
                getPostFragment()?.updateProgressExternal(eventModel.isDisplayed)
            }
            is HomeActivityViewModel.EventModel.OnPostReadyForEdit -> {
                val fragment = EditStandardPostFunctionalityFragment.newInstance(
                    post = eventModel.post,
                    uuidGenerator = eventModel.uuidGenerator,
                    nonFatalLogger = eventModel.nonFatalLogger
                )
                // Edit is pushed with addToBackStack, so back returns to the screen the edit
                // started from.
                supportFragmentManager.replaceFragment(
                    containerId = R.id.manual_navigation_fragment,
                    fragment = fragment,
                    addToBackStack = true
                )
            }
            is HomeActivityViewModel.EventModel.ShareExtensionToStorylineMultipleFamilies -> {
                // More than one family uses the share-extension creation fragment, while a single
                // family uses the standard one (below). Both are pushed onto the back stack.
                supportFragmentManager
                    .replaceFragment(
                        containerId = R.id.manual_navigation_fragment,
                        fragment = CreateStandardPostFromShareExtensionFunctionalityFragment.newInstanceForShareExtension(
                            initDTO = CreateStandardPostFromShareExtensionFunctionalityFragment.InitDTOShare(
                                mediaItemsModel = eventModel.mediaItemsModel
                            )
                        ),
                        addToBackStack = true
                    )
            }
            is HomeActivityViewModel.EventModel.ShareExtensionToStorylineSingleFamily -> {
                supportFragmentManager
                    .replaceFragment(
                        containerId = R.id.manual_navigation_fragment,
                        fragment = CreateStandardPostFunctionalityFragment.newInstanceForShareExtension(
                            initDTO = CreateStandardPostFunctionalityFragment.InitDTOShare(
                                mediaItemsModel = eventModel.mediaItemsModel
                            )
                        ),
                        addToBackStack = true
                    )
            }
            is HomeActivityViewModel.EventModel.ErrorEvent -> {
                uiErrorHandler.handle(this, eventModel.errorDomainModel)
            }
            is HomeActivityViewModel.EventModel.OnUserAndCurrentFamilyReady -> {
                val user = eventModel.user
                val currentFamily = eventModel.currentFamily

                (ServiceLocator.application as KinApplication).user = user
                displayNotificationsDotIfNecessary(user, currentFamily)

                // The user is stored and the dot check runs even with no families. The current
                // family is only applied, and its name only shown in the toolbar, when the user
                // belongs to at least one family.
                if (user.families.isNotEmpty()) {
                    (ServiceLocator.application as KinApplication).setFamilies(currentFamily)

                    appBarBinding.familyNameTv.text = currentFamily.name
                }
            }
            is HomeActivityViewModel.EventModel.OnNewMemberAccountReady -> {
                // The family menu is closed and functionality fragments are cleared before the
                // details are pushed, so back returns from the details to the base screen rather
                // than to a leftover flow.
                closeFamilyMenu()
                removeFunctionalityFragmentsIfNecessary()
                // memberId must be set for this event, because the !! throws if it is null.
                val fragment = MemberPostDetailsFunctionalityFragment.newInstanceFromTag(eventModel.member.memberId!!, null)
                supportFragmentManager.replaceFragment(R.id.manual_navigation_fragment, fragment, true)
            }
            is HomeActivityViewModel.EventModel.InAppNotificationsPostReady -> {
                closeFamilyMenu()
                removeFunctionalityFragmentsIfNecessary()
                val fragment = MemberPostDetailsFunctionalityFragment.newInstanceFromPost(eventModel.post.id, null)
                supportFragmentManager.replaceFragment(R.id.manual_navigation_fragment, fragment, true)
            }
            is HomeActivityViewModel.EventModel.InAppNotificationMemberReady -> {
                closeFamilyMenu()
                removeFunctionalityFragmentsIfNecessary()
                val fragment = MemberPostDetailsFunctionalityFragment.newInstanceFromTag(eventModel.member.memberId!!, null)
                supportFragmentManager.replaceFragment(R.id.manual_navigation_fragment, fragment, true)
            }
            is HomeActivityViewModel.EventModel.InAppNotificationSendbirdEvent -> {
                // The option is recorded and the channel opened inside the selection callback, so
                // the view model state and the displayed messages change together with the tab.
                binding.kinNavBar.selectMessagesWithAction {
                    homeActivityViewModel.setSelectedBottomNavigationOption(
                        BottomNavigationOption.MESSAGES
                    )
                    displayMessages(NavigationMessagesSelectedModel(eventModel.channelUrl, null, eventModel.messageId))
                }
            }
        }
    }

    private fun onUserAccountVerificationEvent(model: UserAccountVerificationViewModel.EventModel) {
        when (model) {
            UserAccountVerificationViewModel.EventModel.OnUserAccountNotVerified -> {
                // Only the not-verified event shows an error, and every other verification event
                // is ignored.
                uiErrorHandler.handle(this, ErrorDomainModel.AccountVerificationModel)
            }
            else -> {
                // intentionally left blank
            }
        }
    }

    private fun onPushNotificationEvent(model: HomeActivityViewModel.PushNotificationEventModel) {
        when (model) {
            is HomeActivityViewModel.PushNotificationEventModel.OnPushNotification -> {
                binding.kinNavBar.selectStoryline()
                model.action.invoke(this)
            }
            is HomeActivityViewModel.PushNotificationEventModel.OnPushNotificationWithUpdatedFamily -> {
                // Storyline is selected before the action is invoked, so whatever the action opens
                // sits on the storyline tab.
                binding.kinNavBar.selectStoryline()
                // Refresh the user in the PostFragment hosted by the NavHostFragment.
                val navFragment = supportFragmentManager.fragments.find { it is NavHostFragment }
                // PostFragment is hosted inside the NavHostFragment, so it has to be looked up in
                // that fragment's child manager rather than in supportFragmentManager. If either
                // lookup finds nothing, the refresh is skipped and the action still runs.
                val postFragment = navFragment?.childFragmentManager?.fragments?.find { it is PostFragment } as? PostFragment
                postFragment?.refreshUser()
                model.action.invoke(this)
            }
            is HomeActivityViewModel.PushNotificationEventModel.OnSendbirdPushNotificationFamilyChanged -> {
                // The family is switched first, then the post progress is hidden, and only then
                // does the messages tab open the channel, so the channel is shown under the new
                // family.
                onFamilyChangedOrUpdated()
                getPostFragment()?.updateProgressExternal(false)
                binding.kinNavBar.selectMessagesWithAction {
                    homeActivityViewModel.setSelectedBottomNavigationOption(
                        BottomNavigationOption.MESSAGES
                    )
                    displayMessages(
                        NavigationMessagesSelectedModel(model.channel.channelUrl, null, model.messageId)
                    )
                }
            }
            is HomeActivityViewModel.PushNotificationEventModel.OnSendbirdPushNotification -> {
                getPostFragment()?.updateProgressExternal(false)
                binding.kinNavBar.selectMessagesWithAction {
                    homeActivityViewModel.setSelectedBottomNavigationOption(
                        BottomNavigationOption.MESSAGES
                    )
                    displayMessages(
                        NavigationMessagesSelectedModel(model.channel.channelUrl, null, model.messageId)
                    )
                }
            }
            else -> {
                // intentionally left blank
            }
        }
    }

    private fun onSwitchFamilyEvent(eventModel: SwitchFamilyWithActionViewModel.EventModel) {
        when (eventModel) {
            is SwitchFamilyWithActionViewModel.EventModel.ErrorEvent -> {
                // Only errors are handled here, and any other switch-family event needs no action
                // from the activity.
                uiErrorHandler.handle(this, eventModel.errorDomainModel)
            }
            else -> {
                // intentionally left blank
            }
        }
    }

    private fun registerEvents() {
        val filter = IntentFilter().apply {
            // These action strings must match the ones the broadcasting code sends, or the
            // receiver never fires for them.
            addAction("SWITCH_FAMILY_EVENT")
            addAction("SWITCH_MESSAGES_EVENT")
            addAction("PROFILE_PIC_UPDATE_EVENT")
            addAction("YOUNG_MEMORIAL_EVENT")
            addAction("REMOVE_MEMBER_EVENT")
        }
        registerReceiver(eventReceiver, filter)
    }

    private fun handleIntent(intent: Intent?) {
        // A null intent returns before anything runs, including the storyline selection.
        if (intent == null) return

        // The share and push checks are independent, so one intent can trigger both handlers.
        if (intent.isShareFunctionalityIntent()) {
            homeActivityViewModel.handleShareFunctionalityIntent(
                functionality = intent.getStringExtra("intent_key_share_extension_functionality"),
                mediaItemsModel = intent.getParcelableExtra<Parcelable>("intent_key_share_extension_media_items_model") as? MediaItemsModel,
                shareExtensionError = intent.getStringExtra("intent_key_share_extension_error")
            )
        }

        // The check is logged before branching, so it appears in the log whether or not the intent
        // is a push.
        logInfo("isPushNotificationIntent ${intent.isPushNotificationIntent()}")
        if (intent.isPushNotificationIntent()) {
            homeActivityViewModel.handlePushNotificationIntent(this, intent)
        }

        // This runs for every non-null intent, even one already handled as a share or push intent
        // above. Storyline is always selected and the Sendbird check always runs.
        binding.kinNavBar.selectStoryline()
        homeActivityViewModel.handleSendbirdPushNotification(intent)
    }
}
