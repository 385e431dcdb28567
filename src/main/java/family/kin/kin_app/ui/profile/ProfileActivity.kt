/*
 * Runs a step-by-step profile setup wizard, either for the signed-in user or for a new young or
 * memorial account chosen by launch extras. Each step is a fragment added on top of a shared back
 * stack by switchFragment, which also sets the progress bar and shows or hides the skip text based
 * on the step's tag; navBack undoes this by reading the step beneath the top. On the picture step,
 * skip either creates the alternate account and then updates it, or updates the current user
 * directly. The observers registered in onCreate react to those responses and call
 * endOfProfileAction, which goes home, returns a result to the caller or opens the family screen.
 * The chosen picture's media id lives on the application object and is cleared when the activity
 * is finally destroyed.
 */
package family.kin.kin_app.ui.profile

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.JsonObject
import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.analytics.DefaultAnalyticsManager
import family.kin.kin_app.analytics.Interaction
import family.kin.kin_app.analytics.PageImpression
import family.kin.kin_app.analytics.observe
import family.kin.kin_app.databinding.ProfileBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.models.AltUserRequest
import family.kin.kin_app.responses.MetadataAlt
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.UserViewModel
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.Extensions
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.Util
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import java.util.HashMap

/**
 * Activity used by a user to create a profile
 */
