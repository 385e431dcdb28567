/*
 * Shows a "building" screen for a memorial or young-person account, then reports success and
 * closes. onCreate reads the memorial and young flags from the intent extras before configureUI
 * runs. configureUI uses the memorial flag to pick the heading, info text and icon, and schedules
 * the confirmation two seconds later on the Handler. The confirmation dialog stays open until its
 * Done button is pressed, which returns RESULT_OK and finishes. onDestroy clears the Handler so
 * the delayed step cannot fire after the activity is gone.
 */
package family.kin.kin_app.ui.profile

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import family.kin.kin_app.R
import family.kin.kin_app.databinding.MemorialYoungBuildingBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment

class MemorialYoungBuildActivity : AppCompatActivity(),
    LoggedOutEmailVerificationDialogFragment.Listener {

    companion object {
        private const val TAG = "MemorialYoungBuildActivity"
    }

    private lateinit var binding: MemorialYoungBuildingBinding
    
    private var memorial = false
    private var young = false

    /**
     * Created while the activity is constructed on the main thread, so the delayed callback runs
     * on the UI thread.
     */
    private val handler = Handler()

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        onLogoutDueToNotVerifiedEmail()
    }

    override fun onDestroy() {
        // A null token removes every pending callback, so the delayed confirmation never tries to
        // show a dialog on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MemorialYoungBuildingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras

        // Without extras both flags stay false, which selects the young-person texts in
        // configureUI.
        if(extras != null) {
            memorial = extras.getBoolean("memorial", false)
            young = extras.getBoolean("young", false)
        }

        configureUI()
    }

    private fun configureUI() {
        // Hide the progress and show the confirmation after a short delay
        handler.postDelayed({
            binding.progressBuild.visibility = View.GONE
            showConfirmation()
        }, 2000)

        // Only memorial is checked here, so any launch where it is false shows the young-person
        // heading, info and icon.
        if (memorial) {
            binding.lblHeading.text = getString(R.string.create_memorial_account)
            binding.lblInfo.text = getString(R.string.memorial_info)
            binding.imageView2.setImageDrawable(getDrawable(R.drawable.ic_memorial))
        } else {
            binding.lblHeading.text = getString(R.string.young_person_account)
            binding.lblInfo.text = getString(R.string.young_person_info)
            binding.imageView2.setImageDrawable(getDrawable(R.drawable.ic_young_person))
        }
    }

    private fun showConfirmation() {
        // cancelOnTouchOutside(false) and noAutoDismiss keep the dialog open until Done is
        // pressed, and the click handler then dismisses it itself.
        val dialogAbout = MaterialDialog(this)
            .customView(viewRes = R.layout.message_dialog)
            .cancelOnTouchOutside(false)
            .noAutoDismiss()

        val dialogView = dialogAbout.getCustomView()
        dialogView.findViewById<TextView>(R.id.txtTitle).text = getString(R.string.success)
        dialogView.findViewById<TextView>(R.id.txtMessage).text = getString(R.string.account_has_created)
        dialogView.findViewById<Button>(R.id.btnDone).setOnClickListener {
            dialogAbout.dismiss()

            // RESULT_OK tells the caller that the account was created before this activity
            // finishes.
            setResult(Activity.RESULT_OK)
            finish()
        }

        dialogAbout.show()
    }
}
