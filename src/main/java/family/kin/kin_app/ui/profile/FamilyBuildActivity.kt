/*
 * Shows a waiting screen with an optional family name as its heading. After a fixed delay it
 * either hands the launching intent back as an OK result or finishes onboarding. onCreate reads
 * the extras into addNewFamily and familyName before configureUI posts one delayed block on the
 * shared handler, and onDestroy clears that handler so the block cannot run once the activity is
 * gone. On the onboarding path the block saves the application's user and requests the Firebase
 * Messaging token. Only when that request succeeds does it pass the token to the view model,
 * record completion and open HomeActivity in a new task.
 */
package family.kin.kin_app.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import family.kin.kin_app.KinApplication
import family.kin.kin_app.analytics.DefaultAnalyticsManager
import family.kin.kin_app.analytics.Interaction
import family.kin.kin_app.analytics.PageImpression
import family.kin.kin_app.analytics.observe
import family.kin.kin_app.databinding.FamilyBuildingBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.ui.UserViewModel
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.home.HomeActivity
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class FamilyBuildActivity : ScopeActivity(), LoggedOutEmailVerificationDialogFragment.Listener {
    private val userViewModel: UserViewModel by stateViewModel()
    private lateinit var binding: FamilyBuildingBinding
    private var familyName: String? = null
    private var addNewFamily = false
    /**
     * Owns the delayed block posted by configureUI; onDestroy removes everything queued on it.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilyBuildingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.let {
            addNewFamily = it.getBoolean(ADD_NEW_FAMILY, false)
            // If extras exist without this key, the default still makes familyName non-null, so
            // configureUI replaces the heading text.
            familyName = it.getString(BUILD_FAMILY_NAME, "")
        }
        configureUI()
        DefaultAnalyticsManager.instance.observe(this, PageImpression.BUILDING_PROFILE_PRIMER)
    }

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        this.onLogoutDueToNotVerifiedEmail()
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message, so the delayed block cannot
        // call finish or startActivity on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun configureUI() {
        familyName?.let { binding.lblHeading.text = it }
        handler.postDelayed({
            binding.progressBuild.visibility = View.GONE
            if (addNewFamily) {
                // Returns the same intent that launched this screen, so the caller gets its own
                // extras back, including addNewFamily, with RESULT_OK.
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                val kinApplication = applicationContext as KinApplication
                val user = kinApplication.user
                userViewModel.saveUserUsecase.invoke(user)
                // A failed fetch prints the stack trace and returns, so the token update, the
                // analytics event and the move to HomeActivity are all skipped and this screen
                // stays open.
                com.google.firebase.ktx.Firebase.messaging.token.addOnCompleteListener(OnCompleteListener<String> { task ->
                    if (!task.isSuccessful) {
                        task.exception?.printStackTrace()
                        return@OnCompleteListener
                    }

                    // Send the FCM registration token to the backend
                    val token = task.result
                    userViewModel.updateFCMToken(token)

                    DefaultAnalyticsManager.instance.send(Interaction.BUILDING_PROFILE_PRIMER__COMPLETE)
                    val intent = Intent(this, HomeActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK makes HomeActivity the root of a fresh
                    // task, removing this activity and the ones beneath it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                })
            }
        }, FIRST_WAIT_TIME)
    }

    companion object {
        const val BUILD_FAMILY_NAME = "familyName"
        const val ADD_NEW_FAMILY = "addNewFamily"
        /**
         * Delay in milliseconds (2000) before the block scheduled in configureUI runs.
         */
        const val FIRST_WAIT_TIME = 2000.toLong()
    }
}
