package family.kin.kin_app.ui.home

import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.View
import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.analytics.DefaultAnalyticsManager
import family.kin.kin_app.analytics.PageImpression
import family.kin.kin_app.analytics.observe
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.databinding.BottomSheetWithFragmentBinding
import family.kin.kin_app.databinding.HomeBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.UserViewModel
import family.kin.kin_app.ui.chat.ChannelFunctionalityFragment
import family.kin.kin_app.ui.common.SwitchFamilyWithActionViewModel
import family.kin.kin_app.ui.common.UserAccountVerificationViewModel
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.discover.DiscoverFunctionalityFragment
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.familymenu.FamilyMenuFragment
import family.kin.kin_app.ui.myprofilemenu.MyProfileMenuFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragment
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kin_app.util.PermissionsManager
import family.kin.kin_app.util.android.DpToPxCalculatorImpl
import family.kin.kin_app.util.android.PlayStoreLauncher
import family.kin.kin_app.util.android.SystemDimenResourceProvider
import family.kin.kin_app.util.dialog.KinDialogManagerInterface
import family.kin.kin_app.util.snackbar.SnackbarManager
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kinutils.extensions.preventBottomSheetDragging
import family.kin.kinutils.listener.ToolbarElevationListener
import family.kin.kinutils.listener.ToolbarInteractionListener
import family.kin.kinutils.util.keyboard.KeyboardChangesDataProvider
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManagerImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel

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

    private lateinit var appBarBinding: AppBarLayoutBaseBinding

    lateinit var binding: HomeBinding

    private lateinit var bottomSheetWithFragmentBinding: BottomSheetWithFragmentBinding

    private var initialised = false

    private var keyboardChangesDataProvider: KeyboardChangesDataProvider? = null

    override var onPermissionsGrantedAction: (() -> Unit)? = null

    // These view models are created with saved state and are shared for the life of this activity,
    // not per fragment.
    private val homeActivityViewModel by stateViewModel<HomeActivityViewModel>()

    private val userAccountVerificationViewModel by stateViewModel<UserAccountVerificationViewModel>()

    private val userViewModel by stateViewModel<UserViewModel>()

    private val switchFamilyWithActionViewModel by stateViewModel<SwitchFamilyWithActionViewModel>()

    private val kinDialogManager by inject<KinDialogManagerInterface>()

    private val uiErrorHandler by inject<UiErrorHandler>()

    private val playStoreLauncher by inject<PlayStoreLauncher>()

    private val systemDimenResourceProvider by inject<SystemDimenResourceProvider>()

    private val snackBarManager by inject<SnackbarManager>()

    private var messagesFragmentID = 1

    private val analyticsManager: AnalyticsManager by inject()

    private val eventReceiver: BroadcastReceiver = HomeActivityEventReceiver()

    override fun onRequestedPermissionsResult(onResultAction: (() -> Unit)?) {
        // The qualifier picks the PermissionsManager default body, since this class has more than
        // one supertype that could supply it.
        super<PermissionsManager>.onRequestedPermissionsResult(onResultAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The authorisation check runs before any binding is inflated; returning here leaves the
        // lateinit bindings unset, so nothing after this point may run for a logged-out user.
        if (isAuthorised().not()) {
            logout()
            return
        }

        binding = HomeBinding.inflate(layoutInflater)
        // The app bar and bottom sheet views live inside the home layout, so they are bound from
        // the same root rather than inflated separately.
        appBarBinding = AppBarLayoutBaseBinding.bind(binding.root)
        bottomSheetWithFragmentBinding = BottomSheetWithFragmentBinding.bind(binding.root)

        bottomSheetWithFragmentBinding.bottomSheetFragmentContainer.preventBottomSheetDragging()
        // The emoji sheet is hidden before the content is attached, so the first frame never shows
        // it.
        hideEmojisBottomSheet()

        setContentView(binding.root)

        subscribeToViewModel()

        setupHomeToolbar()
        showHomeUiBars()

        setupNavigation()
        registerEvents()

        homeActivityViewModel.chatRegisterFCMToken()

        DefaultAnalyticsManager.getInstance().observe(this, PageImpression.STORYLINE)

        handleIntent(intent)

        // contentIfNotHandled yields each event only once, so an event already handled is not
        // acted on again when the observer is re-attached.
        userAccountVerificationViewModel.eventModel.observe(this) {
            it.contentIfNotHandled?.let { eventModel ->
                onUserAccountVerificationEvent(eventModel)
            }
        }

        userAccountVerificationViewModel.verifyUserAccount()

        switchFamilyWithActionViewModel
            .eventModelLiveData
            .observe(
                this
            ) { event ->
                event.contentIfNotHandled?.let { eventModel ->
                    onSwitchFamilyEvent(eventModel)
                }
            }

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
                // The listener removes itself on first layout, so the name width is capped once;
                // without this, every later layout change would recompute it.
                v.removeOnLayoutChangeListener(this)

                // The container width is only non-zero after layout, which is why the calculation
                // waits for this callback.
                val calculator = ToolbarSpaceNameMaxWidthCalculatorImpl(
                    viewWidth = appBarBinding.toolbarFamilyNameContainer.width,
                    marginEndDimenValue = systemDimenResourceProvider.provideDimenValue(dimenResId = R.dimen.space_name_container_margin_end),
                    chevronViewWidthDimenValue = systemDimenResourceProvider.provideDimenValue(dimenResId = R.dimen.space_name_chevron_width),
                    spaceAroundChevronDp = DpToPxCalculatorImpl(this@HomeActivity).calculate(dpValue = 4).toInt()
                )

                appBarBinding.familyNameTv.setMaxWidth(calculator.calculate())
            }
        })

        binding.kinEmojiControllerView.setOverlayOnClickedListener {
        }

        // Repeated taps on the overlay are filtered, so the sheet is hidden once per tap burst.
        binding.bottomSheetFragmentOverlay.setOnClickListenerHandlingMultipleClicks {
            hideEmojisBottomSheet()
        }
    }

    private fun subscribeToViewModel() {
        homeActivityViewModel.eventModelLiveData.observe(this) {
            it.contentIfNotHandled?.let { eventModel -> onEvent(eventModel) }
        }

        homeActivityViewModel.pushNotificationEventModelLiveData.observe(this) {
            it.contentIfNotHandled?.let { eventModel -> onPushNotificationEvent(eventModel) }
        }

        homeActivityViewModel.chatIsShowDotInBottomNavBarMessagesLiveData.observe(this) { isShowDot ->
            binding.kinNavBar.updateShowDot(
                isShowDotInBottomNavBarMessages = isShowDot
            )
        }

        // The unread-channel subscription starts only after the dot observer above is attached.
        homeActivityViewModel.subscribeToAmountOfChannelsWithUnreadMessagesLiveData()
    }

    fun showProgressDialog() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgressDialog() {
        binding.progressBar.visibility = View.GONE
    }

    private fun isAuthorised() = userViewModel.isAuthorised()

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        onLogoutDueToNotVerifiedEmail()
    }

    companion object {
        /**
         * Request codes are matched on the result; each must stay distinct from the others in this
         * class.
         */
        const val REQUEST_CODE_INVITE = 1234001

        const val REQUEST_CODE_ADD_FAMILY_REQUEST = 2345123
        const val REQUEST_CODE_JOIN_FAMILY_REQUEST = 2345124

        // fragments
        const val FRAG_CHOOSE_FAMILY = "ChooseFamilyFragment"
        const val FRAG_DATE = "DateFragment"
        const val FRAG_EDIT_PROFILE = "EditMemberProfileFragment"
        const val FRAG_ADD_TO_STORY = "AddStoryFragment"
        const val FRAG_TAG = "TagFragment"
        const val FRAG_PROFILE_PIC = "ProfilePicFragment"
        const val FRAG_POSTS = "PostFragment"
        const val FRAG_POST_DETAILS = "PostDetailsFragment"
        const val FRAG_MESSAGES = "MessagesFragment"
        /**
         * A second tag string for the messages screen, kept separate from FRAG_MESSAGES.
         */
        const val FRAG_MESSAGES_ANOTHER_TAG = "InboxFutureFragment"
        const val FRAG_PROFILE = "ProfileFragment"
        const val FRAG_SELECT_PEOPLE = "SelectPeopleFragment"
        const val FRAG_MEMBER = "MemberFragment"
        const val FRAG_NOTIFICATION = "NotificationFragment"

        const val SEARCH_FILTER = 4
        const val YOUNG_OR_MEMORIAL_ACCOUNT_CREATED_KEY = "YOUNG_OR_MEMORIAL_ACCOUNT_CREATED_KEY"

        const val BUILD_SCREEN = 3

        /**
         * Request code used for the share flow's storage-read permission request.
         */
        const val REQUEST_CODE_SHARE_FUNCTIONALITY_READ_EXTERNAL_STORAGE = 90
    }

}
