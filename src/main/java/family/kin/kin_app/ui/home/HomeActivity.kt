/*
 * Hosts the signed-in home screen. It checks for a stored user and family, inflates one view tree
 * shared by three bindings, and wires the toolbar, bottom navigation, emoji bar and emoji bottom
 * sheet; after that, view-model events and incoming intents drive what is shown. Screens are
 * fragments placed in the nav_host_fragment, manual_navigation_fragment,
 * family_menu_navigation_fragment and bottom_sheet_fragment containers, and HomeActivityViewModel
 * remembers which bottom tab is selected. View-model events, push and share intents, activity
 * results and callbacks from hosted fragments lead to fragment transactions plus a toolbar update
 * through setUpBars or the older showToolbar path. The system back button and the toolbar up arrow
 * both go through navBack, which looks at the top fragment and its nested child managers to pick
 * the step to undo.
 */
package family.kin.kin_app.ui.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsEvents_v1_11
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.analytics.DefaultAnalyticsManager
import family.kin.kin_app.analytics.PageImpression
import family.kin.kin_app.analytics.observe
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.databinding.BottomSheetWithFragmentBinding
import family.kin.kin_app.databinding.HomeBinding
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.navigation.NavigationMessagesSelectedModel
import family.kin.kin_app.extensions.dpToPx
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.isPushNotificationIntent
import family.kin.kin_app.extensions.isShareFunctionalityIntent
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.extensions.removeFragment
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.setBackButtonColor
import family.kin.kin_app.extensions.setBackgroundColorFromAttr
import family.kin.kin_app.extensions.setBackgroundTintFromAttr
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.extensions.view.hideCrossFadeVeryShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeAnimation
import family.kin.kin_app.extensions.view.showCrossFadeVeryShortAnimation
import family.kin.kin_app.extensions.withBottomSheetBehavior
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.NotificationMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.ui.UserViewModel
import family.kin.kin_app.ui.chat.ChannelFunctionalityFragment
import family.kin.kin_app.ui.chat.createchannel.CreateChannelFunctionalityFragment
import family.kin.kin_app.ui.chat.displayallchannels.DisplayAllChannelsFragment
import family.kin.kin_app.ui.chat.displaysinglechannel.DisplaySingleChannelFragment
import family.kin.kin_app.ui.chat.managechatmedia.ManageChatMediaFragment
import family.kin.kin_app.ui.chat.navigation.ChannelNavigationDTO
import family.kin.kin_app.ui.chat.updatechannel.UpdateChannelFunctionalityFragment
import family.kin.kin_app.ui.chat.warningdialog.WarningDialogFragment
import family.kin.kin_app.ui.common.SwitchFamilyWithActionViewModel
import family.kin.kin_app.ui.common.UserAccountVerificationViewModel
import family.kin.kin_app.ui.common.datetimepicker.DateTimePickerFragment
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.common.onactivityresult.upgrade.OnSuccessUpgradeAction
import family.kin.kin_app.ui.common.onactivityresult.upgrade.OnSuccessUpgradeActionMapper
import family.kin.kin_app.ui.common.post.PostFillFormFragment
import family.kin.kin_app.ui.common.reorderremovemedia.ReorderRemoveMediaFragment
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.common.singlefragment.SingleFragmentActivity
import family.kin.kin_app.ui.common.updatechat.GroupSettingsFragment
import family.kin.kin_app.ui.common.whenwerethesetaken.WhenWereTheseTakenFragment
import family.kin.kin_app.ui.discover.DiscoverFunctionalityFragment
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.familymenu.FamilyMenuFragment
import family.kin.kin_app.ui.futurearea.FutureAreaFragment
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityFragment
import family.kin.kin_app.ui.futurearea.futuremessage.FutureMessageFragment
import family.kin.kin_app.ui.futuremessages.incoming.FutureMessagesIncomingFragment
import family.kin.kin_app.ui.galleryplaceholder.GalleryPlaceholderFragment
import family.kin.kin_app.ui.home.HomeActivityViewModel.BottomNavigationOption
import family.kin.kin_app.ui.home.post.PostFragment
import family.kin.kin_app.ui.invitev3.InviteV3Activity
import family.kin.kin_app.ui.invitev3.InviteYoungFunctionalityFragment
import family.kin.kin_app.ui.joinv3.JoinV3Activity
import family.kin.kin_app.ui.memberdetails.MemberPostDetailsFunctionalityFragment
import family.kin.kin_app.ui.myprofilemenu.MyProfileMenuFunctionalityFragment
import family.kin.kin_app.ui.notification.NotificationsFragment
import family.kin.kin_app.ui.onboardingv3.OnboardingV3Activity
import family.kin.kin_app.ui.post.CreateFuturePostFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.post.EditFuturePostFunctionalityFragment
import family.kin.kin_app.ui.post.EditStandardPostFunctionalityFragment
import family.kin.kin_app.ui.profile.FamilyActivity
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragment
import family.kin.kin_app.ui.search.SearchFilterActivity
import family.kin.kin_app.ui.settings.MemorialActivity
import family.kin.kin_app.ui.settings.YoungPersonActivity
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.ui.story.choosefamilyfragment.ChooseFamilyFragment
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kin_app.util.PermissionsManager
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.android.DpToPxCalculatorImpl
import family.kin.kin_app.util.android.PlayStoreLauncher
import family.kin.kin_app.util.android.SystemDimenResourceProvider
import family.kin.kin_app.util.dialog.KinDialogManager
import family.kin.kin_app.util.dialog.KinDialogManagerInterface
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.snackbar.SnackbarManager
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import family.kin.kinuikit.customview.KinBottomNavigationView
import family.kin.kinuikit.customview.KinToolbarIconView
import family.kin.kinuikit.customview.KinToolbarKinBotIconView
import family.kin.kinuikit.customview.kinemoji.KinEmojiControllerView
import family.kin.kinutils.android.SystemDimenResourceProviderImpl
import family.kin.kinutils.extensions.getColorFromAttr
import family.kin.kinutils.extensions.hideCrossFadeAnimation
import family.kin.kinutils.extensions.isBottomSheetExpanded
import family.kin.kinutils.extensions.preventBottomSheetDragging
import family.kin.kinutils.listener.ToolbarElevationListener
import family.kin.kinutils.listener.ToolbarInteractionListener
import family.kin.kinutils.util.keyboard.KeyboardChangesDataProvider
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManagerImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 * Hosted fragments reach the activity through the listener interfaces listed here, so changing one
 * of their signatures also changes this class. Keyboard-change registration is delegated to a
 * KeyboardChangesEventManagerImpl built with a fresh map when each activity instance is
 * constructed.
 */
