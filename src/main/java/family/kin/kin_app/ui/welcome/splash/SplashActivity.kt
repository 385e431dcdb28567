/*
 * Shows the launch screen, waits for events from SplashActivityViewModel, then reacts to each one.
 * It either shows an outdated-version dialog, routes the user to an onboarding step, or lets the
 * view model handle the launch intent. On Android S and newer, the system splash screen is held on
 * screen by a flag until the first event arrives. On R and older, a layout is inflated instead.
 * When the email-verification dialog reports a logout, the user is sent back to the start of
 * onboarding.
 */
package family.kin.kin_app.ui.welcome.splash

import android.os.Bundle

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import family.kin.kin_app.databinding.SplashBinding
import family.kin.kin_app.extensions.setStatusBarBackgroundToTransparent
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.onboardingv3.OnboardingV3Activity
import family.kin.kin_app.usecase.login.CheckUserStateForOnboardingUsecase
import family.kin.kin_app.util.android.AndroidVersionCodeProviderImpl
import family.kin.kin_app.util.android.PlayStoreLauncher
import family.kin.kin_app.util.apiversion.onAndroidVersionOrHigher
import family.kin.kin_app.util.apiversion.onAndroidVersionOrLower
import family.kin.kin_app.util.dialog.KinDialogManagerInterface

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class SplashActivity : ScopeActivity(), LoggedOutEmailVerificationDialogFragment.Listener {

    private lateinit var binding: SplashBinding

    private val splashActivityViewModel: SplashActivityViewModel by stateViewModel()
    private val playStoreLauncher: PlayStoreLauncher by inject()
    private val kinDialogManager: KinDialogManagerInterface by inject()

    /**
     * Read by the keep-on-screen condition; onEvent sets it to false, so the system splash stays
     * up until the view model emits its first event.
     */
    private var shouldKeepSplashScreenApi31 = true

    override fun onCreate(savedInstanceState: Bundle?) {
        onAndroidVersionOrHigher(AndroidVersionCodeProviderImpl(), android.os.Build.VERSION_CODES.S) {
            // installSplashScreen runs before super.onCreate, as the androidx splashscreen library
            // requires.
            val splashScreen = installSplashScreen()
            splashScreen.setKeepOnScreenCondition{
                shouldKeepSplashScreenApi31
            }
        }
        super.onCreate(savedInstanceState)
        this.setStatusBarBackgroundToTransparent()

        // The splash layout is inflated only on R and older; binding is not read anywhere else in
        // this class.
        onAndroidVersionOrLower(AndroidVersionCodeProviderImpl(), android.os.Build.VERSION_CODES.R) {
            binding = SplashBinding.inflate(layoutInflater)
            setContentView(binding.root)
        }

        subscribeToViewModel()
    }

    private fun subscribeToViewModel() {
        // Each wrapped event is unwrapped through getContentIfNotHandled, and onEvent runs only
        // when that returns content.
        splashActivityViewModel.eventModel.observe(this) { event ->
            event.getContentIfNotHandled()?.let { model ->
                onEvent(model)
            }
        }
    }

    private fun onEvent(model: SplashActivityViewModel.EventModel) {
        // Cleared for every event, including the outdated-version case, so the version dialog is
        // not hidden behind the system splash.
        shouldKeepSplashScreenApi31 = false
        when(model) {
            is SplashActivityViewModel.EventModel.OnVersionNotUsable -> {
                kinDialogManager.showVersionOutdatedDialog(
                    this,
                    model.title,
                    model.text,
                    { playStoreLauncher.launchPlayStoreWithKinApp(this) }
                )
            }
            is SplashActivityViewModel.EventModel.CheckUserStateResponse -> {
                when (val response = model.response) {
                    // Each onboarding state opens the matching OnboardingV3Activity entry and then
                    // calls finish, so Back does not return to the splash.
                    CheckUserStateForOnboardingUsecase.Response.UserAtStart -> {
                        OnboardingV3Activity.launchStart(this)
                        finish()
                    }
                    CheckUserStateForOnboardingUsecase.Response.UserInInputNames -> {
                        OnboardingV3Activity.launchNames(this)
                        finish()
                    }
                    is CheckUserStateForOnboardingUsecase.Response.UserInChooseOptionCreateOrJoinFamily -> {
                        OnboardingV3Activity.launchChooseOptions(this)
                        finish()
                    }
                    CheckUserStateForOnboardingUsecase.Response.UserInCreateFamily -> {
                        OnboardingV3Activity.launchCreateFamily(this)
                        finish()
                    }
                    // A ready user is the only case that does not finish here; the view model
                    // decides what to do with the launch intent.
                    CheckUserStateForOnboardingUsecase.Response.UserIsReady -> {
                        splashActivityViewModel.processIntentIfNecessary(this, intent)
                    }
                }
            }
        }
    }

    /**
     * Called from LoggedOutEmailVerificationDialogFragment; restarts onboarding from the start and
     * closes the splash.
     */
    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        OnboardingV3Activity.launchStart(this)
        finish()
    }
}
