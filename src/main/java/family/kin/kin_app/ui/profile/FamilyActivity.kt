/*
 * Shows a family primer screen that leads into naming a new family. The create button logs an
 * interaction and opens FamilyNameActivity with "addNewFamily" set to true. When that screen
 * returns RESULT_OK, this activity passes the result and its data on to its own caller and closes.
 * The close button goes through normal back handling instead.
 */
package family.kin.kin_app.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import family.kin.kin_app.R
import family.kin.kin_app.analytics.DefaultAnalyticsManager
import family.kin.kin_app.analytics.Interaction
import family.kin.kin_app.analytics.PageImpression
import family.kin.kin_app.analytics.observe
import family.kin.kin_app.databinding.FamilyBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setStatusBarBackgroundColorAttr
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment

class FamilyActivity : AppCompatActivity(),
    LoggedOutEmailVerificationDialogFragment.Listener {

    private lateinit var binding: FamilyBinding

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        onLogoutDueToNotVerifiedEmail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarBackgroundColorAttr(R.attr.colorStatusBarPrimary)

        DefaultAnalyticsManager.instance.observe(this, PageImpression.FAMILY_NAME_PRIMER)
        binding.fabClose.setOnClickListenerHandlingMultipleClicks {
            // Closing reuses onBackPressed, so the close button and the system back button behave
            // the same way.
            onBackPressed()
        }

        binding.btnCreate.setOnClickListenerHandlingMultipleClicks {
            DefaultAnalyticsManager.instance
                .send(Interaction.FAMILY_NAME_PRIMER__PRESSED_NAME_YOUR_FAMILY)
            // The request code given here must match the one checked in onActivityResult, or the
            // result would be ignored.
            startActivityForResult(
                Intent(
                    this,
                    FamilyNameActivity::class.java
                ).also { it.putExtra("addNewFamily", true) },
                2345123
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are left to the super call only.
        if (requestCode == 2345123) {
            // A cancelled or failed naming keeps this screen open, so the user can try again or
            // close it.
            if (resultCode == Activity.RESULT_OK) {
                // The returned data is forwarded unchanged, so the caller sees exactly what
                // FamilyNameActivity produced.
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }
}