class HomeActivity :
    ScopeActivity()
    , PermissionsManager
    , BarsActivity
    , BottomSheetReportDialogFragment.BottomSheetReportListener
    , FunctionalityFinishedListener
    , EditFamilyMemberProfileFragment.Listener
    , CreateStandardPostFunctionalityFragment.Listener
    , LoggedOutEmailVerificationDialogFragment.Listener
    , PostDetailsFragment.Listener
    , FamilyMenuFragment.Listener
    , MyProfileMenuFunctionalityFragment.Listener
    , MemberProfileFragment.Listener
    , CreateStandardPostFromShareExtensionFunctionalityFragment.Listener
    , ChannelFunctionalityFragment.Listener
    , ToolbarElevationListener
    , ToolbarInteractionListener
    , EmojiBarManager
    , EmojiBottomSheetManager
    , DisplayAllEmojisFragment.Listener
    , DiscoverFunctionalityFragment.Listener
    , KeyboardChangesEventManager by KeyboardChangesEventManagerImpl(mutableMapOf()) {

    // Bound in onCreate from the same root as binding. If onCreate logs out early, this stays
    // uninitialised, and touching it then throws.
    private lateinit var appBarBinding: AppBarLayoutBaseBinding

    // Left uninitialised when onCreate takes the logout path; onStart checks
    // ::binding.isInitialized for that case.
    lateinit var binding: HomeBinding

    // Wraps the emoji bottom sheet container and shares its view tree with binding.
    private lateinit var bottomSheetWithFragmentBinding: BottomSheetWithFragmentBinding

    // Set on the first onResume of this instance, so the local user load and the remote getUser
    // call run at most once per instance.
    private var initialised = false

    // Created in onStart and released and nulled in onStop, so it is non-null only while the
    // activity is started.
    private var keyboardChangesDataProvider: KeyboardChangesDataProvider? = null

    // Required by PermissionsManager as the hook for an action to run once permissions come back.
    override var onPermissionsGrantedAction: (() -> Unit)? = null

    // The four view models come from Koin's stateViewModel, so they are scoped to this activity
    // and get a saved-state handle.
    private val homeActivityViewModel by stateViewModel<HomeActivityViewModel>()

    private val userAccountVerificationViewModel by stateViewModel<UserAccountVerificationViewModel>()

    private val userViewModel by stateViewModel<UserViewModel>()

    private val switchFamilyWithActionViewModel by stateViewModel<SwitchFamilyWithActionViewModel>()

    // Koin's inject is lazy, so each injected dependency below is resolved on first use rather
    // than at construction.
    private val kinDialogManager by inject<KinDialogManagerInterface>()

    private val uiErrorHandler by inject<UiErrorHandler>()

    private val playStoreLauncher by inject<PlayStoreLauncher>()

    private val systemDimenResourceProvider by inject<SystemDimenResourceProvider>()

    private val snackBarManager by inject<SnackbarManager>()

    // Holds the return value of the last switchFragment commit made for the Messages tab. Because
    // switchFragment adds to the back stack, that value is a back-stack entry id. It starts at 1
    // before any commit.
    private var messagesFragmentID = 1

    private val analyticsManager: AnalyticsManager by inject()

    // Registered for five actions in registerEvents and unregistered in onDestroy.
    private val eventReceiver: BroadcastReceiver = HomeEventReceiver()

    override fun onRequestedPermissionsResult(onResultAction: () -> Unit) {
        // Forwards explicitly to the PermissionsManager default body; onRequestPermissionsResult
        // reaches it with the action that publishes the grant result.
        super<PermissionsManager>.onRequestedPermissionsResult(onResultAction)
    }

    // The order of steps matters. The login check comes before any inflation. The bindings exist
    // before observers and the toolbar touch views. setupNavigation runs before handleIntent,
    // which selects a tab on kinNavBar.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before any view is inflated, so in this path the bindings, the receiver and the
        // observers are never set up.
        if (isAuthorised().not()) {
            logout()
            return
        }

        binding = HomeBinding.inflate(layoutInflater)
        // Both extra bindings bind to views inside HomeBinding's root, so the three bindings point
        // into one hierarchy.
        appBarBinding = AppBarLayoutBaseBinding.bind(binding.root)
        bottomSheetWithFragmentBinding = BottomSheetWithFragmentBinding.bind(binding.root)

        // Dragging is disabled, so the sheet moves only through showEmojisBottomSheet and
        // hideEmojisBottomSheet.
        bottomSheetWithFragmentBinding.bottomSheetFragmentContainer.preventBottomSheetDragging()
        // Starts the sheet and its overlay in the hidden state. The popBackStack inside it finds
        // nothing to pop this early.
        hideEmojisBottomSheet()

        setContentView(binding.root)

        subscribeToViewModel()

        setupHomeToolbar()
        // Runs after setupHomeToolbar because setUpBars uses supportActionBar, which exists only
        // once the toolbar is set as the action bar.
        showHomeUiBars()

        setupNavigation()
        registerEvents()

        homeActivityViewModel.chatRegisterFCMToken()

        DefaultAnalyticsManager.instance.observe(this, PageImpression.STORYLINE)

        // Handles the intent that launched the activity. onNewIntent routes later intents through
        // the same method.
        handleIntent(intent)

        // A payload that comes back null from contentIfNotHandled is skipped.
        userAccountVerificationViewModel.eventModel.observe(this) {
            it.contentIfNotHandled?.let { eventModel ->
                onUserAccountVerificationEvent(eventModel)
            }
        }

        // Called after the observer above is attached, so its outcome arrives through eventModel.
        userAccountVerificationViewModel.verifyUserAccount()

        // Of this view model's events, only ErrorEvent is acted on, in onSwitchFamilyEvent.
        switchFamilyWithActionViewModel
            .eventModelLiveData
            .observe(
                this
            ) { event ->
                event.contentIfNotHandled?.let { eventModel ->
                    onSwitchFamilyEvent(eventModel)
                }
            }

        // The name container's width is known only after layout, so the maximum width of the
        // family name is computed in the first layout pass.
        appBarBinding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing the listener first makes the calculation one-shot, so the relayout that
                // setMaxWidth can cause does not run it again.
                v.removeOnLayoutChangeListener(this)

                // Gives the calculator the container width, its end margin, the chevron width and
                // an extra 4 dp converted to pixels, all in pixels.
                val calculator = ToolbarSpaceNameMaxWidthCalculatorImpl(
                    containerWidthPx = appBarBinding.toolbarFamilyNameContainer.width,
                    containerEndMarginPx = systemDimenResourceProvider.provideDimenValue(id = R.dimen.space_name_container_margin_end),
                    iconSizePx = systemDimenResourceProvider.provideDimenValue(id = R.dimen.space_name_chevron_width),
                    extraSpacePx = DpToPxCalculatorImpl(this@HomeActivity).calculate(dp = 4).toInt()
                )

                appBarBinding.familyNameTv.setMaxWidth(calculator.calculate())
            }
        })

        binding.kinEmojiControllerView.setOverlayOnClickedListener {
        }

        // Tapping the dimmed overlay behind the emoji sheet closes the sheet, the same as pressing
        // back while it is expanded.
        binding.bottomSheetFragmentOverlay.setOnClickListenerHandlingMultipleClicks {
            hideEmojisBottomSheet()
        }
    }

    // Three observers are attached: general events, push events, and the unread-chat flag that
    // shows the dot on the Messages tab.
    private fun subscribeToViewModel() {
        homeActivityViewModel.eventModelLiveData.observe(this) {
            it.contentIfNotHandled?.let { eventModel -> onEvent(eventModel) }
        }

        homeActivityViewModel.pushNotificationEventModelLiveData.observe(this) {
            it.contentIfNotHandled?.let { eventModel -> onPushNotificationEvent(eventModel) }
        }

        homeActivityViewModel.chatIsShowDotInBottomNavBarMessagesLiveData.observe(this) { isShowDot ->
            binding.kinNavBar.updateShowDot(
                isShowDot = isShowDot
            )
        }

        // Started last, once the three observers above are attached.
        homeActivityViewModel.subscribeToAmountOfChannelsWithUnreadMessagesLiveData()
    }

    fun showProgressDialog() {
        // GONE, set on hide, removes the bar from layout; VISIBLE brings it back.
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgressDialog() {
        binding.progressBar.visibility = View.GONE
    }

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        onLogoutDueToNotVerifiedEmail()
    }

    // Several request codes share a value: REQUEST_CODE_INVITE and REQUEST_EDIT_IMAGE;
    // REQUEST_CODE_ADD_FAMILY_REQUEST, REQUEST_START_A_FAMILY and REQUEST_CODE_CREATE_A_SPACE;
    // REQUEST_CODE_JOIN_FAMILY_REQUEST and REQUEST_JOIN_A_FAMILY; BUILD_SCREEN and
    // REQUEST_CREATE_ACCOUNT. onActivityResult matches on the value, so results sent under any of
    // these names land in the same branch.
    companion object {
        /**
         * Same value as REQUEST_EDIT_IMAGE, so an OK result under this code runs the
         * onFamilyChangedOrUpdated branch.
         */
        const val REQUEST_CODE_INVITE = 1234001

        /**
         * Same value as REQUEST_START_A_FAMILY and REQUEST_CODE_CREATE_A_SPACE, handled by the
         * start-or-join branch of onActivityResult.
         */
        const val REQUEST_CODE_ADD_FAMILY_REQUEST = 2345123
        const val REQUEST_CODE_JOIN_FAMILY_REQUEST = 2345124

        // fragments
        const val FRAG_CHOOSE_FAMILY = "ChooseFamilyFragment"
        /**
         * navBack and onPostOverflowClick match these tags as string literals, not through these
         * constants, so renaming a constant does not change the matching there.
         */
        const val FRAG_DATE = "DateFragment"
        const val FRAG_EDIT_PROFILE = "EditMemberProfileFragment"
        const val FRAG_ADD_TO_STORY = "AddStoryFragment"
        const val FRAG_TAG = "TagFragment"
        const val FRAG_PROFILE_PIC = "ProfilePicFragment"
        const val FRAG_POSTS = "PostFragment"
        const val FRAG_POST_DETAILS = "PostDetailsFragment"
        const val FRAG_MESSAGES = "MessagesFragment"
        /**
         * Same string as FUTURE_INBOX_FRAGMENT_TAG, the tag displayMessages gives the channel
         * fragment.
         */
        const val FRAG_MESSAGES_ANOTHER_TAG = "InboxFutureFragment"
        const val FRAG_PROFILE = "ProfileFragment"
        const val FRAG_SELECT_PEOPLE = "SelectPeopleFragment"
        const val FRAG_MEMBER = "MemberFragment"
        const val FRAG_NOTIFICATION = "NotificationFragment"

        /**
         * Same value as the request code the toolbar search icon passes. onActivityResult has no
         * branch for 4, so that result is ignored.
         */
        const val SEARCH_FILTER = 4
        /**
         * Same string as REQUEST_CREATE_ACCOUNT_RESULT_KEY_ACCOUNT_USER_ID, the extra read after
         * the junior and memorial account flows.
         */
        const val YOUNG_OR_MEMORIAL_ACCOUNT_CREATED_KEY = "YOUNG_OR_MEMORIAL_ACCOUNT_CREATED_KEY"

        const val BUILD_SCREEN = 3

        /**
         * The share-extension read-storage code; it reaches fragments as the fragment-result key
         * "90" through onRequestPermissionsResult.
         */
        const val REQUEST_CODE_SHARE_FUNCTIONALITY_READ_EXTERNAL_STORAGE = 90

        /**
         * Tag given to the ChannelFunctionalityFragment that displayMessages adds.
         */
        private const val FUTURE_INBOX_FRAGMENT_TAG = "InboxFutureFragment"

        const val REQUEST_EDIT_IMAGE = 1234001
        /**
         * The literal 3 passed by onCreateJuniorAccountClicked and onCreateMemorialAccountClicked
         * matches this, so their results show the account-created snackbar.
         */
        const val REQUEST_CREATE_ACCOUNT = 3
        const val REQUEST_START_A_FAMILY = 2345123
        const val REQUEST_JOIN_A_FAMILY = 2345124

        /**
         * The results for these three codes are handled in onActivityResult; the space-name result
         * is forwarded to FamilyMenuFragment.
         */
        const val REQUEST_CHANGE_SPACE_NAME = 1234997
        const val REQUEST_DELETE_MEMBER = 1234998
        const val REQUEST_EDIT_PROFILE = 1234999
        /**
         * Extra key for the id of a newly created account; when it is present, a snackbar offers
         * to open that profile.
         */
        const val REQUEST_CREATE_ACCOUNT_RESULT_KEY_ACCOUNT_USER_ID = "YOUNG_OR_MEMORIAL_ACCOUNT_CREATED_KEY"
        /**
         * Extra key for the family id passed to switchFamilyWithActionViewModel after a start or
         * join.
         */
        const val REQUEST_NEW_FAMILY_ID = "newFamilyId"

        const val REQUEST_UPGRADE = 2663410
        /**
         * Extra key whose string OnSuccessUpgradeActionMapper turns into the follow-up action
         * after an upgrade.
         */
        const val REQUEST_UPGRADE_ACTIVITY_RESULT_KEY_ACTION_ON_SUCCESS =
            "UPGRADE_ACTIVITY_RESULT_KEY_ACTION_ON_SUCCESS"

        /**
         * Used by onCreateASpaceSuccess. Its value equals REQUEST_START_A_FAMILY, so the
         * FamilyActivity result runs the start-or-join branch.
         */
        private const val REQUEST_CODE_CREATE_A_SPACE = 2345123
        /**
         * Boolean extra set to true when FamilyActivity is opened to create a family.
         */
        private const val MAKE_NEW_FAMILY = "addNewFamily"
    }


    // Dispatches one-shot events from HomeActivityViewModel. The branches that open a screen push
    // it into manual_navigation_fragment with a back-stack entry, so navBack can undo them.
    private fun onEvent(eventModel: HomeActivityViewModel.EventModel) {
        when (eventModel) {
            is HomeActivityViewModel.EventModel.OnPersistKinBotDateEmpty -> {
                // Animates the toolbar bot icon. Tapping that icon stores a click date and cancels
                // the animation in setupHomeToolbar.
                appBarBinding.toolbarKtkbiv.playLottieAnim()
            }
            is HomeActivityViewModel.EventModel.OnAppVersionNotValidEventModel -> {
                // The dialog's action opens the app's store listing through playStoreLauncher.
                kinDialogManager.showVersionOutdatedDialog(
                    activity = this@HomeActivity,
                    title = eventModel.title,
                    text = eventModel.text
                ) {
                    playStoreLauncher.launchPlayStoreWithKinApp(this@HomeActivity)
                }
            }
            is HomeActivityViewModel.EventModel.OnProgressForSendbirdPushNotificationChanged -> {
                // Shows or hides the storyline's progress indicator; if no PostFragment can be
                // found, nothing happens.
                getPostFragment()?.updateProgressExternal(eventModel.isDisplayed)
            }
            is HomeActivityViewModel.EventModel.OnPostReadyForEdit -> {
                // The end of the edit chain: onPostOverflowClick calls handleEditPost, which calls
                // onEditClicked, which emits this event with the loaded post.
                val fragment = EditStandardPostFunctionalityFragment.newInstance(
                    post = eventModel.post,
                    uuidGenerator = eventModel.uuidGenerator,
                    nonFatalLogger = eventModel.nonFatalLogger
                )
                supportFragmentManager.replaceFragment(
                    containerViewId = R.id.manual_navigation_fragment,
                    fragment = fragment,
                    addToBackStack = true
                )
            }
            is HomeActivityViewModel.EventModel.ShareExtensionToStorylineMultipleFamilies -> {
                // Shared media for a user with several families goes to the share-extension
                // wrapper, whose steps navBack walks through, including ChooseFamilyFragment.
                supportFragmentManager
                    .replaceFragment(
                        containerViewId = R.id.manual_navigation_fragment,
                        fragment = CreateStandardPostFromShareExtensionFunctionalityFragment.newInstanceForShareExtension(
                            initDTOShare = CreateStandardPostFromShareExtensionFunctionalityFragment.InitDTOShare(
                                mediaItemsModel = eventModel.mediaItemsModel
                            )
                        ),
                        addToBackStack = true
                    )
            }
            is HomeActivityViewModel.EventModel.ShareExtensionToStorylineSingleFamily -> {
                // With a single family, the shared media goes straight to the standard post flow
                // and skips the family choice.
                supportFragmentManager
                    .replaceFragment(
                        containerViewId = R.id.manual_navigation_fragment,
                        fragment = CreateStandardPostFunctionalityFragment.newInstanceForShareExtension(
                            initDTOShare = CreateStandardPostFunctionalityFragment.InitDTOShare(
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
                // Arrives after getUser. The user is stored app-wide and the notification dot is
                // updated first; the family is stored and its name shown only when the user has at
                // least one family.
                val user = eventModel.user
                val currentFamily = eventModel.currentFamily

                (ServiceLocator.application as KinApplication).setUser(user)
                displayNotificationsDotIfNecessary(user, currentFamily)

                if (user.families.isNotEmpty()) {
                    (ServiceLocator.application as KinApplication).setFamilies(currentFamily)

                    appBarBinding.familyNameTv.text = currentFamily.name
                }
            }
            is HomeActivityViewModel.EventModel.OnNewMemberAccountReady -> {
                // The menu is closed and the stacked functionality screens are cleared before the
                // member screen is pushed, so back returns to the tab root instead of an older
                // flow. The memberId!! throws if the member has no id; the same holds for the
                // member branch further down.
                closeFamilyMenu()
                removeFunctionalityFragmentsIfNecessary()
                val fragment = MemberPostDetailsFunctionalityFragment.newInstanceFromTag(eventModel.member.memberId!!, null)
                supportFragmentManager.replaceFragment(R.id.manual_navigation_fragment, fragment, true)
            }
            is HomeActivityViewModel.EventModel.InAppNotificationsPostReady -> {
                closeFamilyMenu()
                removeFunctionalityFragmentsIfNecessary()
                // Opens the post from an in-app notification, which notificationRedirect requested
                // through getPostForNotificationRedirect.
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
                // Sets MESSAGES directly before displayMessages, which skips the reselect guard in
                // onNavMessagesSelected, so the target channel opens even when Messages is already
                // the selected tab.
                binding.kinNavBar.selectMessagesWithAction {
                    homeActivityViewModel.setSelectedBottomNavigationOption(
                        BottomNavigationOption.MESSAGES
                    )
                    displayMessages(NavigationMessagesSelectedModel(eventModel.channelUrl, null, eventModel.messageId))
                }
            }
        }
    }

    // Only the not-verified outcome is handled; it becomes an AccountVerificationModel error for
    // uiErrorHandler.
    private fun onUserAccountVerificationEvent(model: UserAccountVerificationViewModel.EventModel) {
        when (model) {
            UserAccountVerificationViewModel.EventModel.OnUserAccountNotVerified -> {
                uiErrorHandler.handle(this, ErrorDomainModel.AccountVerificationModel)
            }
            else -> {
                // intentionally left blank
            }
        }
    }

    // Push-notification events. The storyline variants select the storyline and then run the
    // event's action with this activity; the chat variants hide the storyline progress and open
    // the channel on the Messages tab.
    private fun onPushNotificationEvent(model: HomeActivityViewModel.PushNotificationEventModel) {
        when (model) {
            is HomeActivityViewModel.PushNotificationEventModel.OnPushNotification -> {
                binding.kinNavBar.selectStoryline()
                model.action.invoke(this)
            }
            is HomeActivityViewModel.PushNotificationEventModel.OnPushNotificationWithUpdatedFamily -> {
                binding.kinNavBar.selectStoryline()
                // Refresh the user in the PostFragment hosted by the NavHostFragment.
                val navFragment = supportFragmentManager.fragments.find { it is NavHostFragment }
                // The PostFragment lives in the NavHostFragment's child manager, not the
                // activity's, so the search goes one level down. If either is missing, the refresh
                // is skipped.
                val postFragment = navFragment?.childFragmentManager?.fragments?.find { it is PostFragment } as? PostFragment
                postFragment?.refreshUser()
                model.action.invoke(this)
            }
            is HomeActivityViewModel.PushNotificationEventModel.OnSendbirdPushNotificationFamilyChanged -> {
                // When a chat push switched the family, the bars and core fragments are refreshed
                // for the new family before the channel opens.
                onFamilyChangedOrUpdated()
                // Clears the progress that OnProgressForSendbirdPushNotificationChanged may have
                // shown on the storyline.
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

    // Only errors are acted on; success callbacks go through the lambda given to invokeFromHome.
    private fun onSwitchFamilyEvent(eventModel: SwitchFamilyWithActionViewModel.EventModel) {
        when (eventModel) {
            is SwitchFamilyWithActionViewModel.EventModel.ErrorEvent -> {
                uiErrorHandler.handle(this, eventModel.errorDomainModel)
            }
            else -> {
                // intentionally left blank
            }
        }
    }

    private fun registerEvents() {
        // Registered only from onCreate after the login check passes; onDestroy's try/catch covers
        // the path where this never ran.
        val filter = IntentFilter().apply {
            addAction("SWITCH_FAMILY_EVENT")
            addAction("SWITCH_MESSAGES_EVENT")
            addAction("PROFILE_PIC_UPDATE_EVENT")
            addAction("YOUNG_MEMORIAL_EVENT")
            addAction("REMOVE_MEMBER_EVENT")
        }
        registerReceiver(eventReceiver, filter)
    }

    // Takes no action for a null intent. A share intent goes to the view model, as does a push
    // intent. Every other non-null intent still selects the storyline and is passed to the chat
    // push handler, which then emits any chat event.
    private fun handleIntent(intent: Intent?) {
        if (intent == null) return

        if (intent.isShareFunctionalityIntent()) {
            homeActivityViewModel.handleShareFunctionalityIntent(
                functionality = intent.getStringExtra("intent_key_share_extension_functionality"),
                mediaItemsModel = intent.getParcelableExtra<Parcelable>("intent_key_share_extension_media_items_model") as? MediaItemsModel,
                shareExtensionError = intent.getStringExtra("intent_key_share_extension_error")
            )
        }

        logInfo("isPushNotificationIntent ${intent.isPushNotificationIntent()}")
        if (intent.isPushNotificationIntent()) {
            homeActivityViewModel.handlePushNotificationIntent(this, intent)
        }

        // Runs for each non-null intent, plain launches included. A chat push later moves to
        // Messages through its own event.
        binding.kinNavBar.selectStoryline()
        homeActivityViewModel.handleSendbirdPushNotification(intent)
    }


    // Asks the post fragment inside the navigation host to reload the user
    private fun refreshPosts() {
        val navHostFragment = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
        navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<PostFragment>()?.firstOrNull()
            ?.refreshUser(true)
    }

    // Called when an existing instance receives a new intent. The family menu is closed first so
    // the screen the intent opens is not left under it.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        closeFamilyMenu()
        if (intent.isShareFunctionalityIntent()) {
            binding.kinNavBar.selectStoryline()
        }
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // After a logout in onCreate there is no view tree, so no keyboard provider is created.
        if (!::binding.isInitialized) return
        // The provider watches the root view and reports to this activity's delegated
        // KeyboardChangesEventManager.
        keyboardChangesDataProvider = KeyboardChangesDataProvider(this, windowManager, binding.root).also {
            it.putListener(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // The global layout listener and this listener are both removed, and the field is nulled,
        // so each start gets a fresh provider.
        keyboardChangesDataProvider?.removeGlobalLayoutListener()
        keyboardChangesDataProvider?.removeListener(this)
        keyboardChangesDataProvider = null
    }

    override fun onResume() {
        super.onResume()

        // Local data is stored only after the logged in check, so it is never loaded for a user who is not logged in
        fun loadLocal(currentUser: UserMobileModel) {
            (ServiceLocator.application as KinApplication).setUser(currentUser)
            val currentFamily = userViewModel.getCurrentFamilyRunBlocking()
            val currentFamilyId = currentFamily?.id
            // The isAuthorised check just above required a current family, which is what keeps
            // this !! from failing.
            val familyByCurrentId = userViewModel.getFamilyByIdUsecase.invokeRunBlocking(currentFamilyId!!)

            appBarBinding.txtTitle.text = familyByCurrentId?.name

            (ServiceLocator.application as KinApplication).setFamilies(familyByCurrentId)
            showHomeUiBars()
        }

        // Only the first resume of an instance gets this far; later resumes return here.
        if (initialised) {
            return
        }

        initialised = true
        // The login check is repeated for the first resume. On the onCreate logout path, logout is
        // called again here.
        if (!isAuthorised()) {
            logout()
            return
        }

        val currentUser = userViewModel.getCurrentUserUsecase.invokeRunBlocking()
        if (currentUser != null) {
            loadLocal(currentUser)
            // When offline, the local data stays on screen and the remote refresh is skipped.
            // Because initialised is already true, later resumes do not retry it.
            if (!Common.isNetworkAvailable(this, false)) {
                return
            }
            // The fetched user comes back as OnUserAndCurrentFamilyReady in onEvent.
            homeActivityViewModel.getUser()
        }
    }

    private fun logout() {
        // The onboarding activity is started only from the logout callback. With
        // FLAG_ACTIVITY_CLEAR_TOP, an onboarding instance already in the task has the activities
        // above it cleared. This activity then finishes itself.
        userViewModel.logout {
            startActivity(
                Intent(this@HomeActivity, OnboardingV3Activity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            )
            finish()
        }
    }

    // true for when the user is logged in
    // When both current user and current family exist user is logged in
    private fun isAuthorised(): Boolean {
        // Two blocking lookups; && skips the family lookup when there is no user.
        return userViewModel.getCurrentUserUsecase.invokeRunBlocking() != null &&
            userViewModel.getCurrentFamilyRunBlocking() != null
    }

    // Sets up bottom navigation
    private fun setupNavigation() {
        // The four actions are positional: storyline, messages, future, kin. They must stay in the
        // order KinBottomNavigationViewActionModel expects.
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

    // Unlike the other tabs there is no reselect guard. Selecting the storyline again still pops
    // the whole activity back stack, which leaves the NavHostFragment content, and shows the end
    // icons.
    fun onNavStoryLineSelected() {
        homeActivityViewModel.setSelectedBottomNavigationOption(HomeActivityViewModel.BottomNavigationOption.STORYLINE)
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showHomeUiBars(true)
    }

    fun onNavMessagesSelected() {
        onNavMessagesSelected(null)
    }

    private fun onNavMessagesSelected(navigationMessagesSelectedModel: NavigationMessagesSelectedModel?) {
        // The analytics event is sent before the guard, so it is counted even when Messages is
        // already selected.
        analyticsManager.send(AnalyticsEvents_v1_11.ChatPressedBottomNavigationIcon)
        if (homeActivityViewModel.getSelectedBottomNavigationOption() == HomeActivityViewModel.BottomNavigationOption.MESSAGES) {
            return
        }
        homeActivityViewModel.setSelectedBottomNavigationOption(HomeActivityViewModel.BottomNavigationOption.MESSAGES)
        displayMessages(navigationMessagesSelectedModel)
    }

    // Reselecting Future does nothing. Otherwise the back stack is emptied and a new
    // FutureAreaFragment is pushed with an entry.
    fun onNavFutureSelected() {
        if (homeActivityViewModel.getSelectedBottomNavigationOption() == HomeActivityViewModel.BottomNavigationOption.FUTURE) {
            return
        }
        homeActivityViewModel.setSelectedBottomNavigationOption(HomeActivityViewModel.BottomNavigationOption.FUTURE)

        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.replaceFragment(
            R.id.manual_navigation_fragment,
            FutureAreaFragment.newInstance(),
            true
        )
    }

    // Same pattern as Future, with MyProfileMenuFunctionalityFragment as the tab's root screen.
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
            // switchFragment adds to nav_host_fragment, not manual_navigation_fragment, and
            // records a back-stack entry. It also hides the back arrow and titles the legacy
            // toolbar "messages".
            messagesFragmentID =
                switchFragment(
                    fragment = ChannelFunctionalityFragment.newInstance(null),
                    tag = FUTURE_INBOX_FRAGMENT_TAG,
                    showBack = false,
                    title = getString(R.string.messages)
                )
            homeActivityViewModel.onMessagesTabOpenedMarkAsSeen()
        } else {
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
            // INVISIBLE keeps the container in layout with full alpha, ready for the cross-fade
            // that follows.
            isInvisible = true
            alpha = 1f
        }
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
        // The chevron turns 90 degrees; closeFamilyMenu turns it back to 0.
        appBarBinding.toolbarIcFamilyChooseIv.animate().rotation(90f).start()
    }

    // Hides family menu
    private fun closeFamilyMenu() {
        appBarBinding.toolbarIcFamilyChooseIv.animate().rotation(0f).start()
        binding.familyMenuNavigationFragment.hideCrossFadeVeryShortAnimation(
            listener =
            object : AnimatorListenerAdapter() {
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


    // Chooses the label showToolbarAction puts on the legacy txtDone action.
    enum class TOOLBAR {
        ACTION_POST, ACTION_DONE, ACTION_NEXT, ACTION_SEND, ACTION_UPDATE
    }

    private fun setupHomeToolbar() {
        setSupportActionBar(appBarBinding.toolbar)
        // Opens or closes the family menu depending on whether a FamilyMenuFragment is attached.
        appBarBinding.toolbarFamilyNameContainer.setOnClickListenerHandlingMultipleClicks {
            if (supportFragmentManager.fragments.any { it is FamilyMenuFragment }) {
                closeFamilyMenu()
            } else {
                openFamilyMenu()
            }
        }
        // A tap stores the click date that decides the next OnPersistKinBotDateEmpty, stops the
        // animation and pushes the Discover screen.
        val kinToolbarKinbotkbiCallback = KinToolbarKinBotIconView.KinToolbarKinBotIconViewActionModel.create() {
            homeActivityViewModel.persistToolbarKinBotClickedDateUTCAsString()
            appBarBinding.toolbarKtkbiv.cancelLottieAnim()
            supportFragmentManager.replaceFragment(R.id.manual_navigation_fragment, DiscoverFunctionalityFragment.newInstance(), addToBackStack = true)
        }

        val kinToolbarNotificationsCallback = KinToolbarIconView.KinToolbarIconViewActionModel.create() {
            supportFragmentManager?.replaceFragment(R.id.manual_navigation_fragment, NotificationsFragment(), addToBackStack = true)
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

    // Shows the standard bars, with the end icons visible or hidden as the caller asks.
    private fun showHomeUiBars(isEndItemsVisible: Boolean) {
        setUpBars(
                CoreBarsModel.StandardUiBarsModel(
                        isEndItemsVisible
                ))
    }

    // Hides the end icons while a channel or future-area screen is attached at the top level.
    // popBackStack is asynchronous, so right after one, the fragment being popped can still be in
    // the list this checks.
    private fun showHomeUiBars() {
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

        setUpBars(
                CoreBarsModel.StandardUiBarsModel(
                        true
                ))
    }

    // Reads a per-family flag from the user to show or hide the dot on the notifications icon.
    fun displayNotificationsDotIfNecessary(user: UserMobileModel, currentFamily: FamilyMobileModel) {
        val showNotifications = user.isShowNotifications(currentFamily.id)
        if (showNotifications) {
            appBarBinding.toolbarIcNotificationsIv.showDot()
        } else {
            appBarBinding.toolbarIcNotificationsIv.hideDot()
        }
    }

    // The older toolbar path. Some screens are recognised by comparing the title with resource
    // strings, so those titles must come from the same getString ids. Select people gets a
    // disabled Next action, tag family an enabled Done, and those plus a few other titles are
    // centred.
    fun showToolbar(showBack: Boolean = true, title: String?) {
        appBarBinding.imgToolbar.visibility = View.GONE
        if (title != null) {
            appBarBinding.txtTitle.visibility = View.GONE
        }
        appBarBinding.txtTitle.text = title
        appBarBinding.txtTitle.visibility = View.VISIBLE
        appBarBinding.txtDone.visibility = View.GONE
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
        // The up arrow follows showBack. The home icon and built-in title stay off because
        // txtTitle shows the title.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(showBack)
            it.setDisplayShowHomeEnabled(false)
            it.setDisplayShowTitleEnabled(false)
        }
    }


    // show the action text on the toolbar, colored and enabled by state
    fun showToolbarAction(action: TOOLBAR, enabled: Boolean) {
        when (action) {
            TOOLBAR.ACTION_DONE -> appBarBinding.txtDone.text = getString(R.string.done)

            TOOLBAR.ACTION_POST -> appBarBinding.txtDone.text = getString(R.string.post)

            TOOLBAR.ACTION_NEXT -> appBarBinding.txtDone.text = getString(R.string.next)

            TOOLBAR.ACTION_SEND -> appBarBinding.txtDone.text = getString(R.string.send)

            TOOLBAR.ACTION_UPDATE -> appBarBinding.txtDone.text = getString(R.string.update)
        }

        val primaryColor = this.getColorFromAttr(R.attr.colorPrimary)
        val lightGrayColor = this.getColorFromAttr(R.attr.colorNeutral_400)
        val color: Int
        if (enabled)
            color = primaryColor
        else
            color = lightGrayColor
        appBarBinding.txtDone.setTextColor(color)
        appBarBinding.txtDone.isEnabled = enabled

        appBarBinding.txtDone.visibility = View.VISIBLE
    }

    // Adds (does not replace) into nav_host_fragment under the given tag, with an unnamed
    // back-stack entry, and returns commit()'s back-stack id. The toolbar is updated at once,
    // while the transaction is still pending.
    fun switchFragment(
        fragment: Fragment,
        tag: String,
        showBack: Boolean = false,
        title: String? = null
    ) =
        supportFragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment, fragment, tag)
            .addToBackStack(null)
            .commit().also { showToolbar(showBack, title) }

    override fun onSupportNavigateUp(): Boolean {
        navBack()
        // navBack has already run; the base class result is returned unchanged.
        return super.onSupportNavigateUp()
    }


    // Undoes one step, in this order: an expanded emoji sheet, an open emoji bar, the family menu,
    // the gallery placeholder, then a per-type branch for the top fragment and its child steps.
    // Fragments with no branch, and branches that end without returning, fall to the tag switch
    // and the final pop.
    private fun navBack() {

        //check if bottom sheets should be dismissed
        if (bottomSheetWithFragmentBinding.bottomSheetFragmentContainer.isBottomSheetExpanded()) {
            hideEmojisBottomSheet()
            return
        }

        //hide controller view when clicking back button
        if (binding.kinEmojiControllerView.isStateOpen()) {
            binding.kinEmojiControllerView.tryToHide()
            return
        }

        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        }

        //skip Glide's request manager fragment when picking the top fragment
        val fragmentsReversed = supportFragmentManager.fragments.asReversed()
        // The fragment list is in add order, so the reversed list puts the top fragment first.
        val fragmentToRemove =
            if (fragmentsReversed.first() is SupportRequestManagerFragment) {
                fragmentsReversed[1]
            } else {
                fragmentsReversed[0]
            }

        if (supportFragmentManager.fragments.any { it is FamilyMenuFragment }) {
            closeFamilyMenu()
            return
        }

        // While the gallery placeholder is attached, back is handed to the toolbar bot icon's
        // onItemClicked.
        if (supportFragmentManager.fragments.any { it is GalleryPlaceholderFragment }) {
            appBarBinding.toolbarKtkbiv.onItemClicked()
            return
        }
        when {

            // The member and post details flow handles its own back inside navigateBack.
            fragmentToRemove is MemberPostDetailsFunctionalityFragment -> {
                fragmentToRemove.navigateBack()
                return
            }
            fragmentToRemove is ChannelFunctionalityFragment -> {
                // For the chat tab, the decision depends on the top fragment in the channel
                // fragment's child manager. If it matches none of the cases below, back does
                // nothing.
                when (val topChatFragment =
                    fragmentToRemove.childFragmentManager.fragments.asReversed()
                        .getOrNull(0)) {
                    is ManageChatMediaFragment -> {
                        // Leaving chat media management asks first. The positive button pops the
                        // child step; the negative button only closes the dialog.
                        val warningDialog =
                            WarningDialogFragment.newInstance(
                                WarningDialogFragment.InitDTO(
                                    title = getString(R.string.fragment_manage_chat_media_warning_dialog_title),
                                    message = getString(R.string.fragment_manage_chat_media_warning_dialog_message),
                                    negativeButtonText = getString(R.string.fragment_manage_chat_media_warning_dialog_negative_button_text),
                                    positiveButtonText = getString(R.string.fragment_manage_chat_media_warning_dialog_positive_button_text)
                                ),
                                onPositiveAction = {
                                    fragmentToRemove.childFragmentManager.popBackStack()
                                },
                                onNegativeAction = null
                            )
                        warningDialog.show(
                            fragmentToRemove.childFragmentManager,
                            "warning"
                        )
                        return
                    }
                    is CreateChannelFunctionalityFragment -> {
                        // Channel creation nests one level deeper, so its top step is read from
                        // the creation fragment's own child manager.
                        val createChannelTopFragment =
                            topChatFragment.childFragmentManager.fragments.asReversed().getOrNull(0)

                        when {
                            createChannelTopFragment is SelectFamilyMembersFragment -> {
                                // Leaving member selection pops the channel child stack, redraws
                                // the bars without end icons and shows the bottom bar again.
                                fragmentToRemove.childFragmentManager.popBackStack()
                                showHomeUiBars(isEndItemsVisible = false)
                                binding.kinNavBar.show()
                            }
                            createChannelTopFragment is GroupSettingsFragment -> {
                                // With unsaved group settings, the positive button discards by
                                // popping the step, and the negative button saves through
                                // onWarningDialogSaveClick. Without changes the step is popped
                                // directly.
                                if (createChannelTopFragment.hasUnsavedChanges()) {
                                    val warningDialog =
                                        WarningDialogFragment.newInstance(
                                            WarningDialogFragment.InitDTO(
                                                title = getString(R.string.group_settings_warning_dialog_title),
                                                message = getString(R.string.group_settings_warning_dialog_message),
                                                negativeButtonText = getString(R.string.group_settings_warning_dialog_negative_button),
                                                positiveButtonText = getString(R.string.group_settings_warning_dialog_positive_button)
                                            ),
                                            onPositiveAction = {
                                                fragmentToRemove.childFragmentManager.popBackStack()
                                            },
                                            onNegativeAction = {
                                                createChannelTopFragment.onWarningDialogSaveClick()
                                            }
                                        )
                                    warningDialog.show(
                                        fragmentToRemove.childFragmentManager,
                                        "warning"
                                    )
                                } else {
                                    fragmentToRemove.childFragmentManager.popBackStack()
                                }
                            }
                        }
                        return
                    }
                    is UpdateChannelFunctionalityFragment -> {
                        when (val childFragment =
                            topChatFragment.childFragmentManager.fragments.asReversed().getOrNull(0)) {
                            is GroupSettingsFragment -> {
                                // Same discard-or-save choice as in channel creation, with the
                                // singular dialog title.
                                if (childFragment.hasUnsavedChanges()) {
                                    val warningDialog =
                                        WarningDialogFragment.newInstance(
                                            WarningDialogFragment.InitDTO(
                                                title = getString(R.string.group_settings_warning_dialog_title_singular),
                                                message = getString(R.string.group_settings_warning_dialog_message),
                                                negativeButtonText = getString(R.string.group_settings_warning_dialog_negative_button),
                                                positiveButtonText = getString(R.string.group_settings_warning_dialog_positive_button)
                                            ),
                                            onPositiveAction = {
                                                fragmentToRemove.childFragmentManager.popBackStack()
                                            },
                                            onNegativeAction = {
                                                childFragment.onWarningDialogSaveClick()
                                            }
                                        )
                                    warningDialog.show(
                                        fragmentToRemove.childFragmentManager,
                                        "warning"
                                    )
                                } else {
                                    fragmentToRemove.childFragmentManager.popBackStack()
                                }
                            }
                            is SelectFamilyMembersFragment -> {
                                // Member selection here is popped from the update fragment's own
                                // child manager, one level deeper than the other pops in this
                                // branch.
                                topChatFragment.childFragmentManager.popBackStack()
                            }
                        }
                        return
                    }
                    is DisplayAllChannelsFragment -> {
                        // The channel list is the root of the chat tab, so back does nothing here.
                        return
                    }
                    is DisplaySingleChannelFragment -> {
                        // popBackStackImmediate finishes the pop before the bars are redrawn.
                        fragmentToRemove.childFragmentManager.popBackStackImmediate()
                        showHomeUiBars()
                        return
                    }
                    is FutureMessagesIncomingFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStackImmediate()
                        showHomeUiBars()
                        return
                    }
                }
                return
            }

            // Leaving notifications also clears the notifications dot.
            fragmentToRemove is NotificationsFragment -> {
                supportFragmentManager.popBackStack()
                showHomeUiBars()
                appBarBinding.toolbarIcNotificationsIv.hideDot()
                return
            }

            fragmentToRemove is MyProfileMenuFunctionalityFragment -> {
                fragmentToRemove.navBack()
                return
            }

            fragmentToRemove is PostDetailsFragment -> {
                // The keyboard is hidden before the details screen leaves, so it does not stay
                // open over the screen below.
                hideKeyboard()
                supportFragmentManager.popBackStack()
                showHomeUiBars()
                return
            }

            fragmentToRemove is InviteYoungFunctionalityFragment -> {
                // The member profile is looked up before the pop, then asked to redraw its toolbar
                // and header once it is on top again.
                val memberFragment = findMemberProfileFragment()
                supportFragmentManager.popBackStack()
                memberFragment?.requestToolbarUpdate()
                memberFragment?.refreshProfileHeader()
                return
            }
            //SHARE EXTENSION
            fragmentToRemove is CreateStandardPostFromShareExtensionFunctionalityFragment -> {
                // The share flow nests twice: the wrapper's child manager holds the family choice
                // or the post flow, and the post flow's own child manager holds the form and its
                // steps.
                when (val shareExtensionTopFragment =
                    fragmentToRemove.childFragmentManager.fragments.asReversed().getOrNull(0)) {
                    is ChooseFamilyFragment -> {
                        // This branch does not return, so control goes on to the tag switch and
                        // the final popBackStack.
                        binding.kinNavBar.selectStoryline()
                    }

                    is CreateStandardPostFunctionalityFragment -> {
                        val postFlowTopFragment =
                            shareExtensionTopFragment.childFragmentManager.fragments.asReversed()
                                .getOrNull(0)

                        when (postFlowTopFragment) {
                            is PostFillFormFragment -> {
                                // Compares with the wrapper's child back-stack count. With exactly
                                // 2 entries, back leaves through the storyline tab; with 3, it
                                // pops one wrapper child entry.
                                val isRootFragment =
                                    fragmentToRemove.childFragmentManager.backStackEntryCount == 2
                                val actionOnNavBack: () -> Unit = {
                                    if (isRootFragment) {
                                        binding.kinNavBar.selectStoryline()
                                    } else {
                                        fragmentToRemove.childFragmentManager.popBackStack()
                                    }
                                }
                                // If the form is untouched, the back action runs at once;
                                // otherwise it runs only once the user confirms discarding.
                                if (!shareExtensionTopFragment.initialStateIsUntouched()) {
                                    KinDialogManager.showDiscardPostChangesDialog(
                                        this,
                                        { actionOnNavBack() }
                                    )
                                } else {
                                    actionOnNavBack.invoke()
                                }
                                return
                            }
                            is SelectFamilyMembersFragment -> {
                                // Member selection, date and media-order steps are popped from the
                                // post flow's child manager.
                                shareExtensionTopFragment.childFragmentManager.popBackStack()
                                return
                            }
                            is WhenWereTheseTakenFragment -> {
                                shareExtensionTopFragment.childFragmentManager.popBackStack()
                                return
                            }
                            is ReorderRemoveMediaFragment -> {
                                shareExtensionTopFragment.childFragmentManager.popBackStack()
                                return
                            }
                        }
                    }
                }
            }

            fragmentToRemove is EditFamilyMemberProfileFragment -> {
                // The profile is found before the pop, so its toolbar can be redrawn once it is on
                // top again.
                val fragmentMemberProfileFragment =
                    supportFragmentManager.fragments.firstOrNull { it is MemberProfileFragment }

                supportFragmentManager.popBackStack()
                (fragmentMemberProfileFragment as? MemberProfileFragment)?.requestToolbarUpdate()
                return
            }

            // In the new-post flow, back from the form leaves through the storyline tab, asking
            // first if something changed. The sub-steps pop one child entry. Any other top child
            // falls through to the tag switch.
            fragmentToRemove is CreateStandardPostFunctionalityFragment -> {
                when (val postFlowTopFragment =
                    fragmentToRemove.childFragmentManager.fragments.asReversed().getOrNull(0)) {
                    is PostFillFormFragment -> {
                        if (!fragmentToRemove.initialStateIsUntouched()) {
                            KinDialogManager.showDiscardPostChangesDialog(this, {
                                binding.kinNavBar.selectStoryline()
                            })
                        } else {
                            binding.kinNavBar.selectStoryline()
                        }
                        return
                    }
                    is SelectFamilyMembersFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is WhenWereTheseTakenFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is ReorderRemoveMediaFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                }
            }

            // Same rules as the new-post flow, applied to editing a standard post.
            fragmentToRemove is EditStandardPostFunctionalityFragment -> {
                when (val postFlowTopFragment =
                    fragmentToRemove.childFragmentManager.fragments.asReversed().getOrNull(0)) {
                    is PostFillFormFragment -> {
                        if (!fragmentToRemove.initialStateIsUntouched()) {
                            KinDialogManager.showDiscardPostChangesDialog(this, {
                                binding.kinNavBar.selectStoryline()
                            })
                        } else {
                            binding.kinNavBar.selectStoryline()
                        }
                        return
                    }
                    is SelectFamilyMembersFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is WhenWereTheseTakenFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is ReorderRemoveMediaFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                }
            }

            fragmentToRemove is FutureMessageFunctionalityFragment -> {
                val topFragmentInStack =
                    fragmentToRemove.childFragmentManager.fragments.asReversed().getOrNull(0)
                //selecting participants of message
                if (fragmentToRemove.isCreationProcess()) {
                    when (topFragmentInStack) {

                        is SelectFamilyMembersFragment -> {
                            val backSecondStackFragment =
                                supportFragmentManager.fragments.asReversed()[1]
                            if (backSecondStackFragment is MemberProfileFragment) {
                                supportFragmentManager.popBackStack()
                                backSecondStackFragment.requestToolbarUpdate()
                            } else {
                                supportFragmentManager.popBackStack()
                            }
                        }

                        is FutureMessageFragment, is DateTimePickerFragment -> {
                            // The message and date steps are undone inside the flow.
                            fragmentToRemove.childFragmentManager.popBackStack()
                        }
                        null -> {
                            // When the flow has no child fragment yet, the whole flow is popped.
                            supportFragmentManager.popBackStack()
                        }
                    }

                } else {
                    // When editing, back from the message itself leaves the flow; back from any
                    // other step pops that step.
                    if (topFragmentInStack is FutureMessageFragment) {
                        supportFragmentManager.popBackStack()
                    } else {
                        fragmentToRemove.childFragmentManager.popBackStack()
                    }
                }
                return
            }

            fragmentToRemove is FutureAreaFragment -> {
                // The future area is the root of its tab, so back does nothing here.
                return
            }

            fragmentToRemove is FutureMessagesIncomingFragment -> {
                showHomeUiBars()
                supportFragmentManager.popBackStack()
                return
            }

            fragmentToRemove is CreateFuturePostFunctionalityFragment -> {
                // In this flow, back with the date picker on top leaves the whole flow, asking
                // first if something changed. Back from the form and the other steps pops one
                // child entry.
                when (val topFragmentInStack =
                    fragmentToRemove.childFragmentManager.fragments.asReversed().getOrNull(0)) {

                    is DateTimePickerFragment -> {
                        if (!fragmentToRemove.initialStateIsUntouched()) {
                            KinDialogManager.showDiscardPostChangesDialog(this, {
                                supportFragmentManager.popBackStack()
                            })
                        } else {
                            supportFragmentManager.popBackStack()
                        }
                        return
                    }

                    is PostFillFormFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is SelectFamilyMembersFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is WhenWereTheseTakenFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is ReorderRemoveMediaFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                }
            }

            fragmentToRemove is EditFuturePostFunctionalityFragment -> {
                // In the future-post edit flow, back from the form leaves the flow, asking first
                // if something changed; back from the date and other steps pops one child entry.
                when (val topFragmentInStack =
                    fragmentToRemove.childFragmentManager.fragments.asReversed().getOrNull(0)) {

                    is PostFillFormFragment -> {
                        if (!fragmentToRemove.initialStateIsUntouched()) {
                            KinDialogManager.showDiscardPostChangesDialog(this, {
                                supportFragmentManager.popBackStack()
                            })
                        } else {
                            supportFragmentManager.popBackStack()
                        }
                        return
                    }
                    is DateTimePickerFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is SelectFamilyMembersFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is WhenWereTheseTakenFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is ReorderRemoveMediaFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                }
            }
        }

        // The tag switch handles top fragments that no type branch returned for. The matches are
        // the literal tags from the companion object. Cases that end without returning redraw the
        // toolbar and then share the pop below.
        when (fragmentToRemove.tag) {
            "ChooseFamilyFragment" -> {
                showHomeUiBars()
                // The choose-family fragment is removed directly and one back-stack entry is also
                // popped, then the bottom bar is shown.
                supportFragmentManager.beginTransaction().remove(fragmentToRemove).commit()
                supportFragmentManager.popBackStack()
                binding.kinNavBar.show()
                return
            }

            "AddStoryFragment" -> {
                // Returns before the shared pop; the tab selection decides what is left.
                binding.kinNavBar.selectStoryline()
                return
            }

            "TagFragment" -> {
                showToolbar(true, getString(R.string.to_storyline))
            }

            "PostDetailsFragment" -> {
                // With a single back-stack entry, the details screen sits over the home screen, so
                // the home bars come back; deeper in the stack, the legacy toolbar is shown with a
                // back arrow and no title.
                if (supportFragmentManager.backStackEntryCount == 1) {
                    showHomeUiBars()
                } else {
                    showToolbar(true, null)
                }
            }
            "MemberFragment" -> {
                if (supportFragmentManager.backStackEntryCount == 1) {
                    showHomeUiBars()
                } else {
                    supportFragmentManager.fragments.asReversed()[1].tag
                    showHomeUiBars()
                }
            }

            "MessagesFragment" -> {
                showToolbar(false, getString(R.string.messages))
            }

            "SelectPeopleFragment" -> {
                showToolbar(false, getString(R.string.messages))
            }

            "ProfilePicFragment" -> {
                showToolbar(false, getString(R.string.messages))
            }

            "DateFragment" -> {
                showToolbar(true, getString(R.string.to_storyline))
            }

            "com.bumptech.glide.manager" -> {
                showToolbar(true, null)
            }

            else -> showHomeUiBars()

        }
        // The shared tail pops one activity back-stack entry and shows the bottom bar.
        supportFragmentManager.popBackStack()
        binding.kinNavBar.show()
    }


    // Results other than RESULT_OK are dropped before the switch. Because request codes share
    // values, a branch can also receive results launched under another constant with the same
    // number.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_EDIT_PROFILE -> {
                onFamilyChangedOrUpdated()
            }
            REQUEST_DELETE_MEMBER -> {
                onFamilyChangedOrUpdated()
            }
            // The result is handed to the attached FamilyMenuFragment; without one, it is dropped.
            REQUEST_CHANGE_SPACE_NAME -> {
                // Only an attached FamilyMenuFragment receives the space-name result; if none is
                // attached, the result is ignored.
                val fragment = supportFragmentManager.fragments
                    .filterIsInstance<FamilyMenuFragment>()
                    .firstOrNull()
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
            REQUEST_CREATE_ACCOUNT -> {
                // Also reached from the junior and memorial flows, which use code 3. The families
                // are refreshed either way, and the snackbar appears only when an account id came
                // back; its action asks the view model to open that profile.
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
                // An open Discover screen is popped synchronously, so the family switch below does
                // not run with it on top.
                if (discoverFragment != null) supportFragmentManager.popBackStackImmediate()
                // newFamilyId may be null and is passed as it is. After the switch, the callback
                // redraws the bars, refreshes the core fragments and closes the family menu.
                switchFamilyWithActionViewModel.invokeFromHome(familyUuid = newFamilyId) {
                    showHomeUiBars()
                    onFamilyChangedOrUpdated()
                    closeFamilyMenu()
                }
            }
            REQUEST_UPGRADE -> {
                val actionString = data?.extras?.getString(REQUEST_UPGRADE_ACTIVITY_RESULT_KEY_ACTION_ON_SUCCESS)
                // Maps the returned key to an action; only START_CREATE_FAMILY_FLOW does anything
                // here, opening FamilyActivity to create a family.
                val upgradeActionStart = OnSuccessUpgradeActionMapper(upgradeActionKey = actionString).map()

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

    // The outcome goes out as a fragment result keyed by the request code as a string, with an
    // isGranted boolean. For example, code 90 with grants [GRANTED, DENIED] publishes "90" with
    // isGranted = false.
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
            supportFragmentManager.setFragmentResult(
                requestCode.toString(),
                Bundle().apply { putBoolean("isGranted", isGranted) }
            )
        }
    }

    //Bottom Nav
    fun showBottomNav(show: Boolean) {
        // setUpBars and setBottomBar also call this to switch the bottom bar.
        if (show) binding.kinNavBar.show()
        else binding.kinNavBar.hide()
    }

    fun showFutureMessages() {
        binding.kinNavBar.selectMessages()
    }

    //Post Overflow
    override fun onPostOverflowClick(type: Int, postId: String, tag: String) {
        when (tag) {
            "PostFragment" -> {
                // For the storyline, the post screen is the first child of the primary navigation
                // fragment; if there is no primary fragment, the click is ignored.
                val fragment = supportFragmentManager.primaryNavigationFragment
                if (fragment != null) {
                    val actualFragment = fragment.childFragmentManager.fragments[0]
                    when (type) {
                        BottomSheetReportDialogFragment.REPORT_OPTION -> (actualFragment as PostFragment).handleReportClick(postId)
                        BottomSheetReportDialogFragment.DELETE_OPTION -> (actualFragment as PostFragment).handleDeleteClick(postId)
                        BottomSheetReportDialogFragment.EDIT_OPTION -> handleEditPost(postId)
                    }
                }
            }
            "PostDetailsFragment" -> {
                val fragment = supportFragmentManager.findFragmentByTag("PostDetailsFragment")
                when (type) {
                    BottomSheetReportDialogFragment.REPORT_OPTION -> (fragment as PostDetailsFragment).handlePostReportClick()
                    BottomSheetReportDialogFragment.DELETE_OPTION -> (fragment as PostDetailsFragment).handlePostDeleteClick()
                    BottomSheetReportDialogFragment.EDIT_OPTION -> handleEditPost(postId)
                }
            }
            "MemberFragment" -> {
                val fragment = supportFragmentManager.findFragmentByTag("MemberFragment")
                when (type) {
                    BottomSheetReportDialogFragment.REPORT_OPTION -> (fragment as MemberProfileFragment).handleReportClick(postId)
                    BottomSheetReportDialogFragment.DELETE_OPTION -> (fragment as MemberProfileFragment).handleDeleteClick(postId)
                    BottomSheetReportDialogFragment.EDIT_OPTION -> handleEditPost(postId)
                }
            }
        }
    }

    fun handleEditPost(postId: String) {
        // The view model loads the post and answers with OnPostReadyForEdit, which onEvent turns
        // into the edit screen.
        homeActivityViewModel.onEditClicked(postId)
    }

    // super is not called, so the system back button never pops on its own; navBack makes every
    // decision.
    override fun onBackPressed() {
        navBack()
    }

    fun onFamilyUpdated() {
        binding.kinNavBar.selectStoryline()
    }

    fun onPostUpdated(postId: String) {
        // Stacked functionality screens are cleared first, so back from the post returns to the
        // tab root.
        removeFunctionalityFragmentsIfNecessary()
        supportFragmentManager.replaceFragment(
            containerViewId = R.id.manual_navigation_fragment,
            fragment = MemberPostDetailsFunctionalityFragment.newInstanceFromPost(
                postId = postId,
                extraAction = null
            ),
            addToBackStack = true
        )
    }

    fun onAccountUpdated(accountId: String) {
        // Same as onPostUpdated, but the details screen starts from a member id.
        removeFunctionalityFragmentsIfNecessary()
        supportFragmentManager.replaceFragment(
            containerViewId = R.id.manual_navigation_fragment,
            fragment = MemberPostDetailsFunctionalityFragment.newInstanceFromTag(
                memberId = accountId,
                extraAction = null
            ),
            addToBackStack = true
        )
    }

    // Picks the target from the notification type. Post types fetch the post and member types
    // fetch the member, each arriving later as an event in onEvent. Future messages go to
    // processInAppNotification. Other types, including family upgrade and new chat group, run
    // navBack, which takes the user off the notifications screen.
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
                // Uses accountId, falling back to userId when accountId is null.
                val familyMemberId = notification.data.accountId ?: notification.data.userId
                homeActivityViewModel.getMemberForNotificationRedirect(
                    familyMemberAccountId = familyMemberId
                )
            }
            "FUTURE_MESSAGE_SENT" -> {
                homeActivityViewModel.processInAppNotification(notification)
            }
            "FAMILY_UPGRADE", "NEW_CHAT_GROUP" -> {
                navBack()
            }
            else -> navBack()
        }
    }

    override fun onDestroy() {
        // unregisterReceiver throws when the receiver was never registered, which happens when
        // onCreate logged out before registerEvents ran.
        try {
            unregisterReceiver(eventReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    // Two layouts share the app bar. StandardUiBarsModel shows the family-name bar and the bottom
    // navigation; UiBarsModel shows the legacy bar and applies its parts one by one.
    override fun setUpBars(coreBarsModel: CoreBarsModel) {
        if (coreBarsModel is CoreBarsModel.StandardUiBarsModel) {
            appBarBinding.apply {
                toolbarMainNavigationContainer.visibility = View.VISIBLE
                showBottomNav(true)
                toolbarLegacyContainer.visibility = View.GONE
                // A blocking lookup; with no current family, the label is set to an empty string.
                val familyName = userViewModel.getCurrentFamilyRunBlocking()?.name ?: ""
                familyNameTv.text = familyName
                appBar.visibility = View.VISIBLE
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                supportActionBar?.setDisplayShowTitleEnabled(false)
                // INVISIBLE, unlike GONE, keeps the end icons' space in the layout.
                if (coreBarsModel.isEndItemsVisible) {
                    toolbarKtkbiv.visibility = View.VISIBLE
                    toolbarIcNotificationsIv.visibility = View.VISIBLE
                    toolbarIcSearchKtiv.visibility = View.VISIBLE
                } else {
                    toolbarKtkbiv.visibility = View.INVISIBLE
                    toolbarIcNotificationsIv.visibility = View.INVISIBLE
                    toolbarIcSearchKtiv.visibility = View.INVISIBLE
                }
            }
        } else if (coreBarsModel is CoreBarsModel.UiBarsModel) {
            appBarBinding.apply {
                toolbarMainNavigationContainer.visibility = View.GONE
                toolbarLegacyContainer.visibility = View.VISIBLE
                // Each part is applied by a helper. A null part leaves the current state for the
                // title and back button, clears the listeners for the top-right action, and shows
                // the bottom bar.
                if (coreBarsModel.toolbarIsVisible) appBar.visibility = View.VISIBLE
                else appBar.visibility = View.GONE
                setUpBarsSetStatusBarModel(coreBarsModel.statusBarModel)
                setToolbarTitle(this@HomeActivity, coreBarsModel.toolbarTitleModel)
                setToolbarBackButton(this@HomeActivity, coreBarsModel.toolbarBackButtonModel)
                setToolbarTopRightButton(this@HomeActivity, coreBarsModel.toolbarTopRightActionModel)
                setBottomBar(this@HomeActivity, coreBarsModel.bottomBarModel)
            }
        }
    }


    // Applies only the fields that are set, so a title, colour or click listener from an earlier
    // model stays until a model replaces it.
    private fun setToolbarTitle(
        activity: HomeActivity,
        model: CoreBarsModel.UiBarsModel.ToolbarTitleModel?
    ) {
        if (model === null) {
            // Return out if null.
            return
        }

        model.newTitle?.let { newTitle ->
            activity.appBarBinding.txtTitle.text = newTitle
        }

        model.textGravity?.let { newGravity ->
            activity.appBarBinding.txtTitle.gravity = newGravity
        }

        model.newBackgroundColour?.let { newBackgroundColour ->
            activity.appBarBinding.toolbar.setBackgroundColorFromAttr(newBackgroundColour)
        }

        model.newTitleColour?.let { newTitleColour ->
            activity.appBarBinding.txtTitle.setTextColorAttr(newTitleColour)
        }

        model.onTitleClickedEvent?.let { onTitleClickedEvent ->
            activity.appBarBinding.txtTitle.setOnClickListenerHandlingMultipleClicks {
                onTitleClickedEvent.invoke()
            }
        }
    }

    // HomeButton uses the action bar up arrow; MenuButton shows the imgToolbar icon instead;
    // NoButton hides both.
    private fun setToolbarBackButton(
        activity: HomeActivity,
        model: CoreBarsModel.UiBarsModel.ToolbarBackButtonModel?
    ) {
        if (model === null) {
            // Return out if null.
            return
        }

        if (model is CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.HomeButton) {
            activity.appBarBinding.imgToolbar.visibility = GONE
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            model.newButtonColor?.let { newButtonColor ->
                activity.supportActionBar?.let {
                    it.setBackButtonColor(activity, newButtonColor)
                }
            }
        } else if (model is CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.MenuButton) {
            activity.appBarBinding.imgToolbar.visibility = VISIBLE
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            model.newButtonColor?.let { newButtonColor ->
                activity.appBarBinding.imgToolbar.setBackgroundTintFromAttr(newButtonColor)
            }
        } else if (model is CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.NoButton) {
            activity.appBarBinding.imgToolbar.visibility = GONE
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    // A null model only replaces the click listeners with empty ones and leaves visibility as it
    // was. Each model type sets its own mix of the container, txtDone and toolbarCancelButton.
    private fun setToolbarTopRightButton(
        activity: HomeActivity,
        model: CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel?
    ) {
        if (model === null) {
            // Clear the click actions and return out if null.
            activity.appBarBinding.toolbarCancelButton.setOnClickListenerHandlingMultipleClicks {}
            activity.appBarBinding.txtDone.setOnClickListenerHandlingMultipleClicks {}
            return
        }

        if (model is CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarSearchNotificationActionModel) {
            activity.appBarBinding.rightActionContainer.visibility = VISIBLE
            activity.appBarBinding.txtDone.visibility = GONE
            activity.appBarBinding.toolbarCancelButton.visibility = GONE
        } else if (model is CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarCloseButtonActionModel) {
            activity.appBarBinding.rightActionContainer.visibility = VISIBLE
            activity.appBarBinding.txtDone.visibility = GONE
            activity.appBarBinding.toolbarCancelButton.visibility = VISIBLE
            model.buttonColor?.let {
                activity.appBarBinding.toolbarCancelButton.setBackgroundTintFromAttr(it)
            }
            activity.appBarBinding.toolbarCancelButton.setOnClickListenerHandlingMultipleClicks {
                model.onButtonClickedEvent?.invoke()
            }
        } else if (model is CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel) {
            activity.appBarBinding.rightActionContainer.visibility = VISIBLE
            activity.appBarBinding.toolbarCancelButton.visibility = GONE
            activity.appBarBinding.txtDone.visibility = VISIBLE
            activity.appBarBinding.txtDone.text = model.text
            activity.appBarBinding.txtDone.isEnabled = model.isEnabled
            // Disabled actions are drawn at half opacity, matching
            // updateTopRightActionButtonAvailability.
            activity.appBarBinding.txtDone.alpha = if(model.isEnabled) 1f else 0.5f
            model.textColor?.let {
                activity.appBarBinding.txtDone.setTextColorAttr(it)
            }
            activity.appBarBinding.txtDone.setOnClickListenerHandlingMultipleClicks {
                model.onClickedEvent?.invoke()
            }
        } else if (model is CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.NoAction) {
            // gone removes the container from layout; otherwise INVISIBLE keeps its space.
            if (model.gone) {
                activity.appBarBinding.rightActionContainer.visibility = GONE
            } else {
                activity.appBarBinding.rightActionContainer.visibility = INVISIBLE
            }
            activity.appBarBinding.txtDone.visibility = GONE
            activity.appBarBinding.toolbarCancelButton.visibility = GONE
        }
    }

    private fun setBottomBar(
        activity: HomeActivity,
        model: CoreBarsModel.UiBarsModel.BottomBarModel?
    ) {
        // A null model leaves the bottom bar shown.
        activity.showBottomNav(model?.isDisplayed ?: true)
    }

    // Changes only whether the action is enabled and its opacity; its text and listener stay as
    // they are.
    override fun updateTopRightActionButtonAvailability(isEnabled: Boolean) {
        appBarBinding.txtDone.isEnabled = isEnabled
        appBarBinding.txtDone.alpha = if(isEnabled) 1f else 0.5f
    }


    // For each of nine flow types in turn, finds one attached at the top level and pops one entry
    // synchronously. Each check sees the list left by the pops before it, so with Discover and a
    // post-details flow both attached, two entries are popped.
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

    // A recovery dismissal returns to the storyline and reloads its user. An edited post returns
    // to the storyline and refreshes that post. Finishing post details pops it and redraws the
    // home bars.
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
                supportFragmentManager.popBackStack()
                showHomeUiBars()
            }
        }
    }

    override fun updateMemberProfile() {
        supportFragmentManager
            .findFragmentByTag("MemberFragment")
            ?.let {
                (it as MemberProfileFragment).refreshProfileHeader()
            }
    }

    override fun onCreateStandardPostFunctionalityFinished() {
        // After posting, the storyline is selected and asked to pull its newest posts.
        showStoryLine()
        pullMostRecentPosts()
    }

    private fun pullMostRecentPosts() {
        // Same nested lookup as refreshPosts: the NavHostFragment, then the PostFragment in its
        // child manager.
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<PostFragment>()?.firstOrNull()?.pullMostRecentPosts()
    }

    private fun refreshPostForEdit(postId: String) {
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<PostFragment>()?.firstOrNull()?.refreshPostForEdit(postId)
    }

    private fun findMemberProfileFragment(): MemberProfileFragment? {
        return supportFragmentManager.fragments.find { it is MemberProfileFragment } as? MemberProfileFragment
    }

    // The five post-details callbacks below each run refreshPosts; the post id is not needed for
    // it.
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

    // The name label is updated at once, and then the core fragments and the unread-chat bubble
    // are refreshed for the new space.
    override fun onNewSpaceSelected(spaceId: String, spaceName: String) {
        appBarBinding.familyNameTv.text = spaceName

        //Fresh new Space so update bottom nav bar bubble
        refreshCoreFragments()
        homeActivityViewModel.getAmountChannelsWithUnreadMessagesBubbleValue()
    }

    override fun onJoinASpaceClicked() {
        JoinV3Activity.launch(this)
    }

    override fun onCreateASpaceSuccess() {
        // Opened for a result under code 2345123, so the start-or-join branch of onActivityResult
        // switches to the new family.
        val i = Intent(this, FamilyActivity::class.java)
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
        // 3 equals REQUEST_CREATE_ACCOUNT, so a successful result refreshes families and can offer
        // the new profile.
        startActivityForResult(Intent(this, YoungPersonActivity::class.java),
            3)
    }

    override fun onCreateMemorialAccountClicked() {
        startActivityForResult(Intent(this, MemorialActivity::class.java),
            3)
    }

    // The shared refresh after a family change: bars, core fragments, then the unread-chat bubble.
    private fun onFamilyChangedOrUpdated() {
        showHomeUiBars()
        refreshCoreFragments()
        homeActivityViewModel.getAmountChannelsWithUnreadMessagesBubbleValue()
    }

    // Declared as HomeActivity extensions inside the class, so the receiver is this activity. Each
    // returns whether it found its fragment.
    private fun HomeActivity.refreshPostFragment(): Boolean {
        val postFragment = getPostFragment()
        if (postFragment != null) {
            postFragment.refreshUser()
            return true
        }
        return false
    }

    private fun HomeActivity.refreshDisplayChatsMessages(): Boolean {
        // Looks for the attached ChannelFunctionalityFragment and, if found, refreshes it.
        val familyMenuFragment = supportFragmentManager.fragments.find { it is ChannelFunctionalityFragment } as? ChannelFunctionalityFragment

        if (familyMenuFragment != null) {
            logInfo("FAMILY_MENU // refreshDisplayChatsMessages()")
            familyMenuFragment.refresh()
            return true
        }
        return false
    }

    private fun HomeActivity.refreshFutureArea(): Boolean {
        val futureAreaFragment = supportFragmentManager.fragments.filterIsInstance<FutureAreaFragment>().firstOrNull()

        if (futureAreaFragment != null) {
            logInfo("FAMILY_MENU // refreshFutureArea()")
            // The old future area is removed and a new instance is pushed with a back-stack entry,
            // so it rebuilds for the current family.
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

    // The post fragment is refreshed first in every case. If a channel fragment was found and
    // refreshed, the future area is skipped; for example, with the chat tab open, only the
    // storyline and chat refresh.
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

    override fun elevateToolbarRequest() {
        // The app bar is raised only on the storyline with the family menu closed, since the close
        // icon shows only while the menu is open. On any other tab the bar stays flat.
        if (!binding.kinNavBar.isStorylineSelected()) {
            lowerAppBar()
            return
        }

        if (appBarBinding.toolbarIcClose.isVisible) {
            lowerAppBar()
            return
        }

        elevateAppBar()
    }

    private fun lowerAppBar() {
        appBarBinding.appBar.z = 0f
    }


    private fun elevateAppBar() {
        // Raises the bar 8 dp, converted to pixels by dpToPx.
        appBarBinding.appBar.z = dpToPx(8)
    }

    // Looks for the post screen among the top-level fragments first, then inside the primary navigation fragment
    private fun getPostFragment(): PostFragment? = supportFragmentManager.fragments.firstOrNull { it is PostFragment } as? PostFragment
        ?: (supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull { it is PostFragment } as? PostFragment)

    override fun toolbarUpdateInteractionListenerEnableToolbar() {
        // The blocker frame covers the toolbar while visible; hiding it gives touches back to the
        // toolbar.
        appBarBinding.frameInteractionBlocker.visibility = View.GONE
    }

    override fun toolbarUpdateInteractionListenerDisableToolbar() {
        appBarBinding.frameInteractionBlocker.visibility = View.VISIBLE
    }

    override fun memberProfileFragmentOnUserBlocked(userId: String) {
        // The user leaves the blocked profile through navBack, and then the storyline reloads.
        navBack()
        refreshPosts()
    }

    override fun channelFunctionalityFragmentOnRequestInviteToSpace() {
        InviteV3Activity.launch(this)
    }

    override fun showEmojiBar(x: Int, y: Int, currentEmojiType: KinEmojiType?, onEmojiEmissionBlock: ((KinEmojiType, Boolean) -> Unit)) {
        // Only y is passed to the controller, as a float. The block is wrapped in
        // EmojiListenerAdapter so the chosen emoji reaches the caller.
        binding.kinEmojiControllerView.tryToShow(currentEmojiType, y.toFloat())
        binding.kinEmojiControllerView.setOnEmojiEmissionListener(EmojiListenerAdapter(onEmojiEmissionBlock))
    }

    override fun displayAllEmojisFragmentOnCloseButtonClicked() {
        hideEmojisBottomSheet()
    }

    // Fades the overlay in over 200 ms to the alpha given by the dimen resource, pushes the emoji
    // list for the post with a back-stack entry and expands the sheet. hideEmojisBottomSheet
    // undoes all three.
    override fun showEmojisBottomSheet(postId: String) {
        val alpha = SystemDimenResourceProviderImpl(this).provideDimenValueFloat(R.dimen.kin_neutral_700_emoji_overlay_alpha)

        binding.bottomSheetFragmentOverlay.showCrossFadeAnimation(200, alpha)

        supportFragmentManager.replaceFragment(
            R.id.bottom_sheet_fragment,
            DisplayAllEmojisFragment.newInstance(DisplayAllEmojisFragment.InitDTO(postId)),
            true
        )

        bottomSheetWithFragmentBinding.bottomSheetFragmentContainer.withBottomSheetBehavior(ShowEmojisSheetAction)
    }

    // Pops one activity back-stack entry, which is meant to be the emoji list added by
    // showEmojisBottomSheet. This is reached from navBack, from an overlay tap, from the list's
    // close button and from onCreate.
    override fun hideEmojisBottomSheet() {
        val alpha = SystemDimenResourceProviderImpl(this).provideDimenValueFloat(R.dimen.kin_neutral_700_emoji_overlay_alpha)

        binding.bottomSheetFragmentOverlay.hideCrossFadeAnimation(200, alpha)

        supportFragmentManager.popBackStack()

        bottomSheetWithFragmentBinding.bottomSheetFragmentContainer.withBottomSheetBehavior(HideEmojisSheetAction)
    }

    fun onCurrentUserTagClicked() {
        // A tap on the current user's own tag switches to the Kin tab.
        binding.kinNavBar.selectKin()
    }

    override fun discoverFunctionalityFragmentOnGetStartedButtonClicked(isCanCreateFamily: Boolean) {
        // Users who may create a family go straight to creation; others open the upgrade screen,
        // with the start-create-family action as its InitDTO value.
        if (isCanCreateFamily) {
            onCreateASpaceSuccess()
        } else {
            UpgradeActivity.launch(this, UpgradeActivity.InitDTO("UPGRADE_ACTIVITY_RESULT_VALUE_ACTION_ON_SUCCESS_START_CREATE_FAMILY_FLOW"))
        }
    }

    private fun setUpBarsSetStatusBarModel(model: CoreBarsModel.UiBarsModel.StatusBarModel?) {}
    private fun showToolbarOnViewClicked(view: View) {}

    override fun onLeaveCurrentSpaceClicked() {

    }
}
