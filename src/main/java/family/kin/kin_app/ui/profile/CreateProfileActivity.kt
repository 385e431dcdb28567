/*
 * Shows a profile primer screen that must be passed through before the account is usable. It
 * records a page impression and waits for the create button, which logs an interaction and opens
 * the profile screen. The "familyID" extra it was launched with is forwarded to that screen. A
 * logout request from the email-verification dialog goes to the shared extension.
 */
package family.kin.kin_app.ui.profile

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import family.kin.kin_app.R
import family.kin.kin_app.analytics.DefaultAnalyticsManager
import family.kin.kin_app.analytics.Interaction
import family.kin.kin_app.analytics.PageImpression
import family.kin.kin_app.analytics.observe
import family.kin.kin_app.databinding.ProfileCreateBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment

class CreateProfileActivity : AppCompatActivity(),
    LoggedOutEmailVerificationDialogFragment.Listener {

    private lateinit var binding: ProfileCreateBinding

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        onLogoutDueToNotVerifiedEmail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnCreateProfile.setOnClickListener {
            DefaultAnalyticsManager.instance
                .send(Interaction.PROFILE_PRIMER__PRESSED_CREATE)
            // This is null when the launching intent has no "familyID" extra, and it is passed on
            // unchanged in that case.
            val familyId = intent.getStringExtra("familyID")
            ProfileActivity.launchWithFamilyId(this, familyId)
        }

        DefaultAnalyticsManager.instance.observe(this, PageImpression.PROFILE_PRIMER)
    }

    /**
     * super is not called, so back never closes this screen; it only shows a reminder to finish
     * the account.
     */
    override fun onBackPressed() {
        Toast.makeText(
            this,
            getString(R.string.please_complete_account),
            Toast.LENGTH_SHORT
        ).show()
    }

}
