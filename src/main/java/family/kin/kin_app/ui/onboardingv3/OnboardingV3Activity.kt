/*
 * Hosts the onboarding flow in a single container, choosing the starting screen from a launch mode
 * string in the intent and handing it to the root fragment. The static launch helpers write that
 * string under KEY, and onCreate reads it only on first creation. While started, the activity
 * registers itself with a keyboard change provider built on the view root. Back and up presses are
 * routed to whichever fragment implements NavBackManager. A logout from the email verification
 * dialog clears the fragment stack and restarts the flow with no launch mode.
 */
package family.kin.kin_app.ui.onboardingv3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import family.kin.kin_app.R
import family.kin.kin_app.databinding.ActivityOnboardingV3Binding
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.util.NavBackManager
import family.kin.kinutils.util.keyboard.KeyboardChangesDataProvider
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManagerImpl
import org.koin.androidx.scope.ScopeActivity

class OnboardingV3Activity : ScopeActivity(),
    LoggedOutEmailVerificationDialogFragment.Listener,
    KeyboardChangesEventManager by KeyboardChangesEventManagerImpl(mutableMapOf()) {


    companion object {

        /**
         * Passed through the intent as its name string, so the reading side receives text rather
         * than the enum value.
         */
        enum class LaunchMode(){
            NAMES,
            CHOOSE_OPTIONS,
            CREATE_FAMILY
        }

        private const val KEY = "key"

        /**
         * Adds no extra, so onCreate reads null for KEY and the fragment gets an InitDTO holding
         * null.
         */
        fun launchStart(
            activity: AppCompatActivity
        ) {
            (activity as Context).startActivity(
                Intent(
                    activity,
                    OnboardingV3Activity::class.java
                )
            )
        }

        fun launchNames(
            activity: AppCompatActivity
        ) {
            activity.startActivity(
                Intent(
                    activity,
                    OnboardingV3Activity::class.java
                )
                .apply {
                    putExtra(KEY, LaunchMode.NAMES.name)
                }
            )
        }

        fun launchChooseOptions(
            activity: AppCompatActivity
        ) {
            activity.startActivity(
                Intent(
                    activity,
                    OnboardingV3Activity::class.java
                )
                    .apply {
                        putExtra(KEY, LaunchMode.CHOOSE_OPTIONS.name)
                    }
            )
        }

        fun launchCreateFamily(
            activity: AppCompatActivity
        ) {
            activity.startActivity(
                Intent(
                    activity,
                    OnboardingV3Activity::class.java
                )
                    .apply {
                        putExtra(KEY, LaunchMode.CREATE_FAMILY.name)
                    }
            )
        }
    }

    private lateinit var binding: ActivityOnboardingV3Binding
    private var keyboardChangesDataProvider: KeyboardChangesDataProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingV3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        this.hideKeyboard()

        // Only on first creation. After recreation, the fragment manager restores the fragment
        // already in the container, and the intent extra is not read again.
        if (savedInstanceState == null) {

            val extraString = intent.getStringExtra(KEY)

            supportFragmentManager.replaceFragment(
                R.id.manual_navigation_fragment,
                OnboardingFunctionalityV3Fragment.newInstance(OnboardingFunctionalityV3Fragment.InitDTO(extraString)),
                false
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // A new provider is built on every start and torn down in onStop, so listener registration
        // is paired with the started state.
        keyboardChangesDataProvider = KeyboardChangesDataProvider(this, windowManager, binding.root)
        keyboardChangesDataProvider?.putListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Removes the layout listener and this activity's listener before dropping the reference,
        // so nothing stays registered after stop.
        keyboardChangesDataProvider?.removeGlobalLayoutListener()
        keyboardChangesDataProvider?.removeListener(this)
        keyboardChangesDataProvider = null
    }

    /**
     * super is not called, so back does not finish the activity here. The first fragment
     * implementing NavBackManager decides what happens, and with none the press does nothing.
     */
    override fun onBackPressed() {
        val navBackManager: NavBackManager? =
            supportFragmentManager
                .fragments
                .filterIsInstance<NavBackManager>()
                .firstOrNull()
        navBackManager?.navigateBack()
    }

    /**
     * Up goes through the same fragment-driven back handling before the default up behavior runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Dialog logout callback; the reset itself lives in onUserLoggedOut.
     */
    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        onUserLoggedOut()
    }

    fun onUserLoggedOut() {
        //reset flows
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // With a null name and POP_BACK_STACK_INCLUSIVE, the pop above empties the whole back
        // stack. The new root fragment then receives null instead of an InitDTO, unlike in
        // onCreate.
        supportFragmentManager.replaceFragment(
            R.id.manual_navigation_fragment,
            OnboardingFunctionalityV3Fragment.newInstance(null),
            false
        )
    }
}