class ProfileActivity : ScopeActivity(),
    BottomSheetProfileMediaDialogFragment.BottomSheetProfileMediaListener,
    LoggedOutEmailVerificationDialogFragment.Listener {
    companion object {
        const val KEY_IS_ONBOARDING_FLOW = "key_isOnboardingFlow"
        /**
         * The FRAG_ values are the tags given to switchFragment; displaySkip, getSkipInteraction
         * and the camera, gallery and permission callbacks recognise or find steps by them.
         */
        const val FRAG_NAME = "FragmentName"
        const val FRAG_DOB = "FragmentDOB"
        const val FRAG_LOCATION = "FragmentLocation"
        const val FRAG_PIC = "FragmentPic"
        const val FRAG_BORN = "FragmentBorn"
        const val FRAG_DEATH = "FragmentDeath"
        private const val TAG = "ProfileActivity"

        /**
         * The family id goes under "familyID", which endOfProfileAction reads to choose the route
         * that ends on the home screen; this launch expects no result.
         */
        fun launchWithFamilyId(activity: FragmentActivity?, familyId: String?) {
            activity ?: return
            val intent = Intent(activity, ProfileActivity::class.java)
            intent.putExtra("familyID", familyId)
            activity.startActivity(intent)
        }

        /**
         * Sets the "young" flag read in onCreate; request code 3 lets the caller receive the new
         * account id that endOfProfileAction returns.
         */
        fun launchForYoung(activity: FragmentActivity?) {
            activity ?: return
            val intent = Intent(activity, ProfileActivity::class.java)
            intent.putExtra("young", true)
            activity.startActivityForResult(intent, 3)
        }

        /**
         * Same as launchForYoung but sets the "memorial" flag, so the flow collects memorial data
         * and creates an account of type 2.
         */
        fun launchForMemorial(activity: FragmentActivity?) {
            activity ?: return
            val intent = Intent(activity, ProfileActivity::class.java)
            intent.putExtra("memorial", true)
            activity.startActivityForResult(intent, 3)
        }
    }

    /**
     * The activity both starts requests through this view model and observes their responses in
     * registerObserver.
     */
    private val userViewModel: UserViewModel by stateViewModel()

    /**
     * These flags choose the starting progress, the skip rules, which request skip sends and how
     * the flow ends; both false means the signed-in user is editing their own profile.
     */
    var memorial = false
    var young = false

    private lateinit var binding: ProfileBinding
    /**
     * Bound from the same root as the main layout and handed to AlertManager each time the
     * progress hud is shown.
     */
    private var progressBinding: ProgressDialogBinding? = null

    //==============================================================================================
    // Lifecycle
    //==============================================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileBinding.inflate(layoutInflater)
        // Binds the progress-dialog views found inside this layout's root rather than inflating a
        // separate layout.
        progressBinding = ProgressDialogBinding.bind(binding.root)
        setContentView(binding.root)

        // param to know if memorial or young is at the end of this flow
        val bundle = intent.extras
        // With no extras both flags stay false, which selects the own-profile flow.
        if (bundle != null) {
            memorial = bundle.getBoolean("memorial", false)
            young = bundle.getBoolean("young", false)
        }

        // configureUI reads memorial and young, so the flags must be set before it runs.
        configureUI()
        configureToolbar()
        registerObserver()
        DefaultAnalyticsManager.instance.observe(this, PageImpression.CREATE_PROFILE)
    }

    /**
     * After recreation the fragment manager restores the steps but not the skip text, so this
     * recomputes it from the top step's tag; Glide's helper fragment is left out because it is not
     * a step, and reversing puts the newest step at index 0.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val fragmentList = supportFragmentManager.fragments.filterNot { fragment ->
            fragment.tag == "com.bumptech.glide.manager"
        }.asReversed() // get the fragmentList in order to get the last one
        val lastDisplayedFragment = fragmentList[0]
        val tag = lastDisplayedFragment?.tag
        displaySkip(tag)
    }

    //==============================================================================================
    // Initialization
    //==============================================================================================
    /**
     * Configure custom toolbar for this activity
     */
    private fun configureToolbar() {
        // The up arrow shown here is routed to onSupportNavigateUp and so to navBack.
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Configure Ui on start . No initial data needed
     */
    private fun configureUI() {
        // Starting progress per flow: 16 for memorial, 33 for young, otherwise 25; the same value
        // is stored in the name step.
        var progress = 25
        if (memorial) {
            progress = 16
        } else if (young) {
            progress = 33
        }
        // The back stack is only empty on first creation; after recreation the restored stack
        // already holds the name step, and adding it again would duplicate it.
        if (supportFragmentManager.backStackEntryCount == 0) {
            // Start with name fragment
            switchFragment(ProfileNameFragment.newInstance(progress), FRAG_NAME, progress)
        }
        // From any step other than the picture, skip jumps straight to the picture step at 100; on
        // the picture step it finishes the flow.
        binding.txtSkip.setOnClickListenerHandlingMultipleClicks {
            // send analytics event ...
            getSkipInteraction()?.let { interaction ->
                DefaultAnalyticsManager.instance.send(interaction)
            }
            // Glide's SupportRequestManagerFragment is excluded so that the newest wizard step is
            // what gets checked.
            val currentFragment =
                supportFragmentManager.fragments.filterNot { it is SupportRequestManagerFragment }
                    .lastOrNull()
            if (currentFragment !is ProfilePicFragment) {
                val endProgress = 100
                switchFragment(
                    ProfilePicFragment.newInstance(endProgress),
                    FRAG_PIC,
                    endProgress
                )
            } else {
                // Picture actions stay disabled until a failed request turns them back on.
                enableActions(false)
                // Young and memorial accounts must exist before they can be updated, so
                // createAltUser runs first and its observer then calls updateUser; the own-profile
                // flow updates at once.
                if (memorial or young) {
                    // create accounts
                    AlertManager.showProgressHud(
                        this@ProfileActivity, null, null, false, progressBinding
                    )
                    val app = ServiceLocator.application as KinApplication
                    val altUser = app.getAltUser()
                    // The family id is required: the !! throws when no current family comes back.
                    val family = userViewModel.familyManager.currentFamilyRunBlocking(this)
                    val obj = JsonObject()
                    obj.addProperty("familyId", family?.id!!)
                    obj.addProperty("lastName", altUser.lastName)
                    // account type: 2 for memorial, 1 for young
                    obj.addProperty(
                        "accountType",
                        if (memorial) 2 else 1
                    )
                    obj.addProperty("firstName", altUser.firstName)
                    // The reply arrives in the createAltUserResponse observer, which hides the hud
                    // and continues the flow.
                    userViewModel.createAltUser(obj)
                } else {
                    // save user
                    updateUser()
                }
            }
        }
    }

    //==============================================================================================
    // Navigation
    //==============================================================================================
    override fun onSupportNavigateUp(): Boolean {
        // navBack pops a step or finishes the activity before the default up handling runs.
        navBack()
        return super.onSupportNavigateUp()
    }

    private fun navBack() {
        // check if we are on the location fragment to dismiss keyboard
        val currentFragment = supportFragmentManager.fragments.lastOrNull()
        // The location step holds a text field, so its keyboard is closed before leaving it.
        if (currentFragment is ProfileLocationFragment) {
            hideKeyboard()
        }
        // A single entry means only the name step remains; finishing here avoids popping to an
        // empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            Util.hideKeyboard(this)
            finish()
        } else {
            // Index 1 of the reversed list is the step beneath the top, the one shown after the
            // pop; its stored progress and tag restore the bar and skip text. Example: with name,
            // DOB and picture (100) stacked, backing out of the picture step shows DOB's progress.
            val fragmentList = supportFragmentManager.fragments.filterNot { fragment ->
                fragment.tag == "com.bumptech.glide.manager"
            }.asReversed()
            val lastDisplayedFragment = fragmentList[1]
            lastDisplayedFragment?.let { fragment ->
                var progress = 0
                // A fragment matching no branch leaves progress at 0.
                when (fragment) {
                    is ProfileNameFragment -> {
                        progress = fragment.progress!!
                    }
                    is ProfileDOBFragment -> {
                        progress = fragment.progress!!
                    }
                    is ProfileLocationFragment -> {
                        progress = fragment.progress!!
                    }
                    is ProfilePicFragment -> {
                        progress = fragment.progress!!
                    }
                    is ProfileBornFragment -> {
                        progress = fragment.progress!!
                    }
                    is ProfileDeathFragment -> {
                        progress = fragment.progress!!
                    }
                }
                displayProgress(progress)
                val tag = fragment.tag
                displaySkip(tag)
            }
            // The pop is queued after the bar and skip text already reflect the step it will
            // reveal.
            supportFragmentManager.popBackStack()
        }
    }

    //==============================================================================================
    // Network management
    //==============================================================================================
    /**
     * Register all observers
     */
    private fun registerObserver() {
        // On success the new or updated account id goes to endOfProfileAction, and the own-profile
        // flow first saves app.user locally; on failure the picture actions disabled by skip are
        // turned back on and the error is shown.
        userViewModel.updateUserResponse.observe(this) {
            AlertManager.hideProgressHud()
            when (it) {
                is Resource.Success -> {
                    if (memorial or young) {
                        endOfProfileAction(it.data.id)
                    } else {
                        // update the user
                        val app = ServiceLocator.application as KinApplication
                        app.user.let { inUser ->
                            userViewModel.saveUserUsecase.invoke(inUser)
                        }
                        endOfProfileAction(it.data.id)
                    }
                }
                is Resource.Failure -> {
                    enableActions(true)
                    Common.showDialogForError(this, it)
                }
            }
        }
        // The new account id is stored on the application's alt user so that updateUser targets
        // it; the hud hidden here is shown again by updateUser.
        userViewModel.createAltUserResponse.observe(this) {
            AlertManager.hideProgressHud()
            when (it) {
                is Resource.Success -> {
                    // get user from app, update the altUser and save it
                    val app = ServiceLocator.application as KinApplication
                    app.getAltUser()?.userId = it.data.id
                    updateUser()
                }
                is Resource.Failure -> {
                    enableActions(true)
                    Common.showDialogForError(this, it)
                }
            }
        }
    }

    /**
     * Only the location and picture steps have a skip event; any other top step returns null and
     * nothing is sent.
     */
    private fun getSkipInteraction(): Interaction? {
        var interaction: Interaction? = null
        val lastDisplayedFragment = supportFragmentManager.fragments.lastOrNull()
        lastDisplayedFragment?.let { fragment ->
            when (fragment.tag) {
                FRAG_LOCATION -> interaction = Interaction.CREATE_PROFILE__SKIPPED_LOCATION
                FRAG_PIC -> interaction = Interaction.CREATE_PROFILE__SKIPPED_IMAGE
            }
        }
        return interaction
    }

    //==============================================================================================
    // Screen Management
    //==============================================================================================
    /**
     * Switch fragments
     *
     * @param fragment
     * @param tag
     */
    fun switchFragment(fragment: Fragment, tag: String, progress: Int) {
        // Steps are added rather than replaced, so earlier ones stay in the fragment list, which
        // is what lets navBack and onRestoreInstanceState read the one beneath; each step is one
        // back-stack entry.
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_left_enter,
            R.anim.slide_left_exit
        ).add(R.id.fragment_container_view, fragment, tag)
            .addToBackStack(null)
            .commit()
        displayProgress(progress)
        val tag = fragment.tag
        displaySkip(tag)
    }

    /**
     * Skip is offered on the picture, location, death and born steps, on DOB only for young or
     * memorial, and never on the name step or for an unknown tag.
     */
    private fun displaySkip(tag: String?) {
        when (tag) {
            FRAG_DOB -> {
                // display skip if young or memorial
                if (memorial || young) {
                    setSkipAction(true)
                } else {
                    setSkipAction(false)
                }
            }
            FRAG_PIC -> {
                // display skip
                setSkipAction(true)
            }
            FRAG_LOCATION -> {
                // display skip
                setSkipAction(true)
            }
            FRAG_DEATH -> {
                // display skip
                setSkipAction(true)
            }
            FRAG_BORN -> {
                // display skip
                setSkipAction(true)
            }
            FRAG_NAME -> {
                // don't display skip
                setSkipAction(false)
            }
            else -> {
                setSkipAction(false)
            }
        }
    }

    private fun enableActions(isEnabled: Boolean) {
        // The newest fragment other than Glide's; only the picture step has actions to toggle.
        val currentFragment =
            supportFragmentManager.fragments.filterNot { it is SupportRequestManagerFragment }
                .lastOrNull()
        if (currentFragment is ProfilePicFragment) {
            currentFragment.enableActions(isEnabled)
        }
    }

    /**
     * Setup skip text depending on context
     *
     * @param enabled
     */
    fun setSkipAction(enabled: Boolean) {
        // A disabled skip is dimmed, disabled and made invisible; INVISIBLE keeps its space in the
        // layout, so nothing around it moves.
        binding.txtSkip.alpha = if (enabled) 1.0f else 0.5f
        binding.txtSkip.isEnabled = enabled
        var visibility = View.VISIBLE
        if (!enabled) {
            visibility = View.INVISIBLE
        }
        binding.txtSkip.visibility = visibility
    }

    /**
     * Update the user with avatar id and birth date added to the update user request
     */
    fun updateUser() {
        // The hud is hidden again by the updateUserResponse observer when the reply arrives.
        AlertManager.showProgressHud(this@ProfileActivity, null, null, false, progressBinding)
        // update this user
        if (young) {
            val app = ServiceLocator.application as KinApplication
            val altUser = app.getAltUser()
            val request = AltUserRequest()
            // The picture's media id is read from the application object; an empty value is left
            // out of the request.
            altUser.profileImageId = (ServiceLocator.application as KinApplication).getUserProfieMediaId()
            if (altUser.profileImageId.isNullOrEmpty().not()) {
                request.profileImageId = altUser.profileImageId!!
            }
            altUser.bornDate?.let {
                request.dateOfBirth = Util.formatDateForWSLong(it)
            }
            // altUser.userId was filled by the createAltUserResponse observer before this call.
            userViewModel.updateUserAccount(altUser.userId, request)
        } else if (memorial) {
            val app = ServiceLocator.application as KinApplication
            val altUser = app.getAltUser()
            val request = AltUserRequest()
            val meta = MetadataAlt()
            altUser.profileImageId = (ServiceLocator.application as KinApplication).getUserProfieMediaId()
            if (altUser.profileImageId.isNullOrEmpty().not()) {
                request.profileImageId = altUser.profileImageId!!
            }
            altUser.bornDate?.let {
                request.dateOfBirth = Util.formatDateForWSLong(it)
            }
            // The address is sent only when a living location was entered.
            if (altUser.liveLocation.isNullOrEmpty().not()) {
                request.address1 = altUser.liveLocation
            }
            // Birth location is copied even when null or empty, unlike address1, and the metadata
            // object is always attached.
            meta.birthLocation = altUser.bornLocation
            altUser.diedDate?.let {
                meta.dateOfDeath = Util.formatDateForWSLong(it)
            }
            request.metadata = meta
            userViewModel.updateUserAccount(altUser.userId, request)
        } else {
            val app = ServiceLocator.application as KinApplication
            val inUser = app.user
            // First and last names are always sent, blank when missing; address, picture and birth
            // date are added only when present.
            val profileMap: MutableMap<String?, String?> = HashMap()
            profileMap["firstName"] = inUser?.firstName ?: ""
            profileMap["lastName"] = inUser?.lastName ?: ""
            if (inUser?.city.isNullOrEmpty().not())
                profileMap["address1"] = inUser?.city
            inUser?.profileImageId = (ServiceLocator.application as KinApplication).getUserProfieMediaId()
            if (inUser?.profileImageId.isNullOrEmpty().not()) {
                profileMap["profileImageId"] = inUser?.profileImageId
            }
            inUser?.dateOfBirth?.let { dateOfBirth ->
                profileMap["dateOfBirth"] = Util.formatDateForWSLong(dateOfBirth)
            }
            // The !! requires a signed-in user with an id, and the map is cast to the non-null
            // types the update call takes.
            userViewModel.updateUser(inUser?.userId!!, profileMap as Map<String, String>)
        }
    }

    /**
     * Do action at the end of the profile creation flow for a user, young or memorial
     */
    fun endOfProfileAction(newAccountUserId: String) {
        // Routes by how the activity was started: a family id leads home, young or memorial return
        // to the caller, and anything else opens FamilyActivity.
        val familyId = intent.getStringExtra("familyID")
        if (!familyId.isNullOrEmpty()) {
            val app = applicationContext as KinApplication
            val inUser = app.user
            userViewModel.saveUserUsecase.invoke(inUser)
            // send fcm token to the server
            Firebase.messaging.token.addOnCompleteListener { task ->
                when {
                    task.isSuccessful -> {
                        val token: String = task.result as String
                        // register this FCM token to the server
                        userViewModel.updateFCMToken(token)

                        // go to the home screens
                        val intent = Intent(this, HomeActivity::class.java)
                        // CLEAR_TASK with NEW_TASK removes all existing activities, so back cannot
                        // return to the wizard.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // To clean up all activities
                        startActivity(intent)
                    }
                    else -> task.exception?.printStackTrace()
                }
            }
        } else if (memorial || young) {
            // The broadcast tells any registered listeners that an account was made, and the
            // result gives the caller of launchForYoung or launchForMemorial the new account id.
            val callbackIntent = Intent("YOUNG_MEMORIAL_EVENT")
            ServiceLocator.application.sendBroadcast(callbackIntent)
            // return to my family
            val returnIntent = Intent()
            returnIntent.putExtra("YOUNG_OR_MEMORIAL_ACCOUNT_CREATED_KEY", newAccountUserId)
            setResult(RESULT_OK, returnIntent)
            finish()
        } else {
            val intent = Intent(this, FamilyActivity::class.java)
            startActivity(intent)
        }
    }

    //==============================================================================================
    // Permission
    //==============================================================================================
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Only request code 200 is handled, and its result is reported as the camera photo
        // permission.
        if (requestCode == 200) {
            checkPermission(grantResults, this, "camera photo")
        }
    }

    private fun checkPermission(grantResults: IntArray, context: ProfileActivity, what: String) {
        // An empty grantResults, as when the request is cancelled, counts as refused; on grant the
        // picture step, if present, goes on to take a picture.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val msg = context.getString(R.string.permission_granted, what)
            with(Extensions) { context.toast(msg) }
            val frg =
                context.supportFragmentManager.findFragmentByTag(FRAG_PIC) as ProfilePicFragment?
            frg?.dispatchTakePictureIntent()
        } else {
            val msg = context.getString(R.string.permission_refused, what)
            with(Extensions) { context.toast(msg) }
        }
    }

    /**
     * The bottom-sheet choice is forwarded to the picture step; the non-null cast throws if that
     * step is not found.
     */
    override fun onCameraClick() {
        val fragment =
            supportFragmentManager.findFragmentByTag(FRAG_PIC) as ProfilePicFragment
        fragment.requestCamera()
    }

    override fun onAddFromGalleryClick() {
        val fragment =
            supportFragmentManager.findFragmentByTag(FRAG_PIC) as ProfilePicFragment
        fragment.requestPhoto()
    }

    //==============================================================================================
    // Utils
    //==============================================================================================
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A RESULT_OK coming back for request code 3 is passed up to this activity's own caller,
        // and the wizard closes.
        super.onActivityResult(requestCode, resultCode, data)
        // result from my profile page
        if (requestCode == 3 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    //==============================================================================================
    // UI
    //==============================================================================================
    fun displayProgress(progress: Int) {
        // Values are on the bar's scale; the picture step always sets 100.
        binding.progressBuild.progress = progress
    }

    override fun onBackPressed() {
        // Back shares navBack with the up arrow, replacing the default back handling so steps are
        // popped one at a time.
        navBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        val app = ServiceLocator.application as KinApplication
        // On rotation the media id is kept for the recreated activity; on real destruction it is
        // cleared so a later run does not reuse an old picture.
        if (!isChangingConfigurations) {
            app.setUserProfileMediaId("")
        }
    }

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        // Logging out from the email verification dialog is handed to the shared extension.
        onLogoutDueToNotVerifiedEmail()
    }
}
