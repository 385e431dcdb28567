/*
 * Shows the memorial-account screen, where the create button opens ProfileActivity for a memorial
 * account and the close button finishes. A RESULT_OK answer to request code 3 is passed on to this
 * activity's own caller and the activity closes, so the created-account string goes through
 * unchanged.
 */
package family.kin.kin_app.ui.settings

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import family.kin.kin_app.R
import family.kin.kin_app.databinding.MemorialAccountBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setStatusBarBackgroundColorAttr
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.profile.ProfileActivity

class MemorialActivity : AppCompatActivity(), LoggedOutEmailVerificationDialogFragment.Listener {
    private lateinit var binding: MemorialAccountBinding

    /**
     * Listener callback from LoggedOutEmailVerificationDialogFragment, handed straight to
     * onLogoutDueToNotVerifiedEmail.
     */
    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        onLogoutDueToNotVerifiedEmail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before configureUI reads its buttons, because touching the
        // lateinit field earlier throws.
        binding = MemorialAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureUI()
    }

    private fun configureUI() {
        setStatusBarBackgroundColorAttr(R.attr.colorStatusBarSecondary)
        binding.btnCreate.setOnClickListenerHandlingMultipleClicks {
            ProfileActivity.launchForMemorial(this)
        }
        binding.fabClose.setOnClickListenerHandlingMultipleClicks {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3 && resultCode == RESULT_OK) {

            // If the Intent or its extras are absent, extra is null and is still forwarded under
            // the same key with RESULT_OK; other request or result codes are ignored and the
            // screen stays open.
            val extra = data?.extras?.getString("YOUNG_OR_MEMORIAL_ACCOUNT_CREATED_KEY")
            val newIntent =  Intent()
            newIntent.putExtra("YOUNG_OR_MEMORIAL_ACCOUNT_CREATED_KEY", extra)
            setResult(RESULT_OK, newIntent)
            finish()
        }
    }
}
